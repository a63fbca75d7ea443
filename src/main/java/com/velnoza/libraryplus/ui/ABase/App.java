package com.velnoza.libraryplus.ui.ABase;

import android.app.Application;

/**
 * The application (android:name in the manifest). getInstance() gives the application context
 * to code that has no other context at hand.
 */
public class App extends Application {

	private static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static App getInstance() {
		return instance;
	}
}
