/*
 * Shows the upgrade screen that offers subscription products and starts a purchase. onCreate reads
 * and clears the stored premium flag and wires the close and basic buttons. While the activity is
 * resumed, it collects two BillingManager flows: the product list, which fills either a
 * single-price card or monthly/yearly options, and the premium state, which closes the screen once
 * it is true. The chosen plan exists only as the checked state of the two radio buttons. Card
 * clicks, radio toggles and updatePlanCards keep the buttons mutually exclusive and styled, and
 * onPurchaseClicked reads them to pick the product passed to BillingManager.launchPurchaseFlow.
 */
package com.jalrito.advertisement.helper

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.ProductDetails
import com.jalrito.utilscommon.BaseActivity
import com.jalrito.utilscommon.MainApplication
import java.text.MessageFormat
import kotlinx.coroutines.launch
import u8.BillingManager
import u8.ProductPriceFormatter
import v8.R
import w8.ActivityStartLikeProBinding
import xa.AppLogger

class StartLikeProActivity : BaseActivity() {

    private lateinit var binding: ActivityStartLikeProBinding
    /**
     * Holds the flag as it was read at creation, before the stored value is cleared, and decides
     * only whether the start-basic button appears.
     */
    private var isPremium: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartLikeProBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("")

        isPremium =
            MainApplication.fromContext(applicationContext).sharedPreferenceApplication.isPremium()
        if (isPremium) {
            // Only the stored preference is reset to false; the local isPremium keeps true for the
            // rest of this method.
            MainApplication.fromContext(applicationContext).sharedPreferenceApplication.setIsPremium(
                false
            )
        }

        //close button
        binding.ivClose.visibility = View.VISIBLE
        binding.ivClose.setOnClickListener { v: View? ->
            this@StartLikeProActivity.onBackPressedDispatcher.onBackPressed()
        }

        //start basic button
        binding.startBasic.visibility = if (isPremium) View.VISIBLE else View.GONE
        binding.startBasic.setOnClickListener { v: View? -> this@StartLikeProActivity.finish() }

        // Log when billing is not connected yet and no products are loaded
        val products = BillingManager.productDetailsFlow().value
        // This only logs; the collector below draws the products whenever a non-empty list
        // arrives.
        if (products.isEmpty() && !BillingManager.isBillingReady()) {
            AppLogger.info("Billing not ready, products will load automatically when connected")
        }

