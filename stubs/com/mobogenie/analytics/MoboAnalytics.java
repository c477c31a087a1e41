// Stand-in for Mobogenie's analytics.
package com.mobogenie.analytics;

import android.content.Context;
import android.util.Log;

public class MoboAnalytics {
	private static final MoboAnalytics INSTANCE = new MoboAnalytics();

	public static MoboAnalytics getInstance() {
		return INSTANCE;
	}

	public void analyze(Context context, String appId, String channel) {
		Log.i("Mobogenie", "analyze " + appId + " " + channel);
	}
}
