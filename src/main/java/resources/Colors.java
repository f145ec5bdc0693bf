package resources;

import com.jalrito.draw.R;

/** R.color under the name the about screen reads. */
public final class Colors {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int theme_background = R.color.theme_background;

    private Colors() {
    }
}
