// Stand-in for the MobileAppTracking (MAT) SDK.
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MobileAppTracker {
	private static MobileAppTracker instance;

	public static void init(Context context, String advertiserId, String conversionKey) {
		Log.i("MAT", "init " + advertiserId + " " + conversionKey);
		instance = new MobileAppTracker();
	}

	public static MobileAppTracker getInstance() {
		return instance;
	}

	public void setReferralSources(Activity activity) {
		Log.i("MAT", "referral sources " + activity.getLocalClassName());
	}

	public void setExistingUser(boolean existing) {
		Log.i("MAT", "existing user " + existing);
	}

	/**
	 * Only logs in this stub, whereas the MAT SDK reports a session to its server.
	 */
	public void measureSession() {
		Log.i("MAT", "measure session");
	}

	public void setGoogleAdvertisingId(String adId, boolean limitAdTracking) {
		Log.i("MAT", "advertising id " + adId + " " + limitAdTracking);
	}
}
