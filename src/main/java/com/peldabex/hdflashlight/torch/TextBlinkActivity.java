package com.peldabex.hdflashlight.torch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a typed message large, with the mode chosen by the "position" extra: 3 still, 4 sliding
 * from right to left, and 5 (or no extra) blinking.
 */
public class TextBlinkActivity extends Activity {

	EditText message;
	Button show;
	TextView text;
	int count=0;
	int position;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_text_blink);

		message = (EditText) findViewById(R.id.et_text);
		show = (Button) findViewById(R.id.btn_show);
		text = (TextView) findViewById(R.id.tv_text);

		Intent intent = getIntent();
		// A missing extra defaults to 5, the blink screen.
		position=intent.getIntExtra("position", 5);

		// for show button
		// ******************
		show.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String typed = message.getText().toString();
				if (typed.length() == 0) {
					Toast.makeText(TextBlinkActivity.this, R.string.empty_text,
							Toast.LENGTH_SHORT).show();
					return;
				}
				message.setVisibility(View.GONE);
				show.setVisibility(View.GONE);
				text.setText(typed);

				if (position==4) {
					// the slide starts at the right edge
					text.setTranslationX(text.getWidth());
					animate();
				}
				if (position==5) {
					animate();
				}
			}
		});
	}

	/**
	 * Ticks every 100 ms. Mode 4 moves the text a step to the left and starts it again at the
	 * right edge once it has left the screen; mode 5 hides the text on tick 5 and shows it on
	 * tick 10, so it blinks 500 ms on and 500 ms off.
	 */
	private void animate() {

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				if (position==4) {
					float x = text.getTranslationX() - 20;
					if (x < -text.getWidth()) {
						x = text.getWidth();
					}
					text.setTranslationX(x);
				} else {
					count++;
					if (count == 5) {
						text.setVisibility(View.INVISIBLE);
					} else if (count == 10) {
						text.setVisibility(View.VISIBLE);
						count=0;
					}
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
