package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrito.draw.SplashIntroActivity;
import com.jalrito.utilscommon.BaseActivity;

/**
 * Makes room for the system bars on a screen drawn behind them. For a base activity it sizes the
 * activity's status bar band to the top inset, pads the app bar (or, without one, the target) at
 * the top and pads the root (or, without one, the target) at the sides and the bottom. Kind 21 is
 * the intro's: its bottom bar keeps its own bottom padding plus the bars' bottom inset.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final BaseActivity activity;
    public final AppBarLayout appBar;
    public final View root;
    public final View target;
    public final SplashIntroActivity intro;

    public InsetsListener(BaseActivity activity, AppBarLayout appBar, View root, View target) {
        this.kind = 0;
        this.activity = activity;
        this.appBar = appBar;
        this.root = root;
        this.target = target;
        this.intro = null;
    }

    public InsetsListener(int kind, SplashIntroActivity intro) {
        this.kind = kind;
        this.activity = null;
        this.appBar = null;
        this.root = null;
        this.target = null;
        this.intro = intro;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 21) {
            LinearLayout bottomBar = intro.binding.bottomBar;
            bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(),
                    intro.bottomPadding + bars.bottom);
            return insets;
        }
        activity.setStatusBarHeight(bars.top);
        View top = appBar != null ? appBar : target;
        top.setPadding(top.getPaddingLeft(), bars.top, top.getPaddingRight(), top.getPaddingBottom());
        View rest = root != null ? root : target;
        rest.setPadding(bars.left, rest.getPaddingTop(), bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
