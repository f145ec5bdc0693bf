package resources;

import com.jalrito.draw.R;

/** R.string under the name the about screen reads. */
public final class Strings {
    public static final int about = R.string.about;
    public static final int app_name = R.string.app_name;
    public static final int company = R.string.company;

    private Strings() {
    }
}
