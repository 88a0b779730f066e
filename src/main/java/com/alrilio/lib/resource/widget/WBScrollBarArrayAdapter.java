package com.alrilio.lib.resource.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.alrilio.lib.resource.WBRes;

public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {
	public WBScrollBarArrayAdapter(Context context, WBRes[] items) {
		super(context, 0, items);
	}

	public void setImageBorderViewLayout(int width, int height) {
	}
}
