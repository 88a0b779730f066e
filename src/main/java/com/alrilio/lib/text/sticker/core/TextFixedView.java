/*
 * A view that draws a TextDrawer's string as a single line, at the largest whole font size that
 * fits both the view's width and height, centred horizontally. It draws with the drawer's own
 * Paint. Style setters forward to the drawer and then call textChanged, which drops the cached fit
 * and requests a redraw; onSizeChanged drops the cache too. setTextDrawer must be called before
 * text is drawn or read. A GestureDetector built in init passes double taps to an optional
 * listener.
 */
package com.alrilio.lib.text.sticker.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.alrilio.lib.text.TextDrawer;

public class TextFixedView extends View {
	private RectF mRect;
	protected Paint mPaint;
	private TextDrawer textDrawer;
	private int alpha = 255;
	private int textcolor = Color.WHITE;

	public TextFixedView(Context context) {
		super(context);
		init();
	}

	public TextFixedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TextFixedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// getGestureListener is overridable, so a subclass can supply the listener that the
		// detector is built with.
		mGestureListener = getGestureListener();
		mGestureDetector = new GestureDetector(getContext(), mGestureListener, null, true);
	}

	public interface OnViewTouchDoubleTapListener {
		public void onDoubleTap(View view);
	}

	private OnViewTouchDoubleTapListener doubleTapListener;

	public void setDoubleTapListener(OnViewTouchDoubleTapListener doubleTapListener) {
		this.doubleTapListener = doubleTapListener;
	}

	/**
	 * Determines the MotionEvent action.
	 */
	protected GestureDetector mGestureDetector;

	/**
	 * The current detected listener.
	 */
	protected GestureDetector.OnGestureListener mGestureListener;

	protected ScaleGestureDetector.OnScaleGestureListener mScaleListener;

	protected GestureDetector.OnGestureListener getGestureListener() {
		return new GestureListener();
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Notifies the registered listener, if any, with this view, then returns the
			// superclass result.
			if (doubleTapListener != null) {
				doubleTapListener.onDoubleTap(TextFixedView.this);
			}
			return super.onDoubleTap(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	public void DrawTextWithCanvas(Canvas c, RectF rect) {
		mRect = rect;
		// The fit uses only the rect's width and height and is not cached, so text lands relative
		// to the canvas origin, not at the rect's left and top.
		RectF absBounds = getProperFontRect(mRect, textDrawer.getTextString());
		mPaint.setAntiAlias(true);
		c.drawText(textDrawer.getTextString(), absBounds.left, absBounds.top, mPaint);
	}

	public void setTextDrawer(TextDrawer drawer, RectF mRect) {
		textDrawer = drawer;
		// Shares the drawer's Paint instead of copying it, so fitting changes that paint's text
		// size as well.
		mPaint = drawer.getPaint();
		this.mRect = mRect;
	}

	/**
	 * Grows the font size until the text no longer fits the rect, then steps
	 * back one size; left is the horizontal centering offset, top the baseline.
	 */
	private RectF getProperFontRect(RectF bounds, String text) {
		// Typeface and colour are copied from the drawer first, because the shared paint may have
		// been changed since.
		mPaint.setTypeface(textDrawer.getTypeface());
		mPaint.setColor(textDrawer.getTextColor());
		RectF rect = null;
		int fontSize = 1;
		boolean done = false;

		do {
			mPaint.setTextSize(fontSize);
			Paint.FontMetrics metrics = mPaint.getFontMetrics();

			float width = mPaint.measureText(text);
			float height = metrics.bottom - metrics.top;

			// Size grows from 1 until the text no longer fits. For example, in bounds of 200 by
			// 50, if size 31 is the first whose metric height passes 50, size 30 is used, and a
			// text width of 160 at that size gives a left of 20. If size 1 already fails, size 0
			// is chosen.
			if (width > bounds.width() || height > bounds.height()) {
				fontSize--;
				mPaint.setTextSize(fontSize);
				metrics = mPaint.getFontMetrics();
				width = mPaint.measureText(text);
				float x = (bounds.width() - width) / 2;// left space
				// Right and bottom hold width and height rather than edges, so callers read only
				// left and top; top is -metrics.top, which puts the baseline where the font's top
				// touches the view's top.
				rect = new RectF(x, -metrics.top, width, height);
				done = true;
			} else {
				fontSize++;
			}
		} while (!done);
		return rect;
	}

	private RectF properRectF = null;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		properRectF = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a drawer is set and the view has been laid out with a width.
		if (textDrawer == null || getWidth() <= 0) {
			return;
		}
		// The fit is cached until textChanged or a change in view size clears it.
		RectF absBounds = properRectF;
		if (absBounds == null) {
			RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
			absBounds = getProperFontRect(viewRect, textDrawer.getTextString());
			properRectF = absBounds;
		}
		mPaint.setAntiAlias(true);
		canvas.drawText(textDrawer.getTextString(), absBounds.left, absBounds.top, mPaint);
	}

	/**
	 * 
	 * @param alpha
	 *            accept:[0,255]
	 */
	public void setTextAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getTextAlpha() {
		return this.alpha;
	}

	public int getTextAddHeight() {
		return textDrawer != null ? textDrawer.getTextAddHeight() : 0;
	}

	public void setTextAddHeight(int add) {
		if (textDrawer != null) {
			textDrawer.setTextAddHeight(add);
		}
		
	}

	public void setTextColor(int color) {
		if (textDrawer != null) {
			// The bitmap shader is cleared first, because a shader on the paint would otherwise
			// cover the plain colour.
			textDrawer.setShaderBitmap(null);
			textcolor = color;
			textDrawer.setColor(color);
			textChanged();
		}
	}

	public int getTextColor() {
		// Returns this view's own copy, which stays white until setTextColor runs, whatever colour
		// the drawer holds.
		return textcolor;
	}

	public void setTextBgImage(Bitmap bmp) {
		if (textDrawer != null) {
			textDrawer.setShaderBitmap(bmp);
			textChanged();
		}
	}

	public TextDrawer.TEXTALIGN getTextAlign() {
		return textDrawer != null ? textDrawer.getTextAlign() : TextDrawer.TEXTALIGN.LEFT;
	}

	public void setTextAlign(TextDrawer.TEXTALIGN align) {
		if (textDrawer != null) {
			textDrawer.setTextAlign(align);
			textChanged();
		}
	}

	public void setPaintShadowLayer(int shadowRadius, int shadowDx, int shadowDy, int shadowColor) {
		if (textDrawer != null) {
			// Order matters: setIsShowShadow resets the shadow alignment to NONE, and the next
			// call sets it again from shadowDx.
			textDrawer.setIsShowShadow(true);
			textDrawer.setPaintShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
			textChanged();
		}
	}

	public void clearPaintShadowLayer() {
		if (textDrawer != null) {
			// Marks the shadow as hidden, which also resets its alignment to NONE, then redraws.
			textDrawer.setIsShowShadow(false);
			textChanged();
		}
	}

	public TextDrawer.SHADOWALIGN getShadowAlign() {
		return textDrawer != null ? textDrawer.getShadowAlign() : TextDrawer.SHADOWALIGN.NONE;
	}

	public void textChanged() {
		if (textDrawer != null) {
			// Callers that change the drawer directly must call this, because onDraw otherwise
			// keeps reusing the cached fit.
			properRectF = null;
			invalidate();
		}
	}

	public String getContentText() {
		// Unlike the other accessors, this method and setContentText assume a drawer has been set.
		return textDrawer.getTextString();
	}

	public void setContentText(String contentText) {
		textDrawer.setText(contentText);
		// Without textChanged, the new string would be drawn at the size fitted for the old one.
		textChanged();
	}

}
