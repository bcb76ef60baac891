/*
 * Click listener that opens a new email-settings dialog on the settings fragment's activity, with
 * no tag and no dismiss callback.
 */
package com.privenex.opened.settings;

import android.view.View;

class EmailButtonListener implements View.OnClickListener {
    final SettingsFragment owner;

    EmailButtonListener(SettingsFragment settingsFragment) {
        owner=settingsFragment;
    }

    public void onClick(View v) {
        SendEmailDialog dlg = new SendEmailDialog();
        dlg.show(owner.getActivity().getSupportFragmentManager(), null);

    }
}