        lifecycleScope.launch {
            // Both collectors run only while the activity is resumed, are cancelled when it pauses
            // and start again on the next resume, so no views are touched in the background.
            repeatOnLifecycle(
                Lifecycle.State.RESUMED
            ) {
                launch {
                    BillingManager.productDetailsFlow().collect {
                            productDetailList ->
                        if (productDetailList.isEmpty()) {
                            // An empty list leaves the layout as it is until a later emission.
                            return@collect
                        }
                        // Exactly one product uses the single-price card, and two or more use the
                        // monthly/yearly options.
                        if (productDetailList.size == 1) {
                            showSingleProduct(productDetailList.single())
                        } else if (productDetailList.size > 1) {
                            AppLogger.verbose("Product Details: " + productDetailList.size + " " + productDetailList)
                            showProductOptions(productDetailList)
                        }
                    }
                }

                launch {
                    BillingManager.premiumFlow().collect { premium ->
                        AppLogger.log("Is Premium: $premium")
                        if (premium) {
                            // Closes the screen as soon as the premium flow reports true.
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun showSingleProduct(productDetails: ProductDetails) {
        AppLogger.debug("Product Details: $productDetails")
        val priceText = ProductPriceFormatter.formattedPrice(
            productDetails
        )
        // If the formatter returns nothing, no view changes and this method sets no purchase
        // listener.
        if (priceText.isNotEmpty()) {
            binding.subtitle.visibility = View.GONE
            binding.startLikeProPriceText.text = priceText
            binding.startLikeProPriceText.visibility = View.VISIBLE

            binding.radioGroup.visibility = View.GONE
            binding.singlePriceCard.visibility = View.VISIBLE

            // The purchase always targets the one product shown.
            binding.subsPurchaseButton.setOnClickListener { v: View? ->
                onSinglePurchaseClicked(this@StartLikeProActivity, productDetails, v)
            }
        }
    }

    private fun onSinglePurchaseClicked(
        activity: StartLikeProActivity,
        productDetails: ProductDetails,
        v: View?,
    ) {
        BillingManager.launchPurchaseFlow(
            activity,
            productDetails
        )
    }

    /**
     * Only the collector calls this, with two or more products, so productDetailList.first() in
     * onPurchaseClicked always has an element.
     */
    private fun showProductOptions(productDetailList: List<ProductDetails>) {
        // Hide single product UI and show radio options UI
        binding.startLikeProPriceText.visibility = View.GONE
        binding.subtitle.visibility = View.GONE
        binding.radioGroup.visibility = View.VISIBLE

        // The plans come from BillingManager rather than from productDetailList; the list is used
        // only for the trial lookup and as a purchase fallback.
        val monthlyPlan: ProductDetails? = BillingManager.monthlyProduct()
        val yearlyPlan: ProductDetails? = BillingManager.yearlyProduct()

        monthlyPlan?.let { productDetails ->
            val price = ProductPriceFormatter.formattedPrice(productDetails)
            if (price.isNotEmpty()) {
                binding.monthlyPriceText.text = price
                binding.radioMonthly.isChecked = false
            }
        } ?: run {
            // A missing plan hides its card, so it cannot be clicked or selected.
            binding.monthlyCard.visibility = View.GONE
        }

        yearlyPlan?.let { productDetails ->
            val price = ProductPriceFormatter.formattedPrice(productDetails)
            if (price.isNotEmpty()) {
                binding.yearlyPriceText.text = price
                // Yearly is preselected when it has a price. If only monthly has a price, neither
                // button is checked and the purchase falls back to the first product in the list.
                binding.radioYearly.isChecked = true
            }
        } ?: run {
            binding.yearlyCard.visibility = View.GONE
        }

        // Card clicks select the matching plan
        binding.monthlyCard.setOnClickListener {
            onMonthlySelected(this@StartLikeProActivity, it)
        }
        
        binding.yearlyCard.setOnClickListener {
            onYearlySelected(this@StartLikeProActivity, it)
        }

        // Add listeners for radio buttons
        binding.radioMonthly.setOnCheckedChangeListener {
                buttonView, isChecked ->
            onMonthlyToggled(this@StartLikeProActivity, buttonView, isChecked)
        }
        binding.radioYearly.setOnCheckedChangeListener {
                buttonView, isChecked ->
            onYearlyToggled(this@StartLikeProActivity, buttonView, isChecked)
        }

        // Initialize card styles
        updatePlanCards()

        // Find yearly product to get trial period
        val yearlyProductDetail = productDetailList.firstOrNull { ProductPriceFormatter.isYearly(it) }

        // For example, a yearly product with a 7-day trial gives 7, and "7" fills the resource's
        // pattern argument. With 0 days or no yearly product, the text from the layout stays.
        val subscriptionTrialPeriodDays = yearlyProductDetail?.let {
            ProductPriceFormatter.trialPeriodDays(it)
        } ?: 0

        if (subscriptionTrialPeriodDays > 0) {
            binding.subscriptionAutoReviewTextView.text = MessageFormat.format(
                this@StartLikeProActivity.getString(R.string.subscription_auto_review_text),
                subscriptionTrialPeriodDays.toString()
            )
        }

        // Set up purchase button click listener
        binding.subsPurchaseButton.setOnClickListener { v: View? ->
            onPurchaseClicked(
                this@StartLikeProActivity,
                yearlyPlan,
                monthlyPlan,
                productDetailList,
                v
            )
        }
    }

    private fun onMonthlySelected(
        activity: StartLikeProActivity,
        v: View?,
    ) {
        // Update and show Monthly plan card as selected
        activity.binding.radioMonthly.isChecked = true
        // Checking radioMonthly already fires onMonthlyToggled once listeners exist; clearing
        // yearly here also covers the case where they are not yet attached.
        activity.binding.radioYearly.isChecked = false
        activity.updatePlanCards()
    }

    private fun onYearlySelected(
        activity: StartLikeProActivity,
        v: View?,
    ) {
        // Update and show Yearly plan card as selected
        activity.binding.radioYearly.isChecked = true
        activity.binding.radioMonthly.isChecked = false
        activity.updatePlanCards()
    }

    /**
     * The selected card gets the highlight colors and stroke width 4, the other gets
     * surface_variant, outline_variant and width 2. The yearly highlight uses the primary colors
     * rather than the selected-card colors.
     */
    private fun updatePlanCards() {
        val monthlySelected = binding.radioMonthly.isChecked
        val yearlySelected = binding.radioYearly.isChecked
        // Style Monthly card
        binding.monthlyCard.apply {
            setCardBackgroundColor(if (monthlySelected) getColor(R.color.selected_card_background) else getColor(R.color.surface_variant))
            strokeColor = if (monthlySelected) getColor(R.color.selected_card_stroke) else getColor(R.color.outline_variant)
            strokeWidth = if (monthlySelected) 4 else 2
        }
        // Style Yearly card
        binding.yearlyCard.apply {
            if (yearlySelected) {
                setCardBackgroundColor(getColor(R.color.primary_container))
                strokeColor = getColor(R.color.primary)
                strokeWidth = 4
            } else {
                setCardBackgroundColor(getColor(R.color.surface_variant))
                strokeColor = getColor(R.color.outline_variant)
                strokeWidth = 2
            }
        }
    }

    private fun onMonthlyToggled(
        activity: StartLikeProActivity,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // Uncheck events are ignored, so when one handler unchecks the other button, it does not
        // bounce back into another toggle.
        if (isChecked) {
            // Uncheck Yearly when Monthly is checked
            activity.binding.radioYearly.isChecked = false
            activity.updatePlanCards()
        }
    }

    private fun onYearlyToggled(
        activity: StartLikeProActivity,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // Mirrors onMonthlyToggled: only a check event clears monthly and restyles the cards.
        if (isChecked) {
            // Uncheck Monthly when Yearly is checked
            activity.binding.radioMonthly.isChecked = false
            activity.updatePlanCards()
        }
    }

    private fun onPurchaseClicked(
        activity: StartLikeProActivity,
        yearlyPlan: ProductDetails?,
        monthlyPlan: ProductDetails?,
        productDetailList: List<ProductDetails>,
        v: View?,
    ) {
        // Get selected plan based on radio button selection
        val selectedProduct = if (activity.binding.radioYearly.isChecked) {
            yearlyPlan
        } else {
            if (activity.binding.radioMonthly.isChecked) {
                monthlyPlan
            } else {
                productDetailList.first()
            }
        }

        selectedProduct?.let { product ->
            BillingManager.launchPurchaseFlow(
                activity,
                product
            )
        } ?: run {
            // This is reached when the checked button's plan is null; only a warning is logged and
            // no purchase flow starts.
            AppLogger.warn("No product selected for purchase")
        }
    }

}
