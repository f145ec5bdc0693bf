package resources;

import com.jalrito.draw.R;

/** R.id under the name the about screen reads. */
public final class Ids {
    public static final int company = R.id.company;
    public static final int contentFrame = R.id.contentFrame;
    public static final int facebook = R.id.facebook;
    public static final int version = R.id.version;

    private Ids() {
    }
}
