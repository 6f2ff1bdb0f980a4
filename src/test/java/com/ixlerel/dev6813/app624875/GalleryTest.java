/*
 * Drives the gallery screen and ImageCache through Robolectric. A tap must start the viewer on the
 * tapped position, and the grid must fit whole 80 px cells with a 4 dp gap. A Glide load must
 * reach only the view whose tag still names the loaded path.
 */
package com.ixlerel.dev6813.app624875;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void tappingAThumbnailOpensThatPhoto() {
		Photogallery_1583919687_e2a67a765a gallery = Gallery.gallery();
		((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(2).performClick();

		// getNextStartedActivity returns the intent the gallery tried to start, since Robolectric
		// starts nothing itself.
		Intent opened = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Photogallery_1583919687_e2a67a765a_Content.class.getName(), opened.getComponent().getClassName());
		// A default of -1 makes a missing extra fail the check instead of passing as 0.
		assertEquals(2, opened.getIntExtra("index_position", -1));
	}

	@Test
	public void cellsFillTheScreenWidthWithFourDpBetweenThem() {
		Photogallery_1583919687_e2a67a765a gallery = Gallery.gallery();
		RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler);

		// The default screen is 320x470 px: cells of min(320, 470) / 3 make 3.02 columns, so 4 of 80 px.
		assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertEquals(80, grid.getChildAt(1).findViewById(R.id.thumbnail).getLayoutParams().width);
		float density = gallery.getResources().getDisplayMetrics().density;
		// Each gap between neighbours is the decoration's 4 dp spacing in pixels, checked with
		// rounding at the device's density.
		for (int i = 1; i < grid.getChildCount(); i++) {
			assertEquals(Math.round(4 * density), grid.getChildAt(i).getLeft() - grid.getChildAt(i - 1).getRight());
		}
	}

	@Test
	public void glideLoadsAPhotoAsArgb8888OnlyIntoAViewStillWaitingForIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String path = Gallery.PHOTOS + "green_circle.jpg";
		ImageView waiting = new ImageView(app);
		ImageView movedOn = new ImageView(app);
		waiting.setTag(path);
		movedOn.setTag(Gallery.PHOTOS + "red_square.jpg");

		ImageCache cache = ImageCache.getInstance(app);
		// Both calls miss the cache and return null, leaving two callbacks waiting on the same
		// path.
		assertNull(cache.getDrawable(path, new ImageLoadCallback(waiting, path)));
		assertNull(cache.getDrawable(path, new ImageLoadCallback(movedOn, path)));
		Gallery.waitFor(() -> waiting.getDrawable() != null);

		// movedOn's tag names another path, so its callback drops the image.
		assertNull(movedOn.getDrawable());
		Bitmap bitmap = ((BitmapDrawable) waiting.getDrawable()).getBitmap();
		assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
		assertEquals(480, bitmap.getWidth());
		// A null callback works here because the path is now cached and getDrawable returns before
		// it would use the callback. assertSame shows that both loads left one bitmap in the
		// cache.
		assertSame(bitmap, cache.getDrawable(path, null).getBitmap());
	}
}
