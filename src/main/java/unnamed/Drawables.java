package unnamed;

/** R.drawable under the name the code reads. */
public final class Drawables {
    public static final int ic_play_arrow_white_24dp = R.drawable.ic_play_arrow_white_24dp;
    public static final int ic_stop_white_24dp = R.drawable.ic_stop_white_24dp;

    private Drawables() {
    }
}
