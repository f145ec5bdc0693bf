// Stand-in for the old support-library DrawableCompat that material-dialogs 0.9.6.0 calls (the
// support libraries are not served): handed on to AndroidX.
package android.support.v4.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/** The two DrawableCompat calls material-dialogs makes, handed on to AndroidX. */
public final class DrawableCompat {

    public static Drawable wrap(Drawable drawable) {
        return androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, tint);
    }
}
