/*
 * Robolectric tests of the premium screen, wired to BillingConnection and BillingManager. Opening
 * the screen must list both plan prices with the yearly plan chosen. Tapping a card or a radio
 * button moves the choice and restyles the card outlines. A purchase only counts once
 * BillingConnection.paid is set. Each test opens a fresh activity and idles the main looper, so
 * that store answers posted during setup land before the assertions run.
 */
package com.jalrito.advertisement.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingConnection;
import unnamed.BillingManager;
import unnamed.SharedPreferenceStore;
import unnamed.StartLikeProBinding;

/** The premium screen against the store stand-in: plans, plan choice and the purchase outcomes. */
@RunWith(RobolectricTestRunner.class)
public class StartLikeProActivityTest {

    @After
    public void storeUnpaid() {
        // BillingConnection.paid is static and shared between tests, so a test that sets it would
        // otherwise make later tests' purchases succeed.
        BillingConnection.paid = false;
    }

    private static StartLikeProActivity open() {
        StartLikeProActivity activity = Robolectric.buildActivity(StartLikeProActivity.class).setup().get();
        // Runs the work posted to the main looper during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertCard(StartLikeProActivity activity, MaterialCardView card, int strokeColor, int strokeWidth) {
        // getColor resolves the colour resource id to a colour value, because the card reports its
        // stroke as a value and not as an id.
        assertEquals(activity.getColor(strokeColor), card.getStrokeColor());
        assertEquals(strokeWidth, card.getStrokeWidth());
    }

    @Test
    public void opensWithBothPlansAndYearlyChosen() {
        StartLikeProActivity activity = open();
        StartLikeProBinding binding = activity.binding;
        assertEquals(View.VISIBLE, binding.radioGroup.getVisibility());
        assertEquals("$2.99", binding.monthlyPrice.getText().toString());
        assertEquals("$19.99", binding.yearlyPrice.getText().toString());
        assertTrue(binding.rbYearly.isChecked());
        assertFalse(binding.rbMonthly.isChecked());
        // A chosen yearly card has a 4 px stroke in primary. The next test shows a non-chosen card
        // gets 2 px in outline_variant.
        assertCard(activity, binding.yearlyCard, R.color.primary, 4);
        assertTrue(binding.tvAutoReview.getText().toString().startsWith("Free for 7 days"));
    }

    @Test
    public void tappingAPlanMovesTheChoiceAndTheCardStyles() {
        StartLikeProActivity activity = open();
        StartLikeProBinding binding = activity.binding;
        binding.monthlyCard.performClick();
        assertTrue(binding.rbMonthly.isChecked());
        assertFalse(binding.rbYearly.isChecked());
        // A chosen monthly card uses selected_card_stroke, while a chosen yearly card uses
        // primary, so the two plans highlight in different colours.
        assertCard(activity, binding.monthlyCard, R.color.selected_card_stroke, 4);
        assertCard(activity, binding.yearlyCard, R.color.outline_variant, 2);

        binding.rbYearly.performClick();
        assertTrue(binding.rbYearly.isChecked());
        assertFalse(binding.rbMonthly.isChecked());
        assertCard(activity, binding.monthlyCard, R.color.outline_variant, 2);
        assertCard(activity, binding.yearlyCard, R.color.primary, 4);
    }

    @Test
    public void onlyAPaidAnswerMakesTheUserPremiumAndClosesTheScreen() {
        StartLikeProActivity activity = open();
        activity.binding.monthlyCard.performClick();
        activity.binding.startLikeProPremiumPurchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With paid still false, the purchase does not come back paid. The live premium state and
        // the stored flag both stay false, and the screen stays open.
        assertFalse(BillingManager.premiumState.getValue());
        assertFalse(new SharedPreferenceStore(activity, 20).isPremium());
        assertFalse(activity.isFinishing());

        // Flipping the shared flag makes the next purchase answer come back paid.
        BillingConnection.paid = true;
        activity.binding.startLikeProPremiumPurchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded purchase must name the monthly SKU, which shows that the plan chosen by the
        // card click is the one bought.
        assertEquals(List.of(BillingManager.monthlySku), BillingManager.billingClient.queryPurchases().get(0).getProducts());
        assertTrue(BillingManager.premiumState.getValue());
        assertTrue(new SharedPreferenceStore(activity, 20).isPremium());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startBasicShowsOnlyOnTheFirstShowing() {
        // Two openings in one test. The first shows startBasic and the second hides it, so whether
        // the button was shown must outlive one screen instance.
        assertEquals(View.VISIBLE, open().binding.startBasic.getVisibility());
        assertEquals(View.GONE, open().binding.startBasic.getVisibility());
    }
}
