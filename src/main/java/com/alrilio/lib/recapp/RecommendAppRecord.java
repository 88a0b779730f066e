/*
 * Counts, per recommendation id, how many times setRecommendId was called, storing the count as a
 * string through StoreUtil under "RecommendAppRecord". shouldRecommend reads that count back
 * without changing it.
 */
package com.alrilio.lib.recapp;

import android.content.Context;

import com.alrilio.lib.share.ShareOtherApp;
import com.alrilio.lib.store.StoreUtil;

public class RecommendAppRecord {
	public static void setRecommendId(Context context, String id) {
		String strIdNum = StoreUtil.get(context, "RecommendAppRecord", id);
		int idNum = 0;
		if (strIdNum != null)
			idNum = Integer.parseInt(strIdNum);
		idNum++;
		StoreUtil
				.save(context, "RecommendAppRecord", id, String.valueOf(idNum));
	}

	public static boolean shouldRecommend(Context context, String id, String appid) {
		if (ShareOtherApp.isAppInstall(context, appid))
			return false;
		String strIdNum = StoreUtil.get(context, "RecommendAppRecord", id);
		int idNum = 0;
		if (strIdNum != null)
			idNum = Integer.parseInt(strIdNum);
		// Only counts 2, 5, 9 and 15 recommend. For example, count 3 gives false, and after count
		// 15 it never returns true again.
		if (idNum == 2 || idNum == 5 || idNum == 9 || idNum == 15)
			return true;
		return false;
	}

}
