/*
 * Robolectric tests of the error screen, which shows the TITLE and MESSAGE extras in a dialog that
 * the back key and outside touches cannot close. On a crash, OK shares the shown text through a
 * chooser that wraps an ACTION_SEND carrying the subject and body. When the warning extra is true,
 * OK only closes the screen, and cancel also only closes it.
 */
package com.jalrito.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    /**
     * Builds the screen from the three extras it reads, with a fixed title and message so the
     * assertions can match them.
     */
    private static ErrorActivity start(boolean warning) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("TITLE", "Crash").putExtra("MESSAGE", "the trace").putExtra("warning", warning);
        return Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
    }

    private static MaterialDialog dialog() {
        // ShadowDialog returns the most recently shown dialog, which is the error dialog of the
        // activity started last.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTitleAndMessageInADialogThatOnlyItsButtonsClose() {
        start(false);
        MaterialDialog dialog = dialog();
        assertEquals("Crash", dialog.getTitleView().getText().toString());
        assertEquals("the trace", dialog.getContentView().getText().toString());

        // Back is sent straight to the dialog, and the dialog must still be showing afterwards.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void okOnACrashSharesTheShownErrorAndCloses() {
        ErrorActivity activity = start(false);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as EXTRA_INTENT. Its subject and text must be
        // the title and message that were shown.
        Intent report = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, report.getAction());
        assertEquals("Crash", report.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("the trace", report.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okOnAWarningAndCancelOnlyClose() {
        ErrorActivity warned = start(true);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Null means nothing was started, so a warning is never shared.
        assertNull(shadowOf(warned).getNextStartedActivity());
        assertTrue(warned.isFinishing());

        // A second activity in the same test. From here on, dialog() returns this activity's
        // dialog, because it is the one shown last.
        ErrorActivity cancelled = start(false);
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertFalse(dialog().isShowing());
        assertTrue(cancelled.isFinishing());
    }
}
