/*
 * Types a message into TextBlinkActivity for each mode tile, taps show and steps the main looper
 * to check the result. Mode 3 must keep the text still and visible. Mode 4 must slide it left by
 * 20 px a tick and restart it at the right edge. Mode 5 must blink every 500 ms. An empty message
 * must only raise the empty_text toast and leave the input in place.
 */
package com.peldabex.hdflashlight.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextBlinkActivityTest {

	private ActivityController<TextBlinkActivity> controller;
	private TextBlinkActivity activity;

	/**
	 * Keeps the controller and activity in fields, so tests can reach other views and end the
	 * screen later; returns the view that shows the message.
	 */
	private TextView show(int position, String message) {
		controller = Robolectric.buildActivity(TextBlinkActivity.class, Tiles.intentOf(position))
				.setup();
		activity = controller.get();
		((EditText) activity.findViewById(R.id.et_text)).setText(message);
		activity.findViewById(R.id.btn_show).performClick();
		return (TextView) activity.findViewById(R.id.tv_text);
	}

	private static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void textTileShowsTheMessageStill() {
		TextView text = show(3, "HELP");
		assertEquals(View.GONE, activity.findViewById(R.id.et_text).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_show).getVisibility());
		assertEquals("HELP", text.getText().toString());
		advance(1000);
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals(0f, text.getTranslationX(), 0f);
	}

	@Test
	public void slideShowTileMovesTheMessageLeftAndStartsAgainAtTheRight() {
		TextView text = show(4, "HELP");
		int width = text.getWidth();
		// The slide starts at getWidth(), so a zero width would start the text at 0 and make the
		// wrap check meaningless; layout must have run before show is tapped.
		assertTrue(width > 0);
		assertEquals(width, text.getTranslationX(), 0f);
		advance(100);
		assertEquals(width - 20, text.getTranslationX(), 0f);

		float previous = text.getTranslationX();
		// Advances until the translation grows instead of shrinking, which is the jump back to the
		// right edge; the cap of 100 ticks ends the loop if the text never wraps. For a width of
		// 100, the text goes 80, 60, and so on down to -100; then -120 < -100 wraps it to 100.
		for (int tick = 0; tick < 100 && text.getTranslationX() <= previous; tick++) {
			previous = text.getTranslationX();
			advance(100);
		}
		// previous is the last position before the wrap, so one more step of 20 must have gone
		// past -width.
		assertTrue(previous - 20 < -width);
		assertEquals(width, text.getTranslationX(), 0f);
	}

	@Test
	public void blinkTileShowsAndHidesTheMessageEvery500ms() {
		TextView text = show(5, "HELP");
		assertEquals("HELP", text.getText().toString());
		for (int blink = 0; blink < 2; blink++) {
			// The text hides on tick 5, at 500 ms, and shows on tick 10, at 1000 ms, so at 400 ms
			// it is still visible and at 500 ms it is hidden.
			advance(400);
			assertEquals(View.VISIBLE, text.getVisibility());
			advance(100);
			assertEquals(View.INVISIBLE, text.getVisibility());
			advance(400);
			assertEquals(View.INVISIBLE, text.getVisibility());
			advance(100);
			assertEquals(View.VISIBLE, text.getVisibility());
		}
		HalfScreenActivityTest.assertTimerStopsWhenLeft(controller);
	}

	@Test
	public void emptyMessageAsksForOneAndChangesNothing() {
		TextView text = show(3, "");
		// The latest toast must be the empty_text message, and the input field and button must
		// stay visible.
		assertEquals(activity.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.et_text).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_show).getVisibility());
		assertEquals("", text.getText().toString());
	}
}
