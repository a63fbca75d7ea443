/*
 * Keeps the running Application in a static field and, at start-up, installs GlideLoader as the
 * image loader of the picker library.
 */
package com.velnoza.libraryplus.ui.ABase;

import android.app.Application;

import com.lcw.library.imagepicker.manager.ConfigManager;
import com.velnoza.libraryplus.utils.GlideLoader;

/**
 * The application (android:name in the manifest). getInstance() gives the application context
 * to code that has no other context at hand.
 */
public class App extends Application {

	private static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run, so code that runs before onCreate
		// cannot use it.
		instance = this;
		// The picture pager of a resource shows its pages through the picker's loader.
		ConfigManager.getInstance().setImageLoader(new GlideLoader());
	}

	public static App getInstance() {
		return instance;
	}
}
