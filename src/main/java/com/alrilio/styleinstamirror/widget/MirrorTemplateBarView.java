package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alrilio.lib.resource.WBRes;
import com.alrilio.styleinstamirror.manager.resource.mg.MirrorTemplateManager;

public class MirrorTemplateBarView extends FrameLayout {
	public interface OnTemplateChangedListener {
		void TemplateChanged(Bitmap bmp, WBRes res);
	}

	public OnTemplateChangedListener mListener;

	public MirrorTemplateBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setManager(MirrorTemplateManager manager) {
	}
}
