/*
 * Stores the alarm-tone switch state on every change, without comparing it to the stored value,
 * and enables or disables the tone params icon to match.
 */
package com.privenex.opened.settings;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.privenex.opened.App;

class ToneAlarmListener  implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settings;
    final ImageView iconView;

    ToneAlarmListener(SettingsFragment settings, ImageView iconView){
        this.settings = settings;
         this.iconView = iconView;
    }
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        App.getPrefs().setActivateAlarmTone(isChecked);
        settings.updateIcon(iconView, isChecked);
    }
}
