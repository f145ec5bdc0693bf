// Stand-in for the Play store behind the billing library (not runnable here): the app's billing
// client, serving the two plans and answering every purchase unpaid.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the billing library's client and the Play store behind it, which cannot run here.
 * The store serves the monthly and yearly plans (ids from RemoteValues; period, price and trial
 * days from billing-store.properties on the class path) and answers every purchase unpaid, as a
 * pending purchase. Only a test may set {@link #paid}; the store then answers a purchase paid.
 */
public class BillingConnection {
    /** Set by tests only. */
    public static boolean paid;
    public boolean ready;
    final Context context;
    final PurchasesUpdatedListener listener;
    /** The paid purchases that this store has answered. */
    final List<Purchase> purchases = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());

    public BillingConnection(PendingPurchasesParams pendingPurchases, Context context, PurchasesUpdatedListener listener, BillingClientBuilder builder) {
        this.context = context;
        this.listener = listener;
    }

    public BillingConnection(PendingPurchasesParams pendingPurchases, Context context, BillingClientBuilder builder) {
        this(pendingPurchases, context, null, builder);
    }

    public boolean checkReady() {
        return ready;
    }

    /** The store answers on the main thread, as the library's callbacks do. */
    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK));
        });
    }

    /** The catalogue's products among the ids, in the order asked. */
    public List<ProductDetails> queryProductDetails(List<String> ids) {
        List<ProductDetails> products = new ArrayList<>();
        try (InputStream in = BillingConnection.class.getClassLoader().getResourceAsStream("billing-store.properties")) {
            Properties catalogue = new Properties();
            catalogue.load(in);
            for (String id : ids) {
                String plan = id.equals(RemoteValues.monthlySku()) ? "monthly" : id.equals(RemoteValues.yearlySku()) ? "yearly" : null;
                if (plan != null && catalogue.getProperty(plan + ".price") != null) {
                    products.add(product(id, plan, catalogue));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("billing-store.properties", e);
        }
        return products;
    }

    public List<Purchase> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    /** Answers through the purchases listener: paid only when a test set {@link #paid}, else pending. */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails product) {
        handler.post(() -> {
            try {
                JSONObject json = new JSONObject().put("orderId", "GPA.standin-" + purchases.size())
                        .put("packageName", context.getPackageName()).put("productId", product.getProductId())
                        .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", paid ? 0 : 4)
                        .put("purchaseToken", "token-" + product.getProductId() + "-" + purchases.size());
                Purchase purchase = new Purchase(json.toString(), "");
                if (paid) {
                    purchases.add(purchase);
                }
                List<Purchase> answer = new ArrayList<>();
                answer.add(purchase);
                listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), answer);
            } catch (Exception e) {
                listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
            }
        });
        return result(BillingClient.BillingResponseCode.OK);
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** The product as the store's JSON, read by the library's own (package-private) constructor. */
    static ProductDetails product(String id, String plan, Properties catalogue) throws Exception {
        JSONArray phases = new JSONArray();
        int trialDays = Integer.parseInt(catalogue.getProperty(plan + ".trialDays", "0"));
        if (trialDays > 0) {
            phases.put(phase(catalogue, "Free", 0, "P" + trialDays + "D", 2));
        }
        phases.put(phase(catalogue, catalogue.getProperty(plan + ".price"), Long.parseLong(catalogue.getProperty(plan + ".micros")),
                catalogue.getProperty(plan + ".period"), 1));
        JSONObject offer = new JSONObject().put("basePlanId", plan).put("offerIdToken", id + "-" + plan)
                .put("pricingPhases", phases).put("offerTags", new JSONArray());
        JSONObject json = new JSONObject().put("productId", id).put("type", "subs").put("title", plan).put("name", plan)
                .put("description", plan).put("subscriptionOfferDetails", new JSONArray().put(offer));
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(json.toString());
    }

    static JSONObject phase(Properties catalogue, String price, long micros, String period, int recurrenceMode) throws Exception {
        return new JSONObject().put("formattedPrice", price).put("priceAmountMicros", micros)
                .put("priceCurrencyCode", catalogue.getProperty("currency")).put("billingPeriod", period)
                .put("recurrenceMode", recurrenceMode).put("billingCycleCount", recurrenceMode == 2 ? 1 : 0);
    }
}
