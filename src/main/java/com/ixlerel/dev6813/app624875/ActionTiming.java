/*
 * Integer codes that an interstitial's getState reports to say when show runs its action;
 * InterstitialHelperBaseTest checks each code in turn.
 */
package com.ixlerel.dev6813.app624875;

/**
 * When an interstitial runs the action it was shown for.
 */
public final class ActionTiming {

	/** Before the ad is shown. */
	public static final int BEFORE_SHOW = 0;
	/** As the ad is shown. */
	public static final int ON_SHOW = 1;
	/** When the ad is closed; a failed ad leaves the action pending. */
	public static final int ON_CLOSE = 2;
	/** When the ad is closed or fails. */
	public static final int ON_CLOSE_OR_FAILURE = 3;

	private ActionTiming() {
	}
}
