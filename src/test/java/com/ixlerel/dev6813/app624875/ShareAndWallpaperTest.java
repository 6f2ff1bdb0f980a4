/*
 * Checks the Share and Set-as-wallpaper paths of the viewer and the gallery end to end: the intent
 * each one starts, the provider that serves the shared bytes, and what that provider reports about
 * an asset. It also checks how missing apps, missing storage permission and a refused permission
 * change the outcome. The helpers read streams fully, fetch photo assets for byte comparison, open
 * each screen and unwrap chooser intents.
 */
package com.ixlerel.dev6813.app624875;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Reads to the end in 4 KB chunks and then closes the stream, so callers pass streams they no
	 * longer need.
	 */
	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private byte[] asset(String name) throws IOException {
		return read(app.getAssets().open(Gallery.PHOTOS + name));
	}

	private static Photogallery_1583919687_e2a67a765a_Content viewerOn(int position) {
		return Gallery.viewer(position).get();
	}

	private static RecyclerView galleryGrid() {
		return (RecyclerView) Gallery.gallery().findViewById(R.id.recycler);
	}

	/**
	 * Every share and set-as goes through a chooser, so this checks the wrapper and returns the
	 * intent inside EXTRA_INTENT.
	 */
	private static Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void viewerSharesACopyOfThePhotoThroughTheFileProvider() throws Exception {
		// Viewer position 1 is green_circle.jpg, as the byte comparison below shows.
		Photogallery_1583919687_e2a67a765a_Content viewer = viewerOn(1);
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));

		Intent send = chosen(shadowOf(viewer).getNextStartedActivity());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The receiving app can read the content URI only if the read grant flag is set.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.ixlerel.dev6813.app624875.provider", stream.getAuthority());
		assertArrayEquals(asset("green_circle.jpg"), read(app.getContentResolver().openInputStream(stream)));

		// When the copy can't be written, Share starts nothing and the viewer stays up.
		File files = viewer.getFilesDir();
		for (File copy : files.listFiles()) {
			assertTrue(copy.delete());
		}
		// A plain file where the directory was makes writing the copy fail. The deletes come first
		// because delete refuses a directory that is not empty.
		assertTrue(files.delete() && files.createNewFile());
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void galleryLongPressSharesTheAssetThroughFileAssetProvider() throws Exception {
		// Child 3 is the fourth cell, and item 1 of its context menu is Share, as the ACTION_SEND
		// below confirms.
		Gallery.chooseFromContextMenu(galleryGrid().getChildAt(3), 1);

		Intent send = chosen(shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI is the provider's authority followed by the asset's path, which is how the
		// provider finds the asset.
		assertEquals("content://com.ixlerel.dev6813.app624875.provider.FileAssetProvider/" + Gallery.PHOTOS + "orange_diamond.jpg",
				stream.toString());

		ContentResolver resolver = app.getContentResolver();
		byte[] photo = asset("orange_diamond.jpg");
		assertArrayEquals(photo, read(resolver.openAssetFileDescriptor(stream, "r").createInputStream()));
		assertEquals("image/jpeg", resolver.getType(stream));
		// A query with no projection still returns the openable columns plus mime_type and _data,
		// with _data holding only the file name.
		Cursor row = resolver.query(stream, null, null, null, null);
		assertTrue(row.moveToFirst());
		assertEquals("orange_diamond.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
		assertEquals(photo.length, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
		assertEquals("image/jpeg", row.getString(row.getColumnIndex("mime_type")));
		assertEquals("orange_diamond.jpg", row.getString(row.getColumnIndex("_data")));
	}

	@Test
	public void fileAssetProviderRefusesAMissingAsset() {
		Uri missing = Uri.parse("content://com.ixlerel.dev6813.app624875.provider.FileAssetProvider/" + Gallery.PHOTOS + "none.jpg");
		// Opening must throw FileNotFoundException with a message naming the full URI; fail
		// catches the case where it returns instead.
		try {
			app.getContentResolver().openAssetFileDescriptor(missing, "r");
			fail();
		} catch (FileNotFoundException e) {
			assertEquals("Unable to open " + missing, e.getMessage());
		}
		Cursor row = app.getContentResolver().query(missing, null, null, null, null);
		// getColumnIndex returns -1 for a column the cursor lacks, so a missing asset still gets a
		// row but no SIZE column.
		assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
	}

	@Test
	public void setAsWallpaperSavesThePhotoAndOffersTheSetAsChooser() throws Exception {
		// Granting the storage permission first lets the viewer save without asking.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Photogallery_1583919687_e2a67a765a_Content viewer = viewerOn(2);
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));

		// The expected file is wallpaper.jpg, the first save, in the named subfolder of the public
		// Pictures directory.
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"C\u0447\u0430\u0441\u0442\u043b\u0438\u0432\u043e\u0439 \u043f\u0430\u0441\u0445\u0438/wallpaper.jpg");
		Intent setAs = chosen(shadowOf(viewer).getNextStartedActivity());
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		// The data is a MediaStore images URI, not a file URI.
		assertTrue(setAs.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
		assertArrayEquals(asset("blue_triangle.jpg"), read(new FileInputStream(saved)));

		// From the gallery the same: the second copy gets a new name.
		Gallery.chooseFromContextMenu(galleryGrid().getChildAt(0), 0);
		assertEquals(Intent.ACTION_ATTACH_DATA, chosen(shadowOf(app).getNextStartedActivity()).getAction());
		// The second save finds wallpaper.jpg taken and writes wallpaper1.jpg in the same folder.
		assertArrayEquals(asset("red_square.jpg"), read(new FileInputStream(new File(saved.getParentFile(), "wallpaper1.jpg"))));
	}

	@Test
	public void withNoSetAsAppThePickerOrElseTheWallpaperManagerSetsIt() {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// checkActivities makes startActivity fail for intents that nothing resolves, so with no
		// set-as app and no picker the viewer has to use the wallpaper manager.
		shadowOf(app).checkActivities(true);
		Photogallery_1583919687_e2a67a765a_Content viewer = viewerOn(0);
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// No toast yet: the confirmation waits for the wallpaper-changed broadcast, which the test
		// sends itself and then idles the looper so the receiver runs.
		assertNull(ShadowToast.getLatestToast());
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

		ResolveInfo picker = new ResolveInfo();
		picker.activityInfo = new ActivityInfo();
		picker.activityInfo.packageName = "picker";
		picker.activityInfo.name = "Picker";
		// Once an activity resolves ACTION_SET_WALLPAPER, the same click must start that picker
		// instead of setting the wallpaper directly.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
	}

	@Test
	public void withoutStoragePermissionNothingIsSet() {
		Photogallery_1583919687_e2a67a765a_Content viewer = viewerOn(1);
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
		assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				shadowOf(viewer).getLastRequestedPermission().requestedPermissions);
		// Robolectric records the request both as a requested permission and as a started
		// ACTION_REQUEST_PERMISSIONS intent.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(viewer).getNextStartedActivity().getAction());
		// The result comes back with request code 2, which is checked again below; when it is
		// denied, nothing may start.
		viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		assertNull(shadowOf(viewer).getNextStartedActivity());

		// Once refused, the rationale comes first: Cancel only closes it, OK asks again.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		// A fresh viewer, so the first viewer's recorded request does not count.
		Photogallery_1583919687_e2a67a765a_Content other = viewerOn(1);
		assertTrue(shadowOf(other).clickMenuItem(R.id.set_as_wallpaper));
		AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
		rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(other).getLastRequestedPermission());
		assertTrue(shadowOf(other).clickMenuItem(R.id.set_as_wallpaper));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(other).getLastRequestedPermission().requestCode);
		// rationale still refers to the first dialog, which Cancel closed, and it must stay closed
		// after the second round.
		assertFalse(rationale.isShowing());
	}
}
