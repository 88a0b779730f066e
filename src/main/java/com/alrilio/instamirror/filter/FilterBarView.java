package com.alrilio.instamirror.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.alrilio.lib.resource.WBRes;

public class FilterBarView extends FrameLayout {
	public interface OnFilterBarViewListener {
		void onFilterBarDisappear();

		void resourceFilterChanged(WBRes res, String type, int count, int pos);
	}

	public View.OnClickListener mClickListener;

	public FilterBarView(Context context, Bitmap src) {
		super(context);
	}

	public void setOnFilterBarViewListener(OnFilterBarViewListener listener) {
	}

	public void dispose() {
	}
}
