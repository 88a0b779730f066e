package com.alrilio.lib.rate.pop;

/**
 * The names of values in the {@link android.content.SharedPreferences}.
 */
public class PrefsContract {
	/**
	 * This is the SharedPreferences file name. Renaming it starts every key below from empty,
	 * because values stored under the old name are no longer read.
	 */
	public static final String SHARED_PREFS_NAME = "apprate_prefs";

	/**
	 * Whether the 'dont show again' option was chosen in the rate dialog
	 */
	public static final String PREF_DONT_SHOW_AGAIN = "dont_show_again";

	/**
	 * Number of times the app has been opened
	 */
	public static final String PREF_LAUNCH_COUNT = "launch_count";

	/**
	 * Date the app was first opened on
	 */
	public static final String PREF_DATE_FIRST_LAUNCH = "date_firstlaunch";

	/**
	 * Whether the rate dialog should not be shown after a crash
	 */
	public static final String PREF_DONT_SHOW_IF_CRASHED = "pref_dont_show_if_crashed";

	/**
	 * Whether the app has crashed
	 */
	public static final String PREF_APP_HAS_CRASHED = "pref_app_has_crashed";

}
