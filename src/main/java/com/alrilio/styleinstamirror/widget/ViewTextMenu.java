/*
 * A row of four text-editing entries (font, color, style and add text) inflated from a layout,
 * where each tap is forwarded to the matching method of mListener. Both constructors run init. The
 * click handlers call mListener without a null check, so the host must assign it before any entry
 * is tapped.
 */
package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alrilio.styleinstamirror.R;

public class ViewTextMenu extends LinearLayout {
	private Context mContext;
	private View mn_font, mn_color, mn_style, mn_textAdd;
	public OnMenuClickListener mListener;

	public ViewTextMenu(Context context) {
		super(context);
		init(context);
	}

	public ViewTextMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_text_menu, this, true);
		mn_font = findViewById(R.id.layout_font);
		mn_font.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each entry is bound to one callback, so the four taps never share a handler.
				mListener.onFontClick();
			}
		});

		mn_color = findViewById(R.id.layout_color);
		mn_color.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onColorClick();
			}
		});
		mn_style = findViewById(R.id.layout_style);
		mn_style.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onStyleClick();
			}
		});
		mn_textAdd = findViewById(R.id.layout_textAdd);
		mn_textAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The add-text entry is reported through onTextEditClick.
				mListener.onTextEditClick();
			}
		});

	}

	/**
	 * Has one method per menu entry, and each is called on the main thread from that entry's click
	 * handler.
	 */
	public interface OnMenuClickListener {
		void onFontClick();

		void onColorClick();

		void onStyleClick();

		void onTextEditClick();
	}

}
