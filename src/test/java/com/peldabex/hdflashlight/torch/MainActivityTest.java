/*
 * Exercises MainActivity's torch, screen-light panel, clock, menu button and ad banner under
 * Robolectric. start() sets the camera feature before building the screen, so each test chooses
 * whether a camera exists. The two nested shadows replace Camera.open() to mimic a camera held
 * elsewhere and a device with no back camera. The torch is checked through the private camera
 * field, read by reflection, and the button images through the drawable resource ids they were
 * created from.
 */
package com.peldabex.hdflashlight.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> start(boolean withCamera) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, withCamera);
		// setup() runs create, start and resume, so the screen has finished its start-up work
		// before the test reads it.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static int imageOf(View view) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so images are
		// compared as R.drawable values rather than as bitmaps.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void torchTurnsOnStaysOnWhenPausedAndTurnsOff() {
		ActivityController<MainActivity> controller = start(true);
		MainActivity activity = controller.get();
		// Read by field name, so renaming camera in MainActivity breaks this test when it runs,
		// not when it compiles.
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		View button = activity.findViewById(R.id.iv_Flash_On_Off);

		button.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.on_btn, imageOf(button));

		// The torch must survive a pause followed by a resume, keeping the TORCH mode and the on
		// image.
		controller.pause().resume();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.on_btn, imageOf(button));

		button.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		// Turning off must stop the preview as well as change the flash mode.
		assertFalse(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.off_btn, imageOf(button));
	}

	/** Camera.open() as it fails when another app holds the camera. */
	@Implements(Camera.class)
	public static class CameraInUse extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			// Makes every camera open fail; the test expects the torch button to keep its off
			// image and the screen not to crash.
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	/** Camera.open() as it answers on a device with no back camera. */
	@Implements(Camera.class)
	public static class NoBackCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			// Camera.open() returns null when there is no back-facing camera, so the activity gets
			// null here instead of an exception.
			return null;
		}
	}

	private static void assertTorchStaysOff(MainActivity activity) {
		View button = activity.findViewById(R.id.iv_Flash_On_Off);
		button.performClick();
		assertEquals(R.drawable.off_btn, imageOf(button));
	}

	@Test
	public void torchWithoutCameraChangesNothing() {
		assertTorchStaysOff(start(false).get());
	}

	@Test
	@Config(shadows = CameraInUse.class)
	public void torchWithCameraHeldByAnotherAppChangesNothing() {
		// pause().resume() runs the resume path a second time, so camera access there also meets
		// the throwing open() before the button is tapped.
		assertTorchStaysOff(start(true).pause().resume().get());
	}

	@Test
	@Config(shadows = NoBackCamera.class)
	public void torchWithoutBackCameraChangesNothing() {
		assertTorchStaysOff(start(true).get());
	}

	@Test
	public void screenLightSwapsPanelsAndTurnsBlackAndWhite() {
		MainActivity activity = start(true).get();
		View torchPanel = activity.findViewById(R.id.rel_Flash_On_Off);
		View lightPanel = activity.findViewById(R.id.rel_Flash_On_Off1);
		View lightButton = activity.findViewById(R.id.iv_Flash_On_Off1);

		activity.findViewById(R.id.iv_white_screen).performClick();
		assertEquals(View.GONE, torchPanel.getVisibility());
		assertEquals(View.VISIBLE, lightPanel.getVisibility());

		lightButton.performClick();
		// The first tap turns the white light panel black, and the second turns it back to white.
		assertEquals(Color.BLACK, ((ColorDrawable) lightPanel.getBackground()).getColor());
		lightButton.performClick();
		assertEquals(Color.WHITE, ((ColorDrawable) lightPanel.getBackground()).getColor());

		activity.findViewById(R.id.iv_white_screen).performClick();
		assertEquals(View.VISIBLE, torchPanel.getVisibility());
		// Hidden again as INVISIBLE rather than GONE, so the panel keeps its layout space while
		// the torch panel shows.
		assertEquals(View.INVISIBLE, lightPanel.getVisibility());
	}

	@Test
	public void clockIsSetAgainOnEachTimeTick() {
		Activity[] screens = { start(true).get(),
				Robolectric.buildActivity(MenuActivity.class).setup().get() };
		for (Activity screen : screens) {
			TextView time = (TextView) screen.findViewById(R.id.tv_time);
			// Expects two-digit hours and minutes followed by AM or PM, as in 07:05 PM.
			assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
			// Cleared first, so the check after the broadcast proves the receiver wrote the text
			// again rather than leaving the old value.
			time.setText("");
			screen.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			// The broadcast reaches the receiver through the main looper, so the looper must be
			// idled before the text is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
		}
	}

	@Test
	public void menuButtonTurnsTorchOffAndOpensMenu() {
		MainActivity activity = start(true).get();
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		View button = activity.findViewById(R.id.iv_Flash_On_Off);
		button.performClick();

		activity.findViewById(R.id.iv_menu_btn).performClick();
		// Opening the menu must first switch the flash off and show the off image, so the torch is
		// not left on behind the menu.
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.off_btn, imageOf(button));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void bannerShowsOnlineAndHidesOffline() {
		assertEquals(View.VISIBLE, start(true).get().findViewById(R.id.adLayout).getVisibility());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection; the screen built after this must hide the
		// banner, while the one built before it showed the banner.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(View.GONE, start(true).get().findViewById(R.id.adLayout).getVisibility());
	}
}
