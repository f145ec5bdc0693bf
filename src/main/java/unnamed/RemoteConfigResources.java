package unnamed;

/** R.xml under the name the code reads. */
public final class RemoteConfigResources {
    public static final int setting_preference = R.xml.setting_preference;

    private RemoteConfigResources() {
    }
}
