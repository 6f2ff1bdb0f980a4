/*
 * Opens the store listing named by this class's string resource. The link form follows the
 * targeted store: an Amazon package link, a link resolved for another store, or a Play market
 * link. For each, FeatureFlags.openLink gets the app-scheme link and then a web fallback.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1614328768_7f5e2f9473 {
	public void runIntent(final Context context) {
		String sub_link = context.getApplicationContext().getResources().getString(R.string.Googleplay_1614328768_7f5e2f9473_sublink);

		if (FeatureFlags.isAmazonStore()) {
			String package_name = FeatureFlags.getAmazonPackageName(sub_link);
			// If no Amazon package name comes out of the resource, a toast reports that the link
			// cannot be opened.
			if (package_name.length() > 0) {
				FeatureFlags.openLink(
						context,
						"amzn://apps/" + package_name,
						"http://www.amazon.com/gp/mas/dl/" + package_name);
			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (FeatureFlags.isAlternativeStore()) {
			String actual_link_to_open = FeatureFlags.resolveStoreLink(context, sub_link);
			// A null or empty result from resolveStoreLink opens nothing and gives no feedback.
			if (actual_link_to_open != null && !actual_link_to_open.equals("")) {
				FeatureFlags.openLink(context, actual_link_to_open, actual_link_to_open);
			}
		} else {
			String android_scheme_link = "market://" + sub_link;
			String web_link =
					sub_link.startsWith("details?")
					|| sub_link.startsWith("developer?") ?
							"http://play.google.com/store/apps/" + sub_link :
							sub_link.startsWith("dev?") ?
									"https://play.google.com/store/apps/" + sub_link :
									"http://play.google.com/store/" + sub_link;
			FeatureFlags.openLink(context, android_scheme_link, web_link);
		}
	};
}
