// Stand-in for the InMobi SDK's set-up.
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public class InMobi {
	public enum LOG_LEVEL { DEBUG }

	/**
	 * Only logs the app ID; no SDK set-up happens.
	 */
	public static void initialize(Activity activity, String appId) {
		Log.i("InMobi", "initialize " + appId);
	}

	public static void setLogLevel(LOG_LEVEL level) {
		Log.i("InMobi", "log level " + level);
	}
}
