/*
 * Reads and writes single string values in a private SharedPreferences file named by file.
 */
package com.alrilio.lib.store;

import android.content.Context;

/**
 * String values kept in a named SharedPreferences file.
 */
public class StoreUtil {
	/**
	 * Returns null when nothing is stored under key.
	 */
	public static String get(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void save(Context context, String file, String key, String value) {
		// commit writes synchronously on the calling thread, and its success result is dropped.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
