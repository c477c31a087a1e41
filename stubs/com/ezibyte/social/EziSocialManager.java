// Stand-in for the EziSocial Facebook plug-in.
package com.ezibyte.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Every call only logs. No Facebook session opens and activity results go unhandled.
 */
public class EziSocialManager {
	public static void initWithActivity(Activity activity, String appId, boolean autoLogin, Bundle savedInstanceState) {
		Log.i("EziSocial", "init " + appId + " autoLogin " + autoLogin);
	}

	public static void applicationPaused() {
		Log.i("EziSocial", "paused");
	}

	public static void applicationResumed() {
		Log.i("EziSocial", "resumed");
	}

	public static void applicationDestroyed() {
		Log.i("EziSocial", "destroyed");
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("EziSocial", "activity result " + requestCode + " " + resultCode);
	}
}
