/*
 * The intent starts inside the Runnable, so when it starts depends on the ActionTiming that
 * AdHelper's interstitial reports.
 */
package com.ixlerel.dev6813.app624875;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the next screen once the interstitial ad, if any, lets it.
 */
public final class Navigator {

	private Navigator() {
	}

	public static void launch(final Activity activity, final Intent intent) {
		AdHelper.interstitial.show(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
			}
		});
	}
}
