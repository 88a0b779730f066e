package com.alrilio.lib.ad;

import android.app.Activity;
import android.widget.LinearLayout;

public interface AdLoader {
	void loadAdView(Activity activity, LinearLayout layout, String unitId);
}
