// Stand-in for Google Analytics v3's activity tracking.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Start and stop only log the activity; nothing is sent.
	 */
	public void activityStart(Activity activity) {
		Log.i("GoogleAnalytics", "activity start " + activity.getLocalClassName());
	}

	public void activityStop(Activity activity) {
		Log.i("GoogleAnalytics", "activity stop " + activity.getLocalClassName());
	}
}
