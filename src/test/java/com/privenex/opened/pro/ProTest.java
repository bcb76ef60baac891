/*
 * Checks the free and pro split against the billing stub. With nothing owned, the About screen's
 * upgrade button starts a purchase intent for SKU. A cancelled result leaves the app named Free.
 * The pro-only picture switch then snaps back off and shows a dialog whose positive button starts
 * the purchase again. When the test marks SKU owned through BillingService.setOwned before
 * MainActivity is built, the app is named Pro, the upgrade button is gone, and the picture switch
 * stays on and is saved to prefs.
 */
package com.privenex.opened.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.android.vending.billing.BillingService;
import com.privenex.opened.App;
import com.privenex.opened.AppTestCase;
import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.opened.ui.FragmentWrapperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ProTest extends AppTestCase {
    /**
     * Must equal the SKU the app puts in its buy intent: the first test compares it with
     * EXTRA_SKU, and setOwned keys ownership by package plus this value, so a mismatch would leave
     * the owned test still free.
     */
    static final String SKU = "com.privenex.opened.permanent.pro";

    /**
     * Builds the About screen directly through FragmentWrapperActivity's fragment extra rather
     * than the main menu, with setup() so its views exist before they are looked up.
     */
    static FragmentWrapperActivity about() {
        android.content.Intent intent = new android.content.Intent(app(), FragmentWrapperActivity.class)
                .putExtra(FragmentWrapperActivity.EXTRA_FRAGMENT, FragmentWrapperActivity.FRAGMENT_TYPE_ABOUT);
        return Robolectric.buildActivity(FragmentWrapperActivity.class, intent).setup().get();
    }

    static SwitchCompat pictureSwitch(MainActivity main) {
        // The picture switch refuses to turn on without a front camera (see SettingsTest), so one
        // is added first; pager page 2 is the one holding take_picture.
        addFrontCamera();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        idleMain();
        return (SwitchCompat) main.findViewById(R.id.take_picture);
    }

    @Test
    public void unpaidUpgradeRunsThePurchaseFlowAndStaysFree() throws Exception {
        FragmentWrapperActivity about = about();
        assertEquals(View.VISIBLE, about.findViewById(R.id.upgrade).getVisibility());
        about.findViewById(R.id.upgrade).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(BillingService.ACTION_PURCHASE, flow.intent.getAction());
        assertEquals(SKU, flow.intent.getStringExtra(BillingService.EXTRA_SKU));
        // Returns the stub's cancelled purchase data with RESULT_CANCELED; handleActivityResult
        // must report that it consumed the request code, and nothing becomes owned.
        assertTrue(about.getController().handleActivityResult(flow.requestCode, Activity.RESULT_CANCELED,
                BillingService.purchaseResult(flow.intent)));
        assertFalse(App.isPendingHelp());
        assertEquals("Opened Free", ProFeatureDialogs.getAppName(app()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwitchCompat picture = pictureSwitch(main);
        picture.setChecked(true);
        idleMain();
        // Pro-only, so the change is reverted instead of stored, and the dialog left open offers
        // the upgrade.
        assertFalse(picture.isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        assertEquals(BillingService.ACTION_PURCHASE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void anOwnedUpgradeMakesTheAppPro() throws Exception {
        // Ownership is set before the activity is built, so the name, the About screen and the
        // switch are all checked against an upgrade that already exists.
        BillingService.setOwned(app().getPackageName(), SKU, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Opened Pro", ProFeatureDialogs.getAppName(app()));
        assertEquals(View.GONE, about().findViewById(R.id.upgrade).getVisibility());

        SwitchCompat picture = pictureSwitch(main);
        picture.setChecked(true);
        idleMain();
        assertTrue(picture.isChecked());
        // The switch staying on is not enough; the preference must be stored too.
        assertTrue(App.getPrefs().isTakePicture());
    }
}
