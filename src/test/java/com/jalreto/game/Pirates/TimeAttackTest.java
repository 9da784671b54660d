/*
 * Plays time attack. A countdown first keeps the game paused, two wins raise lvl_ta, and quitting
 * saves 2 as the best. A later single win leaves that best, and an idle game ends in a loss.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimeAttackTest extends GameTest {
	@Test
	public void countdownWinsCountAndTimeRunsOut() {
		start();
		tap(156, 256);
		tap(160, 380);
		assertTrue("counting down", StageGame.pause);
		waitMs(1500);
		assertFalse(StageGame.pause);
		// Right after the countdown, the clock reads 00:4x, counting down from 46 s.
		assertTrue(Timer.timeInfo, Timer.timeInfo.startsWith("00:4"));
		for (int i = 1; i <= 2; i++) {
			solve();
			assertTrue(StageGame.win);
			assertEquals(i, StageGame.lvl_ta);
			tap(262, 417);
		}
		back();
		tap(252, 362);
		assertEquals(2, Util.levelMaxTimeattack);

		tap(160, 380);
		// A new game starts lvl_ta at 0 again.
		assertEquals(0, StageGame.lvl_ta);
		waitMs(1500);
		solve();
		assertEquals(1, StageGame.lvl_ta);
		tap(262, 417);
		back();
		tap(252, 362);
		assertEquals(2, Util.levelMaxTimeattack);

		tap(160, 380);
		// Waits 1.5 s of countdown plus 46 s plus two 12 s bonuses, 71.5 s in all, then 5 s more
		// for the loss to be set.
		waitMs(1500 + 46000 + 12000 * 2);
		assertTrue(StageGame.timeOver);
		waitMs(5000);
		assertTrue(StageGame.lose);
		assertFalse(StageGame.win);
		assertEquals(0, StageGame.lvl_ta);
	}
}
