/*
 * Robolectric tests that click the gallery's two store menu items and check which view intent each
 * starts, what happens when nothing can handle it, and how FeatureFlags.getAmazonPackageName reads
 * a package out of a store link. The gallery activity comes from Gallery.gallery().
 */
package com.ixlerel.dev6813.app624875;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets its own gallery activity.
	 */
	private final Photogallery_1583919687_e2a67a765a gallery = Gallery.gallery();

	/**
	 * This clicks the item and returns the URI of the view intent it started. If the click started
	 * nothing, view is null and the test fails here.
	 */
	private String openedLink(int menuItem) {
		assertTrue(shadowOf(gallery).clickMenuItem(menuItem));
		Intent view = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	@Test
	public void eachMenuItemOpensItsStorePage() {
		assertEquals("market://details?id=com.ixlerel.dev6813.app624875", openedLink(R.id.Googleplay_1583921316_868888e98d));
		assertEquals("market://developer?id=ixlerel", openedLink(R.id.Googleplay_1614328768_7f5e2f9473));
	}

	@Test
	public void withoutAStoreAppTheWebPageOpensAndWithoutABrowserAMessageShows() {
		// With this set, Robolectric starts only intents that the package manager resolves.
		// Nothing is registered yet, so the market link starts nothing and the toast shows
		// instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadowOf(gallery).clickMenuItem(R.id.Googleplay_1583921316_868888e98d));
		assertEquals("Unable to open the store", ShadowToast.getTextOfLatestToast());

		String web = "http://play.google.com/store/apps/developer?id=ixlerel";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the developer page's web URL gets a handler. The market intent still resolves to
		// nothing, so the developer item falls back to this browser.
		shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		assertEquals(web, openedLink(R.id.Googleplay_1614328768_7f5e2f9473));
	}

	@Test
	public void thePackageComesOnlyFromADetailsLinkWithAnId() {
		assertEquals("com.example.app", FeatureFlags.getAmazonPackageName("details?id=com.example.app&hl=en"));
		// No id parameter gives an empty string, not null.
		assertEquals("", FeatureFlags.getAmazonPackageName("details?hl=en"));
		assertEquals("", FeatureFlags.getAmazonPackageName("developer?id=ixlerel"));
	}
}
