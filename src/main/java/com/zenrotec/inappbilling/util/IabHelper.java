/*
 * Runs a Play Store in-app purchase in three steps, which must come in order. startSetup binds to
 * the billing service and reports through its listener whether API 3 billing is supported.
 * launchPurchaseFlow asks the bound service for a buy intent and starts it from the given
 * activity. handleActivityResult checks the returned purchase JSON against the RSA public key
 * given at construction and hands the listener a Purchase. The bound service and the pending
 * flow's request code and listener are fields shared by these steps, so a new launch replaces any
 * pending listener.
 */
package com.zenrotec.inappbilling.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Talks to the Play Store's in-app billing service (API 3): sets it up, starts a purchase and
 * checks the purchase that comes back in the activity result against the app's public key.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	/**
	 * Code for failures that the helper finds itself, such as an exception or a signature that
	 * does not verify, rather than codes reported by the service.
	 */
	public static final int IABHELPER_ERROR = -1000;

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String ITEM_TYPE_INAPP = "inapp";

	private static final String TAG = "IabHelper";

	Context mContext;
	String mSignatureBase64;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;

	// the purchase flow under way: its request code and its listener
	int mRequestCode;
	/**
	 * Set only by a successful launch and cleared when its result is handled, so each result
	 * reaches a listener once.
	 */
	OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	/**
	 * Reports later from onServiceConnected once the Play Store binds, or at once if binding
	 * fails; purchases should wait for a successful result, because mService is set only in that
	 * callback.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mServiceConn = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				if (mService == null) {
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."));
					return;
				}
				try {
					// Any non-zero answer is passed through unchanged with a generic message, so
					// the listener sees isFailure().
					int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
					listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing not supported."));
				} catch (Exception e) {
					listener.onIabSetupFinished(new IabResult(IABHELPER_ERROR, "Setup failed: " + e));
				}
			}
		};
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Restricting the bind intent to the Play Store package makes it explicit, which Android
		// requires for bindService from Lollipop on.
		serviceIntent.setPackage("com.android.vending");
		// bindService returns false when no service matches, for example with no Play Store
		// installed; no connection callback follows, so the failure is reported here.
		if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."));
		}
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		if (mService == null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."), null);
			return;
		}
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			// getInt gives 0, which is OK, when the key is absent, so a bundle holding only a buy
			// intent counts as success.
			int response = buyIntentBundle.getInt(RESPONSE_CODE);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (Exception e) {
			// Drops the listener if starting the intent threw, so a later result under this
			// request code is not taken as this purchase's.
			mPurchaseListener = null;
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Failed to start the purchase: " + e), null);
		}
	}

	/** Takes the result of the purchase flow under way; returns false for any other request. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Both checks are needed, because mRequestCode is never reset and would still match after
		// the flow has ended.
		if (mPurchaseListener == null || requestCode != mRequestCode) return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;

		// A missing RESPONSE_CODE extra also reads as 0; every failure here is reported with code
		// 1, whatever the store's own code was.
		if (resultCode != Activity.RESULT_OK || data == null || data.getIntExtra(RESPONSE_CODE, 0) != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase canceled or failed."), null);
			return true;
		}
		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
		Purchase purchase;
		try {
			if (!verifyPurchase(purchaseData, signature)) {
				Log.w(TAG, "Purchase signature verification failed.");
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Signature verification failed."), null);
				return true;
			}
			purchase = new Purchase(purchaseData, signature);
		} catch (Exception e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Bad purchase data: " + e), null);
			return true;
		}
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		return true;
	}

	/**
	 * Decodes the key on each call and checks a SHA1withRSA signature over the JSON's UTF-8 bytes
	 * exactly as received; a null or malformed key, data or signature throws rather than returning
	 * false.
	 */
	boolean verifyPurchase(String purchaseData, String signature) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
		Signature sig = Signature.getInstance("SHA1withRSA");
		sig.initVerify(key);
		sig.update(purchaseData.getBytes("UTF-8"));
		return sig.verify(Base64.decode(signature, Base64.DEFAULT));
	}
}
