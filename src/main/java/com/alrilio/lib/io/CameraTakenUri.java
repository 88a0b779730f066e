/*
 * Pulls a picture Uri out of an activity result's extras, trying the standard output key before
 * scanning all extras.
 */
package com.alrilio.lib.io;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Finds the picture Uri that a camera or picker result holds in its extras.
 */
public class CameraTakenUri {
	/**
	 * The extra MediaStore.EXTRA_OUTPUT when it is a Uri, else the first Uri-valued extra, else
	 * null.
	 */
	public static Uri uriFromCamera(Intent data) {
		// data must be non-null; a result with no extras gives null.
		Bundle extras = data.getExtras();
		if (extras == null) {
			return null;
		}
		Object output = extras.get(MediaStore.EXTRA_OUTPUT);
		if (output instanceof Uri) {
			return (Uri) output;
		}
		// The fallback returns whichever Uri-valued extra the key set yields first.
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			if (value instanceof Uri) {
				return (Uri) value;
			}
		}
		return null;
	}
}
