package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalrito.draw.SplashIntroActivity;

/**
 * The intro's buttons. Kind 0 is skip: the intro ends cancelled. Kind 1 is next: it moves to the
 * next page, or on the last page it is done and the intro ends with RESULT_OK.
 */
public final class IntroClickListener implements View.OnClickListener {
    private final SplashIntroActivity activity;
    private final int kind;

    public IntroClickListener(SplashIntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }
        int current = activity.binding.pager.getCurrentItem();
        if (current < activity.slides.getValue().size() - 1) {
            activity.binding.pager.setCurrentItem(current + 1);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
