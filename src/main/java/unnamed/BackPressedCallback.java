package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.jalrito.draw.SettingActivity;

/**
 * Back on the main screen: asks before leaving, and a confirmed exit finishes every activity of
 * the task.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final SettingActivity activity;

    public BackPressedCallback(SettingActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        new AlertDialog.Builder(activity)
                .setTitle(Strings.app_name)
                .setMessage(Strings.exit_confirm)
                .setPositiveButton(Strings.ok, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(Strings.cancel, null)
                .show();
    }
}
