/*
 * Inflates view_selector_typeface, builds its own FontManager and shows every font in a
 * WBHorizontalListView through a WBScrollBarArrayAdapter. Item clicks are passed on to
 * mItemClickListener when it is set.
 */
package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.resource.widget.WBHorizontalListView;
import com.alrilio.lib.resource.widget.WBScrollBarArrayAdapter;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.manager.resource.mg.FontManager;

/**
 * Horizontal list of the app's fonts, each shown by its preview icon. A tap is handed to
 * mItemClickListener with the position in getFontManager().
 */
public class ViewSelectorTypeface extends FrameLayout {
	public AdapterView.OnItemClickListener mItemClickListener;
	private FontManager fontManager;

	public ViewSelectorTypeface(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_selector_typeface, this, true);
		fontManager = new FontManager(context);
		// The array keeps FontManager's order, so a clicked position indexes the same font in
		// getFontManager(), with the default font at position 0.
		WBRes[] resArray = new WBRes[fontManager.getCount()];
		for (int i = 0; i < resArray.length; i++) {
			resArray[i] = fontManager.getRes(i);
		}
		WBHorizontalListView listView = (WBHorizontalListView) findViewById(R.id.typeface_list);
		listView.setAdapter(new WBScrollBarArrayAdapter(context, resArray));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Read at click time, so the listener may be set or cleared after construction.
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(parent, view, position, id);
			}
		});
	}

	/**
	 * Returns the manager the list was built from, so positions from mItemClickListener index it
	 * directly.
	 */
	public FontManager getFontManager() {
		return fontManager;
	}

	/** Drops the listener so a removed bar reports nothing more. */
	public void dispose() {
		mItemClickListener = null;
	}
}
