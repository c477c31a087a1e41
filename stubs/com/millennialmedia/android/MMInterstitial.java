// Stand-in for the Millennial Media interstitial: a fetch completes on the main looper's next turn; no ad is fetched.
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MMInterstitial implements MMAd {
	private String apid;
	private RequestListener listener;
	private boolean fetched;

	public MMInterstitial(Context context) {
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void fetch() {
		Log.i("MillennialMedia", "interstitial fetch " + apid);
		// Never calls requestFailed here; a real fetch can fail.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				fetched = true;
				if (listener != null) listener.requestCompleted(MMInterstitial.this);
			}
		});
	}

	public void display() {
		if (!fetched) return;
		Log.i("MillennialMedia", "interstitial display " + apid);
		fetched = false;
	}
}
