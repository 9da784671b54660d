/*
 * Checks the pause prompt in a challenge level. Back raises it and stores a pause time, the left
 * button resumes and clears that time, and the right button leaves for the world list, where the
 * menu music plays in place of the game music.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Test;

public class PauseTest extends GameTest {
	@Test
	public void backPausesNoResumesYesLeaves() {
		start();
		openLevel(0);
		assertTrue(App.musicIG.isPlaying());
		waitMs(3000);
		back();
		assertTrue((Boolean) field(null, StageGame.class, "quit"));
		assertNotEquals(0, Timer.pauseTime);
		tap(72, 362);
		assertFalse((Boolean) field(null, StageGame.class, "quit"));
		assertEquals(0, Timer.pauseTime);
		back();
		tap(252, 362);
		assertEquals(StagePackSelector.class, stage().getClass());
		assertFalse(App.musicIG.isPlaying());
		assertTrue(App.musicUI.isPlaying());
	}
}
