// Stand-in for the Google Mobile Ads banner: a plain green block; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(46, 125, 50));
	}

	public void setAdSize(AdSize size) {
		setMinimumWidth(size.width);
		setMinimumHeight(size.height);
	}

	public void setAdUnitId(String adUnitId) {
		Log.i("AdMob", "banner unit " + adUnitId);
	}

	/**
	 * No ad loads; the view stays a green block of at least the ad size.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner load " + request);
	}

	public void pause() {
		Log.i("AdMob", "banner pause");
	}

	public void resume() {
		Log.i("AdMob", "banner resume");
	}

	public void destroy() {
		Log.i("AdMob", "banner destroy");
	}
}
