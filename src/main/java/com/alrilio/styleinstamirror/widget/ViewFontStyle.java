package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.alrilio.lib.text.TextDrawer;

public class ViewFontStyle extends FrameLayout {
	public interface OnStyleItemClickListener {
		void onLeftAlignClick();

		void onCenterAlignClick();

		void onRightAlignClick();

		void onShadowLeftBottomClick();

		void onShadowCenterBottomClick();

		void onShadowRightBottomClick();

		void onTranonProgressChanged(int tran);
	}

	public ViewFontStyle(Context context) {
		super(context);
	}

	public void setStyleItemClickListener(OnStyleItemClickListener listener) {
	}

	public void setTextAlign(TextDrawer.TEXTALIGN align) {
	}

	public void setShadowAlign(TextDrawer.SHADOWALIGN align) {
	}

	public void dispose() {
	}
}
