package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A dialog's cancel button that closes the screen showing the dialog: kind 9 for the overlay
 * permission screen, kind 10 for the error screen.
 */
public final class DialogButtonListener implements MaterialDialog.SingleButtonCallback {
    public final int kind;
    public final Activity activity;

    public DialogButtonListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }
}
