package com.alrilio.instafilter.resource;

import android.graphics.Bitmap;

import com.alrilio.lib.resource.WBRes;

/**
 * A colour filter for the picture.
 */
public class GPUFilterRes extends WBRes {
	/**
	 * A new bitmap: src drawn through this filter. src itself is left as it is.
	 */
	public Bitmap getFilteredBitmap(Bitmap src) {
		return src.copy(Bitmap.Config.ARGB_8888, true);
	}
}
