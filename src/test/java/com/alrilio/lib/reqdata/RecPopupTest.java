/*
 * Drives the recommendation popup end to end. serve starts a StubServer over a data folder,
 * HomeActivity asks it for a recommendation and starts RecommendAppActivity with the answer, and
 * await pumps the main looper so the asynchronous request and image load can finish. Tests that
 * start the server keep it in the field, so stopServer frees the port after each one. The last
 * test calls RecApplicationData directly, with the last-request time written into its preferences
 * by requestedMinutesAgo.
 */
package com.alrilio.lib.reqdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilio.lib.recapp.RecommendAppActivity;
import com.alrilio.mirror.activity.HomeActivity;
import com.alrilio.styleinstamirror.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.BindException;
import java.nio.file.Files;

import server.StubServer;

/** The recommendation popup: HomeActivity asks the server stand-in on port 8765 (recommend_url). */
@RunWith(RobolectricTestRunner.class)
public class RecPopupTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Null when a test starts no server; stopServer checks for that.
	 */
	StubServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/** Starts the server on the port the setting names, waiting while another run holds it. */
	public static StubServer serve(File data) throws Exception {
		// Up to 61 tries 500 ms apart, about 30 seconds in all; the 61st BindException is
		// rethrown.
		for (int i = 0;; i++) {
			try {
				StubServer server = new StubServer(data, 8765);
				server.start();
				return server;
			} catch (BindException e) {
				if (i == 60)
					throw e;
				Thread.sleep(500);
			}
		}
	}

	/** Runs the main looper until done() holds or ms have passed. */
	static boolean await(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
		// The deadline is in nanoseconds, so ms is scaled by one million. Each pass idles the
		// looper, checks done, then sleeps 20 ms; a false return means the time ran out.
		for (long end = System.nanoTime() + ms * 1000000; System.nanoTime() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
		}
		return false;
	}

	static Intent awaitStart(Activity a, long ms) throws InterruptedException {
		// A one-slot array holds the result because the lambda cannot assign a local variable. The
		// slot stays null if nothing was started within ms.
		final Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null, ms);
		return started[0];
	}

	@Test
	public void homePopsTheServersRecommendationWithItsImage() throws Exception {
		// Serves the checked-in data folder, whose answer the assertions below expect.
		server = serve(new File("stubs/server/data"));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent pop = awaitStart(home, 10000);
		assertNotNull(pop);
		assertEquals(RecommendAppActivity.class.getName(), pop.getComponent().getClassName());

		RecommendAppActivity r = Robolectric.buildActivity(RecommendAppActivity.class, pop).setup().get();
		TextView message = r.findViewById(R.id.tx_loading);
		assertEquals("Try Style Insta Box, another photo app of ours.", message.getText().toString());
		ImageView image = r.findViewById(R.id.img_ad);
		// The image arrives after the text, so the looper is pumped until the ImageView has a
		// drawable.
		assertTrue(await(() -> image.getDrawable() != null, 10000));
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(0xFFFFB74D, shown.getPixel(80, 60));
		// Once the image is in place, the loading text is hidden.
		assertEquals(View.INVISIBLE, message.getVisibility());

		r.findViewById(R.id.imageDownload).performClick();
		assertEquals("market://details?id=com.alrilio.styleinstabox", shadowOf(r).getNextStartedActivity().getDataString());
		assertTrue(r.isFinishing());
		// Each button finishes the activity, so a fresh one is built from the same intent to try
		// the close button.
		r = Robolectric.buildActivity(RecommendAppActivity.class, pop).setup().get();
		r.findViewById(R.id.imageClose).performClick();
		assertNull(shadowOf(r).getNextStartedActivity());
		assertTrue(r.isFinishing());

		// a later response without an image shows none
		pop.putExtra("popItemJson", "{\"data\":[{\"recid\":9,\"desc\":\"Text only\"}]}");
		r = Robolectric.buildActivity(RecommendAppActivity.class, pop).setup().get();
		assertEquals(View.INVISIBLE, r.findViewById(R.id.img_ad).getVisibility());
	}

	@Test
	public void badResponseShowsNothing() throws Exception {
		// The response's only entry lacks recid, so HomeActivity must start nothing within 2
		// seconds.
		File data = tmp.newFolder("data");
		Files.write(new File(data, "rec.json").toPath(),
				"{\"android_InstaMirror\":{\"data\":[{\"recScheme\":\"x\",\"desc\":\"no recid\"}]}}".getBytes("UTF-8"));
		server = serve(data);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertNull(awaitStart(home, 2000));
		// Even a bad answer counts as a request: with a 60 s interval, a new one is not yet due.
		RecApplicationData asked = new RecApplicationData(app);
		asked.setInterval(60000);
		assertFalse(asked.isNeedReqData());
	}

	void requestedMinutesAgo(long minutes) {
		// Backdates the last-request time; commit writes synchronously, so the next check sees it.
		app.getSharedPreferences(RecApplicationData.PREFS, 0).edit()
				.putLong(RecApplicationData.KEY_LAST_REQUEST, System.currentTimeMillis() - minutes * 60000).commit();
	}

	@Test
	public void asksOncePerIntervalAndPopsEachRecommendationOnce() {
		RecApplicationData data = new RecApplicationData(app);
		data.setInterval(2 * 60 * 60 * 1000);
		assertTrue(data.isNeedReqData());
		data.recordHaveRequestRec();
		assertFalse(data.isNeedReqData());
		// With a 2-hour interval, 119 minutes back is still too soon and 120 minutes is due.
		requestedMinutesAgo(119);
		assertFalse(data.isNeedReqData());
		requestedMinutesAgo(120);
		assertTrue(data.isNeedReqData());

		// A recommendation pops once per id, and never when its package is already installed,
		// whatever the id.
		assertTrue(data.isShouldPop("7", "com.example.rec"));
		data.recordHavePopRec("7");
		assertFalse(data.isShouldPop("7", "com.example.rec"));
		assertTrue(data.isShouldPop("8", "com.example.rec"));
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.rec";
		shadowOf(app.getPackageManager()).installPackage(installed);
		assertFalse(data.isShouldPop("8", "com.example.rec"));
	}
}
