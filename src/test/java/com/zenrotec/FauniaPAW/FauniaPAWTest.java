package com.zenrotec.FauniaPAW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FauniaPAWTest {
	static FauniaPAW launch() {
		FauniaPAW activity = Robolectric.buildActivity(FauniaPAW.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String log(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.append(item.msg).append('\n');
		return lines.toString();
	}

	@Test
	public void launchHostsTheGameAndHiddenBannersAndTellsMATOfAReturningUser() {
		ActivityController<FauniaPAW> controller = Robolectric.buildActivity(FauniaPAW.class).setup();
		FauniaPAW activity = controller.get();
		ViewGroup container = (ViewGroup) activity.adView.getParent();
		// The game surface is expected as the container's first child, so the banners added after
		// it draw above it.
		assertTrue(container.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(container, activity.imBanner.getParent());
		assertSame(container, activity.mmAdView.getParent());
		for (View banner : new View[] { activity.adView, activity.imBanner, activity.mmAdView })
			assertEquals(View.INVISIBLE, banner.getVisibility());
		assertSame(activity, LytoMobiAPI.getAppContext());
		assertSame(RuntimeEnvironment.getApplication(), PawApplication.getContext());
		assertTrue(log("MAT").contains("measure session"));
		// The first launch must not mark an existing user; after the activity is destroyed, a
		// second launch must, so that mark has to outlive the activity.
		assertFalse(log("MAT").contains("existing user true"));
		controller.pause().stop().destroy();

		ShadowLog.clear();
		launch();
		assertTrue(log("MAT").contains("existing user true"));
	}

	@Test
	public void slotSizeIsTheLargestBannerThatFitsTheScreen() {
		// Qualifiers set before each launch() give that activity its screen; the expected values
		// are the method's own codes for those sizes.
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-mdpi");
		assertEquals(11, (int) FauniaPAW.getOptimalSlotSize(launch()));
		RuntimeEnvironment.setQualifiers("w480dp-h320dp-mdpi");
		assertEquals(12, (int) FauniaPAW.getOptimalSlotSize(launch()));
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
		assertEquals(15, (int) FauniaPAW.getOptimalSlotSize(launch()));
	}
}
