/*
 * Drives the settings page of MainActivity (pager page 2) and checks each control against
 * AppPrefs. Values are stored and shown again after recreation, and choosing Arabic switches the
 * strings and layout to right to left. The SMS and email switches turn on only when the device can
 * do the job and a valid recipient is confirmed in a dialog. The tone dialog previews on selection
 * but stores only on OK, and the picture switch needs both a front camera and pro. open() sets the
 * shared controller that view() reads, so every test calls it first.
 */
package com.privenex.opened.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.opened.App;
import com.privenex.opened.AppTestCase;
import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.opened.logic.AlarmPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppTestCase {
    /**
     * Set by open(); after recreate() it hands back the new activity, so view() always reads the
     * current widgets.
     */
    ActivityController<MainActivity> controller;

    MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(2);
        idleMain();
        return controller.get();
    }

    <T extends View> T view(int id) {
        // Unchecked cast to whatever type the caller assigns, so a wrong id or type fails with
        // ClassCastException at the call site, not here.
        return (T) controller.get().findViewById(id);
    }

    static AlertDialog latestDialog() {
        idleMain();
        // Assumes the newest dialog is an AlertDialog; any other dialog kind fails the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String errorMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the AlertDialog message view without idling first, so callers idle before calling
        // it.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eachControlIsStoredAndShownAgainAfterRecreation() throws Exception {
        open();
        EditText password = view(R.id.cancel_pwd);
        // Focus is given and then taken away around setText, as a user's edit would be, and prefs
        // are read only after that.
        password.requestFocus();
        password.setText("4321");
        password.clearFocus();
        ((Spinner) view(R.id.alarm_delay)).setSelection(3);
        ((SwitchCompat) view(R.id.cancel_on_unlock)).setChecked(true);
        ((SwitchCompat) view(R.id.activate_alarm_tone)).setChecked(false);
        idleMain();
        // Turning the alarm tone off disables the tone settings button.
        assertFalse(view(R.id.tone_params).isEnabled());

        AppPrefs prefs = App.getPrefs();
        assertEquals("4321", prefs.getPassword());
        // Spinner position 3 is stored as 30, so the pref keeps the entry's value, not its index,
        // and the recreated spinner must map 30 back to position 3.
        assertEquals(30, prefs.getAlarmDelay());
        assertTrue(prefs.isCancelAlarmOnScreenUnlock());
        assertFalse(prefs.isActivateAlarmTone());

        // Rebuilds the activity; the assertions below can pass only if each control reloads from
        // the stored prefs.
        controller.recreate();
        idleMain();
        assertEquals("4321", ((EditText) view(R.id.cancel_pwd)).getText().toString());
        assertEquals(3, ((Spinner) view(R.id.alarm_delay)).getSelectedItemPosition());
        assertTrue(((SwitchCompat) view(R.id.cancel_on_unlock)).isChecked());
        assertFalse(((SwitchCompat) view(R.id.activate_alarm_tone)).isChecked());
    }

    @Test
    public void arabicRecreatesTheScreenRightToLeft() throws Exception {
        open();
        ((Spinner) view(R.id.lang_list)).setSelection(1);
        idleMain();
        // Position 1 of lang_list is stored as the code ar.
        assertEquals("ar", App.getPrefs().getLanguage());
        // A second idle comes before the pager is read, because the screen is rebuilt for the new
        // language.
        idleMain();
        ViewPager pager = view(R.id.pager);
        // Page 0's title comes back in Arabic, and the password field lays out right to left.
        assertEquals("التفعيل", pager.getAdapter().getPageTitle(0));
        assertEquals(View.LAYOUT_DIRECTION_RTL, view(R.id.cancel_pwd).getLayoutDirection());
        // Language and locale are put back to English so the Arabic setting does not carry over
        // into later tests.
        App.getPrefs().setLanguage("en");
        com.privenex.taflib.util.AppUtils.setLocale(app(), "en");
    }

    @Test
    public void smsSwitchNeedsTelephonyAndAValidNumber() throws Exception {
        open();
        SwitchCompat sms = view(R.id.send_sms);
        sms.setChecked(true);
        idleMain();
        // Without the telephony feature the switch is turned back off, and an error dialog gives
        // the reason.
        assertFalse(sms.isChecked());
        assertEquals(app().getString(R.string.msg_error_smsNotSupported), errorMessage());

        // With telephony declared, the same switch opens a number dialog instead.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        sms.setChecked(true);
        AlertDialog dialog = latestDialog();
        EditText number = (EditText) dialog.findViewById(R.id.phone_number);
        number.setText("abc");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An invalid number puts an error on the field, and the positive button leaves the dialog
        // open.
        assertNotNull(number.getError());
        assertTrue(dialog.isShowing());
        // Cancelling the dialog leaves the switch off.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMain();
        assertFalse(sms.isChecked());

        sms.setChecked(true);
        dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.phone_number)).setText("+15551234567");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        assertFalse(dialog.isShowing());
        // Only after a valid number is accepted is it stored, and the switch stays on with sending
        // enabled.
        assertEquals("+15551234567", App.getPrefs().getRecipientPhoneNumber());
        assertTrue(sms.isChecked());
        assertTrue(App.getPrefs().isSendSms());
    }

    @Test
    public void emailSwitchSetsUpAccountRecipientAndToken() throws Exception {
        open();
        SwitchCompat email = view(R.id.send_email);
        email.setChecked(true);
        idleMain();
        // No account has been added yet, so an error shows and the switch reverts.
        assertEquals(app().getString(R.string.msg_error_gmailAccountNotFound), errorMessage());
        assertFalse(email.isChecked());

        // The sender account and token checked below must come from this account and the token set
        // for the mail scope.
        Account account = new Account("me@gmail.com", "com.google");
        shadowOf(AccountManager.get(app())).addAccount(account);
        AccountManager.get(app()).setAuthToken(account, "oauth2:https://mail.google.com/", "token-1");
        email.setChecked(true);
        AlertDialog dialog = latestDialog();
        EditText recipient = (EditText) dialog.findViewById(R.id.recipient);
        recipient.setText("not an address");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An address that is not valid is flagged on the field, and the dialog stays open for a
        // second try.
        assertNotNull(recipient.getError());
        recipient.setText("owner@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for the dialog to close rather than checking at once, then checks that
        // recipient, account and token were all stored.
        waitFor(() -> !dialog.isShowing());

        AppPrefs prefs = App.getPrefs();
        assertEquals("owner@example.com", prefs.getRecipientEmail());
        assertEquals("me@gmail.com", prefs.getSenderAccount());
        assertEquals("token-1", prefs.getSenderOAuthToken());
        assertTrue(email.isChecked());
        assertTrue(prefs.isSendEmail());
    }

    @Test
    public void toneDialogPreviewsAndStoresOnlyOnOk() throws Exception {
        // The create listener collects every MediaPlayer made, so the last one in the list is the
        // dialog's preview.
        allowTones();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        open();
        view(R.id.tone_params).performClick();
        AlertDialog dialog = latestDialog();
        Spinner tones = (Spinner) dialog.findViewById(R.id.tone_list);
        // The default tone is position 0, stored as alarm1; position 2 previews alarm3, so tone
        // names are position plus one.
        assertEquals(0, tones.getSelectedItemPosition());
        tones.setSelection(2);
        idleMain();
        ShadowMediaPlayer preview = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(app(), AlarmPlayer.getToneUri(app(), "alarm3")), preview.getDataSource());
        assertTrue(preview.isReallyPlaying());
        // Cancel keeps alarm1 even though alarm3 was playing, because only OK stores.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMain();
        assertEquals("alarm1", App.getPrefs().getAlarmTone());

        view(R.id.tone_params).performClick();
        dialog = latestDialog();
        ((Spinner) dialog.findViewById(R.id.tone_list)).setSelection(1);
        idleMain();
        // OK stores the selection: position 1 becomes alarm2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        assertEquals("alarm2", App.getPrefs().getAlarmTone());
    }

    @Test
    public void takePictureNeedsAFrontCameraAndPro() throws Exception {
        open();
        SwitchCompat picture = view(R.id.take_picture);
        picture.setChecked(true);
        idleMain();
        // The first refusal is for the missing front camera.
        assertEquals(app().getString(R.string.msg_error_frontCameraNotFound), errorMessage());
        assertFalse(picture.isChecked());

        addFrontCamera();
        picture.setChecked(true);
        idleMain();
        // With a camera but no pro upgrade, the switch still reverts and nothing is stored, and
        // the pro restriction dialog takes the error's place.
        assertFalse(picture.isChecked());
        assertFalse(App.getPrefs().isTakePicture());
        assertEquals(app().getString(R.string.pro_proFeatureDialog_photoRestrictionMsg),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
