// Stand-in for the old support-library ContextCompat that material-dialogs 0.9.6.0 calls (the
// support libraries are not served): each call is handed on to AndroidX.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The two ContextCompat calls material-dialogs makes, handed on to AndroidX. */
public class ContextCompat {

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
