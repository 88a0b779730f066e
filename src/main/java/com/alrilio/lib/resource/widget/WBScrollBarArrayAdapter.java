/*
 * Adapter that turns an array of WBRes into image views for a selector bar, each showing the
 * resource's icon bitmap in a box of itemWidth x itemHeight dp; setImageBorderViewLayout changes
 * that box and redraws every item.
 */
package com.alrilio.lib.resource.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.sysutillib.ScreenInfoUtil;

/**
 * Shows each resource of a selector bar as its icon, sized by setImageBorderViewLayout (dp).
 */
public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {
	/**
	 * Cell size in dp, turned into pixels in each getView call; 56 x 58 until
	 * setImageBorderViewLayout is called.
	 */
	private int itemWidth = 56;
	private int itemHeight = 58;

	public WBScrollBarArrayAdapter(Context context, WBRes[] items) {
		// Resource id 0, since getView builds its own ImageView and nothing is inflated.
		super(context, 0, items);
		// Items made without a context (e.g. by ImageManager) take the adapter's, so their icon
		// and image can be read.
		for (WBRes res : items) {
			if (res.getContext() == null) {
				res.setContext(context);
			}
		}
	}

	public void setImageBorderViewLayout(int width, int height) {
		itemWidth = width;
		itemHeight = height;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a fresh ImageView.
		ImageView view = new ImageView(getContext());
		int pad = ScreenInfoUtil.dip2px(getContext(), 3);
		view.setPadding(pad, pad, pad, pad);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setLayoutParams(new ViewGroup.LayoutParams(ScreenInfoUtil.dip2px(getContext(), itemWidth),
				ScreenInfoUtil.dip2px(getContext(), itemHeight)));
		view.setImageBitmap(getItem(position).getIconBitmap());
		return view;
	}
}
