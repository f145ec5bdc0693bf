package unnamed;

/** R.style under the name the code reads. */
public final class StyleIds {
    public static final int CustomThemeOverlay_MaterialComponents_MaterialAlertDialog = R.style.CustomThemeOverlay_MaterialComponents_MaterialAlertDialog;

    private StyleIds() {
    }
}
