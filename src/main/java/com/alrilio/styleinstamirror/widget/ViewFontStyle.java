/*
 * Inflates view_font_style, keeps its six alignment and shadow views, and routes their clicks
 * through one listener that tells them apart by reference. The opacity seek bar reports every
 * progress change. Selection state is display only: setTextAlign and setShadowAlign mark views
 * without calling the listener, and a click reports without marking, so the marks change only when
 * the owner calls those setters.
 */
package com.alrilio.styleinstamirror.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.alrilio.lib.text.TextDrawer;
import com.alrilio.styleinstamirror.R;

/**
 * Style bar for a text sticker: left, centre or right alignment, no shadow, shadow below or shadow
 * below right, and the text's opacity (0..255). The current alignment and shadow show selected.
 */
public class ViewFontStyle extends FrameLayout {
	public interface OnStyleItemClickListener {
		void onLeftAlignClick();

		void onCenterAlignClick();

		void onRightAlignClick();

		void onShadowLeftBottomClick();

		void onShadowCenterBottomClick();

		void onShadowRightBottomClick();

		void onTransProgressChanged(int tran);
	}

	private OnStyleItemClickListener mListener;
	private View alignLeft, alignCenter, alignRight;
	private View shadowNone, shadowBelow, shadowRight;

	public ViewFontStyle(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_font_style, this, true);
		alignLeft = findViewById(R.id.style_left);
		alignCenter = findViewById(R.id.style_center);
		alignRight = findViewById(R.id.style_right);
		shadowNone = findViewById(R.id.style_shadow_none);
		shadowBelow = findViewById(R.id.style_shadow_below);
		shadowRight = findViewById(R.id.style_shadow_right);
		// One shared handler compares the clicked view by reference, and the last branch catches
		// the one view not tested above, shadowRight.
		OnClickListener click = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, clicks are dropped.
				if (mListener == null)
					return;
				if (v == alignLeft)
					mListener.onLeftAlignClick();
				else if (v == alignCenter)
					mListener.onCenterAlignClick();
				else if (v == alignRight)
					mListener.onRightAlignClick();
				else if (v == shadowNone)
					mListener.onShadowLeftBottomClick();
				else if (v == shadowBelow)
					mListener.onShadowCenterBottomClick();
				else
					mListener.onShadowRightBottomClick();
			}
		};
		for (View v : new View[] { alignLeft, alignCenter, alignRight, shadowNone, shadowBelow, shadowRight }) {
			v.setOnClickListener(click);
		}
		((SeekBar) findViewById(R.id.style_trans)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is not tested, so progress set from code is reported as well.
				if (mListener != null)
					mListener.onTransProgressChanged(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Starts with left alignment and no shadow marked, without calling the listener.
		setTextAlign(TextDrawer.TEXTALIGN.LEFT);
		setShadowAlign(TextDrawer.SHADOWALIGN.NONE);
	}

	public void setStyleItemClickListener(OnStyleItemClickListener listener) {
		mListener = listener;
	}

	public void setTextAlign(TextDrawer.TEXTALIGN align) {
		// Each view is selected only when align matches it; any other value, null included, leaves
		// none selected.
		alignLeft.setSelected(align == TextDrawer.TEXTALIGN.LEFT);
		alignCenter.setSelected(align == TextDrawer.TEXTALIGN.CENTER);
		alignRight.setSelected(align == TextDrawer.TEXTALIGN.RIGHT);
	}

	public void setShadowAlign(TextDrawer.SHADOWALIGN align) {
		shadowNone.setSelected(align == TextDrawer.SHADOWALIGN.NONE);
		// The below view stands for CENTER.
		shadowBelow.setSelected(align == TextDrawer.SHADOWALIGN.CENTER);
		shadowRight.setSelected(align == TextDrawer.SHADOWALIGN.RIGHT);
	}

	/** Drops the listener so a removed bar reports nothing more. */
	public void dispose() {
		// The views and the seek bar keep their handlers, but those now reach no listener.
		mListener = null;
	}
}
