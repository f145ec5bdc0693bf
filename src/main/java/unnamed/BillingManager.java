package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's side of billing: the store's products, the user's premium state and the purchase
 * flow. Only a paid purchase of one of the two plans, as the store reports it, makes the user
 * premium; the state is kept in the preferences.
 */
public final class BillingManager {
    public static final BillingManager instance = new BillingManager();
    public static final MutableStateFlow<List<ProductDetails>> productsState = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public static final MutableStateFlow<Boolean> premiumState = StateFlowKt.MutableStateFlow(false);
    /** A BillingClient.ConnectionState: disconnected, connecting or connected. */
    public static final MutableStateFlow<Integer> connectionState = StateFlowKt.MutableStateFlow(BillingClient.ConnectionState.DISCONNECTED);
    /** Billing work runs on the main thread, where the store's answers arrive. */
    public static final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public static final PurchasesUpdatedListener purchasesListener = BillingManager::onPurchasesUpdated;
    public static BillingConnection billingClient;
    public static Context context;
    public static SharedPreferenceStore preferenceStore;
    public static String monthlySku;
    public static String yearlySku;

    /** Loads the plans the store serves; a paid plan among the purchases it holds makes the user premium. */
    public static void queryProductsAndPurchases() {
        productsState.setValue(billingClient.queryProductDetails(Arrays.asList(monthlySku, yearlySku)));
        if (isPaid(billingClient.queryPurchases())) {
            setPremium();
        }
    }

    /** Asks the store to sell the product; its answer comes to {@link #purchasesListener}. */
    public static void launchPurchaseFlow(Activity activity, ProductDetails product) {
        BillingResult result = billingClient.launchBillingFlow(activity, product);
        Logs.forest.info("Purchase flow for " + product.getProductId() + ": " + result.getResponseCode());
    }

    static void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && isPaid(purchases)) {
            setPremium();
        } else {
            Logs.forest.info("Purchase not paid: " + result.getResponseCode());
        }
    }

    /** True when one of the purchases is a paid plan of this app; a pending one is not paid. */
    static boolean isPaid(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && (purchase.getProducts().contains(monthlySku) || purchase.getProducts().contains(yearlySku))) {
                return true;
            }
        }
        return false;
    }

    /** Writes the state that SharedPreferenceStore.isPremium() reads. */
    static void setPremium() {
        preferenceStore.preferences.edit().putBoolean("is_premium", true).apply();
        premiumState.setValue(true);
    }
}
