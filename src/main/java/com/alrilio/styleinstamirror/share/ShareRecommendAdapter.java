package com.alrilio.styleinstamirror.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ShareRecommendAdapter extends BaseAdapter {
	public interface OnInstallClickListener {
		void operatorEvent(int packageId, String pkg, String startActivity);
	}

	public ShareRecommendAdapter(Context context, List<Object> data) {
	}

	public void setInstallClickListener(OnInstallClickListener listener) {
	}

	public void recycleAllBitmap() {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
