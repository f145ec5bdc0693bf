/*
 * Asks for the overlay permission in a dialog that cannot be cancelled, then starts MainService if
 * the permission is granted. onCreate only builds and shows the dialog, and hands this activity to
 * the positive and negative button listeners. onActivityResult acts only on request code 1234, and
 * it finishes the activity whether the permission was granted or denied, or the code did not
 * match.
 */
package com.jalrito.draw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.jalrito.draw.serviceApi.MainService;

import unnamed.AppDialog;
import unnamed.CutoutUtils;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.Logger;
import unnamed.Mipmaps;
import unnamed.Strings;
import unnamed.SwitchingDelegate;
import unnamed.ThemeHelper;
import unnamed.ToolbarBinding;

public class DrawOverLaysActivity extends AppCompatActivity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            // Settings.canDrawOverlays is checked here instead of resultCode, so the decision
            // rests on the permission's actual state.
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, Strings.alert_window_permission_denied, Toast.LENGTH_SHORT).show();
            } else {
                Logger.tree.info("onActivityResultDRAW", new Object[0]);
                Intent serviceIntent = new Intent(this, MainService.class);
                // The service receives the cutout safe area and the "start" command as extras in
                // one intent.
                serviceIntent.putExtra("cutout_safe_area", CutoutUtils.getCutoutSafeArea(this));
                serviceIntent.putExtra("START_OR_END", "start");
                startService(serviceIntent);
            }
        }
        // Runs for every request code, so the activity never stays open after a result.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        new Handler();
        new Handler();
        Context applicationContext = getApplicationContext();
        applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", 0);

        DialogBuilder builder = new DialogBuilder(this);
        builder.icon = ResourcesCompat.getDrawable(this.getResources(), Mipmaps.ic_launcher, null);
        builder.title = this.getText(Strings.app_name);
        builder.setMessage(this.getText(Strings.dialog_content_pop_up_window));
        builder.positiveCallback = new SwitchingDelegate(8, this);
        builder.setPositiveText(Strings.grant_permission);
        builder.negativeCallback = new DialogButtonListener(9, this);
        builder.setNegativeText(Strings.cancel);
        builder.negativeCallback = new ToolbarBinding(8, this);
        // With both cancel flags false, only the dialog's buttons can close it.
        builder.cancelable = (false);
        builder.canceledOnTouchOutside = false;
        new AppDialog(builder).show();
    }
}
