/*
 * Language spinner listener that stores a newly chosen language and schedules recreation of the
 * activity so the UI reloads.
 */
package com.privenex.opened.settings;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.opened.App;

import java.util.List;

class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SettingsFragment owner;
    final List languages;

    LanguageSpinnerListener(SettingsFragment settingsFragment, List list) {
        owner=settingsFragment;
        languages=list;
    }

    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        String selectedLang = (String) languages.get(position);
        // Spinners also report their current item when laid out; comparing with the stored
        // language keeps that report, including the one after recreation, from restarting the
        // activity in a loop.
        if(!selectedLang.equals(App.getPrefs().getLanguage())) {
            App.getPrefs().setLanguage(selectedLang);
            // Posted rather than called directly, so recreation happens after this callback
            // returns.
            owner.handler.post(new ActivityRecreateTask(this));
        }
    }

    public void onNothingSelected(AdapterView<?> parentView) {

    }

}
