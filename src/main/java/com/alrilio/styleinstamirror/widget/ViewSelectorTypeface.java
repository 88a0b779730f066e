package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.alrilio.styleinstamirror.manager.resource.mg.FontManager;

public class ViewSelectorTypeface extends FrameLayout {
	public AdapterView.OnItemClickListener mItemClickListener;
	private FontManager fontManager;

	public ViewSelectorTypeface(Context context) {
		super(context);
		fontManager = new FontManager(context);
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public void dispose() {
	}
}
