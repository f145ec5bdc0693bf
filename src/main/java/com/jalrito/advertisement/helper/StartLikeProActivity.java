/*
 * Implements a premium-offer screen: onCreate inflates a layout, checks that every view it needs
 * is present, and only then fills the binding and shows the screen. It then paints the status-bar
 * area, installs a window-insets listener seeded with the original top margins and bottom padding,
 * and colors the system bars with light icons. A one-time preference flag decides whether the
 * startBasic button appears. Finally it checks billing readiness and launches the product-loading
 * coroutine on the activity's lifecycle scope. updateRadioSelection restyles the monthly and
 * yearly cards from their radio states and relies on onCreate having set binding first.
 */
package com.jalrito.advertisement.helper;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalrito.utilscommon.BaseActivity;
import com.jalrito.utilscommon.MainApplication;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.ActionClickListener;
import unnamed.BillingConnection;
import unnamed.BillingManager;
import unnamed.LoadProductsCoroutine;
import unnamed.Logger;
import unnamed.MarginInsetsListener;
import unnamed.MissingViews;
import unnamed.Preconditions;
import unnamed.StartLikeProBinding;
import unnamed.WorkerUtils;

/**
 * Activity whose state is the binding filled in onCreate and the first-premium flag read from
 * shared preferences in onCreate.
 */
public final class StartLikeProActivity extends BaseActivity {
    public static final int STABLE = 0;
    /**
     * Holds the flag as it was read in onCreate, before it is cleared. It is true only on the
     * visit where the stored preference still had its default of true.
     */
    public boolean showFirstPremium;
    /**
     * Stays null until every required view is found in onCreate. If any view is missing it is
     * never set, and updateRadioSelection then fails its null checks.
     */
    public StartLikeProBinding binding;

