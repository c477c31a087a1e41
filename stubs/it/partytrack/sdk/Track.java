// Stand-in for the Partytrack SDK.
package it.partytrack.sdk;

import android.content.Context;
import android.util.Log;

public class Track {
	public static void start(Context context, int appId, String appKey) {
		Log.i("Partytrack", "start " + appId + " " + appKey);
	}

	public static void setDebugMode(boolean debug) {
		Log.i("Partytrack", "debug " + debug);
	}
}
