/*
 * Exercises the editor's text tool end to end. startEditor writes a 40x40 blue PNG, opens
 * TemplateMirrorActivity on its file Uri and idles the main looper. addText takes the place of the
 * text entry screen by setting its static result and delivering RESULT_OK to the editor. The tests
 * judge the sticker only from pixels of the surface's result bitmap, through ink, count,
 * topLineLeft and darkPixels. touch and pickFont share the clock field t, so each event carries a
 * later time than the one before.
 */
package com.alrilio.mirror.activity.templateMirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.alrilio.instatextview.activity.TextSelectActivity;
import com.alrilio.lib.resource.widget.WBHorizontalListView;
import com.alrilio.lib.sticker.view.StickersSurfaceView;
import com.alrilio.lib.text.sticker.core.TextSticker;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.widget.ViewFontStyle;
import com.alrilio.styleinstamirror.widget.ViewSelectorTypeface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The text button and the text menu of the editor. */
@RunWith(RobolectricTestRunner.class)
public class TextStickerMenuTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private TemplateMirrorActivity act;
	private StickersSurfaceView canvas;
	/**
	 * Event time in ms, advanced by 50 on every touch so that taps and drags arrive as successive
	 * gestures.
	 */
	private long t = 1000;

	@Before
	public void startEditor() throws Exception {
		File f = tmp.newFile("p.png");
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		Intent it = new Intent().putExtra("uri", Uri.fromFile(f).toString());
		act = Robolectric.buildActivity(TemplateMirrorActivity.class, it).setup().get();
		// 300 ms of looper time lets work posted during setup run before the canvas is looked up.
		idle(300);
		canvas = act.findViewById(R.id.mCanvasView);
	}

	@Test
	public void textButtonAddsWhiteStickerAndShowsMenu() {
		addText("Hi");
		assertEquals(View.VISIBLE, act.findViewById(R.id.text_menu_bar).getVisibility());
		Bitmap r = canvas.getResultBitmap();
		assertEquals(canvas.getWidth(), r.getWidth());
		// The new sticker is drawn white by default, so more than 50 exact white pixels prove it
		// reached the result.
		assertTrue(count(r, Color.WHITE) > 50);
	}

	@Test
	public void doubleTapAndEditEntryReopenEditorAndReplaceText() {
		addText("Hi");
		int[] box = ink(canvas.getResultBitmap());
		// Two taps at the centre of the ink box make a double tap on the sticker, which must start
		// the text screen again with its current text.
		tap((box[0] + box[2]) / 2, (box[1] + box[3]) / 2);
		tap((box[0] + box[2]) / 2, (box[1] + box[3]) / 2);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals("Hi", next.getStringExtra("text"));
		// Setting the static result before receiveResult stands in for the user typing new text on
		// that screen.
		TextSelectActivity.result_data_item = "Hi there";
		shadowOf(act).receiveResult(next, Activity.RESULT_OK, new Intent());
		// The longer text widens the ink box, so its right edge must move by more than 20 px.
		assertTrue(ink(canvas.getResultBitmap())[2] > box[2] + 20);

		act.findViewById(R.id.layout_textAdd).performClick();
		assertEquals("Hi there", shadowOf(act).getNextStartedActivity().getStringExtra("text"));
	}

	@Test
	public void touchSelectsDragsPinchesAndDeletes() {
		addText("Hi");
		View menu = act.findViewById(R.id.text_menu_bar);
		// A touch at (2, 2), away from the sticker, clears the selection and so hides the menu.
		touch(MotionEvent.ACTION_DOWN, 2, 2);
		assertEquals(View.INVISIBLE, menu.getVisibility());

		int[] b0 = ink(canvas.getResultBitmap());
		int cx = (b0[0] + b0[2]) / 2, cy = (b0[1] + b0[3]) / 2;
		touch(MotionEvent.ACTION_DOWN, cx, cy);
		assertEquals(View.VISIBLE, menu.getVisibility());
		touch(MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
		touch(MotionEvent.ACTION_UP, cx + 30, cy + 20);
		int[] b1 = ink(canvas.getResultBitmap());
		// A drag of (30, 20) must move the box by the same amount, within 1 px.
		assertEquals(b0[0] + 30, b1[0], 1);
		assertEquals(b0[1] + 20, b1[1], 1);

		// two fingers 40 apart side by side end 80 apart one above the other
		cx += 30;
		cy += 20;
		touch(MotionEvent.ACTION_DOWN, cx - 20, cy);
		// The pointer-down action carries index 1 in its pointer-index bits, so the second finger
		// is pointer 1.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, cy, cx + 20, cy);
		touch(MotionEvent.ACTION_MOVE, cx, cy - 40, cx, cy + 40);
		int[] b2 = ink(canvas.getResultBitmap());
		// The distance doubling gives a scale of 2, and the turn from side by side to one above
		// the other gives a quarter turn. Width and height therefore swap: new height = 2 × old
		// width and new width = 2 × old height, within 6 px.
		assertEquals(2 * (b1[2] - b1[0]), b2[3] - b2[1], 6);
		assertEquals(2 * (b1[3] - b1[1]), b2[2] - b2[0], 6);
		touch(MotionEvent.ACTION_UP, cx, cy);

		// the delete handle sits on the sticker's top-right corner once turned
		touch(MotionEvent.ACTION_DOWN, b2[2] + 8, b2[1] - 8);
		// A count of 0 in ink's fifth slot means nothing is left drawn; the touch lands 8 px
		// outside the box corner, on the handle.
		assertEquals(0, ink(canvas.getResultBitmap())[4]);
		assertEquals(View.INVISIBLE, menu.getVisibility());
	}

	@Test
	public void fontEntrySetsTheListsTypefaceOnEachStickerAndBackClosesTheList() {
		// The typeface is compared by identity with what each sticker holds, so the exact list
		// object must be set.
		Typeface second = StyleInstaMirrorApplication.getListTypefaces().get(1);
		addText("Hi");
		pickFont(1);
		TextSticker first = act.mCurrentSelText;
		assertSame(second, first.getContentTypeface());
		addText("Ho");
		pickFont(1);
		// After the second addText the new sticker is the current one, so the font change must
		// reach it and not the first.
		assertNotSame(first, act.mCurrentSelText);
		assertSame(second, act.mCurrentSelText.getContentTypeface());

		// the list is still open
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(act.isFinishing());
		// Back only removes the font list from the image container; the activity keeps running.
		assertNull(findOrNull(ViewSelectorTypeface.class));
	}

	/** Opens the font list and taps its item i. */
	private void pickFont(int i) {
		act.findViewById(R.id.layout_font).performClick();
		idle(100);
		// The font list is the first child of the selector view that was added to the image
		// container.
		WBHorizontalListView list = (WBHorizontalListView) ((ViewGroup) find(ViewSelectorTypeface.class)).getChildAt(0);
		View item = list.getChildAt(i);
		// Down and up 50 ms apart at the centre of item i, at y = 10, in list coordinates, make
		// one tap.
		float x = item.getLeft() + item.getWidth() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
	}

	@Test
	public void colourEntrySetsPickedColour() {
		addText("Hi");
		act.findViewById(R.id.layout_color).performClick();
		idle(100);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The colour picker is the first child of the dialog's custom view.
		View picker = ((ViewGroup) shadowOf(d).getView()).getChildAt(0);
		// from the square's top-left (white) past its right edge: full saturation and value, hue 0
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 12, 12, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, picker.getWidth(), 0, 0));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		Bitmap r = canvas.getResultBitmap();
		assertTrue(count(r, Color.RED) > 50);
		// No white left anywhere shows that the picked colour replaced the default white.
		assertEquals(0, count(r, Color.WHITE));
	}

	@Test
	public void styleEntrySetsAlignShadowAndOpacity() {
		// Two lines of unequal length: with right alignment the short top line moves right, while
		// the long line keeps the box's left edge.
		addText("A\nBBBB");
		act.findViewById(R.id.layout_style).performClick();
		idle(100);
		ViewFontStyle bar = (ViewFontStyle) find(ViewFontStyle.class);
		int leftBefore = topLineLeft(canvas.getResultBitmap());
		bar.findViewById(R.id.style_right).performClick();
		assertTrue(topLineLeft(canvas.getResultBitmap()) > leftBefore + 20);
		assertTrue(bar.findViewById(R.id.style_right).isSelected());
		assertFalse(bar.findViewById(R.id.style_left).isSelected());

		// darkPixels counts pixels over alpha 40 with red under 100; white text has none, so any
		// count above zero comes from the shadow.
		assertEquals(0, darkPixels(canvas.getResultBitmap()));
		bar.findViewById(R.id.style_shadow_below).performClick();
		assertTrue(darkPixels(canvas.getResultBitmap()) > 20);
		assertTrue(bar.findViewById(R.id.style_shadow_below).isSelected());

		((SeekBar) bar.findViewById(R.id.style_trans)).setProgress(100);
		Bitmap r = canvas.getResultBitmap();
		int max = 0;
		for (int y = 0; y < r.getHeight(); y++)
			for (int x = 0; x < r.getWidth(); x++)
				max = Math.max(max, Color.alpha(r.getPixel(x, y)));
		assertEquals(100, max, 2);
	}

	@Test
	public void shareDrawsStickersIntoOutput() {
		addText("Hi");
		act.findViewById(R.id.btShare).performClick();
		idle(200);
		// Sharing hands its output image over through the application's static swap bitmap.
		Bitmap out = StyleInstaMirrorApplication.getSwapBitmap();
		assertNotNull(out);
		int white = 0;
		// Sampling every second pixel in each direction, the mask ignores alpha, so only the white
		// RGB of the sticker is counted. More than 20 shows the sticker was drawn into the output,
		// not only onto the surface.
		for (int y = 0; y < out.getHeight(); y += 2)
			for (int x = 0; x < out.getWidth(); x += 2)
				if ((out.getPixel(x, y) & 0xFFFFFF) == 0xFFFFFF)
					white++;
		assertTrue(white > 20);
	}

	private void addText(String text) {
		act.findViewById(R.id.bottom_text).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		// The text button must start exactly TextSelectActivity; any other screen fails here
		// before a result is delivered.
		assertEquals(TextSelectActivity.class.getName(), next.getComponent().getClassName());
		TextSelectActivity.result_data_item = text;
		shadowOf(act).receiveResult(next, Activity.RESULT_OK, new Intent());
	}

	private View find(Class<?> type) {
		View v = findOrNull(type);
		if (v == null)
			throw new AssertionError(type + " not shown");
		return v;
	}

	private View findOrNull(Class<?> type) {
		// The font list and the style bar are added as direct children of the container with id
		// image from the instafilter R, and only direct children are searched.
		ViewGroup main = act.findViewById(com.alrilio.instafilter.R.id.image);
		for (int i = 0; i < main.getChildCount(); i++)
			if (type.isInstance(main.getChildAt(i)))
				return main.getChildAt(i);
		return null;
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Sends one event with one or two pointers (x, y pairs) to the sticker surface. */
	private void touch(int action, float... xy) {
		t += 50;
		canvas.dispatchTouchEvent(TemplateMirrorActivityTest.event(t, action, xy));
	}

	/** Left, top, right, bottom and count of the pixels drawn over half opaque. */
	private static int[] ink(Bitmap b) {
		// Min slots start at width and height, max slots at -1, so a bitmap with no ink returns an
		// inverted box and a count of 0.
		int[] box = { b.getWidth(), b.getHeight(), -1, -1, 0 };
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (Color.alpha(b.getPixel(x, y)) > 128) {
					box[0] = Math.min(box[0], x);
					box[1] = Math.min(box[1], y);
					box[2] = Math.max(box[2], x);
					box[3] = Math.max(box[3], y);
					box[4]++;
				}
		return box;
	}

	/** Leftmost ink in the top quarter of the text. */
	private static int topLineLeft(Bitmap b) {
		int[] box = ink(b);
		// Columns are scanned from the left, with only the top quarter of the box's rows. The
		// first hit is the leftmost ink of the top line, and -1 comes back when there is none; a
		// box under 4 px high gives an empty row range.
		for (int x = box[0]; x <= box[2]; x++)
			for (int y = box[1]; y < box[1] + (box[3] - box[1]) / 4; y++)
				if (Color.alpha(b.getPixel(x, y)) > 128)
					return x;
		return -1;
	}

	private static int count(Bitmap b, int color) {
		int n = 0;
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) == color)
					n++;
		return n;
	}

	private static int darkPixels(Bitmap b) {
		int n = 0;
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (Color.alpha(b.getPixel(x, y)) > 40 && Color.red(b.getPixel(x, y)) < 100)
					n++;
		return n;
	}

	private static void idle(long ms) {
		// Advances the paused main looper's clock by ms and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
