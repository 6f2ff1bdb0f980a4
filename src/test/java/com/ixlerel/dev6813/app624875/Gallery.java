/*
 * Builds the two activities with Robolectric and drains the main looper after setup, so that
 * layout and posted work finish before a test looks. waitFor fails through assertTrue if its
 * condition never holds. chooseFromContextMenu assumes the context menu appears as the latest
 * AlertDialog.
 */
package com.ixlerel.dev6813.app624875;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What the tests share: the photos' asset folder, the two screens, and a user's waits and long presses. */
final class Gallery {

	/**
	 * The gallery's photo folder, relative to the assets root; tests append a file name to it.
	 */
	static final String PHOTOS = "Photogallery_1583919687_e2a67a765a/gallery_0/";

	/** The gallery, shown and laid out. */
	static Photogallery_1583919687_e2a67a765a gallery() {
		Photogallery_1583919687_e2a67a765a gallery = Robolectric.buildActivity(Photogallery_1583919687_e2a67a765a.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	/** The viewer, shown and laid out, opened on the photo at that position, or without one when it is -1. */
	static ActivityController<Photogallery_1583919687_e2a67a765a_Content> viewer(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1583919687_e2a67a765a_Content.class);
		if (position != -1) {
			// The extra is left out for -1, so the viewer's handling of a missing extra is
			// exercised.
			intent.putExtra("index_position", position);
		}
		ActivityController<Photogallery_1583919687_e2a67a765a_Content> viewer =
				Robolectric.buildActivity(Photogallery_1583919687_e2a67a765a_Content.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return viewer;
	}

	/** Lets Glide's background loads reach the main thread until done holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 10 ms, about ten seconds plus whatever work each idle runs.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Long-presses the view and picks the context menu's item at that place. */
	static void chooseFromContextMenu(View view, int item) {
		// performLongClick returns true only when something handled the press, so this fails if no
		// context menu is registered.
		assertTrue(view.performLongClick());
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		shadowOf(items).performItemClick(item);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
