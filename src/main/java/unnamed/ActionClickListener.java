package unnamed;

import android.view.View;

import com.jalrito.advertisement.helper.StartLikeProActivity;

/** The premium screen's buttons: kind 0 closes the screen as back does, kind 1 (start basic) finishes it. */
public final class ActionClickListener implements View.OnClickListener {
    public final StartLikeProActivity activity;
    public final int kind;

    public ActionClickListener(StartLikeProActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.finish();
        }
    }
}
