/*
 * Glide module that sets decoding options while Glide is built and registers no extra components.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

	@Override
	public final void applyOptions(Context context, GlideBuilder builder) {
		// Prefers full 32-bit ARGB bitmaps, keeping alpha and color depth when decoding.
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public void registerComponents(Context context, Glide glide) {
	}
}
