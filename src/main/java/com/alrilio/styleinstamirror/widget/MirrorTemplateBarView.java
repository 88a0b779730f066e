/*
 * Fills a horizontally scrolling row with one ImageView per template of a MirrorTemplateManager
 * and reports taps to mListener. setManager clears the row first, so calling it again replaces the
 * icons rather than adding more.
 */
package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.sysutillib.ScreenInfoUtil;
import com.alrilio.styleinstamirror.manager.resource.mg.MirrorTemplateManager;

/**
 * Horizontal bar of the mirror templates' icons; a tap reports the icon and its template.
 */
public class MirrorTemplateBarView extends FrameLayout {
	public interface OnTemplateChangedListener {
		void TemplateChanged(Bitmap bmp, WBRes res);
	}

	public OnTemplateChangedListener mListener;

	private LinearLayout row;

	public MirrorTemplateBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.argb(224, 48, 48, 48));
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		row = new LinearLayout(context);
		scroll.addView(row);
		addView(scroll);
	}

	public void setManager(MirrorTemplateManager manager) {
		row.removeAllViews();
		// Each item is a 56 dp square with an eighth of that as padding; at density 2 that is 112
		// px with 14 px on every side.
		int size = ScreenInfoUtil.dip2px(getContext(), 56);
		int pad = size / 8;
		for (int i = 0; i < manager.getCount(); i++) {
			final WBRes res = manager.getRes(i);
			// The icon is read once, and that same bitmap is both shown and reported on a tap.
			final Bitmap icon = res.getIconBitmap();
			ImageView item = new ImageView(getContext());
			item.setImageBitmap(icon);
			item.setPadding(pad, pad, pad, pad);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// mListener is read at tap time, so it may be set after setManager; with none
					// set, a tap does nothing.
					if (mListener != null)
						mListener.TemplateChanged(icon, res);
				}
			});
			row.addView(item, new LinearLayout.LayoutParams(size, size));
		}
	}
}
