package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/** Measures the display cutout of a screen, so overlays can keep clear of it. */
public final class CutoutUtils {

    private CutoutUtils() {
    }

    /**
     * The safe insets of the activity's display cutout (left, top, right, bottom); all zero before
     * API 28, before the window is attached, or without a cutout.
     */
    public static Rect getCutoutSafeArea(Activity activity) {
        Rect safeArea = new Rect();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return safeArea;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout != null) {
            safeArea.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        }
        return safeArea;
    }
}
