/*
 * Flips the sound and music checkboxes in settings, checking that Util and the engine follow each
 * flip and that the menu music stops and restarts. It then opens the dialog titled with the app
 * name and closes it, and settings, with back.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.jalreto.game.engine.Game;

import org.junit.Test;

public class SettingsTest extends GameTest {
	@Test
	public void checkBoxesFlipSoundAndMusic() {
		start();
		tap(269, 439);
		assertTrue(Util.bSound && Util.bMusic);
		tap(230, 173);
		assertFalse(Util.bSound);
		assertFalse(Game.getSoundEnable());
		tap(230, 233);
		assertFalse(Util.bMusic);
		assertFalse(Game.getMusicEnable());
		assertFalse(App.musicUI.isPlaying());
		// Turning music back on restarts the menu music as well as setting the flag.
		tap(230, 233);
		assertTrue(Game.getMusicEnable());
		assertTrue(App.musicUI.isPlaying());

		tap(156, 374);
		assertTrue(dialog().isShowing());
		assertEquals("Pirates", shadowOf(dialog()).getTitle().toString());
		back();
		assertFalse(dialog().isShowing());
		back();
		assertEquals(StageHome.class, stage().getClass());
	}
}
