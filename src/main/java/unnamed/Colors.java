package unnamed;

/** R.color under the name the code reads. */
public final class Colors {
    public static final int theme_background = R.color.theme_background;

    private Colors() {
    }
}
