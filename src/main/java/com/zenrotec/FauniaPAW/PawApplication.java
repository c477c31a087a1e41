/*
 * Application subclass that stores itself in a static field when it is constructed, so getContext
 * returns it anywhere in the process afterward.
 */
package com.zenrotec.FauniaPAW;

import android.app.Application;
import android.content.Context;

public class PawApplication extends Application   {
private static Context context;
	
	public PawApplication() {
        // save the application context 
        
        context = this;
    }
	
	public static Context getContext() {
        return context;
    }

}
