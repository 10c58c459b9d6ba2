package com.peldabex.hdflashlight.torch.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Registered for ACTION_TIME_TICK by the screens that show a clock; sets their clock again on
 * each tick.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

	private TextView tvTime;

	public TimeChangeReceiver( TextView timeView )
	{
		tvTime = timeView;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		new TimeAndDateSetter(tvTime).setTimeAndDate();
	}
}
