/*
 * Checks the clock format at chosen hours by shifting the default time zone so the current hour
 * becomes 7, 12 or 13. TimeAndDateSetter then fills a fresh TextView in that zone.
 */
package com.peldabex.hdflashlight.torch.services;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeAndDateSetterTest {

	/** Sets the time in a zone where it is now the given hour of the day. */
	private static String timeAtHour(int hour) {
		// This is the GMT offset that makes the local hour equal to hour; at GMT 20:00 and hour 7
		// it is -13, which the next step folds to +11.
		int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
		// Each fold shifts the offset by a whole day, which leaves the local hour unchanged, and
		// brings it into the range -12 to +14.
		if (offset < -12) offset += 24;
		if (offset > 14) offset -= 24;
		TimeZone saved = TimeZone.getDefault();
		try {
			// %+d always writes a sign, as in GMT+11 or GMT-5.
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
			TextView view = new TextView(RuntimeEnvironment.getApplication());
			new TimeAndDateSetter(view).setTimeAndDate();
			return view.getText().toString();
		} finally {
			// Restores the default zone even if setting the text throws, so later tests see the
			// usual zone.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void showsTwelveHourTimeWithTwoDigitsAndAmPm() {
		// Hour 12 must read 12 PM rather than 00, and hour 13 must read 01 PM, covering noon and
		// the first afternoon hour.
		String[][] cases = { { "7", "07:\\d\\d AM" }, { "12", "12:\\d\\d PM" },
				{ "13", "01:\\d\\d PM" } };
		for (String[] c : cases) {
			String shown = timeAtHour(Integer.parseInt(c[0]));
			assertTrue(c[0] + " -> " + shown, shown.matches(c[1]));
		}
	}
}
