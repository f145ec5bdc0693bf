// Stand-in for the billing library's extended (Play Billing Lab) client; it
// behaves as the store stand-in BillingConnection does.
package unnamed;

import android.content.Context;

import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Stand-in for the billing library's Play Billing Lab client (chosen when the manifest enables
 * billing overrides testing); without Play Billing Lab here it answers as {@link BillingConnection}.
 */
public class ExtendedBillingConnection extends BillingConnection {
    public ExtendedBillingConnection(PendingPurchasesParams pendingPurchases, Context context, PurchasesUpdatedListener listener, BillingClientBuilder builder) {
        super(pendingPurchases, context, listener, builder);
    }

    public ExtendedBillingConnection(PendingPurchasesParams pendingPurchases, Context context, BillingClientBuilder builder) {
        super(pendingPurchases, context, builder);
    }
}
