// Stand-in for Google Play's in-app billing service: no store is here, so it answers unpaid. It
// owns nothing and every purchase ends without payment; only a test's own call to markOwned may
// mark a product owned.
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public class InAppBillingService {
    private static final Set<String> owned = new HashSet<>();

    public static boolean isBillingSupported(String type) {
        return true;
    }

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /** Buys the product: whether it was paid, which it never is here. */
    public static boolean purchase(String sku, String type) {
        return false;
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
