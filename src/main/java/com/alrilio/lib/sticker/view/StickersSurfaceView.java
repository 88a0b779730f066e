/*
 * SurfaceView that keeps an ordered list of stickers, each paired with its own placement matrix,
 * hit-tests touches against them and paints them onto a transparent surface. onTouchEvent runs a
 * small state machine (NONE, DRAG, ZOOM) that edits the selected item's matrix and calls render
 * after each change. render locks the surface canvas, clears it and runs drawStickers, which
 * pushes each matrix into its sticker before drawing. The repaint loop runs only once startRender
 * has been called and while the surface exists.
 */
package com.alrilio.lib.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;

import com.alrilio.lib.sticker.core.Sticker;
import com.alrilio.lib.sticker.util.StickerStateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent surface holding stickers, each with its own matrix. A touch selects the sticker
 * under it, one finger drags it, two fingers scale and turn it, a quick second touch on it is a
 * double click, and the round handle at the selected sticker's top-left corner deletes it (through
 * the callback). All work runs on the main thread; while the surface exists it is repainted every
 * REFRESH_MS so changes made to a sticker elsewhere (colour, style) show too.
 */
public class StickersSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * About ten repaints a second while the loop runs.
	 */
	private static final long REFRESH_MS = 100;
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	/** A sticker with where it sits and the size it is hit-tested and framed with. */
	private static class Item {
		Sticker sticker;
		Matrix matrix = new Matrix();
		/**
		 * Size in the sticker's own unscaled pixels; matrix maps the box 0..width x 0..height onto
		 * the view, and both corners and findItem use it.
		 */
		int width;
		int height;
	}

	/**
	 * Drawing follows list order, so later items are painted over earlier ones; findItem walks the
	 * list backwards so the top one is hit first.
	 */
	private final List<Item> items = new ArrayList<Item>();
	/**
	 * The item that owns the frame and handle and that DRAG and ZOOM edit; null when nothing is
	 * selected.
	 */
	private Item selected;
	private StickerStateCallback callback;
	private boolean touchResult = false;
	/**
	 * renderOn is set by startRender and surfaceReady by the holder callbacks; the repaint loop
	 * needs both.
	 */
	private boolean renderOn = false;
	private boolean surfaceReady = false;

	private int mode = NONE;
	/**
	 * Previous pointer position during a drag, so each move translates by the delta only.
	 */
	private float lastX, lastY;
	/**
	 * Matrix at pinch start; each pinch move rebuilds from it, so scale and angle are measured
	 * from the start and not accumulated.
	 */
	private final Matrix savedMatrix = new Matrix();
	private float startDist, startAngle, startMidX, startMidY;
	/**
	 * The item of the last down that could still be the first half of a double click, and when
	 * that down happened; cleared by a miss, a pinch, a real drag move or a completed double
	 * click.
	 */
	private Item lastDownItem;
	private long lastDownTime;

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float handleRadius;

	/**
	 * Repaints and posts itself again after REFRESH_MS; the chain ends once renderOn or
	 * surfaceReady is false when it runs, and surfaceDestroyed also removes a pending run.
	 */
	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			render();
			if (renderOn && surfaceReady) {
				postDelayed(this, REFRESH_MS);
			}
		}
	};

	public StickersSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		getHolder().addCallback(this);
		float density = getResources().getDisplayMetrics().density;
		// 12 dp; e.g. at density 3 that is 36 px, and onHandle accepts touches within 1.5 times
		// that, 54 px.
		handleRadius = 12 * density;
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);
		framePaint.setColor(0xFF00B0FF);
		handlePaint.setColor(0xFFE53935);
		crossPaint.setColor(Color.WHITE);
		crossPaint.setStrokeWidth(2 * density);
	}

	/** Lets the surface repaint itself while it exists. */
	public void startRender() {
		renderOn = true;
		startRefresh();
	}

	/** Paints the stickers now. */
	public void onShow() {
		render();
	}

	public void setStickerCallBack(StickerStateCallback callback) {
		this.callback = callback;
	}

	/**
	 * Adds sticker, placed by scale, then rotate, then pan, and selects it.
	 */
	public void addSticker(Sticker sticker, Matrix rotate, Matrix pan, Matrix scale) {
		// postConcat applies each matrix after the previous one, so the sticker is scaled about
		// its origin first, then turned, then moved; e.g. scale 2, no rotation and pan (100, 50)
		// put bitmap point (10, 0) at (120, 50).
		Item item = new Item();
		item.sticker = sticker;
		item.matrix.set(scale);
		item.matrix.postConcat(rotate);
		item.matrix.postConcat(pan);
		// The size is read once here; later changes must come through replaceCurrentStickerSize,
		// or hit-testing and the frame keep the old box.
		item.width = sticker.getWidth();
		item.height = sticker.getHeight();
		items.add(item);
		selected = item;
		render();
	}

	/** The selected sticker's unscaled size changed (new text or font). */
	public void replaceCurrentStickerSize(int width, int height) {
		if (selected != null) {
			selected.width = width;
			selected.height = height;
		}
		render();
	}

	public void removeCurSelectedSticker() {
		if (selected != null) {
			items.remove(selected);
			selected = null;
		}
		render();
	}

	/**
	 * Whether a touch that lands on no sticker is kept here (true) or left to the views below.
	 */
	public void setTouchResult(boolean result) {
		touchResult = result;
	}

	/**
	 * A new view-sized bitmap with the stickers only, without frame or handle.
	 */
	public Bitmap getResultBitmap() {
		// Math.max keeps createBitmap from getting a zero size before the view is laid out.
		Bitmap result = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		drawStickers(new Canvas(result), false);
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = NONE;
			// The handle is tested before any sticker, so a touch on it reports editButtonClicked
			// even when another sticker lies underneath; mode stays NONE, so the touch does not
			// drag.
			if (selected != null && onHandle(selected, x, y)) {
				if (callback != null)
					callback.editButtonClicked();
				return true;
			}
			Item hit = findItem(x, y);
			if (hit == null) {
				selected = null;
				lastDownItem = null;
				render();
				if (callback != null)
					callback.noStickerSelected();
				// With touchResult false the down is refused, so the rest of this gesture goes to
				// the views below and not here.
				return touchResult;
			}
			// A double click needs the same item hit again within the platform double-tap timeout;
			// lastDownItem is then cleared, so a third quick tap starts a new pair instead of
			// firing again.
			boolean twice = hit == lastDownItem
					&& event.getEventTime() - lastDownTime <= ViewConfiguration.getDoubleTapTimeout();
			lastDownItem = twice ? null : hit;
			lastDownTime = event.getEventTime();
			selected = hit;
			mode = DRAG;
			lastX = x;
			lastY = y;
			render();
			if (callback != null) {
				callback.stickerSelected(hit.sticker);
				if (twice)
					callback.onDoubleClicked();
			}
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A touch that turns into a pinch is no first click of a double click.
			lastDownItem = null;
			// A pinch uses pointers 0 and 1 only; their distance, angle and midpoint at this
			// moment are the baseline.
			if (selected != null && event.getPointerCount() >= 2) {
				startDist = spacing(event);
				startAngle = angle(event);
				startMidX = (event.getX(0) + event.getX(1)) / 2;
				startMidY = (event.getY(0) + event.getY(1)) / 2;
				savedMatrix.set(selected.matrix);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (selected == null)
				break;
			if (mode == DRAG) {
				if (x != lastX || y != lastY)
					lastDownItem = null;
				// postTranslate adds the delta in view coordinates, so the sticker follows the
				// finger whatever its rotation and scale.
				selected.matrix.postTranslate(x - lastX, y - lastY);
				lastX = x;
				lastY = y;
				render();
			} else if (mode == ZOOM && event.getPointerCount() >= 2 && startDist > 0) {
				float scale = spacing(event) / startDist;
				float midX = (event.getX(0) + event.getX(1)) / 2;
				float midY = (event.getY(0) + event.getY(1)) / 2;
				selected.matrix.set(savedMatrix);
				// Scales and turns about the starting midpoint, then shifts by how far the
				// midpoint moved; e.g. fingers 100 px apart spreading to 150 px give scale 1.5.
				selected.matrix.postScale(scale, scale, startMidX, startMidY);
				selected.matrix.postRotate(angle(event) - startAngle, startMidX, startMidY);
				selected.matrix.postTranslate(midX - startMidX, midY - startMidY);
				render();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// After a pinch the remaining finger does not drag, so the sticker does not jump.
			mode = NONE;
			break;
		}
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		// Starts the loop only if startRender has already run; otherwise startRender starts it
		// later.
		startRefresh();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		render();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		removeCallbacks(refresh);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops a pending refresh so it does not run after the view has left the window.
		removeCallbacks(refresh);
		super.onDetachedFromWindow();
	}

	private void startRefresh() {
		if (renderOn && surfaceReady) {
			// Removing first keeps one refresh chain when both startRender and surfaceCreated call
			// this.
			removeCallbacks(refresh);
			post(refresh);
		}
	}

	private void render() {
		SurfaceHolder holder = getHolder();
		Surface surface = holder.getSurface();
		// With no valid surface the paint is skipped; the changes stay in the items and appear on
		// the next paint.
		if (surface == null || !surface.isValid())
			return;
		Canvas canvas = holder.lockCanvas();
		if (canvas == null)
			return;
		try {
			// CLEAR wipes the last frame to full transparency, so the views below show through
			// wherever no sticker is drawn.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			drawStickers(canvas, true);
		} finally {
			holder.unlockCanvasAndPost(canvas);
		}
	}

	private void drawStickers(Canvas canvas, boolean withSelection) {
		for (Item item : items) {
			// A Sticker keeps one transform, so each item's matrix is pushed in right before that
			// item is drawn.
			item.sticker.setTransform(item.matrix);
			item.sticker.drawInCanvas(canvas);
		}
		if (withSelection && selected != null) {
			// The frame follows the mapped corners, so it turns and scales with the sticker; the
			// handle sits at pts[0], pts[1], the mapped top-left corner.
			float[] pts = corners(selected);
			Path path = new Path();
			path.moveTo(pts[0], pts[1]);
			path.lineTo(pts[2], pts[3]);
			path.lineTo(pts[4], pts[5]);
			path.lineTo(pts[6], pts[7]);
			path.close();
			canvas.drawPath(path, framePaint);
			float cx = pts[0];
			float cy = pts[1];
			float d = handleRadius / 2;
			canvas.drawCircle(cx, cy, handleRadius, handlePaint);
			canvas.drawLine(cx - d, cy - d, cx + d, cy + d, crossPaint);
			canvas.drawLine(cx - d, cy + d, cx + d, cy - d, crossPaint);
		}
	}

	/** The item's corners on the view: top-left, top-right, bottom-right, bottom-left. */
	private float[] corners(Item item) {
		float[] pts = { 0, 0, item.width, 0, item.width, item.height, 0, item.height };
		item.matrix.mapPoints(pts);
		return pts;
	}

	private boolean onHandle(Item item, float x, float y) {
		float[] pts = corners(item);
		float dx = x - pts[0];
		float dy = y - pts[1];
		float r = handleRadius * 1.5f;
		// Compares squared distances, so no square root is needed.
		return dx * dx + dy * dy <= r * r;
	}

	/** The topmost item under (x, y), or null. */
	private Item findItem(float x, float y) {
		Matrix inverse = new Matrix();
		for (int i = items.size() - 1; i >= 0; i--) {
			Item item = items.get(i);
			// A matrix that cannot be inverted (e.g. scaled to zero) covers no area and is
			// skipped.
			if (!item.matrix.invert(inverse))
				continue;
			float[] p = { x, y };
			// Maps the touch back into the sticker's own coordinates, so a plain box test works
			// even when the sticker is turned.
			inverse.mapPoints(p);
			if (p[0] >= 0 && p[0] <= item.width && p[1] >= 0 && p[1] <= item.height)
				return item;
		}
		return null;
	}

	private static float spacing(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Angle of the line from pointer 0 to pointer 1, in degrees; the change from startAngle is the
	 * rotation, e.g. 0 to 30 turns the sticker 30 degrees clockwise on screen, since y points
	 * down.
	 */
	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
	}
}
