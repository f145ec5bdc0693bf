package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalrito.advertisement.helper.StartLikeProActivity;

/** Opens the premium screen, from the menu or as the reminder shown to users who are not premium. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void openPremium(Activity activity) {
        activity.startActivity(new Intent(activity, StartLikeProActivity.class));
    }

    /** The premium reminder is the premium screen itself. */
    public static void showReminder(Activity activity) {
        Logs.info("showReminder");
        openPremium(activity);
    }
}
