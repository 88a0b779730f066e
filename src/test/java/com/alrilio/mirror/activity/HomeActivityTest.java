/*
 * Runs HomeActivity and the screens it starts the way a user would. Buttons are clicked, started
 * intents are read from the activity's shadow and used to build the next activity, and results are
 * fed back with receiveResult. Installed apps are faked through the shadow package manager.
 * Preferences are written beforehand to put the rating, feedback and recommendation logic into a
 * given state. Where the code posts work, the main looper is idled before results such as toasts,
 * dialogs and the swap bitmap are read.
 */
package com.alrilio.mirror.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilio.lib.rate.pop.PrefsContract;
import com.alrilio.lib.recapp.RecommendAppActivity;
import com.alrilio.lib.recapp.RecommendAppRecord;
import com.alrilio.mirror.activity.templateMirror.TemplateMirrorActivity;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.share.RecommendActivity;
import com.umeng.fb.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen and the screens it opens, run as a user would. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * Package of the recommended app, used by the gift list and by the launch-count
	 * recommendation.
	 */
	static final String BOX = "com.alrilio.styleinstabox";
	/**
	 * One day in milliseconds; the L suffix makes the product long.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Each call builds a new HomeActivity through create, start and resume, so it sees packages
	 * installed and preferences written before the call.
	 */
	static HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Runs whatever is queued on the main looper, such as work a dialog click posts.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeOpensWithItsArtAndFreesItOnStop() {
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		View art = c.get().findViewById(R.id.bt_image);
		// The art's bitmap is kept so it can be checked after stop.
		Bitmap bm = ((BitmapDrawable) art.getBackground()).getBitmap();
		assertFalse(bm.isRecycled());
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.imgGift_warn).getVisibility());
		c.pause().stop();
		// Stopping recycles the art; the activity is then run through a whole start-to-destroy
		// cycle again.
		assertTrue(bm.isRecycled());
		c.start().resume().pause().stop().destroy();
	}

	@Test
	public void pickedImageOpensTheEditor() {
		HomeActivity a = home();
		a.findViewById(R.id.bt_sel_pic).performClick();
		ShadowActivity sa = shadowOf(a);
		Intent pick = sa.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery answers with the picture's URI as data, and the editor receives it as the
		// string extra uri.
		sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent edit = sa.getNextStartedActivity();
		assertEquals(TemplateMirrorActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("content://media/external/images/media/7", edit.getStringExtra("uri"));
	}

	@Test
	public void cameraResultGivesItsUriOrItsBitmapThroughTheSwapSlot() {
		HomeActivity a = home();
		ShadowActivity sa = shadowOf(a);
		a.findViewById(R.id.bt_sel_pic).performClick();
		Intent pick = sa.getNextStartedActivityForResult().intent;
		// A camera answer that names its output file passes that file URI on.
		sa.receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///sdcard/DCIM/p.jpg")));
		assertEquals("file:///sdcard/DCIM/p.jpg", sa.getNextStartedActivity().getStringExtra("uri"));

		Bitmap thumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		a.findViewById(R.id.bt_sel_pic).performClick();
		// A camera answer with only a thumbnail in the data extra has no URI. The editor is
		// started without uri, and the very same bitmap object is placed in the application's swap
		// slot.
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", thumb));
		Intent edit = sa.getNextStartedActivity();
		assertEquals(TemplateMirrorActivity.class.getName(), edit.getComponent().getClassName());
		assertNull(edit.getStringExtra("uri"));
		assertSame(thumb, StyleInstaMirrorApplication.getSwapBitmap());
	}

	@Test
	public void settingsKeepOneSizeAcrossRestarts() {
		HomeActivity a = home();
		a.findViewById(R.id.img_setting).performClick();
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		// 960 is checked when nothing has been saved.
		assertTrue(((CheckBox) s.findViewById(R.id.cb_960)).isChecked());
		assertEquals("V1.0", ((TextView) s.findViewById(R.id.tx_version)).getText().toString());
		s.findViewById(R.id.cb_612).performClick();
		// After two clicks, 612 is still the checked size when the screen is reopened.
		s.findViewById(R.id.cb_612).performClick();
		s.findViewById(R.id.imgOnBack).performClick();
		assertTrue(s.isFinishing());

		// A new SettingActivity built with no intent reads the saved choice back, and
		// getImageQuality reports it.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.cb_612)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.cb_960)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.cb_1280)).isChecked());
		assertEquals(612, SettingActivity.getImageQuality());
	}

	@Test
	public void rateButtonPromptsAtOnceAndOkOpensTheStore() {
		HomeActivity a = home();
		// The rate button shows the prompt at once, with no launch or day count set.
		a.findViewById(R.id.button_rate).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(a.getString(R.string.rate_msg), shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's effect is posted, so the looper runs before the started intent is read.
		idle();
		assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
		// Rating also sets the don't-show-again flag.
		assertTrue(prefs().getBoolean(PrefsContract.PREF_DONT_SHOW_AGAIN, false));
	}

	SharedPreferences prefs() {
		return app.getSharedPreferences(PrefsContract.SHARED_PREFS_NAME, 0);
	}

	@Test
	public void resumePromptsAfterTheDaysAndLaunchesWithPlayServicesUntilNoThanks() {
		// Nine launches and three days since the first launch are set beforehand, yet no prompt
		// appears while the Play services package is missing.
		prefs().edit().putLong(PrefsContract.PREF_LAUNCH_COUNT, 9)
				.putLong(PrefsContract.PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis() - 3 * DAY).commit();
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		assertNull("no Play services", ShadowAlertDialog.getLatestAlertDialog());

		install("com.google.android.gms");
		// Once that package is installed, the next resume shows the prompt.
		c.pause().resume();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(app.getString(R.string.rate_dismiss), d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// After the negative button, a later resume shows no new dialog: the latest dialog is
		// still the dismissed one.
		c.pause().resume();
		assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void feedbackOpensTheConversation() {
		HomeActivity a = home();
		a.findViewById(R.id.button_feedback).performClick();
		assertEquals(ConversationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeTellsOfANewFeedbackReplyOnce() {
		// A stored conversation whose last entry is a reply.
		app.getSharedPreferences("feedback_service", 0).edit()
				.putString("conversation", "[{\"reply\":false,\"text\":\"Hi\"},{\"reply\":true,\"text\":\"Thanks!\"}]").commit();
		home();
		// The toast carries the reply's text. The second launch shows none, so the reply is told
		// only once.
		assertEquals(app.getString(R.string.feedback_new_reply, "Thanks!"), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		home();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void giftListsOurFourAppsToOpenOrInstall() {
		// Style Insta Box is installed with a launcher activity, so the list can open it instead
		// of the store.
		ComponentName main = new ComponentName(BOX, BOX + ".Main");
		install(BOX);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

		HomeActivity a = home();
		a.findViewById(R.id.img_gift).performClick();
		RecommendActivity r = Robolectric.buildActivity(RecommendActivity.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		ListView list = r.findViewById(R.id.recommendListView);
		ListAdapter adapter = list.getAdapter();
		// Four apps; row 3 is Style Insta Box.
		assertEquals(4, adapter.getCount());

		View row = adapter.getView(3, null, list);
		assertEquals("Style Insta Box", ((TextView) row.findViewById(R.id.txt_Desc)).getText().toString());
		// An installed app offers Open, and its button starts the app's launcher component.
		assertEquals("Open", ((TextView) row.findViewById(R.id.txt_install)).getText().toString());
		row.findViewById(R.id.install_btn).performClick();
		assertEquals(main, shadowOf(r).getNextStartedActivity().getComponent());

		row = adapter.getView(0, null, list);
		// Row 0, not installed, offers Install, and its button opens the app's store page.
		assertEquals("Install", ((TextView) row.findViewById(R.id.txt_install)).getText().toString());
		row.findViewById(R.id.install_btn).performClick();
		assertEquals("market://details?id=com.alrilio.PhotoFeeling", shadowOf(r).getNextStartedActivity().getDataString());
		r.findViewById(R.id.backImg).performClick();
		assertTrue(r.isFinishing());
	}

	@Test
	public void giftBadgeHidesOnlyWhenAllFourAreInstalled() {
		// With three of the four installed, the badge stays visible; installing the fourth hides
		// it.
		install("com.alrilio.PhotoFeeling");
		install("com.alrilio.instablend");
		install("com.alrilio.stylephotomirror");
		assertEquals(View.VISIBLE, home().findViewById(R.id.imgGift_warn).getVisibility());
		install(BOX);
		assertEquals(View.INVISIBLE, home().findViewById(R.id.imgGift_warn).getVisibility());
	}

	@Test
	public void secondLaunchRecommendsInstaBox() {
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		// The recommendation is posted with a delay, so 300 ms of looper time are run. The first
		// launch pops nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertNull(shadowOf(c.get()).getNextStartedActivity());
		// Pausing and resuming the same activity yields the recommendation, naming Style Insta Box
		// by package in the appid extra.
		c.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent rec = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(RecommendAppActivity.class.getName(), rec.getComponent().getClassName());
		assertEquals(BOX, rec.getStringExtra("appid"));

		RecommendAppActivity r = Robolectric.buildActivity(RecommendAppActivity.class, rec).setup().get();
		assertEquals(r.getString(R.string.rec_app_message, "Style Insta Box"),
				((TextView) r.findViewById(R.id.tx_loading)).getText().toString());
		r.findViewById(R.id.imageDownload).performClick();
		assertEquals("market://details?id=" + BOX, shadowOf(r).getNextStartedActivity().getDataString());
		assertTrue(r.isFinishing());
	}

	@Test
	public void launchCountRecommendsOnLaunches2_5_9_15AndNeverWhenInstalled() {
		StringBuilder picked = new StringBuilder();
		for (int launch = 1; launch <= 16; launch++) {
			// Each pass records one launch under the recommendation id, then asks whether to
			// recommend. Over 16 launches, only launches 2, 5, 9 and 15 do.
			RecommendAppRecord.setRecommendId(app, "20141314");
			if (RecommendAppRecord.shouldRecommend(app, "20141314", BOX))
				picked.append(launch).append(' ');
		}
		assertEquals("2 5 9 15 ", picked.toString());
		install(BOX);
		// With the count set back to 5, a count that recommended above, an installed app is still
		// not recommended.
		app.getSharedPreferences("RecommendAppRecord", 0).edit().putString("20141314", "5").commit();
		assertFalse(RecommendAppRecord.shouldRecommend(app, "20141314", BOX));
	}
}
