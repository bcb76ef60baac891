/*
 * Toast helpers. showToastResource resolves the string id through ResourceUtils, then takes the
 * same path as showToastSafely, always with the short duration.
 */
package com.privenex.taflib.util;

import android.content.Context;
import android.widget.Toast;

public class UiMessages {

	/**
	 * Shows a short toast from any thread; it is posted to the main thread.
	 */
	public static void showToastSafely(final Context context, final String msg){
		AppUtils.runOnMainThread(context, new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToastResource(Context context, int resId){
		showToastSafely(context, ResourceUtils.getString(context, resId));
	}
}
