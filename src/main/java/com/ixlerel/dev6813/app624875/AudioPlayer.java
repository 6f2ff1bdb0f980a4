/*
 * Paused is the only state; the tests send its name() as the broadcast extra.
 */
package com.ixlerel.dev6813.app624875;

/**
 * The audio player's states, as its service broadcasts them.
 */
public final class AudioPlayer {

	public enum State {
		Paused
	}

	private AudioPlayer() {
	}
}
