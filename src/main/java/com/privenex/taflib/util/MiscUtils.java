/*
 * Small helpers: integer parsing with a zero fallback, clamp, min and max over Comparable values,
 * converting epoch milliseconds to a Calendar, and sleeping while ignoring interruption.
 */
package com.privenex.taflib.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MiscUtils {
	public static String TAG = MiscUtils.class.getSimpleName();

	public static int parseIntSafe(String val){
		int retVal = 0;
		try {
			// Unparseable or null input returns 0 after logging, so a failure cannot be told apart
			// from a parsed "0".
			retVal = Integer.parseInt(val);
		} catch (Exception e) {
			Logger.logException(e);
		}
		return retVal;
	}

	public  static  Comparable clamp(Comparable val , Comparable min , Comparable max) {
		Comparable retVal = val;
		// min is checked first, so if min is greater than max, a value below min still yields min.
		if (val.compareTo(min) < 0)
			retVal = min;
		else if (val.compareTo(max) > 0)
			retVal = max;

		return retVal;
	}

	public static Comparable max(Comparable... vals) {
		// vals must be non-empty, because index 0 is read directly. The loop's first pass compares
		// that element with itself and changes nothing.
		Comparable retVal = vals[0];
		for (int i = 0; i < vals.length; i++) {
			if (vals[i].compareTo(retVal) > 0)
				retVal = vals[i];
		}

		return retVal;
	}

	public static Calendar toCalendar (long millis){
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar;

	}

	public static Comparable min(Comparable... vals) {
		Comparable retVal = vals[0];
		for (int i = 0; i < vals.length; i++) {
			if (vals[i].compareTo(retVal) < 0)
				retVal = vals[i];
		}

		return retVal;
	}


	public static void sleep(long millis) {
		try {
			// An interruption ends the sleep early and is neither rethrown nor recorded.
			Thread.sleep(millis);
		} catch (InterruptedException e) {

		}
	}


	


}
