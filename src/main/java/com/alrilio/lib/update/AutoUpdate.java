/*
 * Resets the Umeng update agent to defaults, then runs an update check.
 */
package com.alrilio.lib.update;

import android.app.Activity;

import com.umeng.update.UmengUpdateAgent;

public class AutoUpdate {
	
	public void update(Activity activity) {
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.update(activity);
	}
	
}
