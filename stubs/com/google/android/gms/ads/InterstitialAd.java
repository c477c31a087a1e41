// Stand-in for the Google Mobile Ads interstitial: a load completes on the main looper's next turn; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Every load succeeds on the main looper's next turn, with no listener called. A show works
	 * whether or not an ad is loaded.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdMob", "interstitial load " + adUnitId + " " + request);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("AdMob", "interstitial show " + adUnitId);
		loaded = false;
	}
}
