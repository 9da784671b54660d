/*
 * Checks a fresh start: the first-use and tutorial flags are set, the home screen shows with the
 * menu music, and the left edge halfway down is drawn in the expected colour.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void firstStartShowsTheHomeScreenWithTheMenuMusic() {
		start();
		assertTrue(App.firstUse);
		assertTrue(App.modTuto);
		assertEquals(StageHome.class, stage().getClass());
		assertTrue(App.musicUI.isPlaying());
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		assertEquals(0xFF3C96D2, screen.getPixel(5, view.getHeight() / 2));
	}
}
