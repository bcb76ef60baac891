/*
 * Reads single attributes from the context's current theme, returning 0 when an attribute is not
 * set, and also gives access to the raw TypedArray for a given style.
 */
package com.privenex.taflib.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class ThemeUtils {

	
	public static String TAG = ThemeUtils.class.getSimpleName();
	public static int getThemeColor(Context context, int id){
	            TypedArray a = context.obtainStyledAttributes(new int[]{id});
	            // 0 is returned when the attribute is missing or holds no color.
	            int color = a.getColor(0, 0);
	            a.recycle();
	            return color;
	}	
	
	public static  TypedArray obtainThemeAttributes(Context context,int themeId,int[] attrs){
		 Resources.Theme theme = context.getTheme();
	     // The caller owns the returned array and must recycle it, unlike the two getters, which
	     // recycle their own arrays.
	     TypedArray array = theme.obtainStyledAttributes(themeId,attrs);
	     return array;
	}
	
	 public static int getThemeResourceId(Context context,int id) {
	        TypedArray a = context.obtainStyledAttributes(new int[]{id});
	        int resourceId = a.getResourceId(0, 0);
	        a.recycle();
	        return resourceId;
	 }
}