    /**
     * Looks up views one at a time in a chain of nested null checks. Before each lookup, id is set
     * to the view's ID, so if a lookup fails, id still names that view when control drops out of
     * the chain to the error report. For example, if rb_yearly is absent, the chain stops at that
     * check and the report names R.id.rb_yearly. The screen setup only runs when all lookups
     * succeed, and it ends with an early return.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflates with no parent and without attaching, so the returned view is the layout root.
        // That root is later cast to ConstraintLayout and used as the content view.
        View inflate = inflater.inflate(R.layout.activity_start_like_pro, null, false);
        // Some views in this chain are only checked for presence and never passed to the binding:
        // bottom_section, content_card, feature_app, image_logo, logo_card, monthly_title,
        // pricing_section, termAndPrivacy, tv_subtitle, tv_title and yearly_title. Removing any of
        // them from the layout still makes onCreate report an error.
        int id = R.id.bottom_section;
        LinearLayout linearLayout = (LinearLayout) WorkerUtils.findView(id, inflate);
        if (linearLayout != null) {
            id = R.id.content_card;
            MaterialCardView materialCardView = (MaterialCardView) WorkerUtils.findView(id, inflate);
            if (materialCardView != null) {
                id = R.id.feature_app;
                View findView = WorkerUtils.findView(id, inflate);
                if (findView != null) {
                    // Unlike the other lookups, this one casts only after the null check, so a
                    // feature_app view of another type throws ClassCastException here.
                    ScrollView scrollView = (ScrollView) findView;
                    id = R.id.image_logo;
                    ImageView imageView = (ImageView) WorkerUtils.findView(id, inflate);
                    if (imageView != null) {
                        id = R.id.iv_close;
                        MaterialButton materialButton = (MaterialButton) WorkerUtils.findView(id, inflate);
                        if (materialButton != null) {
                            id = R.id.logo_card;
                            MaterialCardView materialCardView2 = (MaterialCardView) WorkerUtils.findView(id, inflate);
                            if (materialCardView2 != null) {
                                id = R.id.monthly_card;
                                MaterialCardView materialCardView3 = (MaterialCardView) WorkerUtils.findView(id, inflate);
                                if (materialCardView3 != null) {
                                    id = R.id.monthly_price;
                                    TextView textView = (TextView) WorkerUtils.findView(id, inflate);
                                    if (textView != null) {
                                        id = R.id.monthly_title;
                                        TextView textView2 = (TextView) WorkerUtils.findView(id, inflate);
                                        if (textView2 != null) {
                                            id = R.id.premium_badge;
                                            MaterialCardView materialCardView4 = (MaterialCardView) WorkerUtils.findView(id, inflate);
                                            if (materialCardView4 != null) {
                                                id = R.id.pricing_section;
                                                LinearLayout linearLayout2 = (LinearLayout) WorkerUtils.findView(id, inflate);
                                                if (linearLayout2 != null) {
                                                    id = R.id.radioGroup;
                                                    LinearLayout linearLayout3 = (LinearLayout) WorkerUtils.findView(id, inflate);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.rb_monthly;
                                                        RadioButton radioButton = (RadioButton) WorkerUtils.findView(id, inflate);
                                                        if (radioButton != null) {
                                                            id = R.id.rb_yearly;
                                                            RadioButton radioButton2 = (RadioButton) WorkerUtils.findView(id, inflate);
                                                            if (radioButton2 != null) {
                                                                // The root is cast without its own null check
                                                                // because inflate returned it directly.
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                id = R.id.single_price_card;
                                                                MaterialCardView materialCardView5 = (MaterialCardView) WorkerUtils.findView(id, inflate);
                                                                if (materialCardView5 != null) {
                                                                    id = R.id.startBasic;
                                                                    MaterialButton materialButton2 = (MaterialButton) WorkerUtils.findView(id, inflate);
                                                                    if (materialButton2 != null) {
                                                                        id = R.id.startLikeProPremiumPurchaseButton;
                                                                        MaterialButton materialButton3 = (MaterialButton) WorkerUtils.findView(id, inflate);
                                                                        if (materialButton3 != null) {
                                                                            id = R.id.startLikeProPriceText;
                                                                            TextView textView3 = (TextView) WorkerUtils.findView(id, inflate);
                                                                            if (textView3 != null) {
                                                                                id = R.id.startLikeProProgress;
                                                                                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) WorkerUtils.findView(id, inflate);
                                                                                if (circularProgressIndicator != null) {
                                                                                    id = R.id.termAndPrivacy;
                                                                                    TextView textView4 = (TextView) WorkerUtils.findView(id, inflate);
                                                                                    if (textView4 != null) {
                                                                                        id = R.id.tv_auto_review;
                                                                                        TextView textView5 = (TextView) WorkerUtils.findView(id, inflate);
                                                                                        if (textView5 != null) {
                                                                                            id = R.id.tv_subtitle;
                                                                                            TextView textView6 = (TextView) WorkerUtils.findView(id, inflate);
                                                                                            if (textView6 != null) {
                                                                                                id = R.id.tv_title;
                                                                                                TextView textView7 = (TextView) WorkerUtils.findView(id, inflate);
                                                                                                if (textView7 != null) {
                                                                                                    id = R.id.yearly_card;
                                                                                                    MaterialCardView materialCardView6 = (MaterialCardView) WorkerUtils.findView(id, inflate);
                                                                                                    if (materialCardView6 != null) {
                                                                                                        id = R.id.yearly_price;
                                                                                                        TextView textView8 = (TextView) WorkerUtils.findView(id, inflate);
                                                                                                        if (textView8 != null) {
                                                                                                            id = R.id.yearly_title;
                                                                                                            TextView textView9 = (TextView) WorkerUtils.findView(id, inflate);
                                                                                                            if (textView9 != null) {
                                                                                                                // The binding gets the root plus 15 of the looked-up
                                                                                                                // views. Their order must match the
                                                                                                                // StartLikeProBinding constructor, since several are
                                                                                                                // of the same type and a swap would not be caught at
                                                                                                                // compile time.
                                                                                                                this.binding = new StartLikeProBinding(constraintLayout, materialButton, materialCardView3, textView, materialCardView4, linearLayout3, radioButton, radioButton2, materialCardView5, materialButton2, materialButton3, textView3, circularProgressIndicator, textView5, materialCardView6, textView8);
                                                                                                                // The content view is set only after every lookup
                                                                                                                // succeeds, so on the error path the activity never
                                                                                                                // shows this layout.
                                                                                                                setContentView(constraintLayout);
                                                                                                                int parseColor = Color.parseColor("#c978e3");
                                                                                                                int parseColor2 = Color.parseColor("#667eea");
                                                                                                                Drawable drawable = getDrawable(R.drawable.premium_gradient_background);
                                                                                                                // The drawable is stored in the inherited
                                                                                                                // statusBarBackground field even when it is null. It
                                                                                                                // is applied at once only if the inherited
                                                                                                                // statusBarView already exists.
                                                                                                                this.statusBarBackground = drawable;
                                                                                                                if (drawable != null) {
                                                                                                                    View statusBarView = this.statusBarView;
                                                                                                                    if (statusBarView != null) {
                                                                                                                        statusBarView.setBackground(drawable);
                                                                                                                    }
                                                                                                                }
                                                                                                                // The premium badge and close button are the two
                                                                                                                // views whose top margins are recorded and handed to
                                                                                                                // the insets listener.
                                                                                                                List copyToList = CollectionsKt.listOf(new Object[]{(MaterialCardView) binding.premiumBadge, (MaterialButton) binding.ivClose});
                                                                                                                // The bottom padding is read before any insets are
                                                                                                                // applied, so the listener receives the layout's own
                                                                                                                // padding as its base value.
                                                                                                                int paddingBottom = constraintLayout.getPaddingBottom();
                                                                                                                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(copyToList, 10));
                                                                                                                // The initial capacity is never below 16, whatever
                                                                                                                // mapCapacity returns for the two views.
                                                                                                                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                                                                                                                Iterator it = copyToList.iterator();
                                                                                                                // remember each view's original top margin so insets can be added on top of it
                                                                                                                while (it.hasNext()) {
                                                                                                                    Object next = it.next();
                                                                                                                    ViewGroup.LayoutParams layoutParams = ((View) next).getLayoutParams();
                                                                                                                    linkedHashMap.put(next, Integer.valueOf(layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : 0));
                                                                                                                }
                                                                                                                // The root is passed twice, together with the
                                                                                                                // activity, the two views, the base bottom padding
                                                                                                                // and the map of original top margins. The map is
                                                                                                                // filled before this call so the listener sees both
                                                                                                                // entries.
                                                                                                                ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, new MarginInsetsListener(this, constraintLayout, copyToList, constraintLayout, paddingBottom, linkedHashMap));
                                                                                                                // Asks the framework to dispatch insets again so the
                                                                                                                // listener just installed runs without waiting for
                                                                                                                // the next layout change.
                                                                                                                ViewCompat.requestApplyInsets(constraintLayout);
                                                                                                                // Sets the two bar colors to the values parsed
                                                                                                                // above. Each call sets a single color, so the
                                                                                                                // status bar also gets the color set here, not the
                                                                                                                // gradient drawable.
                                                                                                                getWindow().setStatusBarColor(parseColor);
                                                                                                                getWindow().setNavigationBarColor(parseColor2);
                                                                                                                Window window = getWindow();
                                                                                                                WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
                                                                                                                // Passing false to both calls requests light
                                                                                                                // system-bar icons, meant to stand out against the
                                                                                                                // colored bars set just above.
                                                                                                                insetsController.setAppearanceLightStatusBars(false);
                                                                                                                insetsController.setAppearanceLightNavigationBars(false);
                                                                                                                // Reads show_first_premium with a default of true,
                                                                                                                // so a device with no stored value counts as a first
                                                                                                                // showing. The application context is cast to
                                                                                                                // MainApplication, and its preferences object is
                                                                                                                // cast to SharedPreferences.
                                                                                                                this.showFirstPremium = ((SharedPreferences) ((MainApplication) getApplicationContext().getApplicationContext()).getSharedPreferenceApplication().preferences).getBoolean("show_first_premium", true);
                                                                                                                // The flag is cleared as soon as it is read true. On
                                                                                                                // a later onCreate the stored value is false, so
                                                                                                                // showFirstPremium is true on only one visit while
                                                                                                                // the stored value survives.
                                                                                                                if (this.showFirstPremium) {
                                                                                                                    ((SharedPreferences) ((MainApplication) getApplicationContext().getApplicationContext()).getSharedPreferenceApplication().preferences).edit().putBoolean("show_first_premium", false).apply();
                                                                                                                }
                                                                                                                MaterialButton materialButton4 = (MaterialButton) binding.ivClose;
                                                                                                                // The close button is always shown (0 is
                                                                                                                // View.VISIBLE), whatever the flag says.
                                                                                                                materialButton4.setVisibility(0);
                                                                                                                materialButton4.setOnClickListener(new ActionClickListener(this, 0));
                                                                                                                MaterialButton materialButton5 = (MaterialButton) binding.startBasic;
                                                                                                                // startBasic is VISIBLE only on the first showing
                                                                                                                // and otherwise GONE (8), so it takes no layout
                                                                                                                // space later.
                                                                                                                materialButton5.setVisibility(this.showFirstPremium ? 0 : 8);
                                                                                                                materialButton5.setOnClickListener(new ActionClickListener(this, 1));
                                                                                                                // The readiness check below runs only when no
                                                                                                                // products are loaded yet. It only logs a message,
                                                                                                                // and the coroutine is launched on both paths.
                                                                                                                if (((List) BillingManager.instance.productsState.getValue()).isEmpty()) {
                                                                                                                    BillingConnection billingClient = BillingManager.billingClient;
                                                                                                                    if (billingClient == null) {
                                                                                                                        // If fail returns normally, the throw null on the
                                                                                                                        // next line still ends the method, with a
                                                                                                                        // NullPointerException.
                                                                                                                        Preconditions.fail("billingClient");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // The ternary short-circuits, so checkReady is
                                                                                                                    // called only when the cached ready field is false.
                                                                                                                    if (!(billingClient.ready ? true : billingClient.checkReady())) {
                                                                                                                        Logger.instance.log("Billing not ready, products will load automatically when connected");
                                                                                                                    }
                                                                                                                }
                                                                                                                // Starts product loading on the activity's lifecycle
                                                                                                                // scope, so the coroutine is tied to this activity's
                                                                                                                // lifecycle. CoroutineStart.DEFAULT schedules it to
                                                                                                                // run right away. It is launched whether or not
                                                                                                                // products are already present.
                                                                                                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadProductsCoroutine(this));
                                                                                                                return;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the failing id
        // into its resource name for the message. onCreate then returns without a content view or
        // a binding.
        MissingViews.reportError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Restyles both plan cards from the current checked state of the two radio buttons. Each card
     * is styled on its own, so if both buttons are checked both cards are highlighted, and if
     * neither is checked both show the plain style. The binding is re-read and null-checked before
     * each access, so calling this before onCreate has set binding fails on the first check.
     */
    public final void updateRadioSelection() {
        StartLikeProBinding startLikeProBinding = this.binding;
        if (startLikeProBinding == null) {
            Preconditions.fail("binding");
            throw null;
        }
        // Both checked states are read before any card is styled, so the styling below works from
        // one consistent snapshot of the two buttons.
        boolean isChecked = ((RadioButton) startLikeProBinding.rbMonthly).isChecked();
        StartLikeProBinding startLikeProBinding2 = this.binding;
        if (startLikeProBinding2 == null) {
            Preconditions.fail("binding");
            throw null;
        }
        boolean isChecked2 = ((RadioButton) startLikeProBinding2.rbYearly).isChecked();
        StartLikeProBinding startLikeProBinding3 = this.binding;
        if (startLikeProBinding3 == null) {
            Preconditions.fail("binding");
            throw null;
        }
        MaterialCardView materialCardView = (MaterialCardView) startLikeProBinding3.monthlyCard;
        // A selected card gets a 4-unit stroke and an unselected one a 2-unit stroke. The monthly
        // card uses the selected_card colors when selected, while the yearly card uses
        // primary_container and primary.
        if (isChecked) {
            materialCardView.setCardBackgroundColor(getColor(R.color.selected_card_background));
            materialCardView.setStrokeColor(getColor(R.color.selected_card_stroke));
            materialCardView.setStrokeWidth(4);
        } else {
            materialCardView.setCardBackgroundColor(getColor(R.color.surface_variant));
            materialCardView.setStrokeColor(getColor(R.color.outline_variant));
            materialCardView.setStrokeWidth(2);
        }
        StartLikeProBinding startLikeProBinding4 = this.binding;
        if (startLikeProBinding4 == null) {
            Preconditions.fail("binding");
            throw null;
        }
        MaterialCardView materialCardView2 = (MaterialCardView) startLikeProBinding4.yearlyCard;
        // The yearly branch returns early, so the plain style at the end applies only when
        // rb_yearly is unchecked.
        if (isChecked2) {
            materialCardView2.setCardBackgroundColor(getColor(R.color.primary_container));
            materialCardView2.setStrokeColor(getColor(R.color.primary));
            materialCardView2.setStrokeWidth(4);
            return;
        }
        // Uses the same plain colors and stroke width as the unselected monthly card, so both
        // unselected cards look identical.
        materialCardView2.setCardBackgroundColor(getColor(R.color.surface_variant));
        materialCardView2.setStrokeColor(getColor(R.color.outline_variant));
        materialCardView2.setStrokeWidth(2);
    }
}
