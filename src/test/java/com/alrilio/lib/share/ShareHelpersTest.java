/*
 * Checks the share helpers against one test activity. Each helper either starts a send intent,
 * read back from the activity's shadow, or shows a toast and starts nothing. A target app counts
 * as installed only after install registers its package with the shadow package manager. The send
 * contents are checked through ShareActivityTest.assertSend.
 */
package com.alrilio.lib.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.alrilio.styleinstamirror.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.alrilio.styleinstamirror.share.ShareActivityTest.assertSend;
import static com.alrilio.styleinstamirror.share.ShareActivityTest.picture;

@RunWith(RobolectricTestRunner.class)
public class ShareHelpersTest {
	/** Records the wallpaper it is given (the WallpaperManager does not load here), or fails. */
	public static class WallpaperActivity extends Activity {
		Bitmap wallpaper;
		/**
		 * When set, setWallpaper throws IOException, so WallpaperSet's failure path can be
		 * reached.
		 */
		boolean fail;

		@Override
		public void setWallpaper(Bitmap bitmap) throws IOException {
			if (fail) {
				throw new IOException();
			}
			// Keeps the very bitmap object, so the test can compare by identity.
			wallpaper = bitmap;
		}
	}

	private WallpaperActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
	}

	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@Test
	public void facebookGetsThePictureWithThisAppsTag() {
		install("com.facebook.katana");
		ShareToFacebook.shareImage(activity, picture());
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.katana", send.getPackage());
		assertSend(send, "(Made with #instamirror) from @sampleapp ");
	}

	@Test
	public void weiboNotInstalledShowsToast() {
		// Weibo's package is never installed here, so the helper must warn instead of starting
		// anything.
		ShareToWeibo.shareImage(activity, picture());
		assertEquals(activity.getString(R.string.share_not_installed), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void instagramWithoutImageWarns() {
		install("com.instagram.android");
		// A null bitmap warns even though the app is installed, and nothing starts.
		ShareToInstagram.shareImage(activity, null);
		assertEquals(activity.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noTagAppOffersTheChooserNamedAfterThisApp() {
		ShareToNoTagApp.shareImage(activity, picture());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser wraps the send intent as EXTRA_INTENT. That intent names no package, so any
		// app may take it, and it carries an empty text.
		assertEquals("instamirror", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertNull(send.getPackage());
		assertSend(send, "");
	}

	@Test
	public void wallpaperIsSetOrWarns() {
		Bitmap image = picture();
		// The three calls cover success, a null image, and an IOException from setWallpaper.
		new WallpaperSet().setImage(activity, image);
		assertSame(image, activity.wallpaper);
		new WallpaperSet().setImage(activity, null);
		assertEquals(activity.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
		activity.fail = true;
		new WallpaperSet().setImage(activity, image);
		assertEquals(activity.getString(R.string.warning_failed_wallpaper),
				ShadowToast.getTextOfLatestToast());
	}
}
