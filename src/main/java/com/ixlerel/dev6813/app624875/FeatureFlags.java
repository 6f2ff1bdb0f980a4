/*
 * Every flag is read from a boolean resource through AndromoApplication's instance on each call,
 * so the flags need the Application to have been created. The link helpers chain together:
 * getAmazonPackageName pulls the id out of a store sublink, resolveStoreLink formats that id into
 * the alternative store's link, and openLink falls from the app link to the web link to a toast.
 */
package com.ixlerel.dev6813.app624875;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

/**
 * The build's feature settings, read from resources, and the opening of store links.
 */
public final class FeatureFlags {

	private FeatureFlags() {
	}

	private static Resources resources() {
		return AndromoApplication.getInstance().getResources();
	}

	public static boolean isAmazonStore() {
		return resources().getBoolean(R.bool.is_amazon_store);
	}

	public static boolean isAlternativeStore() {
		return resources().getBoolean(R.bool.is_alternative_store);
	}

	public static boolean isWallpaperDisabled() {
		return resources().getBoolean(R.bool.is_wallpaper_disabled);
	}

	/**
	 * Returns the package that a "details?id=" sublink names, or "" for any other sublink.
	 */
	public static String getAmazonPackageName(String subLink) {
		String id = subLink.startsWith("details?") ? Uri.parse("market://" + subLink).getQueryParameter("id") : null;
		return id == null ? "" : id;
	}

	/**
	 * Returns the alternative store's link to the sublink's package, or "" when it names none.
	 */
	public static String resolveStoreLink(Context context, String subLink) {
		String packageName = getAmazonPackageName(subLink);
		// An empty package name gives an empty link rather than a link with a blank id.
		return packageName.length() > 0 ? context.getString(R.string.alternative_store_link, packageName) : "";
	}

	/**
	 * Opens the store app's link, else the web link, else tells the user that neither opens.
	 */
	public static void openLink(Context context, String appLink, String webLink) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
		} catch (ActivityNotFoundException e) {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
