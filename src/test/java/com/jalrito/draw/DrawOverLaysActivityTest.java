/*
 * Robolectric tests of the overlay-permission screen. Without the permission, the screen shows a
 * dialog that outside touches cannot dismiss, and grant opens the system overlay settings for a
 * result. The grant helper keeps the pending request in a field so each test can answer it. Both
 * answers carry RESULT_CANCELED, so the permission state on return decides between starting
 * MainService and showing the denied toast. Each tested outcome finishes the screen.
 */
package com.jalrito.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalrito.draw.serviceApi.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawOverLaysActivityTest {

    /**
     * Set by grant and read by the tests, so that the settings request is answered with the same
     * intent.
     */
    private ShadowActivity.IntentForResult request;

    /** Opens the screen without the permission, checks its dialog and presses grant. */
    private DrawOverLaysActivity grant() {
        // Denied before setup so the screen opens with its permission dialog.
        ShadowSettings.setCanDrawOverlays(false);
        DrawOverLaysActivity activity = Robolectric.buildActivity(DrawOverLaysActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), dialog.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.dialog_content_pop_up_window), dialog.getContentView().getText().toString());
        // Touches outside must not dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        // The literal request code the screen must use when it asks for the settings result.
        assertEquals(1234, request.requestCode);
        return activity;
    }

    @Test
    public void grantedPermissionStartsTheServiceAndCloses() {
        DrawOverLaysActivity activity = grant();

        // Turning the permission on between the request and the result plays the user granting it
        // in settings.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());
        // The start is requested through the START_OR_END extra, and the cutout safe area travels
        // along with it.
        assertEquals("start", service.getStringExtra("START_OR_END"));
        assertTrue(service.hasExtra("cutout_safe_area"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionShowsTheToastAndCloses() {
        DrawOverLaysActivity activity = grant();

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.alert_window_permission_denied), ShadowToast.getTextOfLatestToast());
        // When the permission was denied, no service intent may be queued.
        assertNull(shadowOf(activity).getNextStartedService());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelCloses() {
        ShadowSettings.setCanDrawOverlays(false);
        // Same denied start as in grant, but the negative button is pressed instead.
        DrawOverLaysActivity activity = Robolectric.buildActivity(DrawOverLaysActivity.class).setup().get();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
