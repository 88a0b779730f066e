/*
 * Builds the GET address once, at construction; Uri.encode escapes the app name, so "insta mirror"
 * is sent as app=insta%20mirror.
 */
package com.alrilio.lib.reqdata;

import android.content.Context;
import android.net.Uri;

import com.alrilio.styleinstamirror.R;

/**
 * One request to the recommendation service: the address of the setting recommend_url with the
 * asking app's name as the query parameter "app".
 */
public class RecRequestItem {
	private String url;

	public RecRequestItem(Context context, String appName) {
		url = context.getString(R.string.recommend_url) + "?app=" + Uri.encode(appName);
	}

	public String getUrl() {
		return url;
	}
}
