/*
 * Base for interstitial helpers that run a caller's action at the point getState selects: before
 * show, on show, on close, or on close or failure. show stores the action, and subclasses report
 * the ad's end through onAdClosed or onAdFailed. runPendingAction clears the action once it has
 * run, and each path then calls AdHelper.update.
 */
package com.ixlerel.dev6813.app624875;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {

	/**
	 * Static, so the flag and captured audio item are shared by every helper and the receiver.
	 */
	static boolean awaitingResume;
	static Context context;
	static LocalBroadcastManager broadcastManager;
	static AudioItem currentItem;
	static AudioServiceReceiver audioReceiver;
	boolean active = true;
	private Runnable pendingAction;

	public static class AudioServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && "".equals(intent.getAction())) {
				String command = intent.getStringExtra("");
				AudioPlayer.State state = AudioPlayer.State.valueOf(command);
				switch (state) {
					case Paused:
						// The item is captured only while awaitingResume is set, and the flag is
						// then cleared so later pauses keep the first item.
						if (awaitingResume) {
							currentItem = intent.getParcelableExtra("");
							awaitingResume = false;
						}
						break;
					default: break;
				}
			}
		}
	}

	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	public String getLabel() {
		return "developer_forgot_about_this_one";
	}

	protected abstract boolean canShow(Activity activity);

	/**
	 * If an ad is available and the timing is not ON_SHOW, this returns true and leaves the action
	 * for onAdClosed or onAdFailed. Otherwise the action runs now, and the return value tells
	 * whether an ad was available.
	 */
	public final boolean show(Runnable doOnClose) {
		pendingAction = doOnClose;

		if (getState() == ActionTiming.BEFORE_SHOW) {
			runPendingAction();
			AdHelper.update();
		}

		final boolean available = isAvailable();
		if (available && getState() != ActionTiming.ON_SHOW) return true;

		runPendingAction();
		AdHelper.update();
		return available;
	}

	protected abstract boolean isReady();

	protected abstract boolean isAvailable();

	/** Returns one of the {@link ActionTiming} constants. */
	protected abstract int getState();

	protected abstract boolean isDismissed();

	protected abstract void loadAd();

	protected final void onAdClosed() {
		if (getState() == ActionTiming.ON_CLOSE || getState() == ActionTiming.ON_CLOSE_OR_FAILURE) {
			runPendingAction();
		}
		AdHelper.update();
	}

	protected final void onAdFailed() {
		if (getState() == ActionTiming.ON_CLOSE_OR_FAILURE) {
			runPendingAction();
		}
		AdHelper.update();
	}
}
