/*
 * newInstance puts the path, title, caption and caption visibility in the arguments, which survive
 * recreation, and hands over the ImageCache directly, which does not. onCreateView fills the views
 * from the arguments, tags the photo with its path and asks the cache for the image. A cached
 * image shows at once; otherwise the page waits for ImageLoadCallback. setCaptionVisible writes
 * the choice back to the arguments before it touches any view, so it also works before the view
 * exists.
 */
package com.ixlerel.dev6813.app624875;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {

	private static final String ARG_PATH = "path";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTION_VISIBLE = "caption_visible";

	private ImageCache imageCache;
	private View captionLayout;

	public static PhotoViewerFragment newInstance(String path, String title, String caption,
			boolean captionVisible, ImageCache imageCache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PATH, path);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
		fragment.setArguments(args);
		// A plain field, not an argument, so a fragment rebuilt by the system has it null.
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		Bundle args = getArguments();
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
		captionLayout = view.findViewById(R.id.caption_layout);
		captionLayout.setVisibility(args.getBoolean(ARG_CAPTION_VISIBLE) ? View.VISIBLE : View.GONE);

		// A page that the pager restores after recreation did not come from newInstance.
		if (imageCache == null) {
			imageCache = ImageCache.getInstance(getActivity());
		}
		String path = args.getString(ARG_PATH);
		ImageView photo = view.findViewById(R.id.photo);
		// ImageLoadCallback compares this tag with the path when a load finishes, so a view that
		// has moved on to another path keeps its own image.
		photo.setTag(path);
		BitmapDrawable drawable = imageCache.getDrawable(path, new ImageLoadCallback(photo, path));
		// On a cache miss the view stays empty until the callback delivers the image.
		if (drawable != null) {
			photo.setImageDrawable(drawable);
		}
		// A long press on the photo opens the activity's context menu.
		registerForContextMenu(photo);
		return view;
	}

	/**
	 * Shows or hides the caption, fading it when animate is set. The choice is kept in the
	 * arguments, so a page that the pager restores keeps it too.
	 */
	public void setCaptionVisible(boolean visible, boolean animate) {
		getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
		// With no view yet, the stored argument is all that is needed; onCreateView applies it.
		if (captionLayout == null) {
			return;
		}
		if (animate) {
			// Fades from transparent to opaque when showing and the reverse when hiding, over the
			// platform's short animation time.
			AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
			fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
			captionLayout.startAnimation(fade);
		}
		captionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
