/*
 * Opens the SMS settings dialog from the params icon; unlike SmsSwitchListener it adds no dismiss
 * callback, so closing it leaves the switch unchanged.
 */
package com.privenex.opened.settings;

import android.view.View;

 class SmsParamsClickListener implements View.OnClickListener{
    final SettingsFragment settings;

    SmsParamsClickListener(SettingsFragment settings){
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        SendSmsDialog dlg = new SendSmsDialog();
        dlg.show(settings.getActivity().getSupportFragmentManager(), null);
    }
}
