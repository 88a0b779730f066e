package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoveBarView extends FrameLayout {
	public interface OnEditClickedListener {
		void EditClicked(int mode);
	}

	public OnEditClickedListener mEditClickedListener;

	public MoveBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
