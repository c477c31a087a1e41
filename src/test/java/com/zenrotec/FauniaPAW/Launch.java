package com.zenrotec.FauniaPAW;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays the Android host and runs FauniaPAW through its life, printing
 * what each SDK stand-in was given.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		// Every log line is echoed to stdout, and the looper is idled so posted work runs before
		// teardown.
		ShadowLog.stream = System.out;
		ActivityController<FauniaPAW> controller = Robolectric.buildActivity(FauniaPAW.class).create().start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
	}
}
