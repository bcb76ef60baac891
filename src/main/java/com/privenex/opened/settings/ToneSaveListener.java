/*
 * On OK, saves the tone recorded by the spinner; an empty value means no selection was reported,
 * so the stored tone is kept.
 */
package com.privenex.opened.settings;

import android.content.DialogInterface;

import com.privenex.opened.App;

class ToneSaveListener implements DialogInterface.OnClickListener {
    final AlarmToneDialog dialog;

    ToneSaveListener(AlarmToneDialog d) {
        dialog=d;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (!dialog.selectedTone.isEmpty())
            App.getPrefs().setAlarmTone(dialog.selectedTone);
    }
}
