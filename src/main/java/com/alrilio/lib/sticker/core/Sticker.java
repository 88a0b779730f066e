package com.alrilio.lib.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Sticker {
	protected Bitmap bitmap;
	protected int screenWidth;
	protected Paint mPaint = new Paint();
	protected Matrix transform = new Matrix();
	protected boolean isNoDrag = false;
	protected int stickerWidth;
	protected int stickerHeight;

	public Sticker(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public Sticker(int screenWidth, int stickerWidth, int stickerHeight) {
		this.screenWidth = screenWidth;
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

	public void drawInCanvas(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, transform, mPaint);
		}
	}
}
