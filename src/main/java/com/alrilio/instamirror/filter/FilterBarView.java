/*
 * Builds a scrollable row of filter tiles for one picture. The constructor makes six GPUFilterRes
 * entries and cuts one centred square thumbnail from the source. createItem then renders that
 * thumbnail through each filter into a tile with the filter's name. A tap on a tile reaches the
 * OnFilterBarViewListener through resourceFilterChanged, and the trailing close text calls
 * onFilterBarDisappear. Rendered previews and their ImageViews are kept in lists so that dispose
 * can detach and recycle them.
 */
package com.alrilio.instamirror.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilio.instafilter.resource.GPUFilterRes;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.sysutillib.ScreenInfoUtil;
import com.alrilio.styleinstamirror.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar of the filters, each shown as a small preview of the picture drawn through it; a tap reports
 * the filter, the close word asks the owner to remove the bar.
 */
public class FilterBarView extends FrameLayout {
	public interface OnFilterBarViewListener {
		void onFilterBarDisappear();

		/**
		 * type is always "GPUFilterRes", count is the number of filters (six) and pos is the
		 * tapped index, where 0 is the original.
		 */
		void resourceFilterChanged(WBRes res, String type, int count, int pos);
	}

	/** Set by the editor; the bar itself does not call it. */
	public View.OnClickListener mClickListener;

	private OnFilterBarViewListener mListener;
	/**
	 * The order of this list is the tile order and also the pos value reported on a tap.
	 */
	private List<GPUFilterRes> filters = new ArrayList<GPUFilterRes>();
	private List<Bitmap> previews = new ArrayList<Bitmap>();
	/**
	 * Every tile's ImageView goes into previewViews, but previews only gets the bitmaps rendered
	 * when a thumbnail exists; dispose walks both lists.
	 */
	private List<ImageView> previewViews = new ArrayList<ImageView>();

	public FilterBarView(Context context, Bitmap src) {
		super(context);
		setBackgroundColor(Color.rgb(48, 48, 48));
		filters.add(new GPUFilterRes(context.getString(R.string.editor_filter_original), null));
		// Each output channel of the gray matrix uses the same weights, so R, G and B come out
		// equal; the weights sum to 1.0, so white (255,255,255) stays at 255.
		filters.add(new GPUFilterRes(context.getString(R.string.editor_filter_gray), new float[] {
				.299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, 0, 0, 0, 1, 0 }));
		filters.add(new GPUFilterRes(context.getString(R.string.editor_filter_sepia), new float[] {
				.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0 }));
		// This matrix maps each channel c to 255 - c, so pure red (255,0,0) becomes (0,255,255);
		// alpha passes through unchanged.
		filters.add(new GPUFilterRes(context.getString(R.string.editor_filter_invert), new float[] {
				-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 }));
		filters.add(new GPUFilterRes(context.getString(R.string.editor_filter_warm), new float[] {
				1.2f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, .8f, 0, 0, 0, 0, 0, 1, 0 }));
		filters.add(new GPUFilterRes(context.getString(R.string.editor_filter_cool), new float[] {
				.8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 0, 0, 0, 0, 1, 0 }));

		// size is the pixel side of every preview bitmap and tile image; its quarter and its
		// eighth set the paddings.
		int size = ScreenInfoUtil.dip2px(context, 56);
		Bitmap thumb = null;
		// Without a usable source, thumb stays null and the tiles show only their names.
		if (src != null && !src.isRecycled()) {
			// centre square of the picture at the preview size
			int side = Math.min(src.getWidth(), src.getHeight());
			// For example, an 800x600 source gives side 600 and a crop starting at (100, 0).
			Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
			thumb = Bitmap.createScaledBitmap(square, size, size, true);
		}

		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		for (int i = 0; i < filters.size(); i++) {
			row.addView(createItem(context, i, thumb, size));
		}
		TextView close = new TextView(context);
		close.setText(R.string.editor_filter_close);
		close.setTextColor(Color.WHITE);
		close.setPadding(size / 4, size / 4, size / 4, size / 4);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onFilterBarDisappear();
			}
		});
		row.addView(close);

		HorizontalScrollView scroll = new HorizontalScrollView(context);
		scroll.addView(row);
		addView(scroll);
	}

	/**
	 * The click listener captures pos and looks the filter up at tap time, so each tile reports
	 * its own index.
	 */
	private View createItem(Context context, final int pos, Bitmap thumb, int size) {
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setGravity(Gravity.CENTER_HORIZONTAL);
		item.setPadding(size / 8, size / 8, size / 8, size / 8);
		ImageView image = new ImageView(context);
		if (thumb != null) {
			// Every tile renders its own bitmap from the shared thumbnail, because
			// getFilteredBitmap always returns a new one.
			Bitmap preview = filters.get(pos).getFilteredBitmap(thumb);
			previews.add(preview);
			image.setImageBitmap(preview);
		}
		previewViews.add(image);
		item.addView(image, new LinearLayout.LayoutParams(size, size));
		TextView name = new TextView(context);
		name.setText(filters.get(pos).getName());
		name.setTextColor(Color.WHITE);
		item.addView(name);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.resourceFilterChanged(filters.get(pos), "GPUFilterRes", filters.size(), pos);
			}
		});
		return item;
	}

	public void setOnFilterBarViewListener(OnFilterBarViewListener listener) {
		mListener = listener;
	}

	/**
	 * Releases the previews; the bar shows no pictures afterwards.
	 */
	public void dispose() {
		// Images are detached from the views before the bitmaps are recycled, so no ImageView
		// keeps drawing a recycled bitmap; clearing previews means a second call recycles nothing.
		for (ImageView v : previewViews)
			v.setImageBitmap(null);
		for (Bitmap b : previews)
			b.recycle();
		previews.clear();
	}
}
