/*
 * Every change of picture, filter or layout removes the panes, rebuilds them from filtered and
 * replays the logged pans and zooms so the new panes match the old view. A picture or filter
 * change also releases the derived bitmaps. Pans and zooms from the public methods or from a
 * touched pane go through pan and zoom, which log the move and hand it to every pane with its
 * flips and diagonal swap accounted for. Children are placed by fractional frames: the panes in
 * order, under the shape layer, which stays the top child and covers the whole square.
 */
package com.alrilio.styleinstamirror.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alrilio.instafilter.resource.GPUFilterRes;
import com.alrilio.lib.bitmap.BitmapUtil;
import com.alrilio.lib.resource.WBImageRes;
import com.alrilio.lib.resource.WBRes;
import com.alrilio.lib.view.SuperImageView;
import com.alrilio.lib.view.UIPath;
import com.alrilio.lib.view.onSuperImageViewTouchedListener;
import com.alrilio.lib.view.onTransformChangedListener;
import com.alrilio.styleinstamirror.manager.resource.model.ColorRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture as a mirror in a square, made of SuperImageView panes, with a shape layer over them.
 * <p>
 * Panes: the source pane shows the picture (through the chosen filter) centre-cropped to the
 * square as it is; each mirror pane shows the same crop flipped, or for the diagonal layouts
 * reflected across the diagonal, clipped through a UIPath to the part it covers. In the four-tile
 * layouts every pane is a quarter of the square showing the whole crop. A pan or zoom of one pane
 * (drag, pinch, move bar) is handed to every pane, so the mirror stays symmetric. Layouts, source
 * part first: LEFTRIGHT left half to the right; RIGHTLEFT right half to the left; TOPBOTTOM top
 * half down; BOTTOMTOP bottom half up; LEFTBOTTOM the triangle under the diagonal from top-left to
 * bottom-right onto the one over it; TOPRIGHT the one over it onto the one under; FOURLEFTRIGHT the
 * top-left quarter and FOURRIGHTLEFT the top-right quarter into the other quarters, mirrored both
 * ways; FOURTOPBOTTOM, FOURBOTTOMTOP, FOURTOPTOP, FOURBOTTOMBOTTOM four tiles with the picture
 * upright in the top-left, bottom-left, top-right, bottom-right tile, mirrored both ways into the
 * others. The default is LEFTRIGHT, the first template's.
 * <p>
 * Shape layer: one SuperImageView over the panes, hidden until setShape. It is filled with the
 * foreground (white until setForeground gives a ColorRes colour or a WBImageRes image, tiled
 * when its fit type is TITLE, else stretched over the square) and the shape image is laid over the fill inverse: where the shape image is
 * opaque the picture shows clear, where it is transparent the fill covers the picture. The shape
 * image is fitted whole into the square and centred; beside a shape that is not square the fill
 * shows. setShapeAlpha(a) makes the fill a/255 opaque (255 hides the picture under it, 0 shows the
 * picture everywhere); it is 255 until set.
 */
public class MirrorView extends FrameLayout {
	public enum LayoutType {
		TOPBOTTOM, BOTTOMTOP, LEFTRIGHT, RIGHTLEFT, LEFTBOTTOM, TOPRIGHT, FOURLEFTRIGHT, FOURRIGHTLEFT, FOURTOPBOTTOM, FOURBOTTOMTOP, FOURTOPTOP, FOURBOTTOMBOTTOM
	}

	public interface OnfocusChangedListener {
		void onFocusChange(boolean hasFocus);
	}

	/**
	 * Called with true when a pane is touched down; it may be left null.
	 */
	public OnfocusChangedListener mFocusListener;

