package com.alrilio.lib.reqdata;

import android.content.Context;

public class RecApplicationData {
	public RecApplicationData(Context context) {
	}

	public void setInterval(long ms) {
	}

	public boolean isNeedReqData() {
		return false;
	}

	public void recordHaveRequestRec() {
	}

	public boolean isShouldPop(String id, String testScheme) {
		return false;
	}

	public void recordHavePopRec(String id) {
	}
}
