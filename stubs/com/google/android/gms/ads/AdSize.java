// Stand-in for the Google Mobile Ads banner size.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Here a fixed 320 by 50; the real smart banner spans the screen width.
	 */
	public static final AdSize SMART_BANNER = new AdSize(320, 50);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
