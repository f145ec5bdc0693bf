package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Two roles. Built with an activity, {@link #rate()} opens this app's store page. Built with kind 0,
 * it is the error screen's OK button: for a crash it shares the shown title and message as an error
 * report, for a warning it only acknowledges; either way the error screen closes.
 */
public final class RateUsHelper implements MaterialDialog.SingleButtonCallback {
    public final int kind;
    public Activity activity;
    public boolean warning;
    public String title;
    public String message;

    public RateUsHelper(int kind) {
        this.kind = kind;
    }

    public RateUsHelper(Activity activity) {
        this(1);
        this.activity = activity;
    }

    /** Opens the store app on this app's page, or the web store page when no store app handles it. */
    public void rate() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (!warning) {
            Intent report = new Intent(Intent.ACTION_SEND);
            report.setType("text/plain");
            report.putExtra(Intent.EXTRA_SUBJECT, title);
            report.putExtra(Intent.EXTRA_TEXT, message);
            activity.startActivity(Intent.createChooser(report, title));
        }
        activity.finish();
    }
}
