/*
 * Checks the menu's grid of eight tiles and where a tap on each one leads. Tiles.intentOf gives
 * the intent a tap starts. Each tile from 1 to 7 must open its screen and carry its own index as
 * the position extra, except tiles 5 and 7, which send no extra.
 */
package com.peldabex.hdflashlight.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void gridShowsEightTilesThatStartTheirScreens() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals(8, ((GridView) menu.findViewById(R.id.gridView1)).getAdapter().getCount());

		// Index 0 is null because tile 0 starts no screen; the loop begins at 1.
		Class<?>[] screens = { null, HalfScreenActivity.class, HalfScreenActivity.class,
				TextBlinkActivity.class, TextBlinkActivity.class, TextBlinkActivity.class,
				HalfScreenActivity.class, RainBowActivity.class };
		for (int position = 1; position < screens.length; position++) {
			Intent intent = Tiles.intentOf(position);
			assertEquals(screens[position].getName(), intent.getComponent().getClassName());
			// Tile 5 relies on TextBlinkActivity's default of 5 for a missing extra, and tile 7
			// opens the rainbow, which reads no extra.
			boolean withExtra = position != 5 && position != 7;
			assertEquals(withExtra, intent.hasExtra("position"));
			if (withExtra) {
				assertEquals(position, intent.getIntExtra("position", -1));
			}
		}
	}

	@Test
	public void firstTileAndBackButtonFinishTheMenu() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
		assertTrue(menu.isFinishing());

		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.iv_Btn_Option).performClick();
		assertTrue(menu.isFinishing());
	}
}
