/*
 * Subclasses answer the abstract questions, and onCreate asks them in a fixed order. The detail
 * style goes on the theme before super.onCreate and before the layout, because views read the
 * theme when they inflate. setContentView comes next, then the toolbar. Whether the Up arrow shows
 * comes from isParentReachable, but where Up goes comes from NavigationHelper reading
 * getParentClassNamesArray, so the two must agree.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of the app's screens. It lays the screen out, makes its toolbar the action bar with Up
 * where the screen has a parent, lays the detail overrides over a detail screen's theme, and
 * gives every screen the store links in its options menu.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	/**
	 * Finds a screen's parent: the class named just before the screen's own in its parent class
	 * names. The first one named is the root, with no parent.
	 */
	public static class NavigationHelper {

		/**
		 * For names {A, B, C}, C gives B and B gives A; A, at index 0, and any class not listed,
		 * at index -1, both give null.
		 */
		static String getParentClassName(AndromoActivity activity) {
			String[] names = activity.getParentClassNamesArray();
			int index = Arrays.asList(names).indexOf(activity.getClass().getName());
			return index > 0 ? names[index - 1] : null;
		}

		/** Whether Up leads anywhere from the activity, in any navigation style. */
		public boolean isReachable(AndromoActivity activity, String navigationStyle) {
			return getParentClassName(activity) != null;
		}
	}

	/** Sets the screen's layout. */
	protected abstract void setContentView();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract boolean isToolbarEnabled();

	protected abstract boolean isParentReachable();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract boolean isDetailActivity();

	public abstract String[] getParentClassNamesArray();

	/** The style laid over a detail screen's theme. */
	protected int getDetailOverridesResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	/** Screens load their banner again here. */
	public void onDelayedAdLoad() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (isDetailActivity()) {
			getTheme().applyStyle(getDetailOverridesResId(), true);
		}
		super.onCreate(savedInstanceState);
		setContentView();
		if (isToolbarEnabled()) {
			setSupportActionBar(findViewById(R.id.toolbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	protected void setToolbarTitle(int titleResId) {
		setTitle(titleResId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each item's id is matched in onOptionsItemSelected to a runIntent call on the class of
		// the same name.
		menu.add(Menu.NONE, R.id.Googleplay_1583921316_868888e98d, Menu.NONE, R.string.Googleplay_1583921316_868888e98d_title);
		menu.add(Menu.NONE, R.id.Googleplay_1614328768_7f5e2f9473, Menu.NONE, R.string.Googleplay_1614328768_7f5e2f9473_title);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				String parent = NavigationHelper.getParentClassName(this);
				// With no parent, Up falls through to the superclass's handling.
				if (parent == null) {
					break;
				}
				// Returns to the parent already in the task instead of stacking another one.
				startActivity(new Intent().setClassName(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				// finish also ends this screen when the parent was not in the task and a new one
				// was started.
				finish();
				return true;
			}
			case R.id.Googleplay_1583921316_868888e98d:
				new Googleplay_1583921316_868888e98d().runIntent(this);
				return true;
			case R.id.Googleplay_1614328768_7f5e2f9473:
				new Googleplay_1614328768_7f5e2f9473().runIntent(this);
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
