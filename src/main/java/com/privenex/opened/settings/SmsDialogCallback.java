/*
 * Runs when the SMS number dialog closes and makes the switch, prefs and icon agree with whether a
 * phone number is now configured, turning SMS sending off again if the dialog closed without one.
 */
package com.privenex.opened.settings;

import android.content.DialogInterface;

import com.privenex.opened.App;

class SmsDialogCallback extends DismissCallback{
    final SmsSwitchListener parentListener;

    SmsDialogCallback(SmsSwitchListener parentListener){
        super();
        this.parentListener = parentListener;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        boolean phoneConfigured = SendSmsDialog.isPhoneConfigured();

        App.getPrefs().setSendSms(phoneConfigured);
        // Prefs are set before the switch, so if setChecked fires SmsSwitchListener its isChecked
        // != stored check finds them equal and does nothing.
        parentListener.switchView.setChecked(phoneConfigured);

        parentListener.settings.updateIcon(parentListener.iconView,phoneConfigured);
    }
}
