/*
 * Static lookups of strings, colors and drawables by resource id. Colors and drawables go through
 * ContextCompat, so the same call works on old and new API levels.
 */
package com.privenex.taflib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ResourceUtils {

	public static String getString(Context context, int resId){
		return context.getResources().getString(resId);
	}

	public static int getColor(Context context, int resId){
		return ContextCompat.getColor(context, resId);
	}

	public static Drawable getDrawable(Context context, int resId){
		return ContextCompat.getDrawable(context, resId);
	}
}
