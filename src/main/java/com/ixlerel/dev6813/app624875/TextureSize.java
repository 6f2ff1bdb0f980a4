/*
 * Mutable statics that ImageCache reads each time it starts a load, so later loads see any change.
 */
package com.ixlerel.dev6813.app624875;

/**
 * The largest bitmap the screen can draw, read by MaxTextureSizeLinearLayout from its first
 * hardware draw. Until then it holds 2048, the size every device supports.
 */
public final class TextureSize {

	public static int maxWidth = 2048;
	public static int maxHeight = 2048;

	private TextureSize() {
	}
}
