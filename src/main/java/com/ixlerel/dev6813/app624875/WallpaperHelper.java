/*
 * Each check queries the package manager through AndromoApplication's instance at call time, so
 * installing or removing an app changes the answer. showFallback starts the picker without
 * checking, so it should follow a true isFallbackAvailable, because startActivity throws
 * ActivityNotFoundException when nothing resolves.
 */
package com.ixlerel.dev6813.app624875;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Tells which ways of setting a wallpaper the device offers.
 */
public final class WallpaperHelper {

	private WallpaperHelper() {
	}

	private static PackageManager packageManager() {
		return AndromoApplication.getInstance().getPackageManager();
	}

	/** Whether some app takes a photo through the "set as" (ATTACH_DATA) chooser. */
	public static boolean supportsSetAsIntent() {
		Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
		return !packageManager().queryIntentActivities(setAs, 0).isEmpty();
	}

	/** Whether the system's wallpaper picker is there to fall back on. */
	public static boolean isFallbackAvailable() {
		return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(packageManager()) != null;
	}

	public static void showFallback(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
