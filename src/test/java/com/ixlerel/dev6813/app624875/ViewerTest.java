/*
 * Robolectric tests of the photo viewer activity that Gallery.viewer(position) builds. They check
 * the chosen page's text and photo, that hidden captions stay hidden when the activity is
 * recreated, and Up navigation back to the gallery. Pages are read from the fragments the viewer's
 * adapter keeps, so a page must already be built before it is read. Glide is torn down before each
 * test.
 */
package com.ixlerel.dev6813.app624875;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	/**
	 * A test can end while Glide still loads a photo. Robolectric then clears the main thread's queue, so that load never
	 * finishes, and a later test that asks for the same photo would wait on it. Each test starts with a new Glide.
	 */
	@Before
	public void startANewGlide() throws Exception {
		// tearDown is not public, so it is reached through reflection. It is static, hence
		// invoke(null). If the method is missing, getDeclaredMethod throws and every test fails in
		// setup.
		Method tearDown = Glide.class.getDeclaredMethod("tearDown");
		tearDown.setAccessible(true);
		tearDown.invoke(null);
	}

	private static View page(Photogallery_1583919687_e2a67a765a_Content viewer, int position) {
		// get() on the stored reference gives the page's fragment. This chain throws if that page
		// has not been created.
		return viewer.adapter.fragments.get(position).get().getView();
	}

	@Test
	public void opensOnTheChosenPhotoWithItsTitleAndCaption() throws Exception {
		Photogallery_1583919687_e2a67a765a_Content viewer = Gallery.viewer(2).get();

		assertEquals(2, viewer.viewPager.getCurrentItem());
		View page = page(viewer, 2);
		assertEquals("Blue triangle", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
		assertEquals("A blue triangle on white.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
		ImageView photo = (ImageView) page.findViewById(R.id.photo);
		// The photo loads asynchronously through Glide, so waitFor polls until a drawable is set
		// before its width is read.
		Gallery.waitFor(() -> photo.getDrawable() != null);
		assertEquals(480, photo.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void hiddenCaptionsStayHiddenWhenTheViewerIsRecreated() {
		ActivityController<Photogallery_1583919687_e2a67a765a_Content> controller = Gallery.viewer(-1);
		// Pages 0 and 1 can both be checked because the ViewPager keeps the neighbouring page
		// built as well as the current one.
		assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.captions));
		assertEquals(View.GONE, page(controller.get(), 0).findViewById(R.id.caption_layout).getVisibility());
		assertEquals(View.GONE, page(controller.get(), 1).findViewById(R.id.caption_layout).getVisibility());

		controller.recreate();
		// This runs the work the recreated activity posted to the main looper, so the restored
		// pager and fragments exist before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		Photogallery_1583919687_e2a67a765a_Content viewer = controller.get();
		// Pages 0 and 1 come back from the saved state; the swipe then makes pages 2 and 3 anew.
		for (int position = 0; position < 4; position++) {
			// Passing false moves to the page without animation. The idle that follows lets the
			// pager build that page before page() reads it.
			viewer.viewPager.setCurrentItem(position, false);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, page(viewer, position).findViewById(R.id.caption_layout).getVisibility());
		}
	}

	@Test
	public void upFromTheViewerReturnsToTheGalleryWhichHasNoUp() {
		Photogallery_1583919687_e2a67a765a_Content viewer = Gallery.viewer(-1).get();
		assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// android.R.id.home is the id the action bar's Up button reports as a menu item.
		assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));

		Intent up = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Photogallery_1583919687_e2a67a765a.class.getName(), up.getComponent().getClassName());
		// CLEAR_TOP returns to a gallery already on the back stack instead of stacking a new one
		// over it.
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(viewer.isFinishing());

		// A fresh gallery is built here only to check that its action bar shows no Up.
		assertFalse((Gallery.gallery().getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
	}
}
