/*
 * PhotoViewerFragment sets the view's tag to the path before asking ImageCache, which calls
 * onImageLoaded once Glide finishes. A null tag fails the equals check, so an untagged view never
 * gets the image.
 */
package com.ixlerel.dev6813.app624875;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded image on the view that asked for it, unless the view's tag has moved on to
 * another path in the meantime, as it does when a list recycles the view.
 */
public class ImageLoadCallback {

	private final ImageView view;
	private final String path;

	public ImageLoadCallback(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	public void onImageLoaded(BitmapDrawable drawable) {
		if (path.equals(view.getTag())) {
			view.setImageDrawable(drawable);
		}
	}
}
