/*
 * A top bar view that inflates the share_op layout into itself and turns taps on its save,
 * Instagram and more frames into TOP_SAVE, TOP_INSTAGRAM and TOP_SHARE for a single listener. Both
 * constructors run init, so the bar works whether it is built in code or inflated from XML. Taps
 * made before a listener is set are dropped.
 */
package com.alrilio.styleinstamirror.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alrilio.styleinstamirror.R;

/*
 * 上部按钮
 * 
 */
public class ShareOp extends LinearLayout {

	/*
	 * Item ids passed to OnShareOpListener.onShareOpItemClick
	 */
	public static final int TOP_SAVE = 1;
	public static final int TOP_INSTAGRAM = 2;
	public static final int TOP_SHARE = 3;

	private FrameLayout ly_save;
	private FrameLayout ly_instagram;
	private FrameLayout ly_share;

	private OnShareOpListener listener;

	public ShareOp(Context context) {
		super(context);
		init(context);
	}

	public ShareOp(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// Passing true as attachToRoot adds the layout's views directly under this LinearLayout,
		// which lets the findViewById calls below find them.
		inflater.inflate(R.layout.share_op, this, true);

		ly_save = (FrameLayout) findViewById(R.id.ly_save);
		ly_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onShareOpItemClick(TOP_SAVE);
				}
			}
		});
		
		ly_instagram = (FrameLayout) findViewById(R.id.ly_instagram);
		ly_instagram.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onShareOpItemClick(TOP_INSTAGRAM);
				}
			}
		});
		// The frame with id ly_more is the one that reports TOP_SHARE.
		ly_share = (FrameLayout) findViewById(R.id.ly_more);
		ly_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onShareOpItemClick(TOP_SHARE);
				}
			}
		});

	}

	/**
	 * Only one listener is kept, so a later call replaces the earlier one. Passing null stops all
	 * reports.
	 */
	public void setOnShareOpListener(OnShareOpListener listener) {
		this.listener = listener;
	}

	public interface OnShareOpListener {

		public void onShareOpItemClick(int opId);
	}

}
