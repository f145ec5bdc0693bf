/*
 * Holds the premium screen's views in one object: the constructor stores each view in a final
 * field, and the fields never change afterwards. Plan cards, prices, radio buttons, purchase
 * button and progress indicator are all reached through it.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** The premium screen's views (layout activity_start_like_pro) that the screen works with. */
public final class StartLikeProBinding {
    public final ConstraintLayout root;
    public final MaterialButton ivClose;
    public final MaterialCardView monthlyCard;
    public final TextView monthlyPrice;
    public final MaterialCardView premiumBadge;
    /**
     * A LinearLayout, not a RadioGroup, holds the plan choice, and the Android platform makes
     * RadioButtons exclusive only inside a RadioGroup. Checking one of the two buttons below
     * therefore leaves the other as it was unless the screen clears it itself.
     */
    public final LinearLayout radioGroup;
    public final RadioButton rbMonthly;
    public final RadioButton rbYearly;
    public final MaterialCardView singlePriceCard;
    public final MaterialButton startBasic;
    public final MaterialButton startLikeProPremiumPurchaseButton;
    public final TextView startLikeProPriceText;
    public final CircularProgressIndicator startLikeProProgress;
    public final TextView tvAutoReview;
    public final MaterialCardView yearlyCard;
    public final TextView yearlyPrice;

    /**
     * Parameters follow the field order, and many share a type: four MaterialCardView, four
     * TextView, three MaterialButton and two RadioButton. A swapped argument still compiles, so
     * callers must pass each view in its own slot.
     */
    public StartLikeProBinding(ConstraintLayout root, MaterialButton ivClose, MaterialCardView monthlyCard, TextView monthlyPrice,
            MaterialCardView premiumBadge, LinearLayout radioGroup, RadioButton rbMonthly, RadioButton rbYearly,
            MaterialCardView singlePriceCard, MaterialButton startBasic, MaterialButton startLikeProPremiumPurchaseButton,
            TextView startLikeProPriceText, CircularProgressIndicator startLikeProProgress, TextView tvAutoReview,
            MaterialCardView yearlyCard, TextView yearlyPrice) {
        this.root = root;
        this.ivClose = ivClose;
        this.monthlyCard = monthlyCard;
        this.monthlyPrice = monthlyPrice;
        this.premiumBadge = premiumBadge;
        this.radioGroup = radioGroup;
        this.rbMonthly = rbMonthly;
        this.rbYearly = rbYearly;
        this.singlePriceCard = singlePriceCard;
        this.startBasic = startBasic;
        this.startLikeProPremiumPurchaseButton = startLikeProPremiumPurchaseButton;
        this.startLikeProPriceText = startLikeProPriceText;
        this.startLikeProProgress = startLikeProProgress;
        this.tvAutoReview = tvAutoReview;
        this.yearlyCard = yearlyCard;
        this.yearlyPrice = yearlyPrice;
    }
}
