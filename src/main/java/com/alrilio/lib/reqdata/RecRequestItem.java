package com.alrilio.lib.reqdata;

import android.content.Context;

public class RecRequestItem {
	public RecRequestItem(Context context, String appName) {
	}
}
