/*
 * Maps the maker's package names to short tag names. The public fields hold the packages, and
 * getAppName pairs each one with its tag in a table built on every call, then looks pkg up by
 * exact, case-sensitive string match.
 */
package com.alrilio.lib.packages;

/**
 * Package names of the maker's apps, compared by the share classes to pick a caption tag.
 */
public class AppPackages {
	/**
	 * A tag need not match the end of its package: com.alrilio.styleinstabox, for example, maps to
	 * instabox.
	 */
	public static String instasquarePackage = "com.alrilio.instasquare";
	public static String instashapePackage = "com.alrilio.instashape";
	public static String instaboxPackage = "com.alrilio.styleinstabox";
	public static String instapopartPackage = "com.alrilio.instapopart";
	public static String instabokenPackage = "com.alrilio.instaboken";
	public static String instagridPackage = "com.alrilio.instagrid";
	public static String instamirrorPackage = "com.alrilio.styleinstamirror";
	public static String instacollagePackage = "com.alrilio.instacollage";
	public static String instatouchPackage = "com.alrilio.instatouch";
	public static String photomirrorPackage = "com.alrilio.stylephotomirror";
	public static String instaframePackage = "com.alrilio.instaframe";
	public static String instafacePackage = "com.alrilio.instaface";
	public static String instasplitPackage = "com.alrilio.instasplit";
	public static String blendpicPackage = "com.alrilio.instablend";
	public static String instafaceoffPackage = "com.alrilio.instafaceoff";
	public static String lidowPackage = "com.alrilio.PhotoFeeling";
	public static String piceditorPackage = "com.alrilio.piceditor";
	public static String faceproPackage = "com.alrilio.facepro";
	public static String squarepicPackage = "com.alrilio.squarepic";

	/**
	 * The short app name (as in the share tags) of one of the packages above, "" for any other.
	 * The fields are read at call time, so a reassigned constant is followed.
	 */
	public static String getAppName(String pkg) {
		String[][] names = { { instasquarePackage, "instasquare" },
				{ instashapePackage, "instashape" }, { instaboxPackage, "instabox" },
				{ instapopartPackage, "instapopart" }, { instabokenPackage, "instaboken" },
				{ instagridPackage, "instagrid" }, { instamirrorPackage, "instamirror" },
				{ instacollagePackage, "instacollage" }, { instatouchPackage, "instatouch" },
				{ photomirrorPackage, "photomirror" }, { instaframePackage, "instaframe" },
				{ instafacePackage, "instaface" }, { instasplitPackage, "instasplit" },
				{ blendpicPackage, "blendpic" }, { instafaceoffPackage, "instafaceoff" },
				{ lidowPackage, "lidow" }, { piceditorPackage, "piceditor" },
				{ faceproPackage, "facepro" }, { squarepicPackage, "squarepic" } };
		// The scan runs in table order, so if two fields hold the same package, the first row's
		// tag wins.
		for (String[] name : names) {
			// For example, "com.alrilio.styleinstamirror" matches the instamirror row and returns
			// "instamirror"; a null pkg equals no row and falls through to "".
			if (name[0].equals(pkg)) {
				return name[1];
			}
		}
		return "";
	}
}
