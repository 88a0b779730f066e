package com.alrilio.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

public class AsyncCameraRollSave {
	public interface OnCameraRollSaveEventListener {
		void onSaveFinish();

		void onSaveFail();
	}

	public static void executeAsyncTask(Activity activity, String folder, Bitmap bitmap,
			OnCameraRollSaveEventListener listener) {
	}
}
