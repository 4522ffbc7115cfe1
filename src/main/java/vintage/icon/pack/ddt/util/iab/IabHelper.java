/*
 * Thin wrapper over static InAppBillingService calls: startSetup records in setupDone whether
 * in-app billing is supported, isPurchased asks about ownership, and launchPurchaseFlow hands the
 * purchase result to the listener before it returns.
 */
package vintage.icon.pack.ddt.util.iab;

import android.app.Activity;

import com.android.vending.billing.InAppBillingService;

/** Talks to the store's billing service: set-up, purchases and what the user owns. */
public class IabHelper {
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(boolean paid, String sku);
    }

    /**
     * False until startSetup has run and found billing supported.
     */
    public boolean setupDone;

    /** Returns whether the store supports in-app billing. */
    public boolean startSetup() {
        setupDone = InAppBillingService.isBillingSupported("inapp");
        return setupDone;
    }

    public boolean isPurchased(String sku) {
        return InAppBillingService.isOwned(sku);
    }

    public void launchPurchaseFlow(Activity activity, String sku, String type, OnIabPurchaseFinishedListener listener, String payload) {
        listener.onIabPurchaseFinished(InAppBillingService.purchase(sku, type), sku);
    }
}
