/*
 * Static holder for an application Context, set through setAppContext and read back through
 * getAppContext.
 */
package com.zenrotec.FauniaPAW;

import android.content.Context;

public class LytoMobiAPI {
	private static Context appContext;
	
	static public void 	setAppContext(Context c){
		appContext = c;
	}
	
	static public Context getAppContext(){
		return appContext;
	}
	
	static public String getDeviceId(){
		return "error";
	}
}
