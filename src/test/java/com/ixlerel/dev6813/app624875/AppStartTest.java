/*
 * Finds the launcher activity through the package manager instead of naming it, starts it with
 * Robolectric, and waits for Glide to fill the grid. It then prints the screen, the title, and
 * each thumbnail's asset name and size. It checks that the launcher screen is the gallery class,
 * that the title is "Photo Gallery", and that there is one cell per entry in the thumbnail array.
 */
package com.ixlerel.dev6813.app624875;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does and prints what its first screen shows. The README's start
 * command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startsOnTheGalleryAndShowsEveryPhoto() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity picks whatever the manifest marks as MAIN and LAUNCHER for this package,
		// so the test follows the manifest if the entry screen changes.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		String[] thumbnails = activity.getResources().getStringArray(R.array.Photogallery_1583919687_e2a67a765a_photo_index_files);
		// Waits on the last cell's drawable, not only on the child count, because images arrive
		// from Glide after layout.
		Gallery.waitFor(() -> grid.getChildCount() == thumbnails.length
				&& ((ImageView) grid.getChildAt(thumbnails.length - 1).findViewById(R.id.thumbnail)).getDrawable() != null);

		System.out.println("Screen: " + launcher.activityInfo.name);
		System.out.println("Title:  " + activity.getTitle());
		for (int i = 0; i < grid.getChildCount(); i++) {
			Drawable thumbnail = ((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable();
			assertNotNull(thumbnail);
			// getChildAdapterPosition maps the child back to its adapter position, so the printed
			// name matches its cell even if children are out of adapter order.
			System.out.println("Photo " + (i + 1) + ": " + thumbnails[grid.getChildAdapterPosition(grid.getChildAt(i))]
					+ " (" + thumbnail.getIntrinsicWidth() + "x" + thumbnail.getIntrinsicHeight() + ")");
		}
		assertEquals(Photogallery_1583919687_e2a67a765a.class, activity.getClass());
		assertEquals("Photo Gallery", activity.getTitle().toString());
		assertEquals(thumbnails.length, grid.getChildCount());
	}
}
