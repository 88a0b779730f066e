/*
 * Settings screen where the user chooses one of three image sizes (612, 960 or 1280), shown as
 * checkboxes that behave like radio buttons. Each selection is saved at once through StoreUtil
 * under the "Setting" group and the S_IMAGE_QUALITY key. The static getImageQuality reads that
 * value for other code and returns 960 when nothing is stored. The screen also shows the app's
 * version name and closes when the back image is tapped.
 */
package com.alrilio.mirror.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilio.lib.store.StoreUtil;
import com.alrilio.styleinstamirror.Application.StyleInstaMirrorApplication;
import com.alrilio.styleinstamirror.R;

public class SettingActivity extends Activity {
	final static String TAG = "SettingActivity";
	/**
	 * Size used when nothing is stored, and the value SaveSetting writes when no box is checked.
	 */
	static int initImageQuality = 960;
	/**
	 * The value stored under this key is the size as a decimal string, such as "960".
	 */
	static String S_IMAGE_QUALITY = "ImgQuality2";

	ImageView imgBack;
	TextView tx_version;
	TextView txt612, txt960, txt1280;
	CheckBox checkbox612, checkbox960, checkbox1280;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setting);
		initView();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void initView() {
		tx_version = (TextView) findViewById(R.id.tx_version);
		String ver = this.getVersion();
		if (ver != null) {
			ver = "V" + ver;
			tx_version.setText(ver);
		}

		imgBack = (ImageView) findViewById(R.id.imgOnBack);
		imgBack.setOnClickListener(new BtnBackOnClickListener());

		checkbox1280 = (CheckBox) findViewById(R.id.cb_1280);
		checkbox1280.setOnCheckedChangeListener(new cb1280CheckedChangeOnClickListener());

		// Tapping a checked box first toggles it off, so this re-checks it. Its change listener
		// then fires again and saves the same size, which means the user can never leave all three
		// boxes unchecked.
		checkbox1280.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkbox1280.isChecked()) {
					checkbox1280.setChecked(true);
				}
			}
		});

		checkbox960 = (CheckBox) findViewById(R.id.cb_960);
		checkbox960.setOnCheckedChangeListener(new cb960CheckedChangeOnClickListener());

		checkbox960.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkbox960.isChecked()) {
					checkbox960.setChecked(true);
				}
			}
		});

		checkbox612 = (CheckBox) findViewById(R.id.cb_612);
		checkbox612.setOnCheckedChangeListener(new cb612CheckedChangeOnClickListener());

		checkbox612.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkbox612.isChecked()) {
					checkbox612.setChecked(true);
				}
			}
		});

		txt1280 = (TextView) findViewById(R.id.txt_1280);
		txt960 = (TextView) findViewById(R.id.txt_960);
		txt612 = (TextView) findViewById(R.id.txt_612);

		// Restores the saved choice. Checking a box fires its change listener, which also recolors
		// the labels and saves the value again. With nothing stored 960 is checked, while an
		// unrecognised stored value leaves every box unchecked.
		String strvalue = StoreUtil.get(StyleInstaMirrorApplication.getContext(), "Setting", S_IMAGE_QUALITY);
		String str612 = "612";
		String str960 = "960";
		String str1280 = "1280";

		if (strvalue != null) {
			if (strvalue.equals(str960)) {
				checkbox960.setChecked(true);
			} else if (strvalue.equals(str1280)) {
				checkbox1280.setChecked(true);
			} else if (strvalue.equals(str612)) {
				checkbox612.setChecked(true);
			}
		} else {
			checkbox960.setChecked(true);
		}

	}

	public static int getImageQuality() {

		String storevalue = StoreUtil.get(StyleInstaMirrorApplication.getContext(), "Setting", S_IMAGE_QUALITY);
		if (storevalue == null) {
			return initImageQuality;
		}

		// Stored values come from SaveSetting as integers; a non-numeric value here would make
		// parseInt throw NumberFormatException.
		return Integer.parseInt(storevalue);
	}

	/**
	 * Takes the first checked box in 1280, 960, 612 order. The change listeners uncheck the other
	 * two before calling this, so normally only one box is checked.
	 */
	private void SaveSetting() {
		int imageQuality = initImageQuality;
		if (checkbox1280.isChecked()) {
			imageQuality = 1280;
		} else if (checkbox960.isChecked()) {
			imageQuality = 960;
		} else if (checkbox612.isChecked()) {
			imageQuality = 612;
		}

		StoreUtil.save(StyleInstaMirrorApplication.getContext(), "Setting", S_IMAGE_QUALITY, String.valueOf(imageQuality));
	}

	/**
	 * Returns the package versionName, or null when the lookup fails, in which case initView
	 * leaves the version label unset.
	 */
	private String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getApplication().getPackageName(), 0);
			return info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	class BtnBackOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * Acts only when its own box becomes checked. It unchecks the other two, whose listeners then
	 * do nothing because their boxes are unchecked. It then gives its label the highlight color,
	 * greys the other labels and saves the setting.
	 */
	class cb612CheckedChangeOnClickListener implements CheckBox.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if (checkbox612.isChecked()) {
				checkbox960.setChecked(false);
				checkbox1280.setChecked(false);

				txt612.setTextColor(Color.rgb(74, 159, 209));
				txt1280.setTextColor(Color.rgb(138, 136, 134));
				txt960.setTextColor(Color.rgb(138, 136, 134));

				SaveSetting();

			}
		}

	}

	/**
	 * Same pattern as the 612 listener, for the 960 box.
	 */
	class cb960CheckedChangeOnClickListener implements CheckBox.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (checkbox960.isChecked()) {
				checkbox612.setChecked(false);
				checkbox1280.setChecked(false);

				txt960.setTextColor(Color.rgb(74, 159, 209));
				txt1280.setTextColor(Color.rgb(138, 136, 134));
				txt612.setTextColor(Color.rgb(138, 136, 134));

				SaveSetting();
			}
		}

	}

	/**
	 * Same pattern as the 612 listener, for the 1280 box.
	 */
	class cb1280CheckedChangeOnClickListener implements CheckBox.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if (checkbox1280.isChecked()) {
				checkbox960.setChecked(false);
				checkbox612.setChecked(false);

				txt1280.setTextColor(Color.rgb(74, 159, 209));
				txt960.setTextColor(Color.rgb(138, 136, 134));
				txt612.setTextColor(Color.rgb(138, 136, 134));

				SaveSetting();
			}
		}

	}

}
