// Stand-in for the GameAnalytics SDK.
package com.gameanalytics.android;

import android.content.Context;
import android.util.Log;

public class GameAnalytics {
	public static final String ERROR_SEVERITY = "error";

	/**
	 * The secret key is ignored here, unlike GameAnalytics, which signs its requests with it.
	 */
	public static void initialise(Context context, String secretKey, String gameKey) {
		Log.i("GameAnalytics", "initialise " + gameKey);
	}

	public static void startSession(Context context) {
		Log.i("GameAnalytics", "start session");
	}

	public static void stopSession() {
		Log.i("GameAnalytics", "stop session");
	}

	public static void setUserInfo(char gender, int birthYear, int friendCount) {
		Log.i("GameAnalytics", "user " + gender + " " + birthYear + " " + friendCount);
	}

	public static void newDesignEvent(String eventId, float value) {
		Log.i("GameAnalytics", "design " + eventId + " " + value);
	}

	public static void newErrorEvent(String message, String severity) {
		Log.i("GameAnalytics", "error " + severity + " " + message);
	}

	public static void newBusinessEvent(String eventId, String currency, int amount) {
		Log.i("GameAnalytics", "business " + eventId + " " + currency + " " + amount);
	}
}
