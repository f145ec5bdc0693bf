package resources;

import com.jalrito.draw.R;

/** R.layout under the name the about screen reads. */
public final class Layouts {
    public static final int about = R.layout.about;

    private Layouts() {
    }
}
