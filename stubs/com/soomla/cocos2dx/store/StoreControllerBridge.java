// Stand-in for Soomla's Cocos2d-x store bridge.
package com.soomla.cocos2dx.store;

import android.opengl.GLSurfaceView;
import android.util.Log;

public class StoreControllerBridge {
	public static void setGLView(GLSurfaceView view) {
		Log.i("Soomla", "GL view " + view.getClass().getSimpleName());
	}
}
