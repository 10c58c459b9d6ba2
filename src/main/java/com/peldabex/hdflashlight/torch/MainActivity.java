package com.peldabex.hdflashlight.torch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldabex.hdflashlight.torch.services.TimeAndDateSetter;
import com.peldabex.hdflashlight.torch.services.TimeChangeReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Main torch screen with the camera flash toggle, a screen-light panel, a clock and the ad
 * banners.
 */
public class MainActivity extends Activity {

	// ads
	// ************
	private AdView adview;
	private RelativeLayout adLayout;

	// time
	// **********
	TextView time;

	// for flash
	private boolean isFlashOn;

	// for camera
	private Camera camera;
	ImageView flashOnOff;

	// for parameters to turn on flash
	Parameters p;

	// for screen color animation
	ImageView whiteOnOff, whiteScreen;
	RelativeLayout relFlash, relWhite;
	Boolean isWhite, isScreenOn;

	// for parameters to turn on flash
	Camera.Parameters params;

	// time and date receiver registration
	TimeChangeReceiver timeChangeReceiver;
	Boolean isTimeReceiverRegistered;

	// menu
	ImageView menu;

	MediaPlayer mp;

	// STARTAPP
	private StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		setContentView(R.layout.activity_main);
		StartAppAd.showSplash(this, savedInstanceState);
		// Must run before onResume, onPause or onBackPressed, which all call startAppAd.
		initAds();

		// ads implementation
		// *********************
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (RelativeLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		if (isOnline() == true) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		// defining views
		// *********************
		time = (TextView) findViewById(R.id.tv_time);
		flashOnOff = (ImageView) findViewById(R.id.iv_Flash_On_Off);
		menu = (ImageView) findViewById(R.id.iv_menu_btn);

		whiteScreen = (ImageView) findViewById(R.id.iv_white_screen);
		relFlash = (RelativeLayout) findViewById(R.id.rel_Flash_On_Off);
		relWhite = (RelativeLayout) findViewById(R.id.rel_Flash_On_Off1);
		whiteOnOff = (ImageView) findViewById(R.id.iv_Flash_On_Off1);

		// make is white false
		// ***********************
		isWhite = false;

		// starting default
		// **********************
		if (camera != null) {
			camera.release();
		}
		// On a device without a camera, camera and p stay null. Every flash path checks camera
		// before it touches p.
		getCamera();
		timeDate();
		// Flash starts off and the screen light starts on, so the first tap on whiteOnOff turns
		// the panel black.
		isFlashOn = false;
		isScreenOn = true;

		// on off of flash light
		// ********************
		flashOnOff.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isFlashOn) {
					if (camera == null) {
						// running a checker, there are error with device
						return;
					} else {
						// turning off
						p.setFlashMode(Parameters.FLASH_MODE_OFF);
						// The new mode is written with setParameters before the preview is
						// stopped.
						camera.setParameters(p);
						camera.stopPreview();
						isFlashOn = false;
						flashOnOff.setImageResource(R.drawable.off_btn);
					}
				} else {
					// no camera on this device
					if (camera == null) {
						return;
					}
					Log.i("info", "torch is turn on!");

					// turning on

					p.setFlashMode(Parameters.FLASH_MODE_TORCH);
					// Torch mode is applied before startPreview so the preview starts with the
					// torch lit.
					camera.setParameters(p);
					camera.startPreview();
					isFlashOn = true;
					flashOnOff.setImageResource(R.drawable.on_btn);
				}

			}
		});

		// for screen light button
		// *********************
		whiteOnOff.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isScreenOn) {
					relWhite.setBackgroundColor(Color.BLACK);
					whiteOnOff.setImageResource(R.drawable.off);
					isScreenOn = false;

				} else {

					relWhite.setBackgroundColor(Color.WHITE);
					whiteOnOff.setImageResource(R.drawable.on);
					isScreenOn = true;
				}
			}
		});

		// for screen light back button
		// ******************************
		whiteScreen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isWhite) {
					relFlash.setVisibility(View.GONE);
					relWhite.setVisibility(View.VISIBLE);
					// The banner is raised after each visibility swap so it stays above whichever
					// panel is showing.
					adLayout.bringToFront();
					isWhite = true;
				} else {
					relFlash.setVisibility(View.VISIBLE);
					relWhite.setVisibility(View.INVISIBLE);
					adLayout.bringToFront();
					isWhite = false;
				}
			}
		});

		// for menu button
		// ****************
		menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// turn off flash

				isFlashOn = false;
				// turning off
				if (camera != null) {
					p.setFlashMode(Parameters.FLASH_MODE_OFF);
					camera.setParameters(p);
					camera.stopPreview();
				}
				isFlashOn = false;
				flashOnOff.setImageResource(R.drawable.off_btn);
				flashOnOff.setImageResource(R.drawable.off_btn);

				// start menu activity
				Intent intent = new Intent(MainActivity.this,
						MenuActivity.class);
				startActivity(intent);
			}
		});
	}

	// for getting camera
	private void getCamera() {
		if (getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA) == false) {
			Log.e("err", "Device has no camera!");
			return;
		} else {
			// p is read once here and reused by every toggle. Changes to it take effect only when
			// passed back through setParameters.
			// Camera.open throws when another app holds the camera and gives null when there is
			// no back camera; camera then stays null, as on a device without one.
			try {
				camera = Camera.open();
			} catch (RuntimeException e) {
				Log.e("err", "Camera is in use!");
			}
			if (camera != null) {
				p = camera.getParameters();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	// time method
	// *********************
	private void timeDate() {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeueLTStd-Lt.otf");
		time.setTypeface(tf);
		// A single-argument setTextSize is in sp, so this is 50 sp.
		time.setTextSize(50);
		// broadcast receiver
		IntentFilter intentFilter = new IntentFilter();
		// ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in code,
		// which is why this is registered here.
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		timeChangeReceiver = new TimeChangeReceiver(time);
		this.registerReceiver(timeChangeReceiver, intentFilter);
		isTimeReceiverRegistered = true;

		// one time
		new TimeAndDateSetter(time).setTimeAndDate();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (camera != null) {
			// Releases the camera so it can be opened again later.
			camera.release();
		}
		super.onDestroy();
		unregisterReceiver(timeChangeReceiver);
	}

	/**
	 * Counts a connection that is still being set up as online. The result only decides whether
	 * the ad banner is shown.
	 */
	public boolean isOnline() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			return true;

		}

		return false;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// keep the torch on if it was on, otherwise make sure it is off
		if (camera != null) {
			// Leaving the screen with the torch on keeps it lit. Otherwise the off mode is
			// re-applied and the button image reset.
			if (isFlashOn) {
				p.setFlashMode(Parameters.FLASH_MODE_TORCH);
				camera.setParameters(p);
				camera.startPreview();
			} else{
				// turning off
				p.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(p);
				camera.stopPreview();
				isFlashOn = false;
				flashOnOff.setImageResource(R.drawable.off_btn);
			}
		}
		

		startAppAd.onPause();
	}

	// STARTAPP
	private void initAds() {
		startAppAd = new StartAppAd(this);
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startAppAd.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
}
