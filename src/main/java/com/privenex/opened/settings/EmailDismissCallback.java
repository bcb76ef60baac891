/*
 * Runs when the email dialog opened by the email switch closes; it re-checks whether email sending
 * is configured and sets the preference, switch and icon to match.
 */
package com.privenex.opened.settings;

import android.content.DialogInterface;

import com.privenex.opened.App;

class EmailDismissCallback extends DismissCallback {
    final EmailSwitchListener parent;

    EmailDismissCallback(EmailSwitchListener listener) {
        parent=listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        boolean isChecked = SendEmailDialog.isConfigured();
        App.getPrefs().setSendEmail(isChecked);
        // After a cancel, setChecked(false) fires the switch listener again, whose else branch
        // stores false once more.
        parent.switchView.setChecked(isChecked);
        parent.owner.updateIcon(parent.imageView, isChecked);
    }
}
