/*
 * onCreate stores the instance, so getInstance returns null before the Application is created;
 * FeatureFlags and WallpaperHelper depend on it.
 */
package com.ixlerel.dev6813.app624875;

import android.app.Application;

/**
 * The app's Application, reachable from code that has no Context of its own.
 */
public class AndromoApplication extends Application {

	private static AndromoApplication instance;

	public static AndromoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
