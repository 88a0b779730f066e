package com.alrilio.lib.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.alrilio.lib.sticker.core.Sticker;
import com.alrilio.lib.sticker.util.StickerStateCallback;

public class StickersSurfaceView extends SurfaceView {
	public StickersSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startRender() {
	}

	public void onShow() {
	}

	public void setStickerCallBack(StickerStateCallback callback) {
	}

	public void addSticker(Sticker sticker, Matrix rotate, Matrix pan, Matrix scale) {
	}

	public void replaceCurrentStickerSize(int width, int height) {
	}

	public void removeCurSelectedSticker() {
	}

	public void setTouchResult(boolean result) {
	}

	public Bitmap getResultBitmap() {
		return Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
	}
}
