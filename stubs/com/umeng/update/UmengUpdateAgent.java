package com.umeng.update;

import android.app.Activity;

public class UmengUpdateAgent {
	public static void setDefault() {
	}

	public static void update(Activity activity) {
	}
}
