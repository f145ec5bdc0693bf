// Stand-in for the old support-library ResourcesCompat that material-dialogs 0.9.6.0 calls (the
// support libraries are not served): handed on to AndroidX.
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** The ResourcesCompat call material-dialogs makes, handed on to AndroidX. */
public final class ResourcesCompat {

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}
