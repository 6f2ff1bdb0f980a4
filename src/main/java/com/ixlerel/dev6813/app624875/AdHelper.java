/*
 * Sends banner requests to AdService and keeps the one interstitial that Navigator shows. The
 * two-argument loadAd uses CONTENT as its placement, and a null layout means no request at all.
 * update asks for a new interstitial only when the current one is not ready.
 */
package com.ixlerel.dev6813.app624875;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Puts the ad service's banners into screens and keeps its interstitial loaded.
 */
public final class AdHelper {

	/** The interstitial that Navigator shows before it opens a screen. */
	static final InterstitialHelperBase interstitial = new AdService.Interstitial();

	private AdHelper() {
	}

	public static void loadAd(Activity activity, LinearLayout adLayout) {
		loadAd(activity, adLayout, AdSettings.Placement.CONTENT);
	}

	public static void loadAd(Activity activity, LinearLayout adLayout, AdSettings.Placement placement) {
		if (adLayout != null) {
			AdService.loadBanner(activity, adLayout, placement);
		}
	}

	/** Asks for the next interstitial once the current one is used up. */
	public static void update() {
		if (!interstitial.isReady()) {
			interstitial.loadAd();
		}
	}
}
