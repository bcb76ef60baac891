/*
 * Deferred dialog display: DialogUtils.showMessage posts it to the main looper, and run then
 * builds the OK-only dialog through createDialog and shows it.
 */
package com.privenex.opened.ui;

import android.app.Activity;

final class ShowDialogRunnable implements Runnable {
	
	final Activity activity;
	final String msg;
	final String title;
	final int icon;

	ShowDialogRunnable(Activity activity, String title, String msg, int icon){	
		this.activity = activity;
		this.title = title;
		this.msg = msg;
		this.icon = icon;
	}
	
	@Override
	public void run() {
        DialogUtils.createDialog(activity, title, msg, icon).create().show();
	}
}
