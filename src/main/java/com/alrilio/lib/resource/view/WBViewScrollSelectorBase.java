package com.alrilio.lib.resource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.alrilio.lib.resource.WBImageRes;
import com.alrilio.lib.resource.manager.WBManager;
import com.alrilio.lib.resource.widget.WBHorizontalListView;

public abstract class WBViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener {
	protected WBHorizontalListView scrollView;
	protected WBManager mManager;
	protected WBOnResourceChangedListener mResListener;
	protected WBMaterialUrlInterface mMaterialUrlBase;

	public WBViewScrollSelectorBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDataAdapter(WBManager manager) {
		mManager = manager;
	}

	public void setWBMaterialUrlInterface(WBMaterialUrlInterface urlInterface) {
		mMaterialUrlBase = urlInterface;
	}

	protected void onImageResProcess(String url, WBImageRes res, int pos) {
	}
}
