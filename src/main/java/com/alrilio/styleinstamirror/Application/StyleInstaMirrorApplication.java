/*
 * Application subclass that stores the application context in a static field at onCreate and keeps
 * process-wide static slots: a bitmap with a recycle flag for passing between screens, and a
 * typeface list built on first use.
 */
package com.alrilio.styleinstamirror.Application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.alrilio.styleinstamirror.manager.resource.mg.FontManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Application object: gives static access to the context and holds the bitmap that is handed
 * from one screen to the next (the swap slot).
 */
public class StyleInstaMirrorApplication extends android.app.Application {
	private static Context context;
	private static Bitmap swapBitmap;
	private static boolean isSwapRecycle = false;
	private static List<Typeface> listTypefaces;

	@Override
	public void onCreate() {
		super.onCreate();
		// getContext returns null until this has run.
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static Bitmap getSwapBitmap() {
		return swapBitmap;
	}

	public static void setSwapBitmap(Bitmap bitmap) {
		swapBitmap = bitmap;
	}

	public static boolean isSwapRecycle() {
		return isSwapRecycle;
	}

	public static void setIsSwapRecycle(boolean recycle) {
		isSwapRecycle = recycle;
	}

	/**
	 * The typefaces of the font manager, in its order, loaded once.
	 */
	public static List<Typeface> getListTypefaces() {
		// Built on the first call only, from the context set in onCreate; later calls return the
		// same list object, so a caller that changes it changes it for every caller.
		if (listTypefaces == null) {
			FontManager manager = new FontManager(context);
			listTypefaces = new ArrayList<Typeface>();
			for (int i = 0; i < manager.getCount(); i++) {
				listTypefaces.add(manager.getRes(i).getFontTypeface());
			}
		}
		return listTypefaces;
	}
}
