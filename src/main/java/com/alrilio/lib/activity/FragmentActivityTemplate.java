/*
 * Creates one non-cancelable ProgressDialog on first use and reuses it for every show.
 * dismissProcessDialog does nothing when the dialog was never made or is already hidden.
 */
package com.alrilio.lib.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.alrilio.styleinstamirror.R;

/**
 * Base activity with a modal progress dialog for work that keeps the user waiting.
 */
public class FragmentActivityTemplate extends FragmentActivity {
	private ProgressDialog processDialog;

	public void showProcessDialog() {
		if (processDialog == null) {
			processDialog = new ProgressDialog(this);
			processDialog.setMessage(getString(R.string.dlg_processing));
			processDialog.setCancelable(false);
		}
		processDialog.show();
	}

	public void dismissProcessDialog() {
		if (processDialog != null && processDialog.isShowing()) {
			processDialog.dismiss();
		}
	}
}
