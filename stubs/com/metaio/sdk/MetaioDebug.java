// Stand-in for the metaio AR SDK (not to be had here): logs through android.util.Log.
package com.metaio.sdk;

import android.util.Log;

public class MetaioDebug {

	private static final String TAG = "metaio";

	public static void log(String message) {
		log(Log.DEBUG, message);
	}

	public static void log(int level, String message) {
		Log.println(level, TAG, message);
	}

	public static void printStackTrace(int level, Throwable e) {
		log(level, Log.getStackTraceString(e));
	}
}
