package com.alrilio.styleinstamirror.share;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ShareRecommendManager {
	public ShareRecommendManager(Context context) {
	}

	public List<Object> getData() {
		return new ArrayList<Object>();
	}
}
