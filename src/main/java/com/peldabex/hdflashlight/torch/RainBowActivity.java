package com.peldabex.hdflashlight.torch;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Full-screen rainbow: the background steps through the seven colours, one step every 200 ms.
 */
public class RainBowActivity extends Activity {

	LinearLayout rainbow;
	int count=0,index=0;
	Handler handler = new Handler();
	int[] colors = { Color.RED, Color.rgb(255, 127, 0), Color.YELLOW,
			Color.GREEN, Color.BLUE, Color.rgb(75, 0, 130),
			Color.rgb(143, 0, 255) };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rain_bow);

		rainbow = (LinearLayout) findViewById(R.id.linear_rainbow);
		rainbow.setBackgroundColor(colors[index]);

		animate();
	}

	/**
	 * Ticks every 100 ms and moves to the next colour on every second tick.
	 */
	private void animate() {

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				count++;
				if (count == 2) {
					index = (index + 1) % colors.length;
					rainbow.setBackgroundColor(colors[index]);
					count=0;
				}

				animate();
			}

		}, 100);
	}

	@Override
	protected void onDestroy() {
		// the timer reposts itself every 100 ms, so it is stopped when the screen goes away
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
