/*
 * Opens the rainbow screen from tile 7 and walks nine 200 ms steps, two more than the seven
 * colours. This checks that the colours wrap back to red and then orange. Each step is split into
 * two 100 ms ticks to show that a colour holds for a full step.
 */
package com.peldabex.hdflashlight.torch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RainBowActivityTest {

	@Test
	public void rainbowTileStepsThroughTheColoursAndWrapsAround() {
		ActivityController<RainBowActivity> controller = Robolectric.buildActivity(
				RainBowActivity.class, Tiles.intentOf(7)).setup();
		Activity activity = controller.get();
		int[] colors = { Color.RED, Color.rgb(255, 127, 0), Color.YELLOW, Color.GREEN,
				Color.BLUE, Color.rgb(75, 0, 130), Color.rgb(143, 0, 255), Color.RED,
				Color.rgb(255, 127, 0) };
		for (int step = 0; step < colors.length; step++) {
			int shown = ((ColorDrawable) activity.findViewById(R.id.linear_rainbow)
					.getBackground()).getColor();
			assertEquals("step " + step, colors[step], shown);
			// Halfway through a step, the first 100 ms tick only raises count to 1, so the colour
			// must still be the one just read; the second tick, below, moves on to the next
			// colour.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertEquals(shown, ((ColorDrawable) activity.findViewById(R.id.linear_rainbow)
					.getBackground()).getColor());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Destroying the screen must leave nothing on the main looper, because RainBowActivity's
		// onDestroy removes all of its handler's callbacks.
		HalfScreenActivityTest.assertTimerStopsWhenLeft(controller);
	}
}
