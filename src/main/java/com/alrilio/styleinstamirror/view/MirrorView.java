package com.alrilio.styleinstamirror.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alrilio.instafilter.resource.GPUFilterRes;
import com.alrilio.lib.resource.WBRes;

public class MirrorView extends FrameLayout {
	public enum LayoutType {
		TOPBOTTOM, BOTTOMTOP, LEFTRIGHT, RIGHTLEFT, LEFTBOTTOM, TOPRIGHT, FOURLEFTRIGHT, FOURRIGHTLEFT, FOURTOPBOTTOM, FOURBOTTOMTOP, FOURTOPTOP, FOURBOTTOMBOTTOM
	}

	public interface OnfocusChangedListener {
		void onFocusChange(boolean hasFocus);
	}

	public OnfocusChangedListener mFocusListener;

	public MirrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPictureImageBitmap(Bitmap bitmap) {
	}

	public void setPictureImageBitmap(LayoutType type) {
	}

	public void setMirrorStyle(Object style, int containerWidth) {
	}

	public void setLayoutType(LayoutType type) {
	}

	public void ImageMove(int dx, int dy) {
	}

	public void Zoom(float scale) {
	}

	public void setShape(WBRes res, String type) {
	}

	public void setShapeAlpha(int alpha) {
	}

	public void setForeground(WBRes res, String type) {
	}

	public void setFilter(GPUFilterRes res) {
	}

	public Bitmap getOutputImage(int size) {
		return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
	}

	public void dispose() {
	}
}
