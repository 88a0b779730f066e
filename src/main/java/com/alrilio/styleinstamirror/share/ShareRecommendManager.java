/*
 * Holds a fixed list of four RecommendApp entries built in the constructor, and their order there
 * is the row order of the gift list. getData returns that same list rather than a copy, so the
 * adapter shows any change made to it.
 */
package com.alrilio.styleinstamirror.share;

import android.content.Context;

import com.alrilio.lib.packages.AppPackages;
import com.alrilio.styleinstamirror.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The four apps of ours that the gift and share screens recommend (the ones HomeActivity checks
 * for its gift badge).
 */
public class ShareRecommendManager {
	/** One recommended app: its package, the string resource of its name and its icon. */
	public static class RecommendApp {
		/**
		 * The package name serves both the install check and the store page target.
		 */
		public final String pkg;
		public final int nameRes;
		public final int iconRes;

		RecommendApp(String pkg, int nameRes, int iconRes) {
			this.pkg = pkg;
			this.nameRes = nameRes;
			this.iconRes = iconRes;
		}
	}

	private List<RecommendApp> data = new ArrayList<RecommendApp>();

	public ShareRecommendManager(Context context) {
		data.add(new RecommendApp(AppPackages.lidowPackage, R.string.recommend_lidow, R.drawable.rec_icon_lidow));
		data.add(new RecommendApp(AppPackages.blendpicPackage, R.string.recommend_blendpic, R.drawable.rec_icon_blendpic));
		data.add(new RecommendApp(AppPackages.photomirrorPackage, R.string.recommend_photomirror, R.drawable.rec_icon_photomirror));
		data.add(new RecommendApp(AppPackages.instaboxPackage, R.string.recommend_instabox, R.drawable.rec_icon_instabox));
	}

	public List<RecommendApp> getData() {
		return data;
	}
}
