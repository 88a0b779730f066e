/*
 * Displays one recommended app inside a frame built from an inflated layout. The image area is
 * sized to the screen width at a 4:3 ratio. initWithAdItem fills in the message text and starts
 * loading the image through NetImageView. It hides the loading text once the load succeeds or
 * fails. Taps on the download and close images are forwarded to the single OnAdViewClickEvent
 * listener.
 */
package com.alrilio.lib.recapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilio.SysRecommend.R;
import com.alrilio.lib.net.onlineImag.AsyncImageLoader;
import com.alrilio.lib.net.onlineImag.NetImageView;
import com.alrilio.lib.sysutillib.ScreenInfoUtil;

public class RecommendAppView extends FrameLayout {

	private Context context;

	private View bt_cancel;

	private NetImageView img_desc;

	/**
	 * Shows the item's message and is hidden when the image load ends either way.
	 */
	TextView tx_loading;

	private RelativeLayout layout_container;

	private RecommendAppItem item;

	private View layout_base;

	private View layout_imgad;

	public interface OnAdViewClickEvent {
		public void onOkClick();

		public void onCancelClick();
	}

	OnAdViewClickEvent mListener;

	public RecommendAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater li = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.view_recommend_app, this, true);
		this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		layout_container = (RelativeLayout) this.findViewById(R.id.layout_ad);
		layout_imgad = (View) findViewById(R.id.layout_imgad);
		layout_base = (View) findViewById(R.id.layout_base);
		img_desc = (NetImageView) findViewById(R.id.img_ad);
		// The cast requires layout_imgad's parent to be a RelativeLayout. With a 1080 px screen
		// width, the height is (int)(1080 * 0.75) + 1 = 811.
		RelativeLayout.LayoutParams lf_image_ad = (RelativeLayout.LayoutParams) layout_imgad
				.getLayoutParams();
		if (lf_image_ad != null) {
			lf_image_ad.width = ScreenInfoUtil.screenWidth(getContext());
			lf_image_ad.height = (int) (ScreenInfoUtil.screenWidth(getContext()) * 0.75f) + 1;
		}
		RelativeLayout.LayoutParams lf_base = (RelativeLayout.LayoutParams) layout_base
				.getLayoutParams();
		// The base area is the image height plus 80 dp converted to pixels by dip2px, so on a 1080
		// px screen it is 811 plus that amount.
		if (lf_base != null) {
			lf_base.width = ScreenInfoUtil.screenWidth(getContext());
			lf_base.height = (int) (ScreenInfoUtil.screenWidth(getContext()) * 0.75f)
					+ 1 + ScreenInfoUtil.dip2px(getContext(), 80f);
		}

		item = new RecommendAppItem();

		ImageView imgDownload = (ImageView) this
				.findViewById(R.id.imageDownload);
		// With no listener set, taps on either image do nothing.
		imgDownload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onOkClick();
			}
		});
		bt_cancel = findViewById(R.id.imageClose);
		bt_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onCancelClick();
			}
		});
		tx_loading = (TextView) this.findViewById(R.id.tx_loading);
		this.requestLayout();
	}

	/**
	 * adItem must be non-null. A null message leaves the text view as the layout defined it.
	 */
	public void initWithAdItem(RecommendAppItem adItem) {
		String iconurl = adItem.getIconurl();
		if (adItem.getMessage() != null)
			tx_loading.setText(adItem.getMessage());

		// Without an image URL, the image container collapses to zero height and is hidden. The
		// loading text is not hidden on this path.
		if (adItem.getImageurl() == null) {
			((RelativeLayout.LayoutParams) layout_container.getLayoutParams()).height = 0;
			layout_container.setVisibility(View.INVISIBLE);
			img_desc.setVisibility(View.INVISIBLE);

		} else {
			Log.v("rec_app_url", adItem.getImageurl());
			// Both callbacks only hide the loading text; load errors are not shown to the user.
			img_desc.setImageBitmapFromUrl(adItem.getImageurl(),
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoadedError(Exception e) {
							tx_loading.setVisibility(View.INVISIBLE);
						}

						@Override
						public void imageLoaded(Bitmap bitmap) {
							tx_loading.setVisibility(View.INVISIBLE);
						}
					});
		}
	}

	/**
	 * This overload takes OnAdViewClickEvent, separate from View's setOnClickListener. Each call
	 * replaces the previous listener, and null disables forwarding.
	 */
	public void setOnClickListener(OnAdViewClickEvent listener) {
		mListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
}
