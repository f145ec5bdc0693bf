package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalrito.draw.SettingActivity;
import com.jalrito.draw.serviceApi.MainService;

/**
 * The main screen's start/stop button. A stopped service is started with the cutout safe area of
 * the screen (without the overlay permission the service hands over to DrawOverLaysActivity). A
 * running service is asked to stop by the STOP broadcast, which
 * stays inside this app. The button switches at once; the service's status broadcast then sets
 * the same state.
 */
public final class StartStopClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public StartStopClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isServiceRunning()) {
            Intent intent = new Intent(activity, MainService.class);
            intent.putExtra("cutout_safe_area", CutoutUtils.getCutoutSafeArea(activity));
            try {
                // From Android O the service must promote itself to the foreground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(intent);
                } else {
                    activity.startService(intent);
                }
                activity.updateStartStopButton(true);
            } catch (Exception e) {
                // A failed start leaves the button showing start and tells the user to retry.
                Logger.tree.error(e, "Failed to start foreground service");
                new AlertDialog.Builder(activity).setTitle(Strings.app_name).setMessage(Strings.cannot_start_service)
                        .setPositiveButton(Strings.ok, null).show();
            }
        } else {
            Intent intent = new Intent();
            intent.setPackage(activity.getPackageName());
            intent.setAction("main_service_api");
            intent.putExtra("CONTROL_SERVICE", "STOP");
            activity.sendBroadcast(intent);
            activity.updateStartStopButton(false);
        }
    }
}
