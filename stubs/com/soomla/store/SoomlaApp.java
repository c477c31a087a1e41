// Stand-in for Soomla's application context holder.
package com.soomla.store;

import android.content.Context;
import android.util.Log;

public class SoomlaApp {
	public static void setExternalContext(Context context) {
		Log.i("Soomla", "context " + context.getPackageName());
	}
}
