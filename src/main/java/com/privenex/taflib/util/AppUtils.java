/*
 * Static helpers for the locale, for posting work to the main thread, for the debuggable flag and
 * for package version lookups. The version lookups fall back to fixed defaults and report through
 * Logger when the package cannot be found.
 */
package com.privenex.taflib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.util.Locale;

public class AppUtils {
	static String TAG =  AppUtils.class.getSimpleName();


	public static String getLanguage(){
		String locale = Locale.getDefault().getLanguage();
		Logger.log("getLanguage : "+locale);
		// An empty language from the default locale is replaced by "en", so callers get a
		// non-empty code.
		if (locale.equals("")){
			locale = "en";
		}
		return locale;
	}
	


	public static void runOnMainThread(Context ctx,Runnable action){
	    // A new Handler bound to the main looper is created on each call. The action is queued and
	    // runs later on the main thread, even when called from it, and ctx is not used.
	    Handler handler = new Handler(Looper.getMainLooper());
	    handler.post(action);
	}
	

	public static void setLocale(Context ctx, String lang) {
	    Locale locale = new Locale(lang);
	    Resources res = ctx.getResources();
	    DisplayMetrics dm = res.getDisplayMetrics();
	    Configuration conf = res.getConfiguration();
	    // The live configuration object is changed in place and then pushed back through
	    // updateConfiguration with the current metrics.
	    conf.locale = locale;
	    res.updateConfiguration(conf, dm);
	}
	

	public static boolean isDebuggable(Context context) {
		// Masks the FLAG_DEBUGGABLE bit of the application flags; any nonzero result means the app
		// is marked debuggable.
		return ( 0 != ( (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) ));
	}
	
	public static String getVersionName(Context context){
		// Returned unchanged as an empty string if the lookup throws NameNotFoundException.
		String versionName = "";
		try {
			versionName = context.getPackageManager().
				     getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logException(e);
		}
		return versionName;
	}
	
	public static int getVersionCode(Context context){
		// Falls back to 1 if the package lookup throws.
		int versionCode = 1;
		try {
			versionCode = context.getPackageManager().
				     getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logException(e);
		}
		return versionCode;
	}


}
