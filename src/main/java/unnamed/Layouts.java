package unnamed;

/** R.layout under the name the code reads. */
public final class Layouts {
    public static final int setting_layout = R.layout.setting_layout;
    public static final int splashscreen = R.layout.splashscreen;

    private Layouts() {
    }
}
