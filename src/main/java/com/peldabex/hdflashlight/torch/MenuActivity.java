/*
 * Shows an eight-icon grid that opens a light mode, along with a live clock and a banner ad.
 * GridAdapter fills one cell per entry in images, and the item-click listener maps each cell index
 * to a screen. Indices 1, 2 and 6 open HalfScreenActivity, and 3 to 5 open TextBlinkActivity. For
 * indices 1 to 4 and 6 the index is also passed as the "position" extra. timeDate registers a
 * receiver that updates the clock every minute, and onDestroy unregisters it, so each onCreate
 * must register exactly once.
 */
package com.peldabex.hdflashlight.torch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldabex.hdflashlight.torch.services.TimeAndDateSetter;
import com.peldabex.hdflashlight.torch.services.TimeChangeReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MenuActivity extends Activity {

	// ads
	// ************
	private AdView adview;
	private LinearLayout adLayout;
	
	// time
	// **********
	TextView time;
	
	//grid view and menu button
	GridView grid;
	ImageView menu;

	// time and date receiver registration
	TimeChangeReceiver timeChangeReceiver;
	Boolean isTimeReceiverRegistered;
	/**
	 * The order of this array fixes the grid indices 0 to 7 that the click listener switches on.
	 * Reordering it changes which screen each icon opens, and its length sets the cell count.
	 */
	int[] images = { R.drawable.flashlight_icon, R.drawable.emergency_icon,
			R.drawable.screen_icon, R.drawable.text_icon,
			R.drawable.text_slide_show_icon, R.drawable.blink_icon,
			R.drawable.police_icon, R.drawable.rainbow_icon };

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gridview);
		
		time = (TextView) findViewById(R.id.tv_time);
		grid = (GridView) findViewById(R.id.gridView1);
		menu = (ImageView) findViewById(R.id.iv_Btn_Option);
		
		GridAdapter adapter = new GridAdapter(MenuActivity.this);
		grid.setAdapter(adapter);

		// ads implementation
		// *********************
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		// The ad is loaded regardless; connectivity, checked only once at creation, decides just
		// whether the banner is visible.
		if (isOnline() == true) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		
		// Registers the time receiver that onDestroy later unregisters. Skipping this call would
		// make that unregister fail.
		timeDate();

		menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The menu button acts like Back and returns to the screen that started this
				// activity.
				onBackPressed();
			}
		});
		
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Index 0, the flashlight icon, goes back instead of starting a new screen, since
				// MainActivity opened this menu.
				if (position==0) {
					onBackPressed();
				}
				if (position==1) {
					// Indices 1 and 2 pass their index so HalfScreenActivity chooses the red or
					// black two-panel blink.
					Intent intent = new Intent(MenuActivity.this, HalfScreenActivity.class);
					intent.putExtra("position", position);
					startActivity(intent);
				}
				if (position==2) {
					Intent intent = new Intent(MenuActivity.this, HalfScreenActivity.class);
					intent.putExtra("position", position);
					startActivity(intent);
				}
				if (position==3) {
					// Indices 3 and 4 share TextBlinkActivity and differ only by the extra; index
					// 5 opens it without any extra.
					Intent intent = new Intent(MenuActivity.this, TextBlinkActivity.class);
					intent.putExtra("position", position);
					startActivity(intent);
				}
				if (position==4) {
					Intent intent = new Intent(MenuActivity.this, TextBlinkActivity.class);
					intent.putExtra("position", position);
					startActivity(intent);
				}
				if (position==5) {
					Intent intent = new Intent(MenuActivity.this, TextBlinkActivity.class);
					startActivity(intent);
				}
				if (position==6) {
					// Index 6 makes HalfScreenActivity use its three-panel rotation.
					Intent intent = new Intent(MenuActivity.this, HalfScreenActivity.class);
					intent.putExtra("position", position);
					startActivity(intent);
				}
				if (position==7) {
					Intent intent = new Intent(MenuActivity.this, RainBowActivity.class);
					startActivity(intent);
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in timeDate.
		unregisterReceiver(timeChangeReceiver);
	}
	
	
	// time method
		// *********************
		private void timeDate() {
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/HelveticaNeueLTStd-Lt.otf");
			time.setTypeface(tf);
			time.setTextSize(50);
			// broadcast receiver
			IntentFilter intentFilter = new IntentFilter();
			// ACTION_TIME_TICK is broadcast once a minute. The one-time setter call below fills
			// the clock immediately instead of leaving it blank until the first tick.
			intentFilter.addAction(Intent.ACTION_TIME_TICK);
			timeChangeReceiver = new TimeChangeReceiver(time);
			this.registerReceiver(timeChangeReceiver, intentFilter);
			isTimeReceiverRegistered = true;

			// one time
			new TimeAndDateSetter(time).setTimeAndDate();
		}
		
		/**
		 * As an inner class it reads the enclosing activity's images array directly.
		 */
		public class GridAdapter extends BaseAdapter {
			Context context;

			GridAdapter(Context context) {
				this.context = context;
			}

			@Override
			public int getCount() {
				return images.length;
			}

			@Override
			public Object getItem(int position) {
				// Item and id are just the index; the click listener relies on the position alone.
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View row, ViewGroup parent) {
				ViewHolder holder;
				// New rows are inflated only when there is nothing to recycle. The ViewHolder kept
				// in the row's tag lets a recycled row skip the findViewById lookup and just set
				// its icon.
				if (row == null) {
					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					row = inflater.inflate(R.layout.activity_single_row,
							parent, false);
					holder = new ViewHolder(row);
					row.setTag(holder);
				} else {
					holder = (ViewHolder) row.getTag();
				}
				holder.img.setImageResource(images[position]);

				return row;
			}

			class ViewHolder {
				ImageView img;

				public ViewHolder(View v) {
					img = (ImageView) v.findViewById(R.id.imageview1);

				}
			}
		}
		
		/**
		 * True only when an active network exists and is connected or connecting; a null lookup
		 * result means no network, so it returns false.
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
