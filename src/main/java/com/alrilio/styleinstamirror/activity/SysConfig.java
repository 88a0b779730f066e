/*
 * Reads configuration strings from the app's resources through the application's static context.
 */
package com.alrilio.styleinstamirror.activity;

import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;

public class SysConfig {
	/**
	 * Base URL of the online material service, from the material_url_base setting
	 * (res/values/config.xml).
	 */
	public static String getMaterialUrlBase() {
		// Needs StyleInstaMirrorApplication.onCreate to have run first; before that getContext is
		// still null.
		return StyleInstaMirrorApplication.getContext().getString(R.string.material_url_base);
	}
}
