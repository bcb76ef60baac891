/*
 * Opens the alarm tone dialog from the params icon through the activity's support fragment
 * manager, with no tag and no dismiss callback.
 */
package com.privenex.opened.settings;

import android.view.View;

 class ToneParamsClickListener implements View.OnClickListener{
    final SettingsFragment settings;

    ToneParamsClickListener(SettingsFragment settings){
        this.settings = settings;
    }
    @Override
    public void onClick(View v) {
        AlarmToneDialog dlg = new AlarmToneDialog();
        dlg.show(settings.getActivity().getSupportFragmentManager(), null);
    }
}
