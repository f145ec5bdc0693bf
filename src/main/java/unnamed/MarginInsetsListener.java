package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;
import java.util.Map;

/**
 * Keeps the premium screen clear of the system bars: the views move down by the top inset on top
 * of their own top margins, and the padded view's bottom padding grows by the bottom inset. The
 * screen passes its root as both root and padded view; activity and root are not needed here.
 */
public final class MarginInsetsListener implements OnApplyWindowInsetsListener {
    private final List<View> views;
    private final View padded;
    private final int paddingBottom;
    private final Map<View, Integer> topMargins;

    public MarginInsetsListener(Activity activity, View root, List views, View padded, int paddingBottom, Map topMargins) {
        this.views = views;
        this.padded = padded;
        this.paddingBottom = paddingBottom;
        this.topMargins = topMargins;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = topMargins.get(view) + bars.top;
                view.setLayoutParams(params);
            }
        }
        padded.setPadding(padded.getPaddingLeft(), padded.getPaddingTop(), padded.getPaddingRight(), paddingBottom + bars.bottom);
        return insets;
    }
}
