package unnamed;

/** R.layout under the name the code reads. */
public final class LayoutIds {
    public static final int ad_admob = R.layout.ad_admob;
    public static final int ad_admob_small = R.layout.ad_admob_small;

    private LayoutIds() {
    }
}
