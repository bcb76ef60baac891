/*
 * Writes the cancel-on-screen-unlock switch to prefs when it changes.
 */
package com.privenex.opened.settings;

import android.widget.CompoundButton;

import com.privenex.opened.App;

class CancelOnUnlockListener implements CompoundButton.OnCheckedChangeListener{
    final SettingsFragment settings;

    CancelOnUnlockListener(SettingsFragment settings){
        this.settings = settings;
    }
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        // Comparing with the stored value first means a state already saved is not written again.
        if (isChecked != App.getPrefs().isCancelAlarmOnScreenUnlock())
            App.getPrefs().setCancelAlarmOnScreenUnlock(isChecked);

    }
}
