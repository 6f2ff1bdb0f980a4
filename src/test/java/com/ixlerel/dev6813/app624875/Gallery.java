package com.ixlerel.dev6813.app624875;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What the tests share: the photos' asset folder, and a user's waiting and long presses. */
final class Gallery {

	static final String PHOTOS = "Photogallery_1583919687_e2a67a765a/gallery_0/";

	/** Lets Glide's background loads reach the main thread until done holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Long-presses the view and picks the context menu's item at that place. */
	static void chooseFromContextMenu(View view, int item) {
		assertTrue(view.performLongClick());
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		shadowOf(items).performItemClick(item);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
