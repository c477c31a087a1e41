// Stand-in for Google Play services' advertising ID client: it answers as a device without Play services does.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		// Throws always, as the real client does without Play services, and without its check
		// against main-thread calls.
		throw new GooglePlayServicesNotAvailableException();
	}

	public abstract static class Info {
		public abstract String getId();

		public abstract boolean isLimitAdTrackingEnabled();
	}
}
