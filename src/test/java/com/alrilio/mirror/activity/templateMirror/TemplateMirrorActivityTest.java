/*
 * Runs the mirror editor under Robolectric and judges its output picture rather than its views. A
 * picture reaches the editor either as a sent stream or through the application's swap slot. open
 * idles the looper so loading can finish, and out asks the mirror view to render at its own width.
 * sign and letter reduce a render to colour letters at sixteen points, line finds a dark line's
 * position, and assertSymmetric compares pixels with their mirror images. Where the output size
 * matters, quality saves the setting before the editor opens.
 */
package com.alrilio.mirror.activity.templateMirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alrilio.instamirror.filter.FilterBarView;
import com.alrilio.lib.store.StoreUtil;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.share.ShareActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The editor: open, templates, move, share, back, ad, filter. */
@RunWith(RobolectricTestRunner.class)
public class TemplateMirrorActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private TemplateMirrorActivity act;

	@Test
	public void sentPictureIsDecodedAtOutputQualityAndTurnedByExif() throws Exception {
		// At output size 612, the 1400x700 picture is decoded with its long side at 612, giving
		// 612x306; the 90-degree turn then makes it 306 wide and 612 high.
		quality(612);
		File f = tmp.newFile("p.jpg");
		// left half red, right half blue; EXIF says turn 90 degrees clockwise
		Bitmap b = Bitmap.createBitmap(1400, 700, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		Canvas c = new Canvas(b);
		c.clipRect(0, 0, 700, 700);
		c.drawColor(Color.RED);
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 95, o);
		}
		ExifInterface exif = new ExifInterface(f.getPath());
		// The orientation is written as text into the EXIF of the already saved JPEG.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
		exif.saveAttributes();
		Intent it = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
		open(it);
		assertEquals(306, act.mSrcBitmap.getWidth());
		assertEquals(612, act.mSrcBitmap.getHeight());
		// Turned clockwise, the red left half ends on top and the blue right half below.
		assertEquals('R', letter(act.mSrcBitmap.getPixel(150, 100)));
		assertEquals('B', letter(act.mSrcBitmap.getPixel(150, 500)));
		// Indexes 0, 5, 10 and 15 are the diagonal of the sign's grid.
		assertEquals("RRBB", sign(out(), 0, 5, 10, 15));
	}

	@Test
	public void sendWithoutPictureToastsAndCloses() {
		// A send intent without EXTRA_STREAM.
		act = Robolectric.buildActivity(TemplateMirrorActivity.class,
				new Intent(Intent.ACTION_SEND).setType("image/png")).setup().get();
		assertEquals(act.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
		assertTrue(act.isFinishing());
	}

	/** Manager order; signs read the colours of quadrants red, green, blue, yellow at 4x4 points. */
	static final String[][] TEMPLATES = { { "RRRRRRRRBBBBBBBB", "H" }, { "GGGGGGGGYYYYYYYY", "H" },
			{ "RRBBRRBBBBYYBBYY", "D" }, { "RRRRRRRRRRRRRRRR", "HV" }, { "GGGGGGGGGGGGGGGG", "HV" },
			{ "RGGRBYYBBYYBRGGR", "HV" }, { "BYYBRGGRRGGRBYYB", "HV" }, { "GRRGYBBYYBBYGRRG", "HV" },
			{ "YBBYGRRGGRRGYBBY", "HV" }, { "RRGGRRGGRRGGRRGG", "V" }, { "BBYYBBYYBBYYBBYY", "V" },
			{ "RRGGRRGGGGYYGGYY", "D" } };

	@Test
	public void eachTemplateMirrorsThePictureItsWay() {
		// The editor opens on template 0.
		openSwap(quarters());
		assertEquals(TEMPLATES[0][0], sign(out()));
		click(R.id.bottom_template);
		ViewGroup items = items(act.findViewById(R.id.Template_bar));
		// One item per template, in the order of TEMPLATES.
		assertEquals(12, items.getChildCount());
		for (int i = 0; i < 12; i++) {
			items.getChildAt(i).performClick();
			Bitmap o = out();
			assertEquals("template " + i, TEMPLATES[i][0], sign(o));
			// Each item is clicked with performClick directly, so the render is checked right
			// after the click.
			assertSymmetric(o, TEMPLATES[i][1]);
		}
		assertEquals(View.VISIBLE, act.findViewById(R.id.Template_bar).getVisibility());
		// a second press closes the bar
		click(R.id.bottom_template);
		assertEquals(View.INVISIBLE, act.findViewById(R.id.Template_bar).getVisibility());
	}

	@Test
	public void moveBarDragAndPinchMoveAllPanesAlike() {
		// 640x320 white with a black upright line at x 240: the square crop shows it 80px from the left
		Bitmap b = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		Paint p = new Paint();
		new Canvas(b).drawRect(240, 0, 243, 320, p);
		openSwap(b);
		int w = act.mirrorView.getWidth();
		// The mirror view is 320 wide here, so line reports positions in a 320-pixel render.
		assertEquals(320, w);
		assertEquals(80, line());
		// dragging the mirrored half right moves the source left
		touch(MotionEvent.ACTION_DOWN, 250, 100);
		touch(MotionEvent.ACTION_MOVE, 260, 100);
		touch(MotionEvent.ACTION_UP, 260, 100);
		assertEquals(70, line());
		// The hint text is hidden once the picture has been touched.
		assertEquals(View.INVISIBLE, act.findViewById(R.id.txtmessage).getVisibility());
		click(R.id.bottom_move);
		// Each move button shifts the line by 10 pixels: right brings it back to 80, and two lefts
		// give 60.
		act.findViewById(R.id.move_right).performClick();
		assertEquals(80, line());
		act.findViewById(R.id.move_left).performClick();
		act.findViewById(R.id.move_left).performClick();
		assertEquals(60, line());
		act.findViewById(R.id.move_zoom_in).performClick();
		// zoom keeps the crop's top-left: 60 * 320 / 290
		assertEquals(66, line());
		act.findViewById(R.id.move_zoom_out).performClick();
		assertEquals(60, line());
		click(R.id.bottom_move);
		assertEquals(View.INVISIBLE, act.findViewById(R.id.move_bar).getVisibility());
		// fingers 40px apart spread to 44px on the source half: zoom by 1.1
		touch(MotionEvent.ACTION_DOWN, 20, 100);
		// The second pointer's down carries pointer index 1 in the action's index bits.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 100, 60, 100);
		touch(MotionEvent.ACTION_MOVE, 20, 100, 64, 100);
		assertEquals(66, line());
		// zoomed in about 2x, a move still shifts the picture 10 view pixels
		for (int i = 0; i < 6; i++)
			act.findViewById(R.id.move_zoom_in).performClick();
		int zoomed = line();
		act.findViewById(R.id.move_left).performClick();
		// A tolerance of one pixel allows for rounding at this zoom.
		assertEquals(zoomed - 10, line(), 1);
		// zoomed in below one pixel of the picture and out again, the picture comes back
		for (int i = 0; i < 70; i++)
			act.findViewById(R.id.move_zoom_in).performClick();
		for (int i = 0; i < 70; i++)
			act.findViewById(R.id.move_zoom_out).performClick();
		// After 70 steps in and 70 out, the expected position is 55, not the 60 seen before the
		// zooming began.
		assertEquals(55, line());
	}

	@Test
	public void shareComposesTheSquareAtTheSetSizeAndOpensShare() {
		quality(612);
		openSwap(quarters());
		click(R.id.btShare);
		// Composing runs as posted work, so 200 ms of looper time pass before the started intent
		// is read.
		idle(200);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		Bitmap shared = StyleInstaMirrorApplication.getSwapBitmap();
		// The shared square is 612 on each side, the saved size rather than the view's 320, and it
		// shows template 0's sign.
		assertEquals(612, shared.getWidth());
		assertEquals(612, shared.getHeight());
		assertEquals("RRRRRRRRBBBBBBBB", sign(shared));
	}

	@Test
	public void backClosesTheOpenBarFirstThenTheEditor() {
		openSwap(quarters());
		click(R.id.bottom_template);
		// the bar stays open after a template is chosen
		items(act.findViewById(R.id.Template_bar)).getChildAt(3).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.Template_bar).getVisibility());
		// The first back only closes the bar.
		back();
		assertEquals(View.INVISIBLE, act.findViewById(R.id.Template_bar).getVisibility());
		assertFalse(act.isFinishing());
		back();
		assertTrue(act.isFinishing());
	}

	@Test
	public void adBannerGetsAnAd() {
		openSwap(quarters());
		// The banner's id comes from the filter library's R class.
		ViewGroup banner = act.findViewById(com.alrilio.instafilter.R.id.ad_banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void filterRecoloursEveryPaneAndOriginalRestores() {
		openSwap(quarters());
		// a zoomed picture stays zoomed through the filters
		click(R.id.bottom_move);
		// Zooms once before filtering, so the test can see that the filter keeps the zoom.
		act.findViewById(R.id.move_zoom_in).performClick();
		Bitmap before = out();
		click(R.id.bottom_filter);
		ViewGroup toolbar = act.findViewById(com.alrilio.instafilter.R.id.toolbar);
		// The filter bar is added as the toolbar's last child and is removed when closed.
		FilterBarView bar = (FilterBarView) toolbar.getChildAt(toolbar.getChildCount() - 1);
		items(bar).getChildAt(1).performClick();
		// gray: red 255 becomes 0.299 * 255 in every channel, on both panes
		Bitmap gray = out();
		// x 40 and x 280 lie on the left pane and on its mirror, both red under template 0. 0.299
		// * 255 = 76.2, which is within one of 76.
		for (int x : new int[] { 40, 280 }) {
			int c = gray.getPixel(x, 40);
			assertEquals(76, Color.red(c), 1);
			assertEquals(76, Color.green(c), 1);
			assertEquals(76, Color.blue(c), 1);
		}
		click(R.id.bottom_filter);
		// A second press closes the bar but keeps the gray render.
		assertEquals(-1, toolbar.indexOfChild(bar));
		assertTrue(out().sameAs(gray));
		click(R.id.bottom_filter);
		bar = (FilterBarView) toolbar.getChildAt(toolbar.getChildCount() - 1);
		ViewGroup row = items(bar);
		// Item 0 restores the unfiltered render, still zoomed.
		row.getChildAt(0).performClick();
		assertTrue(out().sameAs(before));
		// the close word removes the bar
		row.getChildAt(row.getChildCount() - 1).performClick();
		assertEquals(-1, toolbar.indexOfChild(bar));
	}

	private void open(Intent it) {
		act = Robolectric.buildActivity(TemplateMirrorActivity.class, it).setup().get();
		// 300 ms of looper time let the picture load and the views lay out.
		idle(300);
	}

	private void openSwap(Bitmap b) {
		// With an empty intent, the editor takes its picture from the swap slot.
		StyleInstaMirrorApplication.setSwapBitmap(b);
		open(new Intent());
	}

	private static void quality(int q) {
		// Stored as text under the Setting store's ImgQuality2 key; the size tests above read the
		// output size back from it.
		StoreUtil.save(RuntimeEnvironment.getApplication(), "Setting", "ImgQuality2", "" + q);
	}

	/** 64x64: red, green over blue, yellow. */
	private static Bitmap quarters() {
		Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
		// i % 64 is the column and i / 64 the row. The colour index is column / 32, plus 2 from
		// row 32 down, since i / 2048 equals row / 32. For example, i = 2080 is row 32, column 32,
		// giving index 3, yellow.
		for (int i = 0; i < 4096; i++)
			b.setPixel(i % 64, i / 64, colors[(i % 64) / 32 + 2 * (i / 2048)]);
		return b;
	}

	private void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void click(int id) {
		act.findViewById(id).performClick();
		// 10 ms of looper time let posted work from the click run.
		idle(10);
	}

	private void back() {
		// Only the down event is sent, and the activity acts on it.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private Bitmap out() {
		// Renders at the view's width, so the output is a square of that size.
		return act.mirrorView.getOutputImage(act.mirrorView.getWidth());
	}

	private void touch(int action, float... xy) {
		act.mirrorView.dispatchTouchEvent(event(0, action, xy));
	}

	/** One event at the given time with one or two pointers (x, y pairs). */
	static MotionEvent event(long time, int action, float... xy) {
		// Pointer ids run from 0 in the order given; a trailing odd value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Meta and button state are 0, precision is 1, and device, edge flags, source and flags
		// are 0.
		return MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** x of the first dark pixel from the left in the middle row; its mirror must be as far from the right. */
	private int line() {
		Bitmap o = out();
		int w = o.getWidth();
		// The middle row of the square.
		int y = w / 2;
		int x = 0;
		// Scans right while the red channel is light. If the row has no dark pixel, getPixel
		// throws past the edge.
		while (Color.red(o.getPixel(x, y)) > 128)
			x++;
		// The mirrored line must end exactly at w - 1 - x: dark there and light one pixel further
		// right.
		assertTrue(Color.red(o.getPixel(w - 1 - x, y)) < 128);
		assertTrue(Color.red(o.getPixel(w - x, y)) > 128);
		return x;
	}

	private static ViewGroup items(View bar) {
		// Each bar holds its items two levels down: the bar's first child, then that child's first
		// child.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) bar).getChildAt(0)).getChildAt(0);
	}

	private static char letter(int c) {
		boolean r = Color.red(c) > 128, g = Color.green(c) > 128;
		// The threshold is 128 per channel. Red and green together give Y, and a pixel light in no
		// channel gives '?'.
		return r && g ? 'Y' : r ? 'R' : g ? 'G' : Color.blue(c) > 128 ? 'B' : '?';
	}

	/** Letters at x .1 .35 .65 .9 by y .15 .4 .6 .85 of the square, row by row; or of the given indexes. */
	private static String sign(Bitmap o, int... only) {
		float[] xs = { .1f, .35f, .65f, .9f }, ys = { .15f, .4f, .6f, .85f };
		int n = o.getWidth();
		StringBuilder s = new StringBuilder();
		// For a 320 square the points are x 32, 112, 208, 288 and y 48, 128, 192, 272; index i
		// reads column i % 4 of row i / 4.
		for (int i = 0; i < 16; i++) {
			boolean take = only.length == 0;
			for (int k : only)
				take |= k == i;
			if (take)
				s.append(letter(o.getPixel((int) (xs[i % 4] * n), (int) (ys[i / 4] * n))));
		}
		return s.toString();
	}

	/** H: mirrored left to right, V: top to bottom, D: across the diagonal from the top-left. */
	private static void assertSymmetric(Bitmap o, String axes) {
		int n = o.getWidth();
		// Samples every 8th pixel starting at (3, 7); D compares each pixel with its transpose.
		for (int x = 3; x < n; x += 8) {
			for (int y = 7; y < n; y += 8) {
				int c = o.getPixel(x, y);
				if (axes.contains("H"))
					assertNear(c, o.getPixel(n - 1 - x, y));
				if (axes.contains("V"))
					assertNear(c, o.getPixel(x, n - 1 - y));
				if (axes.contains("D"))
					assertNear(c, o.getPixel(y, x));
			}
		}
	}

	private static void assertNear(int a, int b) {
		// Each channel may differ by up to 16.
		assertEquals(Color.red(a), Color.red(b), 16);
		assertEquals(Color.green(a), Color.green(b), 16);
		assertEquals(Color.blue(a), Color.blue(b), 16);
	}
}
