/*
 * Each constant copies one R.id value under the same name, so code can refer to views through
 * these fields; LifecycleCallback, for example, finds the go_premium menu item through
 * Ids.go_premium.
 */
package unnamed;

/** R.id under the name the code reads. */
public final class Ids {
    public static final int action_about = R.id.action_about;
    public static final int app_name = R.id.app_name;
    public static final int backgroundImage = R.id.backgroundImage;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int content_frame = R.id.content_frame;
    public static final int copyright = R.id.copyright;
    public static final int go_premium = R.id.go_premium;
    public static final int imageIcon = R.id.imageIcon;
    public static final int includedLayout = R.id.includedLayout;
    public static final int loading = R.id.loading;
    public static final int rate_us = R.id.rate_us;
    public static final int startAndStop = R.id.startAndStop;
    public static final int status = R.id.status;
    public static final int toolbar = R.id.toolbar;

    /**
     * Only static constants are held here, so the class is never instantiated.
     */
    private Ids() {
    }
}
