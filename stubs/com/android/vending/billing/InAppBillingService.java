// Stand-in for Google Play's in-app billing service: no store is here, so it answers unpaid. It
// owns nothing and every purchase ends without payment; only a test's own call to markOwned may
// mark a product owned.
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    private static final Set<String> owned = new HashSet<>();

    public static int isBillingSupported(String type) {
        return RESULT_OK;
    }

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /** Buys the product: no payment is ever made here. */
    public static int purchase(String sku, String type) {
        return RESULT_USER_CANCELED;
    }

    /** For tests only. */
    public static void markOwned(String sku, boolean isOwned) {
        if (isOwned) {
            owned.add(sku);
        } else {
            owned.remove(sku);
        }
    }
}
