package com.alrilio.lib.ad;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdLoaderFactory {
	public static AdLoader getDefaultAdLoader() {
		return new AdLoader() {
			@Override
			public void loadAdView(Activity activity, LinearLayout layout, String unitId) {
			}
		};
	}
}
