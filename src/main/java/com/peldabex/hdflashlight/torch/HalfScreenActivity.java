/*
 * Shows a full-screen blinking light pattern picked by the "position" extra: 1 or 2 alternate two
 * panels between white and red or black, and 6 rotates blue, white and red across three panels.
 * onCreate finds the panels for the chosen layout, hides the other one and starts one
 * self-reposting timer on the shared Handler. Each timer step reads the tick counter and the
 * blinking flag and writes panel colours. onDestroy clears the Handler, which is the only thing
 * that stops the timer. A banner ad sits in adLayout and is shown only if a network was up at
 * creation.
 */
package com.peldabex.hdflashlight.torch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HalfScreenActivity extends Activity {

	LinearLayout first,second,main2,third,main3;
	private AdView adview;
	private LinearLayout adLayout;
	/**
	 * Tick counters count 100 ms timer steps and wrap back to 0 at the end of each colour cycle.
	 */
	int twoPanelTick=0,threePanelTick;
	int position,color;
	Boolean isTwoPanelBlinking = true,isThreePanelBlinking;
	/**
	 * A Handler made on the main thread runs its posted Runnables there, so they can change view
	 * colours directly.
	 */
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_half_screen);
		
		
		main2 = (LinearLayout) findViewById(R.id.linear_two_main);
		main3 = (LinearLayout) findViewById(R.id.linear_three_main);
		
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		// The ad is requested either way; only its visibility depends on connectivity, checked
		// once here.
		if (isOnline() == true) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		
		Intent intent = getIntent();
		// A missing extra defaults to 1, which gives the red two-panel pattern.
		position=intent.getIntExtra("position", 1);
		if(position<3){
			
			
			//second screen design
			first = (LinearLayout) findViewById(R.id.linear2_first);
			second = (LinearLayout) findViewById(R.id.linear2_second);
			main3.setVisibility(View.GONE);
			
			//define color
			if(position==1){
				color=Color.RED;
			}else{
				color= Color.BLACK;
			}
			
			//start animation of second screen
			isTwoPanelBlinking = true;
			twoPanelTick=0;
			animate();
		}
		
		// Only 6 selects the three-panel pattern; a value that is neither below 3 nor 6 starts no
		// timer and leaves the panels unchanged.
		if(position==6){
			//third screen design
			first = (LinearLayout) findViewById(R.id.linear_first);
			second = (LinearLayout) findViewById(R.id.linear_second);
			third = (LinearLayout) findViewById(R.id.linear_third);
			
			// The three-panel layout is raised and the two-panel one removed so only the rotating
			// panels show.
			main3.bringToFront();
			main2.setVisibility(View.GONE);
			
			//start animation of third screen 
			isTwoPanelBlinking = false;
			isThreePanelBlinking = true;
			threePanelTick=0;
			
			animate2();
		}
	}
	
	/**
	 * Ticks every 100 ms and changes colours on every second tick. A 6-tick cycle is 600 ms, so
	 * the blue/white/red pattern shifts one panel every 200 ms. It reschedules itself even when
	 * isThreePanelBlinking is false, which only freezes the colours.
	 */
	private void animate2() {
		
		handler.postDelayed(new Runnable() {

	        @Override
	        public void run() {
	        
	        	if(isThreePanelBlinking){
		        	threePanelTick++;
		        	if (threePanelTick == 2) {
						first.setBackgroundColor(Color.BLUE);
						second.setBackgroundColor(Color.WHITE);
						third.setBackgroundColor(Color.RED);
					} else if (threePanelTick == 4) {
						first.setBackgroundColor(Color.RED);
						second.setBackgroundColor(Color.BLUE);
						third.setBackgroundColor(Color.WHITE);
					} else if (threePanelTick == 6) {
						first.setBackgroundColor(Color.WHITE);
						second.setBackgroundColor(Color.RED);
						third.setBackgroundColor(Color.BLUE);
						threePanelTick=0;
					}
	            
	        	}
	        	animate2();
	        }
	        
			
		}, 100);
		
	}

	/**
	 * Posts itself every 100 ms and acts on even ticks only: at tick 2 (200 ms) the first panel is
	 * coloured and the second is white, at tick 4 (400 ms) they swap, and ticks 6 and 8 repeat
	 * this before the counter resets. The panels therefore trade colours every 200 ms in an 800 ms
	 * cycle.
	 */
	private void animate() {
		
		
		handler.postDelayed(new Runnable() {

	        @Override
	        public void run() {
	        	
	        	if(isTwoPanelBlinking){
		        	twoPanelTick++;
					// different ticks give different colors
					if (twoPanelTick == 2) {
						first.setBackgroundColor(color);
						second.setBackgroundColor(Color.WHITE);
					} else if (twoPanelTick == 4) {
						first.setBackgroundColor(Color.WHITE);
						second.setBackgroundColor(color);
					} else if (twoPanelTick == 6) {
						first.setBackgroundColor(color);
						second.setBackgroundColor(Color.WHITE);
					} else if (twoPanelTick == 8) {
						first.setBackgroundColor(Color.WHITE);
						second.setBackgroundColor(color);
						twoPanelTick=0;
					} 
	        	}
				
				// The timer reposts even when the flag is false, so clearing the flag pauses the
				// colours but leaves the timer running.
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
	
	/**
	 * Returns true only if an active network exists and is connected or connecting; with no active
	 * network the lookup yields null and the result is false.
	 */
	public boolean isOnline() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			return true;

		}

		return false;

	}
}
