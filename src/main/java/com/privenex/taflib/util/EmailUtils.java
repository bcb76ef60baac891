/*
 * Builds a mailto: URI for one address and asks the platform to start an activity for it. The
 * new-task flag lets a non-activity context start it, and any failure is only passed to Logger.
 */
package com.privenex.taflib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class EmailUtils {

	/**
	 * Opens the user's mail app with a new message to the address.
	 */
	public static void sendEmail(Context context, String address){
		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
}
