/*
 * Show listener for the email dialog; it closes the dialog at once when no account was found and
 * points the OK button at validation.
 */
package com.privenex.opened.settings;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class EmailShowListener implements DialogInterface.OnShowListener {
    final SendEmailDialog owner;

    EmailShowListener(SendEmailDialog d) {
        owner=d;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if(owner.noAccounts)
            dialogInterface.dismiss();
        // Replacing the click listener after show stops a press from closing the dialog by itself;
        // validateAndSend decides when it closes.
        owner.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new EmailValidateListener(this));
    }
}
