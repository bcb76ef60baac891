/*
 * Dialog for the SMS recipient number. It shows the stored number in an input field; once shown,
 * SmsShowListener hooks the OK button to SmsSendListener, which saves a valid number and closes
 * the dialog or marks the field with an error. Cancel closes without saving. On dismissal,
 * callbacks registered through getDismissListeners run once and are then cleared.
 */
package com.privenex.opened.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.utils.ThemeHelper;
import com.privenex.opened.utils.Validator;
import com.privenex.opened.ui.BaseDialogFragment;

public class SendSmsDialog extends BaseDialogFragment {

	public static String TAG = SendSmsDialog.class.getSimpleName();
	DismissListeners dismissListeners=new DismissListeners();

	/**
	 * True only when the stored number passes Validator.isPhoneNumber; an unset number is read as
	 * an empty string.
	 */
	public static boolean isPhoneConfigured(){
		String phone = App.getPrefs().getRecipientPhoneNumber();

		return Validator.isPhoneNumber(phone);
	}

	public DismissListeners getDismissListeners(){
		return dismissListeners;
	}

	public SendSmsDialog() {
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}


	@Override
	public Dialog onCreateDialog(Bundle savedState)
	{
		FragmentActivity activity = getActivity();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View paramView = inflater.inflate(R.layout.dialog_action_send_sms_params, null, false);

		final EditText phoneInput = (EditText) paramView.findViewById(R.id.phone_number);
		TextView title =  (TextView) paramView.findViewById(R.id.title);
		title.setText(R.string.uiSettings_action_sendSms);
		phoneInput.setText(App.getPrefs().getRecipientPhoneNumber());

		AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeHelper.getDialogTheme(activity));
		builder.setView(paramView)
	    // Add action buttons
	    	.setPositiveButton(android.R.string.ok, null)
	    	.setNegativeButton(android.R.string.cancel, null);

		AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new SmsShowListener(this, dialog, phoneInput));
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Dispatch comes before clear, so callbacks run once per dismissal and a reused dialog
		// starts with none.
		dismissListeners.dispatchDismiss(dialog);
		dismissListeners.clear();
	}
}
