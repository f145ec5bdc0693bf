/*
 * Starts MainService under Robolectric and checks its foreground start, its stop, and its hand-off
 * when the overlay permission is absent. The package-level start and send helpers are shared with
 * ControlReceiverTest. start builds and starts the service, and send delivers one command
 * broadcast. Each helper idles the main looper afterwards, so the service has handled everything
 * before the caller checks it. lastStatus reads back the status broadcasts the service sends.
 */
package com.jalrito.draw.serviceApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.jalrito.draw.DrawOverLaysActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    static ServiceController<MainService> start(boolean canDrawOverlays) {
        // Sets the overlay permission the service is expected to check when it starts.
        ShadowSettings.setCanDrawOverlays(canDrawOverlays);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainService.class)
                .putExtra("cutout_safe_area", new Rect(0, 80, 0, 0)).putExtra("START_OR_END", "start");
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void send(String command) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside the app, and CONTROL_SERVICE carries the command
        // name.
        app.sendBroadcast(new Intent("main_service_api").setPackage(app.getPackageName()).putExtra("CONTROL_SERVICE", command));
        // Robolectric delivers the broadcast through the main looper, so this idle runs the
        // receiver before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The STATUS of the last ACTION_STATUS_SERVICE broadcast, which must stay inside this app. */
    private static String lastStatus() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Walks the sent broadcasts newest first so the latest status wins, and returns null when
        // there is none.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("ACTION_STATUS_SERVICE".equals(sent.get(i).getAction())) {
                assertEquals(app.getPackageName(), sent.get(i).getPackage());
                return sent.get(i).getStringExtra("STATUS");
            }
        }
        return null;
    }

    @Test
    public void startsInTheForegroundWithItsControlAndStopsOnStop() {
        ServiceController<MainService> controller = start(true);
        MainService service = controller.get();

        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(service.controlView.isAttachedToWindow());
        assertEquals(View.VISIBLE, service.controlView.getVisibility());
        // y equals the top of the cutout safe area passed in start.
        assertEquals(80, service.controlParams.y);
        assertEquals("STATUS_STARTED", lastStatus());

        send("STOP");
        assertTrue(shadowOf(service).isStoppedBySelf());
        // stopSelf is only recorded, so destroy runs onDestroy, after which FINISHED is sent and
        // the control is detached.
        controller.destroy();
        assertEquals("STATUS_FINISHED", lastStatus());
        assertFalse(service.controlView.isAttachedToWindow());
    }

    @Test
    public void withoutTheOverlayPermissionHandsOverToThePermissionScreen() {
        MainService service = start(false).get();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawOverLaysActivity.class.getName(), next.getComponent().getClassName());
        // Without the permission the control view is not created, and the service stops itself.
        assertNull(service.controlView);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
