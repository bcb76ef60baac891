/*
 * Records each spinner choice on the tone dialog and plays it as a preview.
 */
package com.privenex.opened.settings;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ToneSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AlarmToneDialog dialog;
    final List tones;
    /**
     * True until the first callback, which comes from the initial selection of the stored tone;
     * that one is recorded without sound, and later picks play their tone.
     */
    boolean firstSelection;

    ToneSpinnerListener(AlarmToneDialog d, List list) {
        dialog=d;
        tones=list;
        firstSelection=true;
    }


    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

        String selectedTone = (String) tones.get(position);
        dialog.selectedTone = selectedTone;

        if(!firstSelection)
            dialog.player.playPreset(selectedTone);

        firstSelection=false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
