/*
 * Static helpers that show alert dialogs from any thread. The dialog work is wrapped in a
 * ConfirmRunnable or ShowDialogRunnable and posted to a main-looper Handler, so the dialog appears
 * after the call has returned. Any exception raised while preparing or posting is logged and not
 * rethrown.
 */
package com.privenex.opened.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.privenex.opened.R;
import com.privenex.opened.pro.ProFeatureDialogs;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ThemeUtils;

public class DialogUtils {

	
	/**
	 * Returns a builder that has not been shown yet, with one OK button that only dismisses;
	 * ShowDialogRunnable calls create().show() on it.
	 */
	public static AlertDialog.Builder createDialog(Activity activity, String title, String msg, int iconResId) {
        int dialogTheme = ThemeUtils.getThemeResourceId(activity, R.attr.customDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, dialogTheme);
        
        builder.setIcon(iconResId);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.tafDialog_ok, null);
        
        return builder;
	}
	
	public static void showError(Activity activity, String msg) {
		showMessage(MessageType.ERROR, activity, msg);
	}
	
	
	public static void showConfirm(Activity activity, String msg, Runnable onConfirm) { 
		try {
    		new Handler(Looper.getMainLooper()).post(new ConfirmRunnable(activity, msg, onConfirm));
		}catch(Exception e) {
			Logger.logException(e);
		}
	}
	
	
	/**
	 * The title defaults to the app name. Only ERROR swaps in the error title and error icon, so
	 * INFO, WARNING and SUCCESS keep the app name and the icon value -1.
	 */
	public static void showMessage(MessageType type, Activity activity, String msg) {
		
		int icon = -1;
		
    	try {
    		String title = ProFeatureDialogs.getAppName(activity);
    		if(type == MessageType.ERROR) {
    			title = activity.getResources().getString(R.string.msg_error_title);
    			icon = R.drawable.ic_alert_error_small;
    		}
    		
    		new Handler(Looper.getMainLooper()).post(new ShowDialogRunnable(activity, title, msg, icon));
    		
		}catch(Exception e) {
			Logger.logException(e);
		}
    	
	}
	
}
