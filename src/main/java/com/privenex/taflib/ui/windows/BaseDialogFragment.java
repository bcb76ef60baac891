/*
 * Hosts a dialog built by a parcelable builder taken from the fragment arguments, using the
 * platform DialogFragment. onCreateDialog reads the builder and has it create and show the dialog.
 * onActivityCreated then reports the start to the builder, and onDestroy reports the stop and
 * recycles the view.
 */
package com.privenex.taflib.ui.windows;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ViewUtils;

@SuppressLint("NewApi")
public class BaseDialogFragment extends DialogFragment
{
	public static String TAG = BaseDialogFragment.class.getSimpleName();

	/**
	 * The builder is read from the arguments under this key, so whoever creates the fragment must
	 * store it under the same key.
	 */
	private static String BUILDER_KEY = "keyFactoryTag";

	TafBaseDialog.BaseDialogBuilder builder;

	public boolean isShowing() {
		return (isVisible() || (getDialog() != null && getDialog().isShowing()));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// This runs after onCreateDialog, so builder is already set and getDialog returns the
		// dialog it created.
		if(builder != null) builder.onDialogStarted(getDialog());
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the builder field across configuration changes, and
		// onDestroyView checks this flag.
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{

		builder = getArguments().getParcelable(BUILDER_KEY);
		Dialog dlg = null;
		// Without a builder, the fragment stops acting as a dialog, dismisses itself and returns
		// null.
		if(builder == null){
			setShowsDialog(false);
			dismiss();
		} else {
			dlg = builder.createDialog(getActivity());
			dlg.show();
		}
		return dlg;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Logger.logWithTag(TAG, "onDestroy");

		if(builder != null) builder.onDialogStopped();

		ViewUtils.recycleView(getView());
		System.gc();

	}

	@Override
	public void onDestroyView()
	{
		Logger.logWithTag(TAG, "onDestroyView");
		// keep the retained dialog from being dismissed along with the view
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
	}
}
