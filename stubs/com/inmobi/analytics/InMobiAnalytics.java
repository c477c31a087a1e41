// Stand-in for InMobi's analytics.
package com.inmobi.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Calls only log; sections are neither timed nor sent.
 */
public class InMobiAnalytics {
	public static void startSessionManually() {
		Log.i("InMobiAnalytics", "start session");
	}

	public static void endSessionManually() {
		Log.i("InMobiAnalytics", "end session");
	}

	public static void beginSection(String name, Map<String, String> attributes) {
		Log.i("InMobiAnalytics", "begin section " + name + " " + attributes);
	}

	public static void endSection(String name, Map<String, String> attributes) {
		Log.i("InMobiAnalytics", "end section " + name + " " + attributes);
	}
}
