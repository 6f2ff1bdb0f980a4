/*
 * A single instance, built on the application context, holds decoded asset images in an LruCache
 * keyed by asset path and sized in kilobytes. getDrawable answers at once from the cache. On a
 * miss it starts a Glide load and returns null, and the drawable later reaches the caller on the
 * main thread through ImageLoadCallback.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Keeps the gallery's decoded images in memory and loads the missing ones from assets.
 */
public final class ImageCache {

	private static ImageCache instance;

	private final Context context;
	private final LruCache<String, BitmapDrawable> drawables;

	private ImageCache(Context context) {
		this.context = context;
		// A quarter of the memory the app may use, counted in kilobytes.
		drawables = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 4096)) {
			@Override
			protected int sizeOf(String path, BitmapDrawable drawable) {
				// Counts in the same unit as the budget: a 480x480 ARGB_8888 bitmap is 921600
				// bytes, so 900. A 256 MB heap gives a budget of 65536.
				return drawable.getBitmap().getByteCount() / 1024;
			}
		};
	}

	/**
	 * synchronized so that two first calls cannot build two instances; later calls ignore their
	 * context.
	 */
	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			// Only the application context is stored, so the long-lived instance keeps no activity
			// from being freed.
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the asset's drawable when it is cached. Otherwise returns null, and Glide loads the
	 * asset, scaled down to fit TextureSize, into the cache and hands it to the callback.
	 */
	public BitmapDrawable getDrawable(final String path, final ImageLoadCallback callback) {
		BitmapDrawable cached = drawables.get(path);
		if (cached != null) {
			return cached;
		}
		// TextureSize is read at every load, so loads that start after it changes use the new
		// limit; atMost keeps the bitmap within those bounds.
		Glide.with(context).load(Uri.parse("file:///android_asset/" + path)).asBitmap().atMost()
				.into(new SimpleTarget<Bitmap>(TextureSize.maxWidth, TextureSize.maxHeight) {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
						// Requests for one path share Glide's load, so only the first keeps a new drawable.
						BitmapDrawable drawable = drawables.get(path);
						if (drawable == null) {
							drawable = new BitmapDrawable(context.getResources(), bitmap);
							drawables.put(path, drawable);
						}
						// The callback runs whether or not this load made the drawable, so every
						// waiting view gets the one cached drawable.
						callback.onImageLoaded(drawable);
					}
				});
		// Null tells the caller to leave the view as it is until the callback fires.
		return null;
	}
}
