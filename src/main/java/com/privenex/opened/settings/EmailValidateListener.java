/*
 * Routes the email dialog's OK button to validateAndSend.
 */
package com.privenex.opened.settings;

import android.view.View;

class EmailValidateListener implements View.OnClickListener {
    final EmailShowListener owner;

    EmailValidateListener(EmailShowListener s) {
        owner=s;
    }

    public void onClick(View v) {
        owner.owner.validateAndSend();

    }
}
