package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * The app-wide registry; MainApplication creates the one instance on first start. An instance also
 * hears the billing connection and keeps BillingManager's connection state.
 */
public final class AppRegistry implements BillingClientStateListener {
    public static AppRegistry instance;

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Logs.forest.info("Billing setup finished: " + result.getResponseCode());
        BillingManager.connectionState.setValue(result.getResponseCode() == BillingClient.BillingResponseCode.OK
                ? BillingClient.ConnectionState.CONNECTED : BillingClient.ConnectionState.DISCONNECTED);
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager.connectionState.setValue(BillingClient.ConnectionState.DISCONNECTED);
    }
}
