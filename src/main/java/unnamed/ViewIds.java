/*
 * Holds view ids as constants, each copied from the R.id field of the same name. The private
 * constructor keeps the class from being instantiated from outside.
 */
package unnamed;

/** R.id under the name the code reads. */
public final class ViewIds {
    public static final int body = R.id.body;
    public static final int cta = R.id.cta;
    public static final int icon = R.id.icon;
    public static final int loading = R.id.loading;
    public static final int media_view = R.id.media_view;
    public static final int native_ad_view = R.id.native_ad_view;
    public static final int primary = R.id.primary;
    public static final int rating_bar = R.id.rating_bar;
    public static final int secondary = R.id.secondary;

    private ViewIds() {
    }
}
