/*
 * Keeps a process-wide weak reference to the application context, set by init, and derives the
 * debug and verbose flags from it. init must run before getContext or isDebug, because both read
 * the reference directly.
 */
package com.privenex.taflib.util;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AppContext {
	private static String TAG = AppContext.class.getSimpleName();
	private static WeakReference contextRef;
	
	private static boolean verbose = false;
	private static boolean forceDebug = false;
	
	public static Context getContext(){
		return (Context) contextRef.get();
	}
	
	public static void init(Context ctx){
		if (ctx != null){
			contextRef = new WeakReference(ctx.getApplicationContext());
		}
	}
	
	public static void setVerbose(boolean state){
		verbose = state;
	}
	
	public static int getScreenWidth(Context ctx){
		return DisplayUtils.getScreenSize(ctx).width;
	}
	
	
	public static boolean isDebug() {
		return forceDebug || AppUtils.isDebuggable((Context) contextRef.get());
	}
	
	public static int getScreenHeight(Context ctx){
		return DisplayUtils.getScreenSize(ctx).height;	
	}
	
	public static boolean isVerbose(){
		// Verbose output needs both a debug state and the verbose flag, so setVerbose(true) has no
		// effect in a build that is not debuggable.
		return isDebug() && verbose;
	}

}
