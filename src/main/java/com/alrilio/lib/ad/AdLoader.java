/*
 * Implementations put one ad view into the given layout.
 */
package com.alrilio.lib.ad;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Puts an ad for the unit into a banner area.
 */
public interface AdLoader {
	void loadAdView(Activity activity, LinearLayout layout, String unitId);
}
