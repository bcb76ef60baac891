package com.privenex.taflib.billing;

/**
 * Starts the purchase flow of its helper when run.
 */
public class UpgradeRunnable implements Runnable {
    final BillingHelper helper;

    UpgradeRunnable(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.launchUpgrade();
    }
}
