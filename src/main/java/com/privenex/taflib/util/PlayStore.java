/*
 * Opens a store listing. It first tries a market: details uri that a store app handles. When
 * starting that throws, for instance because no activity takes it, it hands the web listing to
 * IntentUtils.openUrl instead. openAppInStore passes this app's own package name.
 */
package com.privenex.taflib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlayStore {

	public static void openAppInStore(Context context){
		openInStore(context, context.getPackageName());
	}

	/**
	 * Opens the store listing of packageName, or its web page when no store app takes the intent.
	 */
	public static void openInStore(Context context, String packageName){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			IntentUtils.openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
		}
	}
}
