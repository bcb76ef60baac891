/*
 * Attaches SmsSendListener to the SMS dialog's OK button once the dialog is shown, since
 * AlertDialog buttons exist only after show; its fields expose the dialog and phone input to that
 * listener.
 */
package com.privenex.opened.settings;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class SmsShowListener implements DialogInterface.OnShowListener {
    final SendSmsDialog owner;
    final AlertDialog dialog;
    final EditText phoneInput;

    SmsShowListener(SendSmsDialog sendSmsDialog, AlertDialog alertDialog, EditText editText) {
        owner=sendSmsDialog;
        dialog=alertDialog;
        phoneInput=editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SmsSendListener(this));
    }
}
