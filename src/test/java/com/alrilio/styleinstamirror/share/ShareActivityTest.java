/*
 * Tests the share screen's entries. start puts a picture, or null, into the application's static
 * swap bitmap and then builds ShareActivity, which treats it as the image to save or send. Each
 * test clicks one entry and checks the toast, the file written or the Intent caught by the shadow
 * activity. Saving reports by a toast that may come later, so awaitToast polls while running the
 * main looper. picture, assertSend and decode are public and static, so other tests can use them.
 */
package com.alrilio.styleinstamirror.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alrilio.mirror.activity.HomeActivity;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	private ShareActivity start(Bitmap swap) {
		// The swap bitmap is static state shared across tests, so every test sets it, null
		// included, before building.
		StyleInstaMirrorApplication.setSwapBitmap(swap);
		return Robolectric.buildActivity(ShareActivity.class).setup().get();
	}

	public static Bitmap picture() {
		// A solid red 40x30 picture; assertSend and the save test check these exact sizes and the
		// red.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		return b;
	}

	/** Checks an image/jpeg ACTION_SEND carrying the 40x30 picture and the tag. */
	public static void assertSend(Intent send, String tag) {
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(tag, send.getStringExtra(Intent.EXTRA_TEXT));
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream Uri is read as a path on disk, so the sent image must be a file the test can
		// decode.
		Bitmap sent = decode(new File(uri.getPath()));
		assertEquals(40, sent.getWidth());
		assertEquals(30, sent.getHeight());
	}

	public static Bitmap decode(File file) {
		try {
			byte[] bytes = Files.readAllBytes(file.toPath());
			// BitmapFactory returns null for bytes it cannot decode, and callers then fail on the
			// first size check.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException e) {
			// The IO failure becomes an AssertionError, so callers need no checked exception.
			throw new AssertionError(e);
		}
	}

	private static String awaitToast() throws InterruptedException {
		// Up to 500 rounds of a 10 ms sleep plus a looper run, about 5 s, until any toast exists;
		// null comes back if none appears.
		for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void saveWritesThePictureToTheGallery() throws Exception {
		ShareActivity activity = start(picture());
		activity.findViewById(R.id.ly_save).performClick();
		assertEquals(activity.getString(R.string.photoSaveSucc), awaitToast());
		File[] files = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "InstaMirror").listFiles();
		// Exactly one file in the InstaMirror folder under the public Pictures directory, so one
		// save writes one image.
		assertEquals(1, files.length);
		Bitmap saved = decode(files[0]);
		assertEquals(40, saved.getWidth());
		// Red above 240 at the centre pixel leaves room for small encoding error.
		assertTrue(Color.red(saved.getPixel(20, 15)) > 240);
		// The saved file's absolute path must also have been passed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
	}

	@Test
	public void saveWithoutPictureFails() throws Exception {
		ShareActivity activity = start(null);
		activity.findViewById(R.id.ly_save).performClick();
		assertEquals(activity.getString(R.string.photoSaveFail), awaitToast());
	}

	@Test
	public void instagramGetsThePictureWithItsTag() {
		ShareActivity activity = start(picture());
		PackageInfo instagram = new PackageInfo();
		instagram.packageName = "com.instagram.android";
		// Installing a package of that name in the shadow package manager makes the app look
		// installed to the share entry.
		shadowOf(activity.getPackageManager()).installPackage(instagram);
		activity.findViewById(R.id.ly_instagram).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.instagram.android", send.getPackage());
		assertSend(send, "#InstaMirror");
	}

	@Test
	public void instagramNotInstalledShowsToast() {
		ShareActivity activity = start(picture());
		activity.findViewById(R.id.ly_instagram).performClick();
		assertEquals("Need Install Instagram!", ShadowToast.getTextOfLatestToast());
		// Without the package only a toast is shown and no activity is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareOffersThePictureToOtherApps() {
		ShareActivity activity = start(picture());
		activity.findViewById(R.id.ly_more).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("InstaMirror", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// No package on the inner send Intent, so the chooser may offer every app that takes it.
		assertNull(send.getPackage());
		assertSend(send, "#InstaMirror");
	}

	@Test
	public void shareWithoutPictureWarns() {
		ShareActivity activity = start(null);
		activity.findViewById(R.id.ly_more).performClick();
		assertEquals(activity.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void homeReturnsHomeAndBackCloses() {
		ShareActivity activity = start(picture());
		activity.findViewById(R.id.ly_home).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// The flags must equal CLEAR_TOP alone; any extra flag fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		activity.findViewById(R.id.vTopBack_share).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recommendedAppsOpenOrGoToTheStore() {
		ShareActivity activity = start(picture());
		ListView list = activity.findViewById(R.id.recommendListView);
		ListAdapter adapter = list.getAdapter();
		// Package names come from the adapter's first two items. The first is made installed with
		// a launcher activity, and the second is left missing.
		String installed = ((ShareRecommendManager.RecommendApp) adapter.getItem(0)).pkg;
		String missing = ((ShareRecommendManager.RecommendApp) adapter.getItem(1)).pkg;
		PackageInfo info = new PackageInfo();
		info.packageName = installed;
		shadowOf(activity.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(installed, installed + ".Main");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The MAIN/LAUNCHER filter lets a launch-intent lookup find the added activity.
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);

		// getView with a null convert view builds a fresh row, whose button is then clicked.
		adapter.getView(0, null, list).findViewById(R.id.install_btn).performClick();
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
		adapter.getView(1, null, list).findViewById(R.id.install_btn).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// For a missing app the button opens the store's details page for that package.
		assertEquals("market://details?id=" + missing, store.getDataString());
	}
}
