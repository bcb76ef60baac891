package com.privenex.taflib.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.BillingService;
import com.privenex.taflib.util.Logger;

/**
 * Buys and checks one in-app product through the store's billing service: setup asks what is owned,
 * launchUpgrade starts the purchase flow, and handleActivityResult takes that flow's result. Both
 * report the pro state through onProStateChanged.
 */
public abstract class BillingHelper {
    public static String TAG = BillingHelper.class.getSimpleName();
    public static final int REQUEST_PURCHASE = 10001;

    protected final Activity activity;
    final String publicKey;
    final String sku;
    private boolean disposed;

    public BillingHelper(Activity activity, String publicKey, String sku) {
        this.activity = activity;
        this.publicKey = publicKey;
        this.sku = sku;
    }

    protected abstract void onProStateChanged(boolean pro);

    protected abstract boolean isPro();

    public void setup() {
        onProStateChanged(BillingService.isOwned(activity.getPackageName(), sku));
    }

    public void dispose() {
        disposed = true;
    }

    public void launchUpgrade() {
        if (disposed || isPro())
            return;
        Intent buyIntent = BillingService.getBuyIntent(activity.getPackageName(), sku);
        activity.startActivityForResult(buyIntent, REQUEST_PURCHASE);
    }

    /**
     * Returns false for a result that is not the purchase flow's, so the caller handles it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PURCHASE)
            return false;
        int response = (data == null) ? BillingService.RESULT_ERROR
                : data.getIntExtra(BillingService.RESPONSE_CODE, BillingService.RESULT_ERROR);
        Logger.logWithTag(TAG, "purchase result " + resultCode + " response " + response);
        if (!disposed && resultCode == Activity.RESULT_OK && response == BillingService.RESULT_OK
                && sku.equals(data.getStringExtra(BillingService.EXTRA_SKU)))
            onProStateChanged(true);
        return true;
    }

    public UpgradeRunnable getUpgradeTask() {
        return new UpgradeRunnable(this);
    }
}
