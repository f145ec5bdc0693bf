package unnamed;

/** R.xml under the name the code reads. */
public final class XmlResources {
    public static final int remote_config_defaults = R.xml.remote_config_defaults;
    public static final int setting_preference = R.xml.setting_preference;

    private XmlResources() {
    }
}
