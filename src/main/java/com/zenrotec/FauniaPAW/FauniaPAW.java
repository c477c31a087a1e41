/*
 * Runs the game as a Cocos2d-x activity: a static block loads the native libraries, and onCreate
 * starts the analytics, attribution, social and purchase SDKs, then lays AdMob, InMobi and
 * Millennial banners over the game in the inherited container, each loaded and then hidden.
 * onCreate stores the activity in the static instance field, which DeviceHelper's static methods
 * use to show or hide the AdMob banner, show interstitials and reach the Google Analytics tracker.
 * Each of those view changes is posted to the UI thread. Lifecycle callbacks start and stop
 * sessions in pairs: onStart/onStop for Google Analytics and Flurry, and onResume/onPause for
 * GameAnalytics, InMobi analytics and the AdMob banner.
 */
package com.zenrotec.FauniaPAW;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.ezibyte.social.EziSocialManager;
import com.facebook.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.gameanalytics.android.GameAnalytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.inmobi.analytics.InMobiAnalytics;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;
import com.mobileapptracker.MobileAppTracker;
import com.mobogenie.analytics.MoboAnalytics;
import com.soomla.cocos2dx.store.StoreControllerBridge;
import com.soomla.store.SoomlaApp;

import it.partytrack.sdk.Track;

import java.io.IOException;

