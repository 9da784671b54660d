/*
 * Turns sound off, wins the first easy level, then finishes the activity. After the statics are
 * spoiled, a new start must read the preferences and the level and world records back from
 * storage.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Test;

public class PersistenceTest extends GameTest {
	@Test
	public void preferencesAndRecordsLoadOnTheNextStart() {
		start();
		tap(269, 439);
		tap(230, 173);
		back();
		openLevel(0);
		solve();
		assertTrue(StageGame.win);
		app.finish();

		// Changed before the restart, so the asserts pass only if start reloads the saved values.
		Util.bSound = true;
		Util.currentLevel = 0;
		start();
		assertFalse(Util.bSound);
		assertEquals(1, Util.currentLevel);
		DataWorld world = App.getWad().getEasy().get(0);
		// One done level gives progress 5, as seven give 35 in RecordsTest.
		assertEquals(5, world.progress);
		assertTrue(world.get(0).done);
		assertEquals(3f, world.get(0).score, 0);
		assertTrue(world.get(1).unlocked);
		assertFalse(world.get(2).unlocked);
	}
}
