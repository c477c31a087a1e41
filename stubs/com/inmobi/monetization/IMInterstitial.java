// Stand-in for the InMobi interstitial: a load makes it READY on the main looper's next turn; no ad is fetched.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IMInterstitial {
	public enum State { INIT, LOADING, READY }

	private final String appId;
	private State state = State.INIT;

	public IMInterstitial(Activity activity, String appId) {
		this.appId = appId;
	}

	public void loadInterstitial() {
		Log.i("InMobi", "interstitial load " + appId);
		state = State.LOADING;
		// Always READY here; real loads can fail.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				state = State.READY;
			}
		});
	}

	public State getState() {
		return state;
	}

	public void show() {
		Log.i("InMobi", "interstitial show " + appId);
		state = State.INIT;
	}
}
