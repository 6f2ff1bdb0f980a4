/*
 * Compares the context's own class name with the activity_000_classes array, so it must be called
 * with the screen itself. Any context whose class is not listed, such as a wrapper, gives -1.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Context;

import java.util.Arrays;

/**
 * Finds which of the app's content entries a screen belongs to.
 */
public final class ResourceResolver {

	private ResourceResolver() {
	}

	/**
	 * Returns 0 for a screen named in activity_000_classes, the app's only content entry, and -1
	 * for any other.
	 */
	public static int getContentId(Context context) {
		String[] classes = context.getResources().getStringArray(R.array.activity_000_classes);
		return Arrays.asList(classes).contains(context.getClass().getName()) ? 0 : -1;
	}
}
