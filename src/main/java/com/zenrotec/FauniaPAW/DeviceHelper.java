package com.zenrotec.FauniaPAW;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.gameanalytics.android.GameAnalytics;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class DeviceHelper {
	
	/**
	 * Held in a static field, so every static helper below uses whichever Activity built the last
	 * DeviceHelper; calling any of them before that construction throws a NullPointerException.
	 */
	private static Activity mContext;		
	
	/**
	 * Instantiates a new device helper.
	 *
	 * @param context the context
	 */
	public DeviceHelper(Activity context)
	{
		mContext=context;		
	}
	
	//------------------------------------------------------------------------
	// Class Methods
	//------------------------------------------------------------------------

    public static boolean googlePlayStorePurchase(){
        // Always reports success; no purchase or store check happens here.
        return true;
    }

	/**
	 * Kakao talk claim on click.
	 *
	 * @return true, if successful
	 */
	public static boolean kakaoTalkClaimOnClick(){
		return getIsAppInstalled("com.kakao.talk");
	}	
	
	/**
	 * Gets whether an app is installed in the device or not.
	 *
	 * @param uri the package name of the application
	 * @return the checker whether installed or not
	 */
	private static boolean getIsAppInstalled(String uri)
	{
	   PackageManager pm = mContext.getPackageManager();
	   boolean app_installed = false;
	   try
	   {
	      // Only used as an existence probe: the returned info is discarded, and a missing package
	      // surfaces as NameNotFoundException rather than a null result.
	      pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
	      app_installed = true;
	   }
	   catch (PackageManager.NameNotFoundException e)		   
	   {
		   app_installed = false;
	   }
	   return app_installed ;
	}

	/**
	 * Invoke web browser with the url address.
	 *
	 * @param strUrl the str url
	 */
	public static void invokeWeb(String strUrl){
		Intent goToUrl = new Intent (Intent.ACTION_VIEW);
		goToUrl.setData(Uri.parse(strUrl));
		// Throws ActivityNotFoundException if nothing on the device handles the URL, and no catch
		// is present here.
		mContext.startActivity(goToUrl);	
	}
	
	//== Manage File ==
    /**
     * Hapus file.
     *
     * @param path, lokasi file
     * @return iya berhasil di hapus
     */
    public static boolean deleteFile(String path){
    	boolean isSuccess = false;
    	try{
 			File file = new File(path);
 			// true only when delete() removed the file; a missing or undeletable file gives false.
 			isSuccess = file.delete();
 			
 			Log.v("File deleted", path+" file berhasil ke delete");		
 		}
 		catch(Exception e){
 			e.printStackTrace();
 			isSuccess = false;
 		}
    	return isSuccess;
    }
    
    /**
     * Extract file.
     *
     * @param fileName, nama file
     * @param pathSource, path zip file
     * @param pathDestination, path dest
     * @return iya berhasil di extract
     */
    public static boolean extractFile(String fileName, String pathSource, String pathDestination){
    	boolean is_success = false;
		try {
			// Paths are joined by plain concatenation, so pathSource must end with a separator;
			// for example "/data/x/" plus "a.zip" gives "/data/x/a.zip".
			String file = pathSource + fileName;
			ZipFile zipFile = new ZipFile(file);
			zipFile.extractAll(pathDestination);

			// The archive is removed only after every entry extracted; a ZipException skips the
			// delete and leaves the zip in place.
			is_success = deleteFile(pathSource+fileName);
		} catch (ZipException e) {
			is_success = false;
			e.printStackTrace();				
		}		
		
		return is_success;
    }	

    //------------------------------------------------------------------------
 	// Class Function needed for Mobile Analytic
 	//------------------------------------------------------------------------
 		
    // Business Analytics
 	public static void logUserData(String gender, int birthYear,int friendCount){
    	// Only the first character of gender is sent; an empty string throws
    	// StringIndexOutOfBoundsException and null throws NullPointerException.
    	GameAnalytics.setUserInfo(gender.charAt(0), birthYear, friendCount); 
 	}
 	   
 	public static void logGameDesignDataEvent(String eventText,float value){
    	GameAnalytics.newDesignEvent(eventText, value);
    	
    	Map<String, String> articleParams = new HashMap<String, String>();    	    	
    	// Flurry parameters are strings, so the float becomes text, for example 2.5f gives "2.5".
    	articleParams.put("value", value+"");
    	FlurryAgent.logEvent(eventText, articleParams);
 	}

 	public static void logQualityAssuranceDataEvent(String errorName,String message){				
 		// errorName is sent only to Flurry as the event name; GameAnalytics gets just the message.
 		GameAnalytics.newErrorEvent(message, GameAnalytics.ERROR_SEVERITY); 		
 		
 		Map<String, String> articleParams = new HashMap<String, String>();    	    	
    	articleParams.put("message", message);
    	FlurryAgent.logEvent(errorName, articleParams);
 	}
 		
 	public static void logBusinessDataEvent(String productName,String currency,int amount){
 		GameAnalytics.newBusinessEvent(productName, currency, amount);
 		
 		Map<String, String> articleParams = new HashMap<String, String>();    	    	
    	articleParams.put("currency", currency);
    	articleParams.put("amount", amount+"");
    	FlurryAgent.logEvent(productName, articleParams);
 	}
 	   
 	//------------------------------------------------------------------------
 	// Class Function needed for Mobile Ads
 	//------------------------------------------------------------------------
    public static void hideAdMobBanner(){
    	Log.v("-ADMOB-","HIDE AD MOB BANNER");   
    	FauniaPAW.getInstance().hideAdMobBanner();
    	
    }	
    
    public static void showAdMobBanner_Top(){
    	Log.v("-ADMOB-","SHOW AD MOB BANNER TOP");
    	FauniaPAW.getInstance().showAdMobBanner_top();
    }
    
    public static void showAdMobBanner_Bottom(){
    	Log.v("-ADMOB-","SHOW AD MOB BANNER BOTTOM");
    	FauniaPAW.getInstance().showAdMobBanner_bottom();
    }    
    
    public static void showAdMobInterstitial(){
    	FauniaPAW.getInstance().showAdMobInsterstitial();
    }
    
    //------------------------------------------------------------------------
 	// Class Function needed for Google Analytics
  	//------------------------------------------------------------------------
    
    public static void callSetScreenName(String screenName){
    	// The screen name is stored on the tracker first so the app-view hit sent next carries it.
    	FauniaPAW.getInstance().tracker.set(Fields.SCREEN_NAME, screenName);   
    	FauniaPAW.getInstance().tracker.send(MapBuilder.createAppView().build());
    }
    
	
	
}
