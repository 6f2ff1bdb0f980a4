/*
 * A single-method interface, so a lambda can implement it.
 */
package com.ixlerel.dev6813.app624875;

/**
 * Told which photo of a gallery was tapped.
 */
public interface PhotoSelectListener {
	void onPhotoSelected(int index);
}
