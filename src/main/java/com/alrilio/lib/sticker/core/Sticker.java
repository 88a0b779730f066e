/*
 * Bitmap sticker drawn through a matrix: the owning surface copies the placement into transform
 * with setTransform, then calls drawInCanvas, which draws the bitmap with an anti-aliased,
 * filtered paint. Width and height give the bitmap's size, or 0 when there is no bitmap.
 */
package com.alrilio.lib.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A picture placed on the sticker surface. The surface sets transform (where the sticker sits,
 * how large and how turned) before each drawInCanvas.
 */
public class Sticker {
	/**
	 * Not set in this class; getWidth, getHeight and drawInCanvas treat null as an empty sticker.
	 */
	protected Bitmap bitmap;
	protected int screenWidth;
	protected Paint mPaint = new Paint();
	protected Matrix transform = new Matrix();
	/** A sticker that cannot be dragged is fitted to stickerWidth x stickerHeight instead. */
	protected boolean isNoDrag = false;
	protected int stickerWidth;
	protected int stickerHeight;

	public Sticker(int screenWidth) {
		this.screenWidth = screenWidth;
		// Smoothing is on because the matrix usually scales and turns the bitmap.
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
	}

	public Sticker(int screenWidth, int stickerWidth, int stickerHeight) {
		this(screenWidth);
		this.stickerWidth = stickerWidth;
		this.stickerHeight = stickerHeight;
	}

	public int getWidth() {
		return bitmap != null ? bitmap.getWidth() : 0;
	}

	public int getHeight() {
		return bitmap != null ? bitmap.getHeight() : 0;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Copies m into the matrix drawInCanvas uses.
	 */
	public void setTransform(Matrix m) {
		transform.set(m);
	}

	public void drawInCanvas(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, transform, mPaint);
		}
	}
}
