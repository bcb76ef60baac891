/*
 * Handles the settings screen's email switch. Turning it on while isConfigured is false opens the
 * email dialog and leaves the final state to EmailDismissCallback; every other change is saved at
 * once and the icon updated.
 */
package com.privenex.opened.settings;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.privenex.opened.App;

class EmailSwitchListener implements SwitchCompat.OnCheckedChangeListener {
    final SettingsFragment owner;
    final SwitchCompat switchView;
    final ImageView imageView;

    EmailSwitchListener(SettingsFragment settingsFragment, SwitchCompat switchCompat, ImageView view) {
        owner=settingsFragment;
        switchView=switchCompat;
        imageView=view;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !SendEmailDialog.isConfigured()) {
            SendEmailDialog dlg = new SendEmailDialog();
            // The switch stays checked while the dialog is open; the dismiss callback later sets
            // it to the real configured state.
            dlg.getDismissListeners().addListener(new EmailDismissCallback(this));
            dlg.show(owner.getActivity().getSupportFragmentManager(), null);
        } else {
            App.getPrefs().setSendEmail(isChecked);
            imageView.setEnabled(isChecked);
            owner.updateIcon(imageView, isChecked);
        }
    }
}
