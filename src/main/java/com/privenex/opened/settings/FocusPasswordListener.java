/*
 * Saves the password field's text to prefs when the field loses focus; the view must be an
 * EditText, since it is cast before the focus check.
 */
package com.privenex.opened.settings;

import android.view.View;
import android.widget.EditText;

import com.privenex.opened.App;

class FocusPasswordListener implements View.OnFocusChangeListener{
    final SettingsFragment settings;

    FocusPasswordListener(SettingsFragment settings){
        this.settings = settings;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText view = (EditText)v;
        // Only losing focus saves, so nothing is stored while typing, and an empty field stores an
        // empty string.
        if (!hasFocus) {
            App.getPrefs().setPassword(view.getText().toString());
        }
    }
}
