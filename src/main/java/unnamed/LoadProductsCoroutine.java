/*
 * Runs as a coroutine block for the premium screen. On each resume it starts two collectors: one
 * passes productsState to show, which lays out the cards by list size and installs buttons that
 * call BillingManager.launchPurchaseFlow. The other watches premiumState. The store's answer
 * reaches BillingManager's listener, which may set premiumState to true, and that collector then
 * finishes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.RepeatOnLifecycleKt;

import com.android.billingclient.api.ProductDetails;
import com.jalrito.advertisement.helper.R;
import com.jalrito.advertisement.helper.StartLikeProActivity;

import java.text.MessageFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The premium screen's product loader. While the screen is resumed it shows the store's products,
 * one in the single price card or two as the monthly and yearly plans with yearly chosen, wires
 * the purchase of the chosen plan, and closes the screen once the user is premium.
 */
public final class LoadProductsCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final StartLikeProActivity activity;

    public LoadProductsCoroutine(StartLikeProActivity activity) {
        this.activity = activity;
    }

    /** Suspends in repeatOnLifecycle, whose collectors stop on pause and start again on resume. */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The call returns only once the lifecycle is destroyed, so the caller's continuation
        // resumes only then.
        return RepeatOnLifecycleKt.repeatOnLifecycle(activity, Lifecycle.State.RESUMED, (resumed, c) -> {
            // A StateFlow gives a new collector its current value at once, so show runs straight
            // away, possibly with the initial empty list, which matches neither branch and changes
            // nothing.
            BuildersKt.launch(resumed, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, k) -> BillingManager.productsState.collect((products, e) -> show(products), k));
            // Collecting a StateFlow never returns, so the premium collector needs its own launch
            // or it would never start.
            BuildersKt.launch(resumed, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, k) -> BillingManager.premiumState.collect((premium, e) -> {
                        Logs.forest.info("Is Premium: " + premium);
                        // premiumState starts false, so a non-premium user's first emission does
                        // nothing; true from setPremium closes the screen.
                        if (premium) {
                            activity.finish();
                        }
                        return Unit.INSTANCE;
                    }, k));
            return Unit.INSTANCE;
        }, continuation);
    }

    private Unit show(List<ProductDetails> products) {
        StartLikeProBinding binding = activity.binding;
        if (products.size() == 1) {
            ProductDetails product = products.get(0);
            String price = price(product);
            // With no price the card keeps its inflated state and the purchase button gets no
            // listener here.
            if (!price.isEmpty()) {
                binding.startLikeProPriceText.setText(price);
                binding.startLikeProPriceText.setVisibility(View.VISIBLE);
                binding.radioGroup.setVisibility(View.GONE);
                binding.singlePriceCard.setVisibility(View.VISIBLE);
                binding.startLikeProPremiumPurchaseButton.setOnClickListener(v -> BillingManager.launchPurchaseFlow(activity, product));
            }
        } else if (products.size() > 1) {
            binding.startLikeProPriceText.setVisibility(View.GONE);
            binding.radioGroup.setVisibility(View.VISIBLE);
            ProductDetails monthly = find(products, BillingManager.monthlySku);
            ProductDetails yearly = find(products, BillingManager.yearlySku);
            // A missing plan hides its card; a plan without a price keeps the card's text and
            // radio as laid out.
            if (monthly == null) {
                binding.monthlyCard.setVisibility(View.GONE);
            } else if (!price(monthly).isEmpty()) {
                binding.monthlyPrice.setText(price(monthly));
                binding.rbMonthly.setChecked(false);
            }
            // Yearly is chosen when it has a price.
            if (yearly == null) {
                binding.yearlyCard.setVisibility(View.GONE);
            } else if (!price(yearly).isEmpty()) {
                binding.yearlyPrice.setText(price(yearly));
                binding.rbYearly.setChecked(true);
            }
            binding.monthlyCard.setOnClickListener(v -> choose(binding.rbMonthly, binding.rbYearly));
            binding.yearlyCard.setOnClickListener(v -> choose(binding.rbYearly, binding.rbMonthly));
            // choose re-checks this button, which fires no change, and unchecks the other, whose
            // listener ignores false, so the listeners do not loop.
            binding.rbMonthly.setOnCheckedChangeListener((v, checked) -> {
                if (checked) {
                    choose(binding.rbMonthly, binding.rbYearly);
                }
            });
            binding.rbYearly.setOnCheckedChangeListener((v, checked) -> {
                if (checked) {
                    choose(binding.rbYearly, binding.rbMonthly);
                }
            });
            activity.updateRadioSelection();
            // With no free trial the layout's renewal text stays.
            int trialDays = yearly == null ? 0 : trialDays(yearly);
            if (trialDays > 0) {
                // MessageFormat puts the day count where the string has {0}; e.g. a free P1W first
                // phase gives "7".
                binding.tvAutoReview.setText(MessageFormat.format(activity.getString(R.string.subscription_auto_review_text), String.valueOf(trialDays)));
            }
            // With neither plan checked the first product is bought.
            binding.startLikeProPremiumPurchaseButton.setOnClickListener(v -> {
                // Yearly is tested first, so it wins if both radios are checked.
                ProductDetails chosen = binding.rbYearly.isChecked() ? yearly : binding.rbMonthly.isChecked() ? monthly : products.get(0);
                // chosen is null when the checked plan's SKU was missing from the products; that
                // case is only logged.
                if (chosen != null) {
                    BillingManager.launchPurchaseFlow(activity, chosen);
                } else {
                    Logs.forest.info("No product selected for purchase");
                }
            });
        }
        return Unit.INSTANCE;
    }

    /** Checks one plan, clears the other and restyles the cards. */
    private void choose(RadioButton chosen, RadioButton other) {
        chosen.setChecked(true);
        other.setChecked(false);
        activity.updateRadioSelection();
    }

    private static ProductDetails find(List<ProductDetails> products, String id) {
        for (ProductDetails product : products) {
            // A product id never equals a null SKU, so an unset SKU makes that plan count as
            // missing.
            if (product.getProductId().equals(id)) {
                return product;
            }
        }
        return null;
    }

    /** The recurring price: the last pricing phase of the first offer, or "" without one. */
    private static String price(ProductDetails product) {
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        // One-time products carry no subscription offers, so they get an empty price here.
        if (offers == null || offers.isEmpty()) {
            return "";
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        // Free or intro phases come before the recurring one; e.g. phases [free P1W, $9.99 P1Y]
        // give "$9.99".
        return phases.isEmpty() ? "" : phases.get(phases.size() - 1).getFormattedPrice();
    }

    /** The days of a free first phase (a period such as P7D or P1W), or 0 without one. */
    private static int trialDays(ProductDetails product) {
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return 0;
        }
        ProductDetails.PricingPhase first = offers.get(0).getPricingPhases().getPricingPhaseList().get(0);
        String period = first.getBillingPeriod();
        // A paid first phase or any other period form means no trial; e.g. P3M gives 0.
        if (first.getPriceAmountMicros() != 0 || !period.matches("P\\d+[DW]")) {
            return 0;
        }
        // Strips the leading P and the unit letter; e.g. P2W gives 2, times 7 is 14 days, and P10D
        // gives 10.
        int count = Integer.parseInt(period.substring(1, period.length() - 1));
        return period.endsWith("W") ? count * 7 : count;
    }
}
