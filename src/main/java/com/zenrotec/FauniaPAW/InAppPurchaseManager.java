/*
 * Bridges Google Play in-app billing to native code through static state. initWithActivity stores
 * the activity, InitWithKey creates the IabHelper and starts its asynchronous setup, InitProducts
 * registers the accepted SKUs, and PurchaseItem records the native callback address and launches a
 * purchase. The outcome arrives in mPurchaseFinishedListener, which reports one response code to
 * nativeIAPMPurchaseComplete. onActivityResult forwards activity results to the helper.
 */
package com.zenrotec.FauniaPAW;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenrotec.inappbilling.util.IabHelper;
import com.zenrotec.inappbilling.util.IabResult;
import com.zenrotec.inappbilling.util.Purchase;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

public class InAppPurchaseManager {
	
	private static Activity mContext;
	private static IabHelper mHelper;
	
	private static final String TAG = "com.zenrotec.InAppBilling";
	
	private static final int RC_REQUEST = 10001; // arbitrary request code
	/**
	 * Counter used only to number the response codes below. Static initializers run in textual
	 * order, so ERROR is 1, NO_ITEM 2, ITEM_NOT_EXIST 3, ITEM_NOT_VALID 4 and SUCCESS 5, and these
	 * are the integers passed to the native callback.
	 */
	private static int RC_CODE = 0;
	private static final int M_RESPONSE_PURCHASE_ERROR            = ++RC_CODE;
	private static final int M_RESPONSE_PURCHASE_NO_ITEM          = ++RC_CODE;
	private static final int M_RESPONSE_PURCHASE_ITEM_NOT_EXIST   = ++RC_CODE;
	private static final int M_RESPONSE_PURCHASE_ITEM_NOT_VALID   = ++RC_CODE;
	private static final int M_RESPONSE_PURCHASE_SUCCESS          = ++RC_CODE;
	private static final String M_CALLBACK_PURCHASE 		     = "IAPM_CALLBACK_PURCHASE";
	
	private static native void nativeIAPMPurchaseComplete(long callbackAddress, int response, String message);	
	
	/**
	 * SKUs the purchase listener accepts; if the list is empty, PurchaseItem answers NO_ITEM at
	 * once.
	 */
	private static Vector<String> ITEMS_SKU = new Vector<String>();
	
	/**
	 * Holds only one entry, under M_CALLBACK_PURCHASE, so each PurchaseItem call replaces the
	 * address that the listener reports to.
	 */
	private static Dictionary<String, Long> mDelegates = new Hashtable<String,Long>(); 
		
	public static void initWithActivity(Activity context)
    {
		mContext = context;
    }
	
	
	/**
	 * Returns true only when a helper exists and it handled the result; false means billing did
	 * not consume the result.
	 */
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data){
	    // Pass on the activity result to the helper for handling
		if (mHelper == null) return false;

	    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        // not handled by in-app billing
	        return false;
	    }

	    return true;
	}
	    
	
	public static void InitWithKey(final String base64EncodedPublicKey){
        
        Log.d(TAG, "Creating IAB helper.");
        // Passes mContext to the helper, so initWithActivity must run first.
        mHelper = new IabHelper(mContext, base64EncodedPublicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()){
                	
                }

                if ((result.isSuccess()) == false) {
                	Log.v(TAG, "In-app Billing setup failed: " + result);
                } else {
                	Log.v(TAG, "In-app Billing is set up OK");
                }
            }
        });
		
	}

	
	public static void InitProducts(String []itemsSku){	
		Log.v(TAG, "MASOKs");
		
		for(String s: itemsSku){
			Log.v(TAG, "called product : " + s);
			// Appended on every call without removing duplicates, so passing the same array twice
			// lists each SKU twice; lookups still match.
			ITEMS_SKU.add(s);
		}
	}

	public static void PurchaseItem(long objAdress, String ITEM_SKU, String itemName){

		Log.v(TAG, "PURCHASE ITEM 1 ");
		mDelegates.put(M_CALLBACK_PURCHASE, objAdress);
		Log.v(TAG, "PURCHASE ITEM 2 ");
		// With no registered SKUs, the native callback fires synchronously with NO_ITEM and no
		// purchase flow starts.
		if (ITEMS_SKU.size() == 0)
		{
			Log.v(TAG, "PURCHASE ITEM 2 1");

			nativeIAPMPurchaseComplete(objAdress, M_RESPONSE_PURCHASE_NO_ITEM, "");
			Log.v(TAG, "PURCHASE ITEM 2 2");
		}
		else
		{
			// the item name is sent as the developer payload
	        String payload = itemName;
			Log.v(TAG, "PURCHASE ITEM 3 ");
			// The requested SKU is not checked against ITEMS_SKU here; that check happens in the
			// listener after the purchase finishes.
			mHelper.launchPurchaseFlow(mContext, ITEM_SKU, RC_REQUEST, mPurchaseFinishedListener, payload);
			Log.v(TAG, "PURCHASE ITEM 4 ");
		}
		
    }
	
	
	/** Accepts every purchase; the developer payload is not checked. */
    private static boolean verifyDeveloperPayload(Purchase p) {
    	return true;
    }

	
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
        	Log.v(TAG, "PURCHASE LISTENER 1 ");
        	
        	// Reads the address stored by the latest PurchaseItem; unboxing to long needs that
        	// entry to exist.
        	long callback_address = mDelegates.get( M_CALLBACK_PURCHASE );
        	
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // The checks run in a fixed order, so a failed result reports ERROR (1) before the
            // payload or SKU is examined.
            if (result.isFailure()) {                
                nativeIAPMPurchaseComplete(callback_address, M_RESPONSE_PURCHASE_ERROR, "");
				return;
                
            }
            if (!verifyDeveloperPayload(purchase)) {
            	nativeIAPMPurchaseComplete(callback_address, M_RESPONSE_PURCHASE_ITEM_NOT_VALID, "");
                return;
            }
            
            boolean my_item = false;
            
            // Linear scan of the registered SKUs; for example, with ["coins"] registered, a
            // purchase of "gems" leaves my_item false and reports ITEM_NOT_EXIST (3).
            for(String ITEM_SKU : ITEMS_SKU)
            {
            	if (purchase.getSku().equals(ITEM_SKU))
            	{
            		my_item = true;
            		break;
            	}
            }
            
            if (!my_item){
            	Log.d(TAG, "Item Not Valid : " + purchase.getSku());
            	nativeIAPMPurchaseComplete(callback_address, M_RESPONSE_PURCHASE_ITEM_NOT_EXIST, "");
            	return;
            }

            Log.d(TAG, "Purchase successful.");
        
				// Every path passes an empty message, so only the response code carries the
				// outcome.
				nativeIAPMPurchaseComplete(callback_address, M_RESPONSE_PURCHASE_SUCCESS, "");
				return;


        }
    };
}
