/*
 * Every interstitial check returns false and loadAd does nothing; getState always reports
 * ActionTiming.ON_CLOSE.
 */
package com.ixlerel.dev6813.app624875;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here. It never has an ad to fill: no banner
 * shows, and no interstitial is ever ready, so an action waiting on one runs at once.
 */
final class AdService {

	private AdService() {
	}

	/** Asks for a banner in the layout; with no fill the layout stays empty. */
	static void loadBanner(Activity activity, LinearLayout adLayout, AdSettings.Placement placement) {
	}

	/** The service's interstitial, never available. */
	static final class Interstitial extends InterstitialHelperBase {

		@Override
		protected boolean canShow(Activity activity) {
			return false;
		}

		@Override
		protected boolean isReady() {
			return false;
		}

		@Override
		protected boolean isAvailable() {
			return false;
		}

		@Override
		protected int getState() {
			return ActionTiming.ON_CLOSE;
		}

		@Override
		protected boolean isDismissed() {
			return false;
		}

		@Override
		protected void loadAd() {
		}
	}
}
