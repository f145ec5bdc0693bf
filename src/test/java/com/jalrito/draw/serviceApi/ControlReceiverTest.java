/*
 * Drives a running MainService only through its command broadcast, using MainServiceTest's start
 * and send helpers, then reads the service's fields to see the effect. Each test starts its own
 * service with the overlay permission granted. Commands take effect before send returns, because
 * send idles the main looper. Touches are built with drag, and buttons are clicked directly on the
 * views the service exposes.
 */
package com.jalrito.draw.serviceApi;

import static com.jalrito.draw.serviceApi.MainServiceTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import com.jalrito.draw.R;
import com.jalrito.draw.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/** Each command that ControlReceiver carries to the running service (STOP: MainServiceTest), and the menu's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ControlReceiverTest {

    /** A drag from (10, 10) to (x, y); true when the view took it. */
    private static boolean drag(View view, float x, float y) {
        // One time base serves the whole gesture, and each later event comes 10 ms after the one
        // before.
        long t = SystemClock.uptimeMillis();
        // Only whether the DOWN was consumed is returned. The later events are sent either way.
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x / 2, y / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        return taken;
    }

    private static boolean drag(View layer) {
        // The default drag ends at (90, 120), which is 80 right and 110 down from the touch-down.
        return drag(layer, 90, 120);
    }

    private static boolean passesTouches(MainService service) {
        // FLAG_NOT_TOUCHABLE on the layer's window params lets touches fall through to whatever is
        // beneath it.
        return (service.layerParams.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
    }

    @Test
    public void menuOpensAndClosesTheMenu() {
        MainService service = MainServiceTest.start(true).get();
        assertEquals(View.GONE, service.menuView.getVisibility());

        // MENU toggles: the first send opens the menu and the second closes it.
        send("MENU");
        assertTrue(service.menuOpen);
        assertEquals(View.VISIBLE, service.menuView.getVisibility());
        send("MENU");
        assertFalse(service.menuOpen);
        assertEquals(View.GONE, service.menuView.getVisibility());
    }

    @Test
    public void drawMakesTheLayerDrawADragAndDisableDrawPassesTouchesThrough() {
        MainService service = MainServiceTest.start(true).get();
        assertTrue(passesTouches(service));
        // Before DRAW the layer does not consume the touch-down, so no stroke starts.
        assertFalse(drag(service.drawingLayer));

        send("DRAW");
        assertTrue(service.drawing);
        assertFalse(passesTouches(service));
        assertTrue(drag(service.drawingLayer));
        // The one drag made exactly one stroke.
        assertEquals(1, service.drawingLayer.strokes.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.drawing_on), ShadowToast.getTextOfLatestToast());

        send("DISABLE_DRAW");
        assertFalse(service.drawing);
        assertTrue(passesTouches(service));
        assertFalse(drag(service.drawingLayer));
        // Disabling drawing keeps the stroke already made.
        assertEquals(1, service.drawingLayer.strokes.size());

        send("DRAW");
        // DRAW toggles, so two sends leave drawing off and the last toast is the off message.
        send("DRAW");
        assertFalse(service.drawing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.drawing_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateAppliesTheChangedSettings() {
        MainService service = MainServiceTest.start(true).get();
        PencilControl control = service.pencilControl;
        assertEquals(View.GONE, control.redoButton.getVisibility());
        assertEquals(View.VISIBLE, control.settingButton.getVisibility());

        DisplayMetrics screen = service.getResources().getDisplayMetrics();
        // The expected x, width - 40, equals the horizontal travel from the touch-down at 10 to
        // width - 30.
        drag(service.controlView, screen.widthPixels - 30, screen.heightPixels - 100);
        assertEquals(screen.widthPixels - 40, service.controlParams.x);

        // commit writes synchronously, so the values are in place before UPDATE reads them.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putBoolean("redo_check", true).putBoolean("setting_check", false).putBoolean("corner_check", true)
                .putBoolean("vib_check", true).putBoolean("show_toast", false).commit();
        send("UPDATE");
        assertEquals(View.VISIBLE, control.redoButton.getVisibility());
        assertEquals(View.GONE, control.settingButton.getVisibility());
        // With corner_check on, UPDATE replaces the dragged position with the bottom-right corner:
        // each offset is the screen size minus the control's measured size.
        assertEquals(screen.widthPixels - service.controlView.getMeasuredWidth(), service.controlParams.x);
        assertEquals(screen.heightPixels - service.controlView.getMeasuredHeight(), service.controlParams.y);
        // UPDATE also leaves the menu closed.
        assertFalse(service.menuOpen);

        service.controlView.performClick();
        ShadowVibrator vibrator = shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE));
        // With vib_check on, a click on the control starts the vibrator.
        assertTrue(vibrator.isVibrating());
        send("DRAW");
        assertTrue(service.drawing);
        // With show_toast off, DRAW still turns drawing on, but no toast is shown at all in this
        // test.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void adsHideTheControlAndMenuUntilTheyClose() {
        MainService service = MainServiceTest.start(true).get();
        // The menu is opened first so that its closing can be checked.
        send("MENU");

        send("");
        assertTrue(service.adsShown);
        assertFalse(service.menuOpen);
        assertEquals(View.GONE, service.controlView.getVisibility());
        assertEquals(View.GONE, service.menuView.getVisibility());

        send("ADS_CLOSE");
        // ADS_CLOSE brings back only the control; the menu stays closed.
        assertEquals(View.VISIBLE, service.controlView.getVisibility());
        assertEquals(View.GONE, service.menuView.getVisibility());
    }

    @Test
    public void menuButtonsDrawUndoRedoAndOpenTheSettings() {
        MainService service = MainServiceTest.start(true).get();
        // redo_check makes the redo button visible so it can be clicked.
        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("redo_check", true).commit();
        send("UPDATE");
        PencilControl control = service.pencilControl;

        control.drawButton.performClick();
        // Runs any work the click posted to the main looper before drawing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.drawing);
        drag(service.drawingLayer);
        control.undoButton.performClick();
        // Undo removes the one stroke, and the redo click below puts it back.
        assertTrue(service.drawingLayer.strokes.isEmpty());
        control.redoButton.performClick();
        assertEquals(1, service.drawingLayer.strokes.size());

        control.settingButton.performClick();
        // The settings button starts SettingActivity, which is read back from the activities the
        // application recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
