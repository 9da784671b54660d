/*
 * Wins the first easy challenge level, then drives the win screen's share, retry and next buttons.
 * It also checks that a swipe counts a move and that the top right button sets the count back to
 * 0.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class ChallengePlayTest extends GameTest {
	@Test
	public void winningSavesAndUnlocksThenShareNextAndRetry() {
		start();
		openLevel(0);
		assertEquals(StageGame.class, stage().getClass());
		solve();
		assertTrue(StageGame.win);
		// Solving in exactly the stored solution's moves scores 3.
		assertEquals(3f, StageGame.score, 0);
		DataWorld world = App.getWad().getEasy().get(0);
		assertTrue(world.get(0).done);
		assertTrue(world.get(1).unlocked);
		// Winning writes a record file for the level and moves currentLevel on to 1.
		assertTrue(app.getFileStreamPath("rc.lv.1_0_0").exists());
		assertEquals(1, Util.currentLevel);

		tap(62, 417);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals("Share Pirates", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		assertEquals("I am playing Pirates, a sliding sheep puzzle!",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// Retry closes the win screen and sets currentLevel back to 0.
		tap(162, 417);
		assertFalse(StageGame.win);
		assertEquals(0, Util.currentLevel);
		solve();
		assertTrue(StageGame.win);
		tap(262, 417);
		assertFalse(StageGame.win);
		assertEquals(1, Util.currentLevel);
		// LevelParser copies nb_moves from the level info, whose moves equal its solution length.
		assertEquals(LevelParser.level.sol.length, LevelParser.nb_moves);

		// Swiping in a direction other than the solution's first counts one move without winning.
		swipe(LevelParser.level.sol[0] == 'U' ? 'D' : 'U');
		assertEquals(1, StageGame.moves);
		tap(287, 27);
		assertEquals(0, StageGame.moves);
	}
}
