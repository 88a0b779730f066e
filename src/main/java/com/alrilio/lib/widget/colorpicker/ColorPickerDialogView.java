/*
 * Builds its whole layout in code: a PickerView for hue, saturation and value, a 0..255 opacity
 * SeekBar, a hex TextView and two side-by-side preview swatches. The chosen colour lives only in
 * the hsv array and the alpha field; every touch or slider change updates them and then calls
 * showNewColor, which refreshes the new swatch, the hex text and the picker drawing. Nothing is
 * reported while picking; the listener hears a colour only when onOKClick is called.
 */
package com.alrilio.lib.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Colour picker for a dialog: a saturation/value square and a hue bar, an optional opacity slider,
 * an optional hex read-out and a preview of the old and the new colour. onOKClick hands the new
 * colour to the listener.
 */
public class ColorPickerDialogView extends LinearLayout {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private OnColorChangedListener mListener;
	/**
	 * Hue in degrees 0..360, saturation and value 0..1, as Color.colorToHSV fills it; shared by
	 * this view and PickerView.
	 */
	private final float[] hsv = new float[3];
	private int alpha = 255;
	private final PickerView picker;
	private final SeekBar alphaBar;
	private final TextView hexView;
	private final View oldPreview;
	private final View newPreview;

	public ColorPickerDialogView(Context context, int color) {
		super(context);
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		int pad = (int) (8 * density);
		setPadding(pad, pad, pad, pad);

		// Fixed 200 dp height; the square's side is the smaller of that height and what the width
		// leaves after the hue bar.
		picker = new PickerView(context, density);
		addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * density)));

		alphaBar = new SeekBar(context);
		alphaBar.setMax(255);
		alphaBar.setVisibility(GONE);
		alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user moves change alpha; the setProgress call in setColor reports fromUser
				// false and is ignored here.
				if (fromUser) {
					alpha = progress;
					showNewColor();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		addView(alphaBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		hexView = new TextView(context);
		hexView.setVisibility(GONE);
		addView(hexView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout previews = new LinearLayout(context);
		oldPreview = new View(context);
		newPreview = new View(context);
		// Weight 1 each with zero width, so the two swatches split the row evenly: old colour
		// left, new colour right.
		previews.addView(oldPreview, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		previews.addView(newPreview, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * density));
		lp.topMargin = pad;
		addView(previews, lp);

		setColor(color);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		mListener = listener;
	}

	public void setAlphaSliderVisible(boolean visible) {
		alphaBar.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setHexValueEnabled(boolean enabled) {
		hexView.setVisibility(enabled ? VISIBLE : GONE);
	}

	/** Shows color as both the old and the new colour. */
	public void setColor(int color) {
		// The colour becomes the hsv and alpha state, e.g. 0x80FF0000 gives hue 0, saturation 1,
		// value 1 and alpha 128.
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);
		alphaBar.setProgress(alpha);
		oldPreview.setBackgroundColor(color);
		showNewColor();
	}

	/** Reports the picked colour. */
	public void onOKClick() {
		if (mListener != null)
			mListener.onColorChanged(getColor());
	}

	private int getColor() {
		// Rebuilt from hsv and alpha on every call, so it reflects the latest edit to either.
		return Color.HSVToColor(alpha, hsv);
	}

	private void showNewColor() {
		int color = getColor();
		newPreview.setBackgroundColor(color);
		// %08X prints all four bytes, alpha first, e.g. #80FF0000.
		hexView.setText(String.format("#%08X", color));
		picker.invalidate();
	}

	/** The square (saturation left to right, value top to bottom) and the hue bar beside it. */
	private class PickerView extends View {
		private final float pad;
		private final float hueWidth;
		private final RectF square = new RectF();
		private final RectF hueRect = new RectF();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
		private boolean onHue;

		PickerView(Context context, float density) {
			super(context);
			pad = 4 * density;
			hueWidth = 30 * density;
			marker.setStyle(Paint.Style.STROKE);
			marker.setStrokeWidth(2 * density);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Square side is the height minus top and bottom padding, or the width minus the hue
			// bar and three paddings, whichever is smaller; e.g. 300 x 200 px at density 1 gives
			// min(192, 258) = 192.
			float size = Math.min(h - 2 * pad, w - hueWidth - 3 * pad);
			square.set(pad, pad, pad + size, pad + size);
			hueRect.set(square.right + pad, pad, square.right + pad + hueWidth, pad + size);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The square is two layers: white to the full hue from left to right for saturation,
			// then transparent to black from top to bottom for value.
			int hueColor = Color.HSVToColor(new float[] { hsv[0], 1f, 1f });
			paint.setShader(new LinearGradient(square.left, 0, square.right, 0, Color.WHITE,
					hueColor, Shader.TileMode.CLAMP));
			canvas.drawRect(square, paint);
			paint.setShader(new LinearGradient(0, square.top, 0, square.bottom, 0x00000000,
					Color.BLACK, Shader.TileMode.CLAMP));
			canvas.drawRect(square, paint);
			// Seven stops at 0, 60, ... 360 degrees; the last is red again, so the bar runs from
			// red at the top to red at the bottom.
			int[] hues = new int[7];
			for (int i = 0; i < hues.length; i++) {
				hues[i] = Color.HSVToColor(new float[] { i * 60f, 1f, 1f });
			}
			paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null,
					Shader.TileMode.CLAMP));
			canvas.drawRect(hueRect, paint);
			paint.setShader(null);

			// The marker colour flips at value 0.5 so it stays visible on both light and dark
			// parts of the square.
			marker.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
			canvas.drawCircle(square.left + hsv[1] * square.width(),
					square.top + (1 - hsv[2]) * square.height(), pad * 2, marker);
			marker.setColor(Color.BLACK);
			// Hue maps linearly to height, e.g. hue 180 sits halfway down the bar.
			float hy = hueRect.top + hsv[0] / 360f * hueRect.height();
			canvas.drawRect(hueRect.left, hy - pad / 2, hueRect.right, hy + pad / 2, marker);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// The area hit on the down decides the whole gesture, so dragging from the square
				// into the bar keeps changing saturation and value.
				onHue = x > square.right;
				// Stops a parent (e.g. a scrolling dialog) from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (onHue) {
				// clamp holds touches outside the area at the edge values, e.g. a drag above the
				// bar gives hue 0.
				hsv[0] = clamp((y - hueRect.top) / hueRect.height()) * 360f;
			} else {
				hsv[1] = clamp((x - square.left) / square.width());
				// Inverted so that the top of the square is full brightness.
				hsv[2] = 1 - clamp((y - square.top) / square.height());
			}
			showNewColor();
			return true;
		}

		private float clamp(float f) {
			return f < 0 ? 0 : (f > 1 ? 1 : f);
		}
	}
}
