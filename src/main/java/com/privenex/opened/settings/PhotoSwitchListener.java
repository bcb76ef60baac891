/*
 * Keeps the join-picture-to-email preference in step with the dialog's photo switch, writing only
 * when the new state differs from the stored one.
 */
package com.privenex.opened.settings;

import android.widget.CompoundButton;

import com.privenex.opened.App;

class PhotoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SendEmailDialog owner;

    PhotoSwitchListener(SendEmailDialog d) {
        owner=d;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean pref = App.getPrefs().isJoinPicToEmail();
        if(isChecked!=pref)
            App.getPrefs().setJoinPicToEmail(isChecked);
    }
}
