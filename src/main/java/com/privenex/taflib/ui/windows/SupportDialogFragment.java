/*
 * Support-library counterpart of the dialog host fragment. newInstance parcels a builder into the
 * arguments, and onCreateDialog reads it back and has it create and show the dialog.
 * onActivityCreated reports the start to the builder. The instance is retained, so the builder
 * field survives configuration changes until onDestroy reports the stop and clears it.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ViewUtils;

public class SupportDialogFragment extends DialogFragment
{
	public static String TAG = SupportDialogFragment.class.getSimpleName();

	private static String BUILDER_KEY = "keyFactoryTag";

	TafBaseDialog.BaseDialogBuilder builder;

	/**
	 * The builder goes into the arguments bundle, which survives fragment recreation, under the
	 * same key onCreateDialog reads.
	 */
	public static final SupportDialogFragment newInstance(TafBaseDialog.BaseDialogBuilder builder)
	{
		SupportDialogFragment f = new SupportDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(BUILDER_KEY, builder);
		f.setArguments(bundle);
		return f;
	}

	public boolean isShowing() {
		return (isVisible() || (getDialog() != null && getDialog().isShowing()));
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		Logger.logWithTag(TAG, "onActivityCreated");
		// This runs after onCreateDialog, so getDialog returns the dialog the builder created.
		if(builder != null) builder.onDialogStarted(getDialog());
		super.onActivityCreated(savedInstanceState);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Logger.logWithTag(TAG, "onCreateDialog");
		builder = getArguments().getParcelable(BUILDER_KEY);
		Dialog dlg = null;
		
		// Without a builder, the fragment turns off dialog mode, dismisses itself and returns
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

	public void onDestroy()
	{
		Logger.logWithTag(TAG, "onDestroy");
		super.onDestroy();
		// The builder's stop hook runs after the superclass teardown and before the view is
		// recycled.
		if(builder != null) builder.onDialogStopped();
		ViewUtils.recycleView(getView());
		
		// The builder is cleared only after it has been notified, so the retained fragment no
		// longer refers to it.
		builder = null;
		System.gc();

	}

	public void onDestroyView()
	{
		Logger.logWithTag(TAG, "onDestroyView");
		// keep the retained dialog from being dismissed along with the view
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
	}
}
