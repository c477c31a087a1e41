// Stand-in for the InMobi banner: a plain blue block of the slot's size class; no ad is fetched.
package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class IMBanner extends View {
	private final String appId;
	private final int slotSize;

	public IMBanner(Activity activity, String appId, int slotSize) {
		super(activity);
		this.appId = appId;
		this.slotSize = slotSize;
		setBackgroundColor(Color.rgb(21, 101, 192));
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public void loadBanner() {
		Log.i("InMobi", "banner load " + appId + " slot " + slotSize);
	}
}
