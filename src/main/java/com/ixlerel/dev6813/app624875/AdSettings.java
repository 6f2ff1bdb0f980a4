/*
 * Holds the Placement enum; CONTENT is its only value and is AdHelper's default.
 */
package com.ixlerel.dev6813.app624875;

/**
 * Where ads are placed.
 */
public final class AdSettings {

	public enum Placement {
		CONTENT
	}

	private AdSettings() {
	}
}
