/*
 * Starts viewing activities for a URL, for the image gallery, or for a single JPEG image. Failures
 * are logged through Logger, and a failed image launch falls back to opening the gallery.
 */
package com.privenex.taflib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class IntentUtils {

	public static String TAG = IntentUtils.class.getSimpleName();
	static public void openUrl(Context context, String url){
		try {
			if (!url.contains("://"))
				url = "http://" + url;

			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets an activity be started from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.logExceptionWithTag(TAG, "openURL", e);
		}
	}

	static public boolean openGallery(Context context){
		boolean success = false;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
				    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// Set only after startActivity returns without throwing; it stays false, for example,
			// when no activity can handle the intent.
			success = true;
		} catch (Exception e) {
			Logger.logException(e);

		}
		return success;
	}

	static public boolean openImage(Context context,Uri uri){
		return openImageWithPackage(context,uri,null);
	}

	static public boolean openImageWithPackage(Context context,Uri uri,String packageName){
		boolean success = false;
		try {
			Uri myuri = uri;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (packageName != null)
				intent.setPackage(packageName);
			if ( ! (context instanceof Activity) )
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.setDataAndType(myuri,"image/jpeg");
			context.startActivity(intent);
			success = true;
		} catch (Exception e) {
			Logger.logException(e);
			// The result of the gallery fallback is ignored, so false is returned even when the
			// gallery opens.
			openGallery(context);
		}
		return success;
	}


}
