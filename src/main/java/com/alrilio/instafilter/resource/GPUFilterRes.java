/*
 * Pairs a display name with an optional colour matrix and renders copies of bitmaps through it.
 * The constructor wraps the 20 values in a ColorMatrix. getFilteredBitmap either copies the source
 * unchanged or draws it onto a fresh ARGB_8888 bitmap through a ColorMatrixColorFilter paint.
 */
package com.alrilio.instafilter.resource;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.alrilio.lib.resource.WBRes;

/**
 * A colour filter for the picture, drawn with a ColorMatrix on a Canvas; a null matrix is the
 * original picture.
 */
public class GPUFilterRes extends WBRes {
	private ColorMatrix matrix;

	/**
	 * matrix: the 4x5 ColorMatrix values, or null for the original.
	 */
	public GPUFilterRes(String name, float[] matrix) {
		setName(name);
		if (matrix != null)
			this.matrix = new ColorMatrix(matrix);
	}

	/**
	 * A new bitmap: src drawn through this filter. src itself is left as it is.
	 */
	public Bitmap getFilteredBitmap(Bitmap src) {
		// The null-matrix path still returns a new mutable copy, so a caller may recycle any
		// result without affecting src.
		if (matrix == null)
			return src.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}
}
