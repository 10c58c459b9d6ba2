/*
 * Drives HalfScreenActivity through the intents its menu tiles send, stepping the paused main
 * looper 200 ms at a time and checking panel colours after each step. Two-panel tiles 1 and 2 must
 * swap their colour with white on every step while the three-panel layout is hidden. Tile 6 must
 * rotate blue, white and red across three panels. Each test ends by destroying the screen and
 * checking that no task is left scheduled.
 */
package com.peldabex.hdflashlight.torch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HalfScreenActivityTest {

	private static int colorOf(Activity activity, int id) {
		// Casts to ColorDrawable, so this only works on views whose background was set as a plain
		// colour; any other drawable throws ClassCastException.
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	private static void tick200ms() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Leaving the screen stops its timer, so nothing is left to run on the main thread. */
	static void assertTimerStopsWhenLeft(ActivityController<? extends Activity> controller) {
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// A leftover repost of a timer would leave a future task time here instead of zero, so
		// this fails whenever the screen's timer outlives it.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	private static void assertTwoPanelsSwap(int position, int color) {
		ActivityController<HalfScreenActivity> controller = Robolectric.buildActivity(
				HalfScreenActivity.class, Tiles.intentOf(position)).setup();
		Activity activity = controller.get();
		assertEquals(View.GONE, activity.findViewById(R.id.linear_three_main).getVisibility());
		// Three full swaps, 1.2 s in all, show that the swap keeps repeating: after the first 200
		// ms the tile colour is on the first panel, and after the next it has moved to the second.
		for (int swap = 0; swap < 3; swap++) {
			tick200ms();
			assertEquals(color, colorOf(activity, R.id.linear2_first));
			assertEquals(Color.WHITE, colorOf(activity, R.id.linear2_second));
			tick200ms();
			assertEquals(Color.WHITE, colorOf(activity, R.id.linear2_first));
			assertEquals(color, colorOf(activity, R.id.linear2_second));
		}
		assertTimerStopsWhenLeft(controller);
	}

	@Test
	public void emergencyTileSwapsRedAndWhite() {
		assertTwoPanelsSwap(1, Color.RED);
	}

	@Test
	public void screenTileSwapsBlackAndWhite() {
		assertTwoPanelsSwap(2, Color.BLACK);
	}

	@Test
	public void policeTileShiftsBlueWhiteRed() {
		ActivityController<HalfScreenActivity> controller = Robolectric.buildActivity(
				HalfScreenActivity.class, Tiles.intentOf(6)).setup();
		Activity activity = controller.get();
		assertEquals(View.GONE, activity.findViewById(R.id.linear_two_main).getVisibility());
		int[][] steps = { { Color.BLUE, Color.WHITE, Color.RED },
				{ Color.RED, Color.BLUE, Color.WHITE },
				{ Color.WHITE, Color.RED, Color.BLUE } };
		// Six steps run the three-step cycle twice, so step % 3 picks the expected row; step 3
		// must look like step 0 again, with blue first.
		for (int step = 0; step < 6; step++) {
			tick200ms();
			int[] colors = steps[step % 3];
			assertEquals(colors[0], colorOf(activity, R.id.linear_first));
			assertEquals(colors[1], colorOf(activity, R.id.linear_second));
			assertEquals(colors[2], colorOf(activity, R.id.linear_third));
		}
		assertTimerStopsWhenLeft(controller);
	}
}
