package com.zenrotec.FauniaPAW;

import static com.zenrotec.FauniaPAW.FauniaPAWTest.launch;
import static com.zenrotec.FauniaPAW.FauniaPAWTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Splitting with limit -1 keeps trailing empty pieces: "a\na" split on "a" gives three pieces,
	 * so the count is 2, whereas without -1 it would be 1. The part is a regex, and callers pass
	 * none with metacharacters.
	 */
	static int count(String text, String part) {
		return text.split(part, -1).length - 1;
	}

	@Test
	public void bannerShowsAtTopOrBottomThenHides() {
		FauniaPAW activity = launch();
		DeviceHelper.showAdMobBanner_Top();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		DeviceHelper.showAdMobBanner_Bottom();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		DeviceHelper.hideAdMobBanner();
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void interstitialsShowOnlyOnceLoaded() {
		FauniaPAW activity = launch();
		ShadowLog.clear();
		DeviceHelper.showAdMobInterstitial();
		DeviceHelper.showAdMobInterstitial();
		assertEquals(1, count(log("AdMob"), "interstitial show"));
		assertEquals(1, count(log("AdMob"), "interstitial load"));

		activity.showInMobiInterstitial();
		activity.showInMobiInterstitial();
		assertEquals(1, count(log("InMobi"), "interstitial show"));

		// Display is expected to be posted to the main looper, so nothing is logged until the
		// looper idles.
		activity.displayInterstitialMillenial(null);
		assertFalse(log("MillennialMedia").contains("interstitial display"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log("MillennialMedia").contains("interstitial display"));
	}

	@Test
	public void kakaoTalkClaimNeedsKakaoTalkInstalled() {
		launch();
		assertFalse(DeviceHelper.kakaoTalkClaimOnClick());
		PackageInfo kakao = new PackageInfo();
		// A bare PackageInfo carrying only the package name is enough for the check to pass.
		kakao.packageName = "com.kakao.talk";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(kakao);
		assertTrue(DeviceHelper.kakaoTalkClaimOnClick());
	}

	@Test
	public void invokeWebOpensTheUrl() {
		FauniaPAW activity = launch();
		DeviceHelper.invokeWeb("https://example.com/paw");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/paw", started.getDataString());
	}

	@Test
	public void extractFileUnpacksAndDeletesOnlyAGoodZip() throws Exception {
		File dir = temp.getRoot();
		File dest = new File(dir, "out");
		// Each entry's content equals its name, one of them in a subfolder, so every extracted
		// file can be checked by content.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "pack.zip")));
		for (String name : new String[] { "a.txt", "level/b.txt" }) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(name.getBytes("UTF-8"));
		}
		zip.close();
		assertTrue(DeviceHelper.extractFile("pack.zip", dir + "/", dest.getPath()));
		assertEquals("level/b.txt", new String(Files.readAllBytes(new File(dest, "level/b.txt").toPath()), "UTF-8"));
		assertTrue(new File(dest, "a.txt").isFile());
		// After a successful extraction the archive is expected to be deleted.
		assertFalse(new File(dir, "pack.zip").exists());

		// A file that is not a zip must give false and stay in place.
		Files.write(new File(dir, "broken.zip").toPath(), "not a zip".getBytes("UTF-8"));
		assertFalse(DeviceHelper.extractFile("broken.zip", dir + "/", dest.getPath()));
		assertTrue(new File(dir, "broken.zip").exists());
		assertFalse(DeviceHelper.deleteFile(dir + "/missing"));
	}

	@Test
	public void analyticsReachGameAnalyticsFlurryAndGoogleAnalytics() {
		launch();
		ShadowLog.clear();
		// The gender string is expected to reach GameAnalytics as its first letter, giving "user f
		// 1990 12".
		DeviceHelper.logUserData("female", 1990, 12);
		DeviceHelper.logGameDesignDataEvent("level_up", 2.5f);
		// Expected to reach GameAnalytics as an error-severity event with only the message ("error
		// error out of gems": severity, then message), and Flurry as an event named crash.
		DeviceHelper.logQualityAssuranceDataEvent("crash", "out of gems");
		DeviceHelper.logBusinessDataEvent("gem_pack", "USD", 99);
		DeviceHelper.callSetScreenName("Menu");
		assertEquals("user f 1990 12\ndesign level_up 2.5\nerror error out of gems\nbusiness gem_pack USD 99\n", log("GameAnalytics"));
		String flurry = log("Flurry");
		assertTrue(flurry.contains("event level_up {value=2.5}"));
		assertTrue(flurry.contains("event crash {message=out of gems}"));
		// Each parameter is checked on its own, so the order of the map's entries is not relied
		// on.
		assertTrue(flurry.contains("event gem_pack {") && flurry.contains("currency=USD") && flurry.contains("amount=99"));
		String hit = log("GoogleAnalytics");
		// &cd is the screen-name field from Fields and &t=appview comes from
		// MapBuilder.createAppView, so the hit must combine both.
		assertTrue(hit.contains("&cd=Menu") && hit.contains("&t=appview"));
	}
}
