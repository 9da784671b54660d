/*
 * Plays two arcade games through the menus. It checks that a win scores by the chosen hardness and
 * that leaving a game keeps only the highest score, both in Util and in the default shared
 * preferences.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import org.junit.Test;

public class ArcadeTest extends GameTest {
	@Test
	public void winsScoreByHardnessAndQuittingSavesTheBestOfSeparateGames() {
		start();
		tap(156, 256);
		tap(160, 290);
		assertEquals(StageLevelDifficulty.class, stage().getClass());
		tap(160, 375);
		assertEquals(StageGame.class, stage().getClass());
		assertEquals(3, App.ARCADE_HARDNESS);
		solve();
		assertTrue(StageGame.win);
		// Hardness 3 gives 900 for one win here, and hardness 1 below gives 300.
		assertEquals(900, StageGame.scoreArcade);
		tap(262, 417);
		assertFalse(StageGame.win);

		back();
		tap(252, 362);
		assertEquals(StageMode.class, stage().getClass());
		assertEquals(900, Util.scoreMaxArcade);
		assertEquals(900, PreferenceManager.getDefaultSharedPreferences(app).getInt("scoreMaxArcade", 0));

		tap(160, 290);
		tap(160, 205);
		assertEquals(1, App.ARCADE_HARDNESS);
		assertEquals(0, StageGame.scoreArcade);
		solve();
		assertEquals(300, StageGame.scoreArcade);
		tap(262, 417);
		back();
		tap(252, 362);
		// The 300 of the second game is below the saved 900, so the best is not replaced.
		assertEquals(900, Util.scoreMaxArcade);
	}
}
