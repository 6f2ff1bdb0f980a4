/*
 * Runs InterstitialHelperBase.show with a stub that reports a chosen timing and availability, and
 * counts the action's runs after each step. It then checks that the audio receiver clears the
 * stored paused item and the awaiting flag only while awaitingResume is set. The second test
 * writes the base's static fields itself before using them.
 */
package com.ixlerel.dev6813.app624875;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {

	/** An interstitial whose timing and availability the test sets. */
	private static final class Interstitial extends InterstitialHelperBase {
		final int state;
		final boolean available;

		Interstitial(int state, boolean available) {
			this.state = state;
			this.available = available;
		}

		/**
		 * One flag answers all four availability questions, so a stub is either fully ready or not
		 * at all.
		 */
		@Override protected boolean canShow(Activity activity) { return available; }
		@Override protected boolean isReady() { return available; }
		@Override protected boolean isAvailable() { return available; }
		@Override protected int getState() { return state; }
		@Override protected boolean isDismissed() { return false; }
		@Override protected void loadAd() { }
	}

	private int runs;
	/**
	 * The count is cumulative across every interstitial the test builds, so each expected number
	 * adds to the one before.
	 */
	private final Runnable action = () -> runs++;

	@Test
	public void theActionRunsAtTheTimingTheInterstitialReports() {
		assertTrue(new Interstitial(ActionTiming.BEFORE_SHOW, true).show(action));
		assertEquals(1, runs);
		assertTrue(new Interstitial(ActionTiming.ON_SHOW, true).show(action));
		assertEquals(2, runs);

		// With ON_CLOSE, the failure leaves the count at 2, and only the first close runs the
		// action; the second close adds nothing.
		Interstitial onClose = new Interstitial(ActionTiming.ON_CLOSE, true);
		assertTrue(onClose.show(action));
		onClose.onAdFailed();
		assertEquals(2, runs);
		onClose.onAdClosed();
		onClose.onAdClosed();
		assertEquals(3, runs);

		Interstitial onCloseOrFailure = new Interstitial(ActionTiming.ON_CLOSE_OR_FAILURE, true);
		assertTrue(onCloseOrFailure.show(action));
		assertEquals(3, runs);
		onCloseOrFailure.onAdFailed();
		assertEquals(4, runs);

		// An unavailable interstitial returns false yet still runs the action, as the count going
		// from 4 to 5 shows.
		assertFalse(new Interstitial(ActionTiming.ON_CLOSE, false).show(action));
		assertEquals(5, runs);
	}

	@Test
	public void theAudioReceiverTakesThePausedItemOnlyWhileAwaitingResume() {
		AudioItem kept = new AudioItem();
		InterstitialHelperBase.currentItem = kept;
		InterstitialHelperBase.awaitingResume = false;
		Intent paused = new Intent("").putExtra("", AudioPlayer.State.Paused.name());
		InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();

		// With awaitingResume false, the receiver leaves currentItem alone.
		receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
		assertSame(kept, InterstitialHelperBase.currentItem);

		InterstitialHelperBase.awaitingResume = true;
		receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
		assertFalse(InterstitialHelperBase.awaitingResume);
		// The state and the item share the extra's hidden name, so this broadcast carries no item.
		assertNull(InterstitialHelperBase.currentItem);
	}
}
