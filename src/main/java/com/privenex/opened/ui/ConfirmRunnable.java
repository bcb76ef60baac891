/*
 * Builds and shows a yes/no confirmation dialog each time it runs. DialogUtils.showConfirm posts
 * it to the main looper, so the dialog is created on the UI thread.
 */
package com.privenex.opened.ui;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.privenex.opened.R;
import com.privenex.taflib.util.ThemeUtils;

final class ConfirmRunnable implements Runnable {
	
	final Activity activity;
	final String msg;
	final Runnable onConfirm;

	ConfirmRunnable(Activity activity, String msg, Runnable onConfirm){	
		this.activity = activity;
		this.msg = msg;
		this.onConfirm = onConfirm;
	}
	
	@Override
	public void run() {
		String title = activity.getResources().getString(R.string.msg_confirm_title);
		int icon = R.drawable.ic_alert_warning_small;
		
		// The dialog theme comes from the customDialog attribute of the activity's current theme.
		int dialogTheme = ThemeUtils.getThemeResourceId(activity, R.attr.customDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, dialogTheme);
        
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(msg);
        // A null listener means No only dismisses the dialog.
        builder.setNegativeButton(R.string.no,  null);
        // Yes goes through ConfirmClickListener, which runs onConfirm only when it is not null.
        builder.setPositiveButton(R.string.yes,  new ConfirmClickListener(this));
        
        builder.create().show();
	}
}