import mobi.selvidex.fauniapaw.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FauniaPAW extends Cocos2dxActivity {
	
	static{
		// Runs once, when the class is first initialized and before onCreate. A library that
		// cannot be found throws UnsatisfiedLinkError here, and the activity class becomes
		// unusable.
		System.loadLibrary("stlport_shared");
		System.loadLibrary("sqlcipher_android");
		System.loadLibrary("game");//Load the .so file	
	}
	
	// inisialisasi game analytic
	protected final String GA_GAME_KEY = "YOUR_GA_GAME_KEY";
	/**
	 * Passed to GameAnalytics.initialise with the secret key first and the game key second.
	 */
	protected final String GA_SECRET_KEY = "YOUR_GA_SECRET_KEY";
	/**
	 * The field is not read in this file, but building the DeviceHelper stores this activity in
	 * its static context, which its package and browser methods need.
	 */
	protected DeviceHelper mHelper;	
	
	// kontrol GameAnalytics data API
	protected final String GA_DATA_API_KEY = "YOUR_GA_DATA_API_KEY";
	
	// kontrol EziSocialManager
	protected final String FB_APP_ID = "YOUR_FB_APP_ID"; 	
	
	// kontrol Partytrack
	protected final int PT_APP_ID = 0;
	/**
	 * Passed with PT_APP_ID to Track.start in onCreate.
	 */
	protected final String PT_APP_KEY = "YOUR_PT_APP_KEY";
	
	// kontrol InMobi
	protected final String IM_APP_KEY = "YOUR_IM_APP_KEY";
	
	// kotnol Mobogenie
	protected final String MOBOGINIE_APP_ID="YOUR_MOBOGENIE_APP_ID";
	
	//kontrol MAT
	protected final String MAT_CONVERSION_KEY = "YOUR_MAT_CONVERSION_KEY";
	/**
	 * Passed with MAT_CONVERSION_KEY to MobileAppTracker.init in initializeMAT.
	 */
	protected final String MAT_ADVERTISER_ID = "YOUR_MAT_ADVERTISER_ID";
	protected final String MAT_APP_ID = "YOUR_MAT_APP_ID";
	
	// kontrol Ads
	protected final String AD_UNIT_ID_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
	/**
	 * Set on every new InterstitialAd that initAdMobInterstitial creates.
	 */
	protected final String AD_UNIT_ID_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	
	// kontrol Millenial
	protected final String MM_APPID_BANNER = "YOUR_MM_BANNER_APID";
	/**
	 * The banner and the interstitial use separate apids but share one MMRequest.
	 */
	protected final String MM_APPID_INTERSTITIAL = "YOUR_MM_INTERSTITIAL_APID";
	
	// kontrol Google Analytics
	protected final String GOOGLE_ANALYTIC_KEY = "YOUR_GOOGLE_ANALYTICS_TRACKING_ID";
	
	// kontrol Flurry
	protected final String FLURRY_KEY = "YOUR_FLURRY_KEY";
	
	// kontrol MAT
	public MobileAppTracker mobileAppTracker = null;
	
	
	//===== inisialisasi AdMob
	public AdView adView;
	/**
	 * Replaced by a new instance each time an ad is shown.
	 */
	private InterstitialAd interstitialAd;
	
	//==== inisialisasi MM / Millennial
	public MMAdView mmAdView;
	/**
	 * Displayed only from the requestCompleted callback set in displayInterstitialMillenial.
	 */
	private MMInterstitial mmInterstitial;
	
	//==== inisialisasi InMobi	
	public IMBanner imBanner;	
	/**
	 * Shown only when its state is READY.
	 */
	private IMInterstitial imInterstitial;
	
	//===== inisialisasi  GoogleAnalytics	
	public Tracker tracker = null;
	
	//===== instance object variable		
    public static FauniaPAW instance = null;
    
    
    //=== inisialisasi get instance
    public static FauniaPAW getInstance() {
        // Returns null until onCreate has run. DeviceHelper's ad and tracker methods dereference
        // the result without a check, so calling them earlier throws NullPointerException.
        return instance;
    }
    
	//=== start of activity 
	protected void onCreate(Bundle savedInstanceState) {					
		
		//inisialisasi objek yang didapat
		instance = this;
				
		// instance is assigned before this call, so getInstance already returns this activity for
		// the rest of creation.
		super.onCreate(savedInstanceState);

		// inisialisasi crashlytics
		Crashlytics.start(this);
		
		// inisialisasi EziSocialManager 
		EziSocialManager.initWithActivity(this, getApplicationContext().getString(R.string.app_id), true, savedInstanceState);
		
		// inisialisasi InAppPurchaseManager 
		InAppPurchaseManager.initWithActivity(this);
				
		// inisialisasi Device Helper
		mHelper = new DeviceHelper(this);
		
		// inisialisasi GameAnalytics
		GameAnalytics.initialise(this, GA_SECRET_KEY, GA_GAME_KEY);
		// The session starts in onResume, which follows onCreate.
		
		// inisialisasi Partytrack
		Track.start(this, PT_APP_ID, PT_APP_KEY);		
		// Debug mode and the InMobi DEBUG log level are set without any condition, so they apply
		// to every build.
		Track.setDebugMode(true);	
		
		// inisialisasi inmobi
		InMobi.initialize(this, IM_APP_KEY);
		InMobi.setLogLevel(InMobi.LOG_LEVEL.DEBUG);
		
		//inisialisasi Mogogenie
		MoboAnalytics.getInstance().analyze(getApplicationContext(), MOBOGINIE_APP_ID, "");
		
		// inisialisasi MAT
		initializeMAT();
		
		// inisialisasi google analytics
		tracker = GoogleAnalytics.getInstance(this).getTracker(GOOGLE_ANALYTIC_KEY);
		
		//inisialisasi In-Mobi Display
		initInMobiWidget();
		
		//inisialisasi Admob Display
		initAdMobWidget();		
		
		//inisialisasi Millennial Display
		iniMMWidget();
		
		//inisialisasi Admob Interstitial
		initAdMobInterstitial();
		
		// The InMobi interstitial request starts after the AdMob one. Neither is awaited before
		// the show call below.
		initInMobiInterstitial();		
		// Runs right after the AdMob load request, so the interstitial is usually not loaded yet
		// and nothing shows.
		showAdMobInsterstitial();
	}
	
	// INIT STUFF 
	// inisialisasi Display InMobi
	private void initInMobiWidget(){
		// getOptimalSlotSize picks the largest slot that fits the screen. The banner is loaded
		// while hidden, and INVISIBLE still keeps its layout space.
		imBanner = new IMBanner(this,IM_APP_KEY,FauniaPAW.getOptimalSlotSize(this));
		imBanner.loadBanner();										
		imBanner.setVisibility(View.INVISIBLE);
				
		// The params set after addView replace the defaults from addView, centring the banner at
		// the top.
		container.addView(imBanner);
	    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		imBanner.setLayoutParams(params);
	}
	
	// INIT STUFF 
	// inisialisasi Display AdMob	
	private void initAdMobWidget(){		
		adView = new AdView(this);
		// The ad size and ad unit id must both be set before loadAd, so they are set first.
		adView.setAdSize(AdSize.SMART_BANNER);
		
		adView.setAdUnitId(AD_UNIT_ID_BANNER);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		adView.setLayoutParams(params);
		
		// container layer wadah langsung ditombal pake display admob
		container.addView(adView);		
		// Registering the emulator as a test device makes requests from an emulator receive test
		// ads.
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();
		
		// The ad loads while the view is hidden. The showAdMobBanner_ methods only change
		// visibility and gravity.
		adView.loadAd(adRequest);
		
		// inisialisasi dilakukan dengan dihide
		adView.setVisibility(View.INVISIBLE);
	}
	
	// INIT STUFF 
	// inisialisasi Millennial Display
	private void iniMMWidget(){
		// inisiialisasi MillenialMedia
		MMSDK.initialize(this);
		
		// The Millennial SDK is initialized before either ad object is created.
		mmAdView = new MMAdView(this);
		mmAdView.setApid(MM_APPID_BANNER);
		mmInterstitial = new MMInterstitial(this);
		mmInterstitial.setApid(MM_APPID_INTERSTITIAL);
		
		// One request object is shared, so the banner and the interstitial are requested with the
		// same settings.
		MMRequest r = new MMRequest();
		mmAdView.setMMRequest(r);
		mmInterstitial.setMMRequest(r);
		
		// applyDimension converts dp to pixels, and the cast truncates the result. At density 2.0
		// this gives 640 by 100 pixels; at 0.75 the height 37.5 becomes 37.
		int height,width;
		// Membulatkan pixel agar tidak terlalu kecil-kecil amat
		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		
		/**VIEW SETTING**/
		mmAdView.setWidth(width);
		mmAdView.setHeight(height);		
		// The padding values are raw pixels, not dp, so the gap looks smaller on denser screens.
		mmAdView.setPadding(0, 15, 0, 15);
		
		// harus selalu masukan tampilan
		container.addView(mmAdView);		
		
		// The ad is requested after the view joins the container and then hidden. No method in
		// this file makes it visible again.
		mmAdView.getAd();				
		mmAdView.setVisibility(View.INVISIBLE);
	}
	
	// INIT STUFF 
	// inisialisasi Interstitial AdMob	
	private void initAdMobInterstitial(){
		// A new instance is created on each call and starts loading right away.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();
		interstitialAd.loadAd(adRequest);
	}
	
	// INIT STUFF
	// inisialisasi Interstitiaal InMobi
	private void initInMobiInterstitial(){
		imInterstitial = new IMInterstitial(this,IM_APP_KEY);
		imInterstitial.loadInterstitial();
	}
	
	//----------------------------------------------------------------
	//- hide/show widget AdMob from CocosActivity 
	//----------------------------------------------------------------	
	public void showAdMobBanner_top(){
		// Android views may only be changed on the UI thread. These public methods are reached
		// through DeviceHelper, so the change is posted with runOnUiThread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// New params are built on each call, so the banner's gravity moves between top and
				// bottom without any other layout state.
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
				adView.setLayoutParams(params);
				
				adView.setVisibility(View.VISIBLE);										
			}
		});
	}
	
	
	public void showAdMobBanner_bottom(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				adView.setLayoutParams(params);
				
				adView.setVisibility(View.VISIBLE);										
			}
		});
	}
	
	/**
	 * The view is hidden, not removed, so its loaded ad can reappear through either show method.
	 */
	public void hideAdMobBanner(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	//----------------------------------------------------------------
	//- show interstitial AdMob from CocosActivity 
	//----------------------------------------------------------------	
	public void showAdMobInsterstitial(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If no ad has finished loading, the call does nothing and nothing retries it
				// later.
				if (interstitialAd.isLoaded()){
					interstitialAd.show();
					// A shown InterstitialAd cannot be shown again, so a new one is created and
					// loaded after it is shown; a pending load is left to finish.
					initAdMobInterstitial();	
				}		
			}
		});
	}
	
	//----------------------------------------------------------------
	//- Panggil Widget InMobi dari CocosActivity 
	//----------------------------------------------------------------		
	public void showInMobiInterstitial(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// In any state other than READY the request is ignored.
				if(imInterstitial.getState() == IMInterstitial.State.READY){
					imInterstitial.show();
				}
			}
		});
	}
	/**
	 * Returns the code of the first row whose width and height, in dp times density, fit the
	 * screen. Rows are checked from widest to narrowest. Example: at density 2.0 on a 720 by 1280
	 * screen, 1456 and 936 are too wide, but 640 and 100 fit, so 15 is returned.
	 */
	public static Integer getOptimalSlotSize(Activity ctxt){
	    Display display = ((WindowManager)ctxt.getSystemService
	    		(Context.WINDOW_SERVICE)).getDefaultDisplay();    
	    DisplayMetrics displayMetrics = new DisplayMetrics();
	    display.getMetrics(displayMetrics);

	    double density   = displayMetrics.density;
	    double widthPixels  = displayMetrics.widthPixels;
	    double heightPixels = displayMetrics.heightPixels;
	    int[][] maparray = new int[][] {{11, 728, 90}, {12, 468, 60}, {15, 320, 50}};
	        
	    for (int i = 0; i < maparray.length; i++) {
	        if(maparray[i][1] * density <= widthPixels && maparray[i][2] * density <=      heightPixels){
	            return maparray[i][0];
	        }
	    }
	    // If no row fits, even on a very small screen, the smallest row's code is returned.
	    return maparray[maparray.length-1][0];
	}		
	
	/**
	 * MAT is initialized with the application context before getInstance, so the tracker exists
	 * when the referral sources and the existing-user flag are set.
	 */
	private void initializeMAT(){
		// initialize MAT
		MobileAppTracker.init(getApplicationContext(), MAT_ADVERTISER_ID, MAT_CONVERSION_KEY);		
		mobileAppTracker = MobileAppTracker.getInstance();
		mobileAppTracker.setReferralSources(this);
		
		// call getExistingUser method (get from sharedpreferences)
		boolean is_existing_user = getIsExistingUser();
		
		// mark an existing user; onResume measures the session.
		if (is_existing_user){
			mobileAppTracker.setExistingUser(true);
		}
		
		// getAdvertisingIdInfo blocks and is not allowed on the main thread, so it runs on a
		// separate thread. On any of the three caught exceptions, no advertising id is set.
		new Thread(new Runnable() {
	           @Override
	           public void run() {
	               try{
	                   AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
	                   mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
	               }
	               catch (IOException e){}
	               catch (GooglePlayServicesNotAvailableException e) {}
	               catch (GooglePlayServicesRepairableException e) {}
	           }
		}).start();   
	}
	
	/**
	 * Reads the stored flag and records that the app has run. The first launch returns false and
	 * every later launch returns true.
	 */
	private boolean getIsExistingUser(){
		boolean is_existing_user = false;
		SharedPreferences pref = getSharedPreferences("FPPreferences", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = pref.edit();
	    is_existing_user = pref.getBoolean("isExistingUser", false);
	    if(!is_existing_user){
	    	// commit writes the flag synchronously, so it is saved before initializeMAT continues.
	    	editor.putBoolean("isExistingUser", true);
            editor.commit();
	    }	    
	    return is_existing_user;
	}
	
	//== Bagian Flurry
	protected void onStart(){	 
		// Sessions begin here and end in onStop, so Google Analytics and Flurry each see one
		// session per visible period of the activity.
		super.onStart();
		
		// Start Google Analytics activity tracking
        EasyTracker.getInstance(this).activityStart(this);
        
        // Initialize Flurry Session
        FlurryAgent.onStartSession(this,FLURRY_KEY);
        
    }
		 
	protected void onStop() {	 
		 super.onStop();  
		 EasyTracker.getInstance(this).activityStop(this);
		 // Ends the Flurry session started in onStart.
		 FlurryAgent.onEndSession(this);
	 }		    
		
	@Override
	protected void onPause() {
		// on Activity onPause
		// panggil sesuai lifecyle root activity atau Cocos2dxActivity
		super.onPause();
		EziSocialManager.applicationPaused();
		GameAnalytics.stopSession();
		// Uses the same section name as beginSection in onResume, so each pause closes the section
		// that the resume opened.
		InMobiAnalytics.endSection("LEVEL-13", null);
		InMobiAnalytics.endSessionManually();
		// The null check covers a pause that arrives before initAdMobWidget has created the view.
		if(adView != null){
			adView.pause();
		}
	}	
	
	@Override
	protected void onDestroy() {
		// on Activity onDestroy
		// panggil sesuai lifecyle root activity atau Cocos2dxActivity
		super.onDestroy();
		EziSocialManager.applicationDestroyed();
		if(adView != null){
			adView.destroy();
		}
	}	    
	
	@Override
	protected void onResume() {
		// on Activity onResume
		// panggil sesuai lifecyle root activity atau Cocos2dxActivity
		super.onResume();
		EziSocialManager.applicationResumed();
		GameAnalytics.startSession(this);
		AppEventsLogger.activateApp(this, FB_APP_ID);
		InMobiAnalytics.startSessionManually();
		InMobiAnalytics.beginSection("LEVEL-13", null);
		// mobileAppTracker is assigned in onCreate, which runs before onResume, so it is not null
		// here.
		mobileAppTracker.measureSession();
		if(adView  != null){
			adView.resume();
		}
	}
	
	//=== Inisialisasi android surface view ===
	public Cocos2dxGLSurfaceView onCreateView() {				
		// The surface is passed to the store bridge and the activity to LytoMobiAPI before it is
		// returned to the superclass.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		StoreControllerBridge.setGLView(glSurfaceView);
		SoomlaApp.setExternalContext(getApplicationContext());		
		
		// FauniaPAW should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		// pass the Activity object to LytoMobiAPI
		LytoMobiAPI.setAppContext(this);
		
		// setkeep screen on
		glSurfaceView.setKeepScreenOn(true);
		
		return glSurfaceView;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// InAppPurchaseManager returns true when it handles the result, and only otherwise does
		// the superclass see it. EziSocialManager receives every result either way.
		if (!InAppPurchaseManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
		EziSocialManager.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Panggil ini kalau diperlukan InterStitial Java
	 * @param v unused
	 */
	public void displayInterstitialMillenial(View v) {
		// A new listener replaces any earlier one on each call. The ad is displayed only after its
		// request completes, and a failed request is ignored.
		mmInterstitial.setListener(new RequestListener() {		         
		    @Override
		    public void requestFailed(MMAd mmAd, MMException e) {
		    }

			@Override
			public void requestCompleted(MMAd arg0) {
				mmInterstitial.display();   
			}

			@Override
			public void onSingleTap(MMAd arg0) {
			}			

			@Override
			public void MMAdRequestIsCaching(MMAd arg0) {	
			}
			
			@Override
			public void MMAdOverlayLaunched(MMAd arg0) {	
			}

			@Override
			public void MMAdOverlayClosed(MMAd arg0) {	
			}
		});
		// fetch starts the request, and the listener above displays the ad when it completes.
		mmInterstitial.fetch();
	}
}
