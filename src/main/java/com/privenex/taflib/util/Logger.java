/*
 * Central logging. log passes each message to an optional writer callback and prints it to stdout
 * in debug builds. The exception methods add an optional error reporter, stack trace output and,
 * in debug builds, the default notification sound. Debug and verbose state come from AppContext,
 * so AppContext.init must run before any logging.
 */
package com.privenex.taflib.util;

public class Logger {

	static String TAG = Logger.class.getSimpleName();
	static String LOG_FOLDER = "logs";

	private static StringCallback logWriter = null;
	private static StringCallback fileLogger = null;
	private static ErrorCallback errorReporter = null;
	
	public static void logException(Exception e) {
		if (errorReporter != null) {
			errorReporter.onError(e);
		}

		logStackTrace(e);

	}

	public static void printLong(String message){
		// Messages longer than 4000 characters are printed in 4000-character chunks. For example,
		// a length of 9000 gives chunkCount 2 and the chunks [0,4000), [4000,8000) and
		// [8000,9000).
		if (message.length() > 4000){
			System.out.println("sb.length = " + message.length());
			int chunkCount = message.length() / 4000;     // integer division
			int i=0;
			for (i = 0; i <= chunkCount; i++) {
				int max = 4000 * (i + 1);
				if (max >= message.length()) {
					System.out.println("chunk "+i+" of " + chunkCount + ": " + message.substring(4000 * i));
				} else {
					System.out.println("chunk "+i+" of " + chunkCount + ": " + message.substring(4000 * i, max));
				}
			}
		}
		else {
			System.out.println(message);
		}
	}

	public static void logExceptionWithMessage(String message,Exception e) {
		Logger.log("Exception: " + message + " : " + e.getMessage());
		logStackTrace(e);
	}

	public static void logWithTag(String tag,String message) {
		log(tag +  " : " + message);
	}

	public static void logExceptionWithTag(String tag,String message,Exception e) {
		// Only the exception's message reaches fileLogger; the tag and message go to log together
		// with it.
		logPairWithFile("Exception: " + tag , message ,  e.getMessage() );
		logStackTrace(e);
	}
	
	public static void logPairWithFile(String tag,String key,String val) {
		if ( fileLogger != null )
			fileLogger.onResult(val);
		
		log(tag + " ->  " + key +" : " + val);
	}
	
	public static void logStackTrace(Exception e){
		log("Exception : " + e.getMessage());
		// The full stack trace is printed only in debug builds. Per-frame lines go through log
		// only when verbose is also on.
		if (  AppContext.isDebug() ) {
			// Also print the exception in the stdout
			e.printStackTrace();
			if (  AppContext.isVerbose() ){
				for (final StackTraceElement elem:e.getStackTrace()) {
					log(elem.toString() + "\n");
				}
			}
			// Plays a sound on each logged exception in debug builds, using the stored application
			// context.
			AudioUtils.playDefaultRingtone(AppContext.getContext());
		}
	}
	

	public static void log(final String message) {
		if ( logWriter != null )
			logWriter.onResult(message);

		if (  AppContext.isDebug()  ){
			printLong(message);
		}
	}
	
}
