// Stand-in for the app store's in-app billing service (see README): it answers unpaid.
package com.android.vending.billing;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's in-app billing service, which can't be had here. It answers unpaid:
 * nothing is owned, and its purchase flow ends without a purchase. Only a test's own call to
 * setOwned marks a product owned.
 */
public final class BillingService {
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String EXTRA_PACKAGE = "packageName";
    public static final String EXTRA_SKU = "sku";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ERROR = 6;

    private static final Set<String> owned = new HashSet<>();

    private BillingService() {
    }

    public static synchronized void setOwned(String packageName, String sku, boolean isOwned) {
        if (isOwned)
            owned.add(packageName + "/" + sku);
        else
            owned.remove(packageName + "/" + sku);
    }

    public static synchronized boolean isOwned(String packageName, String sku) {
        return owned.contains(packageName + "/" + sku);
    }

    /**
     * The intent that starts the purchase flow for the product.
     */
    public static Intent getBuyIntent(String packageName, String sku) {
        return new Intent(ACTION_PURCHASE).putExtra(EXTRA_PACKAGE, packageName).putExtra(EXTRA_SKU, sku);
    }

    /**
     * The result data the purchase flow started by buyIntent ends with: the user bought nothing.
     */
    public static Intent purchaseResult(Intent buyIntent) {
        return new Intent().putExtra(RESPONSE_CODE, RESULT_USER_CANCELED)
                .putExtra(EXTRA_SKU, buyIntent.getStringExtra(EXTRA_SKU));
    }
}
