/*
 * Dialog for picking the alarm tone. A spinner shows the tone labels, starts at the stored tone
 * and reports choices to ToneSpinnerListener, which records the value and plays a preview through
 * the AlarmPlayer. ToneSaveListener stores the recorded value when OK is pressed, and Cancel
 * stores nothing. The player is created in onCreate, prepared in onResume and released in onPause.
 */
package com.privenex.opened.settings;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.utils.ThemeHelper;
import com.privenex.opened.logic.AlarmPlayer;
import com.privenex.opened.ui.BaseDialogFragment;

import java.util.Arrays;
import java.util.List;

public class AlarmToneDialog extends BaseDialogFragment  {

	public static String TAG = AlarmToneDialog.class.getSimpleName();
	/**
	 * Stays empty until the spinner reports a selection; ToneSaveListener skips saving while it is
	 * empty.
	 */
	String selectedTone="";
	AlarmPlayer player;


	private void setupToneSpinner(View dialogView) {
		Spinner toneSpinner = (Spinner) dialogView.findViewById(R.id.tone_list);

		Resources r = getActivity().getResources();
		String[] labels = r.getStringArray(R.array.prefAlarmToneLabels);
		// Values are matched to the labels by spinner position, so both resource arrays must keep
		// the same order and length.
		final List<String> tones = Arrays.asList(r.getStringArray(R.array.prefAlarmToneValues));
		
		
	    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
	    		getActivity(), R.array.prefAlarmToneLabels,
				R.layout.spinner_item_asvalue);
		
				 
		    toneSpinner.setAdapter(adapter);

		    String customTone =  App.getPrefs().getAlarmTone();
		    // Starts the spinner on the stored tone, which also produces the first selection
		    // callback that ToneSpinnerListener plays silently.
		    toneSpinner.setSelection(tones.indexOf(customTone));
		    
		    toneSpinner.setOnItemSelectedListener(new ToneSpinnerListener(this, tones));
		    
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		player = new AlarmPlayer(getActivity().getApplicationContext());
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedState)
	{
		FragmentActivity activity = getActivity();
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View paramView = inflater.inflate(R.layout.dialog_action_play_note_params, null, false);

		TextView title =  (TextView) paramView.findViewById(R.id.title);
		title.setText(R.string.uiSettings_action_activateAlarmTone);


		setupToneSpinner(paramView);


		AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeHelper.getDialogTheme(activity));
		builder.setView(paramView)
	    // Add action buttons
	    .setPositiveButton(android.R.string.ok, new ToneSaveListener(this))
	    .setNegativeButton(android.R.string.cancel, null);
		
		return builder.create();
	}
	
	



	@Override
	public void onPause()
	{
		super.onPause();
		// Released on every pause and set up again on every resume, so the player is only prepared
		// while the dialog is in the foreground.
		player.release();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		player.setUp();
	}
	

 
}
