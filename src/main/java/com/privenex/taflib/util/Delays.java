/*
 * Shared delay values in milliseconds; for example DELAY_1_5S is 1500 ms.
 */
package com.privenex.taflib.util;

public class Delays {

	static String TAG = Delays.class.getSimpleName();
	
	public static long DELAY_1_5S = 1500;
	public static long DELAY_3S = 3000;
	public static long DELAY_9S = 9000;
	public static long DELAY_15S = 15000;
	public static long DELAY_30S = 30000;
	public static long DELAY_60S = 60000;

}
