/*
 * Drives a running MainService from broadcasts whose action is "main_service_api", choosing the
 * work by the "CONTROL_SERVICE" string extra. The branches toggle the menu or drawing through
 * service.pencilControl, stop the service, refresh the pencil control, or hide and later restore
 * the overlay controls. They share state held on the service: menuOpen, drawing, adsShown,
 * pencilControl and controlView. The ADS_CLOSE branch depends on an earlier branch having set
 * adsShown, so the empty-string extra must arrive before ADS_CLOSE has any effect. Broadcasts with
 * any other action, or an extra matching no branch, change nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrito.draw.serviceApi.MainService;
import com.jalrito.draw.serviceApi.MyBroadcastReceiver;

public final class ControlReceiver extends MyBroadcastReceiver {

    public final MainService service;

    public ControlReceiver(MainService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        // Only the service API action is handled; any other action falls through without effect.
        if (act.equals("main_service_api")) {
            if ("MENU".equals(intent.getStringExtra("CONTROL_SERVICE"))) {
                Logger.instance.i("BroadcastReceiver CONTROL_SERVICE MENU");
                service.updateMenuWindow();
                // The menu flag acts as a toggle: an open menu is hidden and a closed one is
                // shown, after the menu window has been updated.
                if (service.menuOpen) service.pencilControl.hideMenu();
                else service.pencilControl.showMenu();
            } else if ("DRAW".equals(intent.getStringExtra("CONTROL_SERVICE"))) {
                Logger.instance.i("BroadcastReceiver CONTROL_SERVICE DRAW");
                // Drawing is toggled the same way from the service's current drawing flag.
                if (!service.drawing) service.pencilControl.enableDraw(); else service.pencilControl.disableDraw();
            } else if ("DISABLE_DRAW".equals(intent.getStringExtra("CONTROL_SERVICE"))) {
                Logger.instance.i("BroadcastReceiver CONTROL_SERVICE DISABLE_DRAW");
                service.pencilControl.disableDraw();
            } else if ("STOP".equals(intent.getStringExtra("CONTROL_SERVICE"))) {
                Logger.instance.i("BroadcastReceiver CONTROL_SERVICE STOP");
                service.stopSelf();
            } else if ("UPDATE".equals(intent.getStringExtra("CONTROL_SERVICE"))) {
                // Refresh is skipped when the pencil control has not been created yet.
                if (service.pencilControl != null) service.pencilControl.refresh();
            } else if ("".equals(intent.getStringExtra("CONTROL_SERVICE"))) {
                Logger.instance.i("BroadcastReceiver CONTROL_SERVICE ADS");
                // Marks the controls as hidden so a later ADS_CLOSE knows it must bring them back.
                service.adsShown = true;
                service.updateMenuWindow();
                if (service.pencilControl != null) service.pencilControl.hideMenu();
                if (service.controlView != null) service.controlView.setVisibility(View.GONE);
            } else if ("ADS_CLOSE".equals(intent.getStringExtra("CONTROL_SERVICE"))) {
                Logger.instance.i("BroadcastReceiver CONTROL_SERVICE ADS_CLOSE");
                // Without a prior hide, ADS_CLOSE does nothing.
                if (service.adsShown) {
                    // Restores the state from before the hide: an open menu is shown again with
                    // the menu window, otherwise the menu stays hidden and the overlay window is
                    // updated instead.
                    if (service.menuOpen) {
                        if (service.pencilControl != null) service.pencilControl.showMenu();
                        else Logger.reportError(new Exception("pencilControl is null"));
                        service.updateMenuWindow();
                    } else {
                        if (service.pencilControl != null) service.pencilControl.hideMenu();
                        else Logger.reportError(new Exception("pencilControl is null"));
                        service.updateOverlayWindow();
                    }
                    if (service.controlView != null) service.controlView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
