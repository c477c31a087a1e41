// Stand-in for the Millennial Media banner: a plain orange block of the size it is given; no ad is fetched.
package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class MMAdView extends View implements MMAd {
	private String apid;

	public MMAdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(239, 108, 0));
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setWidth(int width) {
		setMinimumWidth(width);
	}

	public void setHeight(int height) {
		setMinimumHeight(height);
	}

	public void getAd() {
		Log.i("MillennialMedia", "banner load " + apid);
	}
}
