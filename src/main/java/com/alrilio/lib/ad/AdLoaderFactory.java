/*
 * Each call returns a new loader that empties the layout before adding a single AdView sized to
 * fill it, so repeated loads replace the ad rather than stack.
 */
package com.alrilio.lib.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * Gives the app's ad loader: it fills the banner area with an AdView.
 */
public class AdLoaderFactory {
	public static AdLoader getDefaultAdLoader() {
		return new AdLoader() {
			@Override
			public void loadAdView(Activity activity, LinearLayout layout, String unitId) {
				layout.removeAllViews();
				layout.addView(new AdView(activity), new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		};
	}
}
