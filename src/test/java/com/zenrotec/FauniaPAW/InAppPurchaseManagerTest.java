/*
 * Drives the manager through its static calls and reads each outcome as the "address:response"
 * string that the shadowed native callback records, compared in order. Each test instance builds a
 * fresh RSA pair. launchWithStore gives its public half to InitWithKey, and storeResult signs the
 * purchase JSON with whichever pair it is passed, so that pair decides whether verification
 * passes.
 */
package com.zenrotec.FauniaPAW;

import static com.zenrotec.FauniaPAW.FauniaPAWTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test plays the game's native code (the purchase callback) and the Play Store (a billing
 * binder that the test registers). The manager's product list is static and only grows, so the
 * purchase without products runs first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InAppPurchaseManagerTest.NativeGame.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InAppPurchaseManagerTest {
	/**
	 * The request code under which purchase results are fed back to the activity, as the tests
	 * expect the manager to use it.
	 */
	static final int RC_REQUEST = 10001;
	static final int ERROR = 1, NO_ITEM = 2, ITEM_NOT_EXIST = 3, SUCCESS = 5;

	@Implements(InAppPurchaseManager.class)
	public static class NativeGame {
		/**
		 * Static, so it outlives each test instance; the constructor clears it before every test.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void nativeIAPMPurchaseComplete(long callbackAddress, int response, String message) {
			calls.add(callbackAddress + ":" + response);
		}
	}

	/**
	 * Reports billing as supported and returns a buy intent with no RESPONSE_CODE, which the
	 * helper reads as 0, meaning success.
	 */
	static class PlayStore extends IInAppBillingService.Stub {
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return 0;
		}

		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			return bundle;
		}
	}

	final KeyPair key;

	public InAppPurchaseManagerTest() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		key = generator.generateKeyPair();
		NativeGame.calls.clear();
	}

	/**
	 * With store true, binding to the Play Store intent reaches a PlayStore binder in this
	 * process, so asInterface finds its local interface; with false, nothing is registered for
	 * that intent. Idling afterwards lets the posted service connection arrive before the test
	 * goes on.
	 */
	FauniaPAW launchWithStore(boolean store) {
		if (store) {
			Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
					new ComponentName("com.android.vending", "Billing"), new PlayStore());
		}
		FauniaPAW activity = launch();
		InAppPurchaseManager.InitWithKey(Base64.encodeToString(key.getPublic().getEncoded(), Base64.DEFAULT));
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	Intent storeResult(String sku, KeyPair signer) throws Exception {
		// Minimal purchase JSON; productId is the only field that Purchase reads.
		String json = "{\"productId\":\"" + sku + "\",\"purchaseState\":0}";
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(signer.getPrivate());
		signature.update(json.getBytes("UTF-8"));
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
				.putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signature.sign(), Base64.DEFAULT));
	}

	@Test
	public void a_purchaseIsPaidOnlyForAListedItemThroughTheStore() throws Exception {
		launchWithStore(false);
		// Expected results in order: before InitProducts gives NO_ITEM, then without a bound
		// service gives ERROR, then with the store and a valid signature gives SUCCESS.
		InAppPurchaseManager.PurchaseItem(7, "gem_pack", "Gems");
		InAppPurchaseManager.InitProducts(new String[] { "gem_pack", "bone" });
		InAppPurchaseManager.PurchaseItem(8, "gem_pack", "Gems");

		FauniaPAW activity = launchWithStore(true);
		InAppPurchaseManager.PurchaseItem(9, "gem_pack", "Gems");
		activity.onActivityResult(RC_REQUEST, Activity.RESULT_OK, storeResult("gem_pack", key));
		assertEquals(Arrays.asList("7:" + NO_ITEM, "8:" + ERROR, "9:" + SUCCESS), NativeGame.calls);
	}

	@Test
	public void b_unlistedItemsBadSignaturesAndOtherRequestsAreNotPaid() throws Exception {
		FauniaPAW activity = launchWithStore(true);
		// crown is not in the list, which still holds test a's products, so ITEM_NOT_EXIST is
		// expected and no flow starts; the result below must then give no callback.
		InAppPurchaseManager.PurchaseItem(1, "crown", "Crown");
		activity.onActivityResult(RC_REQUEST, Activity.RESULT_OK, storeResult("crown", key));

		// Signatures from this pair do not verify against the key given to InitWithKey.
		KeyPair forger = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		InAppPurchaseManager.PurchaseItem(2, "bone", "Bone");
		// A result under another request code must be refused with no callback and must leave the
		// bone purchase pending for the forged result below.
		assertFalse(InAppPurchaseManager.onActivityResult(RC_REQUEST + 1, Activity.RESULT_OK, storeResult("bone", key)));
		activity.onActivityResult(RC_REQUEST, Activity.RESULT_OK, storeResult("bone", forger));
		assertEquals(Arrays.asList("1:" + ITEM_NOT_EXIST, "2:" + ERROR), NativeGame.calls);
	}
}
