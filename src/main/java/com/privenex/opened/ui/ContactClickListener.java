/*
 * Opens an email to the app's support address, using the about fragment's application context,
 * when the contact button is clicked.
 */
package com.privenex.opened.ui;

import android.view.View;

import com.privenex.opened.App;
import com.privenex.taflib.util.EmailUtils;

class ContactClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    ContactClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        EmailUtils.sendEmail(fragment.context, App.supportEmail);
    }
}
