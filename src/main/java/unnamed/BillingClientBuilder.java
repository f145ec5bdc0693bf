package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

/** The settings that the billing connection is built from (the billing library's client builder). */
public final class BillingClientBuilder {
    public final Context context;
    public PurchasesUpdatedListener listener;
    public PendingPurchasesParams pendingPurchases;
    public boolean optionEnabled;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    /** The library's test for the Play Billing Lab client: a manifest meta-data flag. */
    public boolean usesExtendedClient() {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception e) {
            return false;
        }
    }
}
