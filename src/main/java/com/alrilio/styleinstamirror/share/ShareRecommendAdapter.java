/*
 * Binds each RecommendApp to a row, caching decoded icons by resource id and choosing the button's
 * label and action by whether the app can be launched. The install state is read again on every
 * getView, so a row rebound after an app is installed or removed shows the new state. Clicks go to
 * the listener given to setInstallClickListener. The owner calls recycleAllBitmap once the list is
 * no longer shown.
 */
package com.alrilio.styleinstamirror.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilio.lib.share.ShareOtherApp;
import com.alrilio.styleinstamirror.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of recommended apps (layout view_recommend_item): icon, name and a button that reads "open"
 * for an installed app and "install" for another, reported to the OnInstallClickListener.
 */
public class ShareRecommendAdapter extends BaseAdapter {
	/**
	 * eventType 0: open the installed app pkg at its activity startActivity; 1: open the store page
	 * of pkg (startActivity is null).
	 */
	public interface OnInstallClickListener {
		void operatorEvent(int eventType, String pkg, String startActivity);
	}

	private Context context;
	private List<ShareRecommendManager.RecommendApp> data;
	private OnInstallClickListener listener;
	/**
	 * Keyed by drawable resource id, so reused row views and repeated binds decode each icon only
	 * once.
	 */
	private Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();

	public ShareRecommendAdapter(Context context, List<ShareRecommendManager.RecommendApp> data) {
		this.context = context;
		this.data = data;
	}

	public void setInstallClickListener(OnInstallClickListener listener) {
		this.listener = listener;
	}

	/** Recycles the icons decoded for the rows. */
	public void recycleAllBitmap() {
		for (Bitmap bitmap : icons.values()) {
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}
		// Clearing the map lets a later getView decode the icons afresh instead of handing out
		// recycled bitmaps.
		icons.clear();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, as the adapter never changes its list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row view is reused, and its icon, text, label and click listener are all set
		// again below, so nothing of its earlier app remains.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.view_recommend_item, parent, false);
		final ShareRecommendManager.RecommendApp app = data.get(position);

		Bitmap icon = icons.get(app.iconRes);
		if (icon == null) {
			icon = BitmapFactory.decodeResource(context.getResources(), app.iconRes);
			icons.put(app.iconRes, icon);
		}
		((ImageView) view.findViewById(R.id.img_icon)).setImageBitmap(icon);
		((TextView) view.findViewById(R.id.txt_Desc)).setText(app.nameRes);

		// An app counts as installed when it has a launcher activity to open.
		Intent launch = null;
		if (ShareOtherApp.isAppInstall(context, app.pkg))
			launch = context.getPackageManager().getLaunchIntentForPackage(app.pkg);
		// startActivity is null when the app is missing, has no launch intent, or the intent names
		// no component; in each case the row offers install.
		final String startActivity = (launch != null && launch.getComponent() != null)
				? launch.getComponent().getClassName() : null;
		((TextView) view.findViewById(R.id.txt_install))
				.setText(startActivity != null ? R.string.recommend_open : R.string.recommend_install);
		// A new listener per bind captures this row's app and startActivity and replaces the one a
		// recycled view carried.
		view.findViewById(R.id.install_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so it may be set after the rows are built.
				if (listener == null)
					return;
				if (startActivity != null)
					listener.operatorEvent(0, app.pkg, startActivity);
				else
					listener.operatorEvent(1, app.pkg, null);
			}
		});
		return view;
	}
}
