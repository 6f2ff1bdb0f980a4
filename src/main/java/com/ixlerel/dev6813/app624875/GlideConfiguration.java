package com.ixlerel.dev6813.app624875;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {

	@Override
	public final void a(f_2 registry) {
		// Asks for ARGB_8888 decoding, full color depth at higher memory cost.
		registry.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
