/*
 * Checks, on the Robolectric app from AppTestCase, the rules that other code rests on. These are
 * Validator's address, phone and emptiness rules, how AlarmStore orders, finds and removes alarms,
 * how ProLicenseDialog handles purchase results, and how HeaderInfo reads itself back from a
 * parcel.
 */
package com.privenex.opened;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.android.vending.billing.BillingService;
import com.privenex.opened.db.Alarm;
import com.privenex.opened.pro.ProLicenseDialog;
import com.privenex.opened.types.LogEventType;
import com.privenex.opened.utils.Validator;
import com.privenex.taflib.billing.BillingHelper;
import com.privenex.taflib.ruic.pref.preferenceActivity.HeaderInfo;
import com.privenex.taflib.util.MiscUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the jobs rest on: what counts as an address or a number, the store, the purchase, a parcel. */
public class RulesTest extends AppTestCase {

    @Test
    public void validatorRules() {
        assertTrue(Validator.isEmailAddress("a@example.com"));
        // A comma-separated list passes when every part is an address.
        assertTrue(Validator.isEmailAddress("a@example.com, b@example.com"));
        // A trailing comma leaves an empty last part, which fails.
        assertFalse(Validator.isEmailAddress("a@example.com,"));
        // A domain without a dot is rejected.
        assertFalse(Validator.isEmailAddress("a@example"));
        assertFalse(Validator.isEmailAddress(null));
        assertTrue(Validator.isPhoneNumber("+15551234567"));
        assertFalse(Validator.isPhoneNumber("abc"));
        assertFalse(Validator.isPhoneNumber(""));
        // Text that is only whitespace counts as empty.
        assertFalse(Validator.isNotEmpty("  "));
    }

    @Test
    public void storeKeepsAlarmsNewestFirstAndFindsThemById() {
        // The first alarm is added earlier but has the later date, 2000 ms against 1000 ms.
        // Finding it at index 0 therefore shows ordering by alarm date, not by insertion.
        long first = App.getAlarmStore().addAlarm(new Alarm(MiscUtils.toCalendar(2000), LogEventType.ALARM, "it's"));
        long second = App.getAlarmStore().addAlarm(new Alarm(MiscUtils.toCalendar(1000), LogEventType.CANCELLED, ""));
        assertEquals(first, ((Alarm) App.getAlarmStore().getAlarms().get(0)).getAlarmId());
        Alarm found = App.getAlarmStore().getAlarm(second);
        assertEquals(LogEventType.CANCELLED, found.getEvent());
        assertEquals(1000, found.getAlarmDate().getTimeInMillis());
        // The photo path holds an apostrophe, which must come back from storage unchanged.
        assertEquals("it's", App.getAlarmStore().getAlarm(first).getPhotoPath());
        App.getAlarmStore().removeAlarm(found);
        // After removal, the lookup by id gives null rather than throwing.
        assertNull(App.getAlarmStore().getAlarm(second));
    }

    @Test
    public void onlyAPurchaseOfTheProductMakesTheAppPro() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProLicenseDialog helper = new ProLicenseDialog(activity);
        helper.setup();
        assertFalse(App.isPendingHelp());
        // A request code other than BillingHelper.REQUEST_PURCHASE, here 1, is not handled and
        // gives false.
        assertFalse(helper.handleActivityResult(1, Activity.RESULT_OK, null));

        Intent other = new Intent().putExtra(BillingService.RESPONSE_CODE, BillingService.RESULT_OK)
                .putExtra(BillingService.EXTRA_SKU, "another.product");
        // A purchase result is handled (true) whatever the SKU, but only the pro SKU sets pending
        // help.
        assertTrue(helper.handleActivityResult(BillingHelper.REQUEST_PURCHASE, Activity.RESULT_OK, other));
        assertFalse(App.isPendingHelp());

        // The copy keeps the response code; only the SKU extra is replaced.
        Intent bought = new Intent(other).putExtra(BillingService.EXTRA_SKU, "com.privenex.opened.permanent.pro");
        assertTrue(helper.handleActivityResult(BillingHelper.REQUEST_PURCHASE, Activity.RESULT_OK, bought));
        assertTrue(App.isPendingHelp());
    }

    @Test
    public void aHeaderWithAnIconComesBackFromItsParcel() {
        Parcel parcel = Parcel.obtain();
        // The four writes must follow the exact order in which HeaderInfo.CREATOR reads; the null
        // Serializable fills its slot.
        parcel.writeString("Settings");
        parcel.writeString("");
        parcel.writeSerializable(null);
        parcel.writeParcelable(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0);
        // Rewinds, so the reader starts at the values just written.
        parcel.setDataPosition(0);
        HeaderInfo header = (HeaderInfo) HeaderInfo.CREATOR.createFromParcel(parcel);
        assertNotNull(header.icon);
    }
}
