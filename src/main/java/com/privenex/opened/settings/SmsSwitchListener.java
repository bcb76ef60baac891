/*
 * Handles the send-SMS switch: it refuses the switch on devices without telephony, asks for a
 * phone number before enabling when none is set, and otherwise stores the choice and updates the
 * params icon. The switch and icon are kept as fields so SmsDialogCallback can set them after the
 * dialog closes.
 */
package com.privenex.opened.settings;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.ui.DialogUtils;
import com.privenex.opened.utils.DeviceFeatures;

class SmsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment settings;
    final SwitchCompat switchView;
    final ImageView iconView;

    SmsSwitchListener(SettingsFragment settings, SwitchCompat sw, ImageView iconView){
        this.settings = settings;
         switchView  = sw;
        this.iconView = iconView;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        if (!DeviceFeatures.hasTelephony(settings.context)) {
            DialogUtils.showError(settings.getActivity(), settings.getResources().getString(R.string.msg_error_smsNotSupported));
            // Prefs are not written on this path, so the stored SMS setting stays as it was.
            buttonView.setChecked(false);
            return;
        }

            // Skips callbacks that match the stored value, such as one caused by
            // SmsDialogCallback's setChecked.
            if (isChecked != App.getPrefs().isSendSms()) {

                // Enabling waits for the dialog: prefs stay unset while the switch already shows
                // checked, until SmsDialogCallback writes the result on dismiss.
                if (isChecked && !SendSmsDialog.isPhoneConfigured()) {
                    SendSmsDialog dlg = new SendSmsDialog();
                    dlg.getDismissListeners().addListener(new SmsDialogCallback(this));

                    dlg.show(settings.getActivity().getSupportFragmentManager(), null);
                }
                else{
                    App.getPrefs().setSendSms(isChecked);
                    iconView.setEnabled(isChecked);
                    settings.updateIcon(iconView, isChecked);
                }
            }

        }
}
