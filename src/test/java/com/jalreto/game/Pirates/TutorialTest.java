/*
 * Checks the hint on the first easy level. It shows on entry, and back does not raise the quit
 * prompt while it shows. It is hidden after a few seconds and does not appear on the next level.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import com.jalreto.game.engine.GameObject;

import org.junit.Test;

public class TutorialTest extends GameTest {
	boolean tutorialShown() {
		return ((GameObject) field(null, StageGame.class, "tutorial")).visible;
	}

	@Test
	public void firstEasyLevelShowsTheHintOnce() {
		start();
		openLevel(0);
		assertTrue(tutorialShown());
		back();
		assertFalse((Boolean) field(null, StageGame.class, "quit"));
		waitMs(3000);
		assertFalse(tutorialShown());
		solve();
		tap(262, 417);
		assertFalse(tutorialShown());
	}
}
