package com.peldabex.hdflashlight.torch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.robolectric.Robolectric;

/** The intent that a tap on a menu tile starts, as MenuActivity gives it. */
final class Tiles {

	private Tiles() {
	}

	static Intent intentOf(int position) {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, position, position);
		return shadowOf(menu).getNextStartedActivity();
	}
}
