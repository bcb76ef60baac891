package com.privenex.taflib.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.privenex.taflib.types.Size;

public class DisplayUtils {
	public static String TAG = DisplayUtils.class.getSimpleName();

	public static int ROTATION_0 = 0, ROTATION_90 = 1;
	public static int SCREEN_PORTRAIT = 0;
	public static int SCREEN_LANDSCAPE = 1;
	public static int SCREEN_SQUARE = 2;
	/**
	 * Shares the value 0 with SCREEN_PORTRAIT.
	 */
	public static int SCREEN_UNKNOWN = 0;

	
	/**
	 * This method converts dp unit to equivalent pixels, depending on device density. 
	 * 
	 * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * @param context Context to get resources and device specific display metrics
	 * @return A float value to represent px equivalent to dp depending on device density
	 */
	public static float dipToPx(Context context, float dp){
	    // px = dp * density, e.g. 10dp at density 2.0 gives 20px. With no resources the metrics
	    // are blank, the density is 0, and the result is 0.
	    DisplayMetrics displayMetrics = getDisplayMetrics(context);
	    // Using TypedValue to calculate, but we can actually do it by ourself.
	    float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, 
	            displayMetrics);
	    return pixels;
	}
	

	/**
	 * This method returns the screen type as portrait, landscape or square.
	 *
	 * @param context
	 */
	public static int getScreenType(Context context) {
		WindowManager win = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int rotation = win.getDefaultDisplay().getRotation();
		DisplayMetrics metrics = new DisplayMetrics();
		win.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		int displayType = SCREEN_UNKNOWN;
		// Portrait when the long side is vertical at 0/180, or horizontal at 90/270. e.g. rotation
		// 90 with a width of 1920 and a height of 1080 gives portrait.
		if (((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180))
				&& (height > width)
				|| ((rotation == Surface.ROTATION_90) || (rotation == Surface.ROTATION_270))
				&& (width > height)) {
			displayType = SCREEN_PORTRAIT;
		} else {
			if (height == width)
				displayType = SCREEN_SQUARE;
			else
				displayType = SCREEN_LANDSCAPE;
		}

		return displayType;
	}


	/**
	 * This method converts dp unit to equivalent pixels, depending on device density. 
	 * 
	 * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * @param context Context to get resources and device specific display metrics
	 * @return A int value to represent px equivalent to dp depending on device density
	 */
	public static int dipToPx(Context context, int dp){
		return (int) dipToPx(context, (float) dp);
	}

	
	/**
	 * Returns an ActivityInfo SCREEN_ORIENTATION_* value, not degrees. Both natural shapes follow
	 * only the current configuration orientation.
	 */
	public static int getDisplayOrientation(Context context) {
		int rotation = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getRotation();
		int orientation = 0;
		
		int screenType =  getScreenType(context);
		int screenOrientation = context.getResources().getConfiguration().orientation;
		
		if ( (screenType == SCREEN_PORTRAIT && screenOrientation ==  Configuration.ORIENTATION_PORTRAIT)
				|| 
				(screenType == SCREEN_LANDSCAPE && screenOrientation == Configuration.ORIENTATION_PORTRAIT) ) {
			
			  if ( Build.VERSION.SDK_INT  < Build.VERSION_CODES.FROYO ){
				   // On 2.X the display is oriented depending on the device of the device.
				   orientation = Configuration.ORIENTATION_PORTRAIT;
			   }
			   else{
			      //  landscaperight 1, landscapeleft 2
				   if ( rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180 ){
					  orientation  = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT; 
			      }
				   else{
					   orientation  = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; 
				   }
			  }
		}		
		else if ((screenType == SCREEN_PORTRAIT && screenOrientation == Configuration.ORIENTATION_LANDSCAPE) || 
				 (screenType == SCREEN_LANDSCAPE &&  screenOrientation == Configuration.ORIENTATION_LANDSCAPE) ) {
			
			   if ( Build.VERSION.SDK_INT  < Build.VERSION_CODES.FROYO ){
				   // On 2.X the display is oriented depending on the device of the device.
				   orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			   }
			   else{
			      //  landscaperight 1, landscapeleft 2
				   if ( rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90 ){
					  orientation  = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; 
			      }
				   else{
					   orientation  = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE; 
				   }
			  }
			
		}
		else{
			// A square screen or an undefined configuration falls back to portrait.
			orientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}

		return orientation;
	}
	
	
	/**
	 * 
	 * This method returns the rotation in degrees (0, 90, 180 or 270) that matches
	 * the current display orientation.
	 * 
	 * @param context
	 * @return 0, 90, 180 or 270
	 */
	public static int getRotationDegrees(Context context){
		// Landscape maps to 90, reverse portrait to 180 and reverse landscape to 270. Anything
		// else, including plain portrait, gives 0.
		int orientation = getDisplayOrientation(context);
		int degrees = 0;
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE )
			degrees = 90;
		else if ( orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT )
			degrees = 180;
		else if ( orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE )
			degrees = 270;

		return degrees;
	}

	public static Size getScreenSize(Context context){
		Size size = new Size();
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();



		// Display.getSize only exists from API 13; older versions use getWidth and getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ) {
			Point outSize = new Point();
			display.getSize(outSize);
			size.width = outSize.x;
			size.height = outSize.y;
		}
		else{
			size.width = display.getWidth();
			size.height = display.getHeight();
		}

		return size;
	}


	/**
	 *  Returns true if the screen is on or false if it is off.
	 *
	 * @param context
	 * @return
	 */
	public static boolean isScreenOn(Context context){
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn = false;

		// isInteractive only exists from API 20.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
			isScreenOn = powerManager.isInteractive();
		else
			isScreenOn = powerManager.isScreenOn();
		return isScreenOn;
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		// Stays a blank DisplayMetrics, with every field 0, when the context has no resources.
		DisplayMetrics metrics = new DisplayMetrics();
		
		Resources resources = context.getResources();
		if ( resources != null ){
			metrics = resources.getDisplayMetrics();
		}
		return metrics;
	}
	
}
