package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play services check, which cannot be had here. It asks the PackageManager
 * whether the Play services package is installed.
 */
public class GooglePlayServicesUtil {
	/** ConnectionResult.SUCCESS */
	static final int SUCCESS = 0;
	/** ConnectionResult.SERVICE_MISSING */
	static final int SERVICE_MISSING = 1;

	/**
	 * 0 when the package com.google.android.gms is installed, else 1 (service missing).
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			// Only presence is checked; the real check also reports outdated or disabled services.
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return SERVICE_MISSING;
		}
	}
}
