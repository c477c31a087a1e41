package com.zenrotec.inappbilling.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the Play Store reports it: its JSON data and that data's signature.
 */
public class Purchase {
	String mOriginalJson;
	String mSignature;
	String mSku;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		// Throws JSONException when the data is not JSON or has no productId, so every Purchase
		// has a SKU.
		mSku = new JSONObject(jsonPurchaseInfo).getString("productId");
	}

	public String getSku() {
		return mSku;
	}

	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
