/*
 * Runs the app's launcher screen under Robolectric and writes a PNG of what it draws. No activity
 * class is named in the code. The launcher is found by asking the package manager to resolve a
 * MAIN/LAUNCHER intent limited to this package. The same intent, given that explicit component,
 * then takes the class through create, start and resume before the window's decor view is drawn
 * into a bitmap.
 */
package com.alrilio;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

/**
 * Starts the app: builds the manifest's launcher activity through its whole start and saves
 * what the screen shows to target/start-screen.png. Run by `mvn test -Pstart` only.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity returns null when no activity of the package matches, and the next line
		// then throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<?> launcher = Class.forName(info.activityInfo.name);
		main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		ActivityController<android.app.Activity> controller = Robolectric.buildActivity(
				(Class<android.app.Activity>) launcher, main).setup();
		View root = controller.get().getWindow().getDecorView();
		// Sized from the decor view after setup has laid it out; a zero width or height makes
		// createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launcher.getName() + "; screen saved to target/start-screen.png");
	}
}
