/*
 * Home screen of the mirror app. The user picks a gallery image, which is handed to
 * TemplateMirrorActivity either as a uri string or as a bitmap stored on the application. Buttons
 * open settings, a rate dialog, feedback and a recommendations page, and Flurry analytics starts
 * in onCreate and ends in onDestroy. On each resume the screen may configure a rate prompt, show a
 * cross-promotion screen after a short delay, and fetch a remote popup recommendation. The
 * isActivityResult flag lets the resume after a picker result or a launched promotion skip the
 * promotion check once.
 */
package com.alrilio.mirror.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.alrilio.lib.feedback.Feedback;
import com.alrilio.lib.io.CameraTakenUri;
import com.alrilio.lib.recapp.RecommendAppActivity;
import com.alrilio.lib.recapp.RecommendAppItem;
import com.alrilio.lib.recapp.RecommendAppRecord;
import com.alrilio.lib.reqdata.AsyncHttpRecRequest;
import com.alrilio.lib.reqdata.RecApplicationData;
import com.alrilio.lib.reqdata.RecRequestItem;
import com.alrilio.lib.share.ShareOtherApp;
import com.alrilio.lib.store.StoreUtil;
import com.alrilio.mirror.activity.templateMirror.TemplateMirrorActivity;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;
import com.alrilio.styleinstamirror.activity.FullSizeScreenActivity;
import com.alrilio.styleinstamirror.share.RecommendActivity;
import com.tjeannin.apprate.AppRate;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends FullSizeScreenActivity {
	/**
	 * Request code for the gallery pick started by BtnCollageOnClickListener and matched in
	 * onActivityResult.
	 */
	static final int SIZE_PICK_IMAGE = 1;

	ImageView bt_image;
	TextView tx_text;
	ImageView button_image;
	ImageView img_setting;

	private ImageView img_rate;
	private ImageView img_feedback, img_gift, imgGift_warn;
	private Feedback feedback;
	
	/**
	 * True after a result arrives or after the delayed promotion launches; onResume skips its
	 * promotion check while it is true, then clears it.
	 */
	private boolean isActivityResult = false;
	private boolean hasOpenFeedbackAlready = false;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		
		// A failure while setting up feedback is logged as a Flurry event instead of stopping the
		// screen from opening.
		try {
			feedback = new Feedback(this);
			feedback.getMessage();
		} catch (Exception e) {
			FlurryAgent.logEvent("InstaMirror_Feedback_Error");
		}

		initView();
		fitScreen();

		// Analytics failures are swallowed so they never block the screen.
		try {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			FlurryAgent.logEvent("active");
		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		FlurryAgent.onEndSession(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		// A status of 0 is ConnectionResult.SUCCESS, so the rate prompt is only configured when
		// Play services are available.
		if (statusCode == 0) {
			loadRateUs(2, 6);
		}
		
		if (!isActivityResult) {
			// The check is posted on the main thread's handler and runs 200 ms after resume.
			// setRecommendId is called with the same id that shouldRecommend then tests for the
			// target app.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					String appid = "com.alrilio.styleinstabox";
					RecommendAppRecord.setRecommendId(HomeActivity.this, "20141314");
					boolean shouldRec = RecommendAppRecord.shouldRecommend(HomeActivity.this, "20141314", appid);
					if (shouldRec) {
						// Set so that the resume after returning from RecommendAppActivity does
						// not launch it again.
						isActivityResult = true;
						Intent intent = new Intent(HomeActivity.this, RecommendAppActivity.class);
						intent.putExtra("appid", appid);
						startActivity(intent);
					}
				}
			}, 200);
		}
		
		// Cleared after the check, so only one resume is skipped per result; the runnable posted
		// above may set it again when it runs.
		isActivityResult = false;
		loadPopRec();
	}

	/**
	 * Decodes the button background on every start because onStop recycles its bitmap, so each
	 * start is paired with one stop.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onStart() {
		// Create a Bitmap from the file.
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.bt_size);
		int h, w;
		h = bm.getHeight();
		w = bm.getWidth();

		// Create the drawable.
		BitmapDrawable bd = new BitmapDrawable(getResources(), bm);

		// And finally set it as the Background's view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setBackground16(bt_image, bd);
		} else
			bt_image.setBackgroundDrawable(bd);

		super.onStart();
	}

	/**
	 * Keeps the API 16 setBackground call in its own method; callers must check SDK_INT first, as
	 * onStart does.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setBackground16(View v, Drawable drawable) {
		v.setBackground(drawable);
	}

	/**
	 * Expects the BitmapDrawable set in onStart; the cast throws if the background has been
	 * replaced by another drawable type.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onStop() {
		// Detach the background from the view before recycling its bitmap,
		// so the bitmap memory is released while the activity is stopped.
		BitmapDrawable bd = (BitmapDrawable) bt_image.getBackground();
		// Clearing the background first means the view no longer draws the bitmap that is recycled
		// below.
		bt_image.setBackgroundResource(0);
		// Clean up by telling the drawable: your view is finished.
		bd.setCallback(null);
		// Free the bitmap's memory.
		bd.getBitmap().recycle();
		// And ask the garbage collector to run.
		System.gc();
		super.onStop();
	}

	/**
	 * Fetches a popup recommendation only when RecApplicationData says a request is due, using an
	 * interval of 2 * 60 * 60 * 1000 = 7,200,000 ms (two hours). recordHaveRequestRec runs before
	 * execute, so it is recorded even when the request later fails.
	 */
	private void loadPopRec() {
		final RecApplicationData recApp = new RecApplicationData(this);
		recApp.setInterval(2 * 60 * 60 * 1000);
		boolean isNeedRequest = recApp.isNeedReqData();
		if (isNeedRequest) {
			recApp.recordHaveRequestRec();
			RecRequestItem reqItem = new RecRequestItem(this, "android_InstaMirror");
			AsyncHttpRecRequest request = new AsyncHttpRecRequest(reqItem);
			request.setAsyncHttpRecTaskListener(new AsyncHttpRecRequest.AsyncHttpRecTaskListener() {

				@Override
				public void onRequestDidFinishLoad(String result) {
					if (result != null) {
						try {
							JSONObject json = new JSONObject(result);
							if (json != null) {
								RecommendAppItem item = RecommendAppItem.fromJson(json);
								if (recApp.isShouldPop(item.getId(), item.getTestScheme()) && item != null) {
									Intent intent = new Intent(HomeActivity.this, RecommendAppActivity.class);
									intent.putExtra("popItemJson", result);
									startActivity(intent);
								}
								recApp.recordHavePopRec(item.getId());
							}
						} catch (JSONException e) {

						} catch (Exception e) {

						}
					}
				}
			});
			request.execute();
		}
	}

	/**
	 * Sets AppRate's texts and the minimum days and launches before it prompts (onResume passes 2
	 * and 6), then calls init; any exception is printed and ignored.
	 */
	protected void loadRateUs(int days, int times) {

		try {
			int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

			if (statusCode == 0) {
				AppRate rate = new AppRate(this);
				rate.setMessage(getString(R.string.rate_msg));
				rate.setBtOkText(getString(R.string.rate_ok));
				rate.setBtCandelText(getString(R.string.rate_dismiss));
				rate.setTitle(getString(R.string.rate_title));
				rate.setMinDaysUntilPrompt(days).setMinLaunchesUntilPrompt(times).init();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Opens the Play Store app for appid. When no activity handles market: links, it falls back to
	 * the web store page; other exceptions are ignored.
	 */
	@SuppressWarnings("deprecation")
	protected void loadAppStore(String appid) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appid)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appid)));
		} catch (Exception ex) {

		}
	}

	/**
	 * Binds views and click handlers; the gift warning badge is hidden only when all four promoted
	 * apps are installed.
	 */
	public void initView() {
		img_setting = (ImageView) findViewById(R.id.img_setting);
		img_setting.setOnClickListener(new BtnSettingOnClickListener());

		bt_image = (ImageView) findViewById(R.id.bt_image);

		button_image = (ImageView) findViewById(R.id.bt_sel_pic);
		button_image.setOnClickListener(new BtnCollageOnClickListener());

		tx_text = (TextView) findViewById(R.id.tx_text);

		img_rate = (ImageView) findViewById(R.id.button_rate);
		img_rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppRate rate = new AppRate(HomeActivity.this);

				rate.setMessage(getString(R.string.rate_msg));
				rate.setBtOkText(getString(R.string.rate_ok));
				rate.setBtCandelText(getString(R.string.rate_dismiss));
				rate.setTitle(getString(R.string.rate_title));

				rate.showRate();
			}
		});

		img_feedback = (ImageView) findViewById(R.id.button_feedback);
		img_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!hasOpenFeedbackAlready) {
					hasOpenFeedbackAlready = true;
				}
				
				// The value is written only while none is stored, so after the first click
				// feedback_time stays "Opend".
				if (StoreUtil.get(StyleInstaMirrorApplication.getContext(), "feedback_time", "saveValue") == null) {
					StoreUtil.save(StyleInstaMirrorApplication.getContext(), "feedback_time", "saveValue", "Opend");
				}
				
				feedback.startFeedback();
			}
		});

		img_gift = (ImageView) findViewById(R.id.img_gift);
		img_gift.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, RecommendActivity.class);
				startActivity(intent);
			}
		});

		imgGift_warn = (ImageView) findViewById(R.id.imgGift_warn);

		if (HasInstallAllTheApp()) {
			imgGift_warn.setVisibility(View.INVISIBLE);
		}
	}

	public void fitScreen() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Set before the result checks, so even a cancelled pick makes the next resume skip the
		// promotion check.
		isActivityResult = true;
		
		if (resultCode != RESULT_OK) {
			return;
		}

		if (data == null) {
			return;
		}

		switch (requestCode) {
		case SIZE_PICK_IMAGE:
			Uri uri = data.getData();

			// With no content uri, the code tries CameraTakenUri on the extras. As a last resort,
			// the "data" extra bitmap goes through the application's swap slot instead of the
			// intent.
			if (uri == null) {
				
				if (data.getExtras() != null) {
					try {
						uri = CameraTakenUri.uriFromCamera(data);
					} catch (Exception e) {
					}
					if (uri == null) {
						Intent intent = new Intent(this, TemplateMirrorActivity.class);

						Bitmap bitmaptmp = (Bitmap) data.getExtras().get("data");
						StyleInstaMirrorApplication.setSwapBitmap(bitmaptmp);
						startActivity(intent);
					}
				}

				
			}

			if (uri != null) {
				Intent intent = new Intent(this, TemplateMirrorActivity.class);
				intent.putExtra("uri", uri.toString());
				startActivity(intent);
			}
			
			break;

		default:
			break;
		}
	}

	/**
	 * ANDs the installed state of four packages, so a single missing app gives false and leaves
	 * the badge visible.
	 */
	private boolean HasInstallAllTheApp() {
		Boolean allInstalled = true;

		String packageName = "com.alrilio.PhotoFeeling";

		boolean isPkgInstalled = ShareOtherApp.isAppInstall(this, packageName);
		allInstalled &= isPkgInstalled;

		packageName = "com.alrilio.instablend";

		isPkgInstalled = ShareOtherApp.isAppInstall(this, packageName);
		allInstalled &= isPkgInstalled;

		packageName = "com.alrilio.stylephotomirror";

		isPkgInstalled = ShareOtherApp.isAppInstall(this, packageName);
		allInstalled &= isPkgInstalled;
		
		packageName = "com.alrilio.styleinstabox";

		isPkgInstalled = ShareOtherApp.isAppInstall(this, packageName);
		allInstalled &= isPkgInstalled;

		return allInstalled;
	}

	// Event Handler
	class BtnCollageOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, SIZE_PICK_IMAGE);
		}
	}

	class BtnSettingOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(HomeActivity.this, SettingActivity.class);
			startActivity(intent);
		}
	}
}
