package unnamed;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Two roles. Built from views, the binding of the main screen's app bar, whose start/stop button
 * the screen drives. Built with kind 8 and the overlay permission screen, that screen's cancel
 * button: it closes the screen.
 */
public final class ToolbarBinding implements MaterialDialog.SingleButtonCallback {
    public final int kind;
    public final Activity activity;
    public final ExtendedFloatingActionButton startAndStop;

    public ToolbarBinding(AppBarLayout appBarLayout, ExtendedFloatingActionButton startAndStop, Toolbar toolbar) {
        this.kind = 0;
        this.activity = null;
        this.startAndStop = startAndStop;
    }

    public ToolbarBinding(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
        this.startAndStop = null;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (kind == 8) {
            activity.finish();
        }
    }
}
