/*
 * Handles OK in the SMS dialog: a number that passes Validator.isPhoneNumber is saved and the
 * dialog dismissed; otherwise the field shows the invalid-number error and takes focus, leaving
 * the dialog open.
 */
package com.privenex.opened.settings;

import android.view.View;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.utils.Validator;

class SmsSendListener implements View.OnClickListener {
    final SmsShowListener owner;

    SmsSendListener(SmsShowListener s) {
        owner=s;
    }

    @Override
    public void onClick(View v) {
        String phone = owner.phoneInput.getText().toString();
        if(Validator.isPhoneNumber(phone)){
            App.getPrefs().setRecipientPhoneNumber(phone);
            owner.dialog.dismiss();
        } else {
            String error = owner.owner.getActivity().getResources().getString(R.string.msg_error_invalidPhoneNumber);
            owner.phoneInput.setError(error);
            owner.phoneInput.requestFocus();
        }

    }
}
