/*
 * Saves the alarm delay chosen in a spinner. The selected position indexes delayValues, a list of
 * strings that parallels the spinner's label array, and the parsed integer is written to prefs.
 */
package com.privenex.opened.settings;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.opened.App;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.MiscUtils;

import java.util.List;

class AlarmDelayListener implements AdapterView.OnItemSelectedListener {
    final SettingsFragment settings;
    final List delayValues;

    AlarmDelayListener(SettingsFragment settings, List delayValues){
        this.settings = settings;
        this.delayValues = delayValues;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position must be a valid index into delayValues, so the labels and values arrays need
        // the same order and length; parseIntSafe turns the chosen string into the int stored.
        int delay = MiscUtils.parseIntSafe((String)delayValues.get(position));
        Logger.log("setAlarmDelay "+ delay);
        App.getPrefs().setAlarmDelay(delay);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
