/*
 * Launches whichever activity the package manager resolves for a MAIN/LAUNCHER intent in this
 * package, under Robolectric with native graphics. It then draws that screen's decor view into a
 * bitmap and saves it as a PNG. The camera feature is switched on first, so the screen starts as
 * it would on a device that has one. The test asserts nothing; it only prints the activity's class
 * and the file path.
 */
package com.peldabex.hdflashlight.torch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, on a device with a camera, and writes its window to
 * target/screenshot.png (-Dscreenshot=PATH to choose). Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Set before the activity is built, so the screen sees a device with a camera from its
		// first lifecycle call.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// get(0) takes the first launcher entry; with no launcher activity declared, this throws
		// IndexOutOfBoundsException.
		ResolveInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Runs the tasks already queued on the main looper, so posted work is done before the
		// window is drawn.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		// Sized from the laid-out decor view; a width or height of zero would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
		// getAbsoluteFile lets a bare file name still have a parent folder, and mkdirs creates
		// target/ or any custom folder before the stream opens.
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + cls.getName() + "; screenshot: " + file.getAbsolutePath());
	}
}