	/**
	 * FULL is a frame {left, top, right, bottom} in fractions of the view; the other arrays are
	 * clip polygons as x, y pairs in the same fractions, so RIGHT runs (.5,0), (1,0), (1,1),
	 * (.5,1).
	 */
	private static final float[] FULL = { 0, 0, 1, 1 };
	private static final float[] LEFT = { 0, 0, .5f, 0, .5f, 1, 0, 1 };
	private static final float[] RIGHT = { .5f, 0, 1, 0, 1, 1, .5f, 1 };
	private static final float[] TOP = { 0, 0, 1, 0, 1, .5f, 0, .5f };
	private static final float[] BOTTOM = { 0, .5f, 1, .5f, 1, 1, 0, 1 };
	/**
	 * OVER_DIAGONAL is the triangle (0,0), (1,0), (1,1) above the line from top-left to
	 * bottom-right; UNDER_DIAGONAL is (0,0), (1,1), (0,1) below it.
	 */
	private static final float[] OVER_DIAGONAL = { 0, 0, 1, 0, 1, 1 };
	private static final float[] UNDER_DIAGONAL = { 0, 0, 1, 1, 0, 1 };

	private LayoutType layoutType = LayoutType.LEFTRIGHT;
	/** The caller's picture; it is never recycled here. */
	private Bitmap picture;
	/**
	 * null shows the picture unfiltered.
	 */
	private GPUFilterRes filter;
	/** The picture through the filter, or the picture itself; shared by the panes. */
	private Bitmap filtered;
	/** filtered reflected across its diagonal, for the mirror pane of the diagonal layouts. */
	private Bitmap transposed;
	/**
	 * Pane 0 is always the source, and the mirrors follow in the order buildPanes adds them, which
	 * is also their drawing order.
	 */
	private List<Pane> panes = new ArrayList<Pane>();
	/** Pans {dx, dy} and zooms {scale} of the source since the layout or the picture was set. */
	private List<float[]> moves = new ArrayList<float[]>();
	/**
	 * Created once in the constructor and kept for the view's life; only its content, alpha and
	 * visibility change.
	 */
	private SuperImageView shapeLayer;

