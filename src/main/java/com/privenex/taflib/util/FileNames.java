/*
 * Finds a user-visible name for a uri. For content uris it asks the provider for the display-name
 * column and takes the first row's value. When the scheme differs, the query returns null, or
 * there is no row, it falls back to the uri's last path segment. The cursor is closed on every
 * path once it is obtained.
 */
package com.privenex.taflib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class FileNames {

	/**
	 * The name a content provider gives the uri, or the last segment of its path.
	 */
	public static String getDisplayName(Context context, Uri uri){
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst())
						return cursor.getString(0);
				} finally {
					cursor.close();
				}
			}
		}
		return uri.getLastPathSegment();
	}
}
