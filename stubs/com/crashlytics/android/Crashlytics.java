// Stand-in for the Crashlytics crash reporter.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {
	/**
	 * Only logs the package name; no crash reporting starts.
	 */
	public static void start(Context context) {
		Log.i("Crashlytics", "start " + context.getPackageName());
	}
}
