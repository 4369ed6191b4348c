/*
 * Keeps the most recently constructed application object in a static field for lookup from
 * anywhere, and initializes Fresco when the application is created.
 */
package com.norlevo.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class ApplicationApp extends Application {
	private static ApplicationApp sInstance;
	public ApplicationApp() {
		sInstance = this;
	}
	public static ApplicationApp getInstance(){
		return sInstance;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		Fresco.initialize(this);
	}

}
