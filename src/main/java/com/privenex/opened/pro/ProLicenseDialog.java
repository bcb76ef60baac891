/*
 * Connects BillingHelper to this app's pro state: the base class gets a product id, reports
 * purchase changes through onProStateChanged, and reads the current state through isPro.
 */
package com.privenex.opened.pro;

import android.app.Activity;

import com.privenex.opened.App;
import com.privenex.taflib.billing.BillingHelper;

public class ProLicenseDialog extends BillingHelper {
    static String TAG = ProLicenseDialog.class.getSimpleName();


    public ProLicenseDialog(Activity c) {
        super(c,"YOUR_BASE64_ENCODED_PUBLIC_KEY"
                        ,"com.privenex.opened.permanent.pro");
    }

    @Override
    protected void onProStateChanged(boolean pro) {
        // Stores the purchase in prefs and sets the App flag in one call.
        ProFeatureDialogs.setProPurchased(pro);
    }

    @Override
    protected boolean isPro() {
        // Reads the in-memory flag, which in test mode stays true whatever was purchased.
        return App.isPendingHelp();
    }

}