	public MirrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Added before any pane, and panes are inserted at indexes below it, so it stays the last
		// child and draws on top.
		shapeLayer = new SuperImageView(context);
		shapeLayer.setBackgroundColor(Color.WHITE);
		shapeLayer.setInverse(true);
		shapeLayer.setVisibility(View.GONE);
		addView(shapeLayer);
	}

	/**
	 * Order matters: the panes go first so none shows a bitmap about to be recycled, and release
	 * runs while picture still holds the old bitmap, so a filtered equal to it is not recycled. A
	 * null or recycled bitmap leaves the view with no panes.
	 */
	public void setPictureImageBitmap(Bitmap bitmap) {
		removePanes();
		release();
		picture = bitmap;
		moves.clear();
		applyFilter();
		buildPanes();
	}

	/**
	 * Shows the picture again in the given layout.
	 */
	public void setPictureImageBitmap(LayoutType type) {
		setLayoutType(type);
	}

	/**
	 * The square's side comes from the layout parameters; style is not used (callers pass null).
	 */
	public void setMirrorStyle(Object style, int containerWidth) {
		// Only asks for a new measure and layout pass, in which every child is placed again by its
		// frame.
		requestLayout();
		invalidate();
	}

	/**
	 * Rebuilds the panes for the layout; pan and zoom start afresh.
	 */
	public void setLayoutType(LayoutType type) {
		// Unlike setFilter, this keeps filtered and transposed; only the panes and the move log
		// are rebuilt.
		layoutType = type;
		moves.clear();
		removePanes();
		buildPanes();
	}

	/**
	 * Moves the source picture by dx, dy view pixels; the mirrored parts move with it.
	 */
	public void ImageMove(int dx, int dy) {
		// Goes through pan so the move is logged and replayed after the next rebuild.
		pan(dx, dy);
	}

	/**
	 * Scales the picture by scale (above 1 zooms in) in every pane, from the crop's top-left.
	 */
	public void Zoom(float scale) {
		zoom(scale);
	}

	public void setShape(WBRes res, String type) {
		// res must be a WBImageRes, or the cast throws ClassCastException.
		WBImageRes shape = (WBImageRes) res;
		Bitmap image;
		// ONLINE shapes are read as files from storage, shapes at any other location from the
		// assets.
		if (shape.getImageType() == WBRes.LocationType.ONLINE)
			image = BitmapUtil.getImageFromSDFile(getContext(), shape.getImageFileName());
		else
			image = BitmapUtil.getImageFromAssetsFile(getResources(), shape.getImageFileName());
		// a shape that cannot be read leaves the layer as it was
		if (image == null)
			return;
		// The layer stays visible from the first readable shape on; nothing here hides it again.
		shapeLayer.setShapeImage(image, false);
		shapeLayer.setVisibility(View.VISIBLE);
	}

	public void setShapeAlpha(int alpha) {
		// 128, for example, gives the whole layer an alpha of about 0.502.
		shapeLayer.setAlpha(alpha / 255f);
	}

	/**
	 * type "ColorRes": res is a ColorRes; type "ImageRes": res is a WBImageRes.
	 */
	public void setForeground(WBRes res, String type) {
		// Any other type leaves the layer unchanged.
		if ("ColorRes".equals(type)) {
			shapeLayer.setBackgroundColor(((ColorRes) res).getColorValue());
		} else if ("ImageRes".equals(type)) {
			// The background images are all in the assets; TITLE ones are tiled at their own size.
			WBImageRes image = (WBImageRes) res;
			if (image.getScaleType() == WBImageRes.FitType.TITLE)
				shapeLayer.setBackgroundPattern(BitmapUtil.getImageFromAssetsFile(getResources(), image.getImageFileName()));
			else
				shapeLayer.setBackgroundImageFromAsset(image.getImageFileName());
			shapeLayer.invalidate();
		}
	}

	/**
	 * Recolours the picture in every pane; pan and zoom are kept.
	 */
	public void setFilter(GPUFilterRes res) {
		// moves is kept, so buildPanes replays it and the new panes keep their pan and zoom.
		removePanes();
		release();
		filter = res;
		applyFilter();
		buildPanes();
	}

	/**
	 * A new size x size bitmap of the panes and the shape layer.
	 */
	public Bitmap getOutputImage(int size) {
		// The caller owns the returned bitmap.
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		// Scales from the view's own size to size: a 720 px view drawn into 1080 is scaled by 1.5.
		// The view must already have been laid out.
		canvas.scale((float) size / getWidth(), (float) size / getHeight());
		draw(canvas);
		return out;
	}

	public void dispose() {
		// The caller's picture is left alone; afterwards the view holds no panes and no derived
		// bitmaps.
		removePanes();
		release();
		shapeLayer.dispose();
	}

	private void applyFilter() {
		// With no filter, filtered is the picture itself, which release then leaves alone. A
		// missing or recycled picture leaves filtered as it was, which is null because every
		// caller runs release first.
		if (picture != null && !picture.isRecycled())
			filtered = filter == null ? picture : filter.getFilteredBitmap(picture);
	}

	private void release() {
		// Only bitmaps made in this class are recycled; a filtered equal to picture belongs to the
		// caller.
		if (filtered != null && filtered != picture)
			filtered.recycle();
		if (transposed != null)
			transposed.recycle();
		filtered = null;
		transposed = null;
	}

	private void removePanes() {
		// The pane views share filtered and transposed, so they are only detached here, and
		// release frees the bitmaps.
		for (Pane p : panes)
			removeView(p.view);
		panes.clear();
	}

	private void buildPanes() {
		// With no usable picture there are no panes, not even the source.
		if (filtered == null)
			return;
		// The source pane comes first: addQuarters reads it as panes.get(0), and the mirror panes
		// draw over it.
		addPane(FULL, null, false, false, false);
		switch (layoutType) {
		case LEFTRIGHT:
			// The mirror covers the whole view flipped left to right, but its clip shows only the
			// right half, so the source's left half stays visible.
			addPane(FULL, RIGHT, true, false, false);
			break;
		case RIGHTLEFT:
			addPane(FULL, LEFT, true, false, false);
			break;
		case TOPBOTTOM:
			addPane(FULL, BOTTOM, false, true, false);
			break;
		case BOTTOMTOP:
			addPane(FULL, TOP, false, true, false);
			break;
		case LEFTBOTTOM:
			// The diagonal mirror shows transposed rather than a flip, clipped to the triangle
			// above the diagonal.
			addPane(FULL, OVER_DIAGONAL, false, false, true);
			break;
		case TOPRIGHT:
			addPane(FULL, UNDER_DIAGONAL, false, false, true);
			break;
		case FOURLEFTRIGHT:
			addQuarters(0, 0, false);
			break;
		case FOURRIGHTLEFT:
			addQuarters(1, 0, false);
			break;
		case FOURTOPBOTTOM:
			addQuarters(0, 0, true);
			break;
		case FOURBOTTOMTOP:
			addQuarters(0, 1, true);
			break;
		case FOURTOPTOP:
			addQuarters(1, 0, true);
			break;
		case FOURBOTTOMBOTTOM:
			addQuarters(1, 1, true);
			break;
		}
		// Replays through panAll and zoomAll, not pan and zoom, so the log is not appended while
		// it is iterated. Entries with two values are pans and those with one are zooms, applied
		// in recorded order because a pan and a zoom give different results when swapped.
		for (float[] m : moves) {
			if (m.length == 2)
				panAll(m[0], m[1]);
			else
				zoomAll(m[0]);
		}
	}

	/**
	 * The source is quarter (col, row). As tiles, every quarter is a pane of its own showing the
	 * whole crop; otherwise the full-size source is overlaid by mirror panes clipped to the other
	 * quarters.
	 */
	private void addQuarters(int col, int row, boolean tiles) {
		// Relies on buildPanes having added the source pane first.
		Pane source = panes.get(0);
		for (int c = 0; c < 2; c++) {
			for (int r = 0; r < 2; r++) {
				// Quarter (c, r) as {left, top, right, bottom}; c = 1, r = 0 gives {.5, 0, 1, .5}.
				float[] quarter = { c * .5f, r * .5f, c * .5f + .5f, r * .5f + .5f };
				if (c == col && r == row) {
					// As a tile the source shrinks to its quarter; otherwise it stays full size
					// and shows only where no mirror covers it.
					if (tiles)
						source.frame = quarter;
					continue;
				}
				// The same rectangle as a four-corner polygon for UIPath, so quarter (1, 0)
				// becomes (.5,0), (1,0), (1,.5), (.5,.5).
				float[] clip = { quarter[0], quarter[1], quarter[2], quarter[1], quarter[2], quarter[3], quarter[0], quarter[3] };
				// A quarter in another column is flipped left to right and one in another row top
				// to bottom; with the source at (0, 0), quarter (1, 1) is flipped both ways.
				if (tiles)
					addPane(quarter, null, c != col, r != row, false);
				else
					addPane(FULL, clip, c != col, r != row, false);
			}
		}
		// addPane placed the source at FULL before its frame changed, so it is placed again at its
		// quarter.
		if (tiles && getWidth() > 0)
			layoutPane(source);
	}

	private void addPane(float[] frame, float[] clip, boolean flipH, boolean flipV, boolean transpose) {
		Pane p = new Pane();
		p.frame = frame;
		p.flipH = flipH;
		p.flipV = flipV;
		p.transpose = transpose;
		p.view = new SuperImageView(getContext());
		// Built once, on the first diagonal pane, and shared by later ones until release recycles
		// it.
		if (transpose && transposed == null) {
			Matrix m = new Matrix();
			// This matrix swaps x and y, so the copy is filtered reflected across its top-left to
			// bottom-right diagonal, with width and height exchanged.
			m.setValues(new float[] { 0, 1, 0, 1, 0, 0, 0, 0, 1 });
			transposed = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), m, false);
		}
		p.view.setImageBitmap(transpose ? transposed : filtered);
		p.view.setImageMirror(flipH, flipV);
		// With no clip the pane draws over its whole frame.
		if (clip != null)
			p.view.setShapePath(new UIPath(clip), false);
		p.view.setImageScrollable(true);
		p.view.setTransformedListener(p);
		// The Pane receives this view's pans, zooms and touches and feeds them back into pan and
		// zoom.
		p.view.setViewTouchedListener(p);
		// below the shape layer, above the panes before it
		addView(p.view, panes.size());
		panes.add(p);
		// Before the first layout the width is zero and onLayout places the pane; after it, the
		// pane is placed at once instead of waiting for the next pass.
		if (getWidth() > 0)
			layoutPane(p);
	}

	private void pan(float dx, float dy) {
		// Logged before it is applied, so a later rebuild can replay it.
		moves.add(new float[] { dx, dy });
		panAll(dx, dy);
	}

	private void zoom(float scale) {
		moves.add(new float[] { scale });
		zoomAll(scale);
	}

	private void panAll(float dx, float dy) {
		for (Pane p : panes) {
			// A transposed pane shows the picture with x and y swapped, so pan(10, 0) moves its
			// content by (0, 10).
			float x = p.transpose ? dy : dx;
			float y = p.transpose ? dx : dy;
			// SuperImageView turns the move round for a flipped pane; turning it here first moves
			// every crop alike
			p.view.postTranslate(p.flipH ? -x : x, p.flipV ? -y : y);
		}
	}

	private void zoomAll(float scale) {
		for (Pane p : panes)
			p.view.postScale(scale);
	}

	private Rect bounds(View child, int w, int h) {
		// Any child that is not a pane, which is only the shape layer, keeps FULL.
		float[] f = FULL;
		for (Pane p : panes) {
			if (p.view == child)
				f = p.frame;
		}
		// Fractions become rounded pixels: frame {.5, 0, 1, .5} in a 720 x 720 view gives
		// Rect(360, 0, 720, 360).
		return new Rect(Math.round(f[0] * w), Math.round(f[1] * h), Math.round(f[2] * w), Math.round(f[3] * h));
	}

	/**
	 * Measures and places one pane outside a layout pass, with the bounds onLayout would give it.
	 */
	private void layoutPane(Pane p) {
		Rect r = bounds(p.view, getWidth(), getHeight());
		p.view.measure(MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
		p.view.layout(r.left, r.top, r.right, r.bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The sizes come from the specs whatever their mode, so the parent alone decides the
		// square's size.
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(w, h);
		for (int i = 0; i < getChildCount(); i++) {
			Rect r = bounds(getChildAt(i), w, h);
			// Each child is measured exactly to its frame, so every SuperImageView sizes itself to
			// its part of the square.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			// Bounds are relative to this view and computed from its own width and height.
			Rect r = bounds(getChildAt(i), right - left, bottom - top);
			getChildAt(i).layout(r.left, r.top, r.right, r.bottom);
		}
	}

	/**
	 * One pane and how it shows the source: flipped, or reflected across the diagonal.
	 */
	private class Pane implements onTransformChangedListener, onSuperImageViewTouchedListener {
		SuperImageView view;
		float[] frame;
		boolean flipH;
		boolean flipV;
		boolean transpose;

		@Override
		public void translatePost(float px, float py) {
			// the finger moves this pane's content; the source moves as the reflection of that
			float x = flipH ? -px : px;
			float y = flipV ? -py : py;
			if (transpose)
				pan(y, x);
			else
				pan(x, y);
		}

		@Override
		public void scalePost(float scale) {
			// A pinch on any pane is logged and applied to every pane.
			zoom(scale);
		}

		@Override
		public void onTouched(boolean down, SuperImageView imv) {
			// a mirror shows no frame round the touched pane
			imv.setSelected(false);
			// Only a touch down is reported, and always as a gain of focus.
			if (down && mFocusListener != null)
				mFocusListener.onFocusChange(true);
		}
	}
}
