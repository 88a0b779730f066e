package com.alrilio.lib.io;

import android.content.Intent;
import android.net.Uri;

public class CameraTakenUri {
	public static Uri uriFromCamera(Intent data) {
		return null;
	}
}
