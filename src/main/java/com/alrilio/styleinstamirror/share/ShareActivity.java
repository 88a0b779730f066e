/*
 * A full-screen screen that takes the finished picture from the application's shared swap bitmap
 * and lets the user save it, post it to Instagram or send it to other apps, with a list of
 * recommended apps to open or install below. initView registers this activity as listener on both
 * the top ShareOp bar and the recommend adapter. Button ids then arrive in onShareOpItemClick, and
 * open or install requests arrive in operatorEvent. Each share action reads the swap bitmap into
 * shareBitmap at click time. onDestroy clears the shared reference and recycles the bitmap only
 * when the application's swap-recycle flag is set.
 */
package com.alrilio.styleinstamirror.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.alrilio.lib.activity.FragmentActivityTemplate;
import com.alrilio.lib.share.AsyncCameraRollSave;
import com.alrilio.lib.share.ShareOtherApp;
import com.alrilio.mirror.activity.HomeActivity;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;

public class ShareActivity extends FragmentActivityTemplate implements
		ShareOp.OnShareOpListener, ShareRecommendAdapter.OnInstallClickListener {

	static final String TAG = "ShareActivity";

	View vTopBack_Share;
	ShareOp vTopBarOp;
	ListView recommendListView;
	ShareRecommendAdapter adapter;

	View vHome;

	Bitmap shareBitmap;

	TableRow tr_rate;
	TableRow tr_follow;

	TextView txt_instabox;
	TextView txt_lidow;
	TextView txt_photomirror;
	TextView txt_blendpic;

	View install_instabox;
	View install_lidow;
	View install_photomirror;
	View install_blendpic;

	ImageView imgAutoSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws
		// AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_share);

		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	class BtnHomeOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// CLEAR_TOP brings an existing HomeActivity in this task to the front and finishes the
			// activities above it, this one included.
			Intent intent = new Intent(ShareActivity.this, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	public void initView() {
		vTopBack_Share = findViewById(R.id.vTopBack_share);
		vTopBack_Share.setOnClickListener(new BtnBackOnClickListener());

		vHome = findViewById(R.id.ly_home);
		vHome.setOnClickListener(new BtnHomeOnClickListener());

		vTopBarOp = (ShareOp) findViewById(R.id.share_op);
		vTopBarOp.setOnShareOpListener(this);

		recommendListView = (ListView) findViewById(R.id.recommendListView);
		// The recommend data is built once here. The adapter reports open and install taps back to
		// operatorEvent through setInstallClickListener.
		ShareRecommendManager mg = new ShareRecommendManager(this);
		adapter = new ShareRecommendAdapter(this, mg.getData());
		adapter.setInstallClickListener(this);
		recommendListView.setAdapter(adapter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The adapter's bitmaps are freed before the shared bitmap is handled.
		if (adapter != null)
			adapter.recycleAllBitmap();

		// The application-wide reference is cleared first, so the shared bitmap is no longer held
		// through it. The local copy is recycled only when isSwapRecycle() is true and the bitmap
		// is not already recycled.
		StyleInstaMirrorApplication.setSwapBitmap(null);
		if (StyleInstaMirrorApplication.isSwapRecycle() && shareBitmap != null
				&& !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
		}
		shareBitmap = null;

	}

	protected class BtnBackOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

	public void openOtherApp(String pkg, String startActivity) {

		Intent intent = new Intent();
		// NEW_TASK starts the target in its own task. The target is named explicitly by package
		// and activity class name.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(new ComponentName(pkg, startActivity));
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);

	}

	public void downloadOtherApp(String appID) {
		try {
			String uri = "market://details?id=" + appID;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uri));
			startActivity(intent);

		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(
					android.content.Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appID)));
		} catch (Exception e) {
		}

	}

	@Override
	public void onShareOpItemClick(int opId) {

		// The ids come from the ShareOp constants; any other id is ignored.
		switch (opId) {

		case ShareOp.TOP_INSTAGRAM:

			onShareInstagramClick();

			break;
		case ShareOp.TOP_SAVE:

			// Passing null makes onShareSaveClick fall back to the swap bitmap.
			onShareSaveClick(null);

			break;
		case ShareOp.TOP_SHARE:

			onShareShareClick();

			break;
		}

	}

	private void onShareShareClick() {
		this.showProcessDialog();

		// Read at click time, so the share uses whatever the swap bitmap holds at that moment.
		shareBitmap = StyleInstaMirrorApplication.getSwapBitmap();

		ShareOtherApp.toOtherApp(this, null, "InstaMirror", "#InstaMirror",
				shareBitmap);
		this.dismissProcessDialog();

	}

	private void onShareInstagramClick() {

		this.showProcessDialog();

		shareBitmap = StyleInstaMirrorApplication.getSwapBitmap();

		boolean isInstall = ShareOtherApp.isInstagramInstall(this);
		// The progress dialog is dismissed in both branches, because these calls return without a
		// completion callback.
		if (isInstall) {
			ShareOtherApp.toInstagram(this, shareBitmap, "#InstaMirror", 0);
			this.dismissProcessDialog();
		} else {
			Toast.makeText(this, "Need Install Instagram!", Toast.LENGTH_LONG)
					.show();
			this.dismissProcessDialog();
		}

	}

	/**
	 * Uses share only when it is non-null and not recycled; otherwise it uses the swap bitmap. The
	 * dialog stays up until the async save calls onSaveFinish or onSaveFail, both of which dismiss
	 * it.
	 */
	private void onShareSaveClick(Bitmap share) {

		this.showProcessDialog();

		if (share == null || share.isRecycled()) {
			shareBitmap = StyleInstaMirrorApplication.getSwapBitmap();
		} else {
			shareBitmap = share;
		}

		AsyncCameraRollSave.executeAsyncTask(this, "InstaMirror", shareBitmap,
				new AsyncCameraRollSave.OnCameraRollSaveEventListener() {

					@Override
					public void onSaveFinish() {

						dismissProcessDialog();
						FlurryAgent.logEvent("InstaMirrorSavePhotoSucc");
						Toast.makeText(
								ShareActivity.this,
								ShareActivity.this.getResources().getString(
										R.string.photoSaveSucc),
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSaveFail() {

						dismissProcessDialog();
						FlurryAgent.logEvent("InstaMirrorSavePhotoFail");
						Toast.makeText(
								ShareActivity.this,
								ShareActivity.this.getResources().getString(
										R.string.photoSaveFail),
								Toast.LENGTH_LONG).show();
					}
				});
	}

	@Override
	public void operatorEvent(int eventType, String pkg, String startActivity) {
		// eventType 0 opens the installed app from pkg and startActivity, and eventType 1 opens
		// the store page for pkg. Other values do nothing.
		if (eventType == 0) {
			openOtherApp(pkg, startActivity);
		} else if (eventType == 1) {
			downloadOtherApp(pkg);
		}

	}

}
