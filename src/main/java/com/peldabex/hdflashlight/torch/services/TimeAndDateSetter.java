/*
 * Formats the current local time as a 12-hour "hh:mm AM/PM" string and writes it into the TextView
 * passed to the constructor. Each setTimeAndDate call reads the clock again.
 */
package com.peldabex.hdflashlight.torch.services;

import android.widget.TextView;

import java.util.Calendar;

public class TimeAndDateSetter {

	private TextView tvDate;
	private TextView tvTime;

	public TimeAndDateSetter( TextView timeView )
	{
		tvTime = timeView;
	}

	public void setTimeAndDate()
	{
		Calendar today = Calendar.getInstance();

		// Time in 12-hour form, zero-padded to two digits
		int hourInt = today.get(Calendar.HOUR_OF_DAY);
		// Hours 13-23 become 1-11; noon stays 12 and midnight shows as 12.
		if (hourInt > 12)
			hourInt -= 12;
		else if (hourInt == 0)
			hourInt = 12;
		String hour = "00".substring(String.valueOf(hourInt).length()) + String.valueOf(hourInt);
		int minuteInt = today.get(Calendar.MINUTE);
		// The substring drops one "0" per digit, so minute 5 gives "0" + "5" = "05" and minute 42
		// gives "" + "42".
		String minute = "00".substring(String.valueOf(minuteInt).length()) + String.valueOf(minuteInt);

		String amPm;
		// The suffix comes from AM_PM, not the adjusted hour, so 12:xx reads PM at noon and AM at
		// midnight.
		if (today.get(Calendar.AM_PM) == Calendar.PM)
			amPm = "PM";
		else
			amPm = "AM";

		String time = hour + ":" + minute + " " + amPm;
		tvTime.setText(time);
	}
}
