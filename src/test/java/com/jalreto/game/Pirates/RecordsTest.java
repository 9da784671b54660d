/*
 * Checks that world and level records written by save are read back by a new DataWorld, and that
 * getNext walks levels across the worlds of a pack.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class RecordsTest extends GameTest {
	@Before
	public void setUp() {
		start();
	}

	@Test
	public void progressAndRecordsSurviveANewRead() {
		DataWorld world = App.getWad().getMedium().get(3);
		assertFalse(world.unlocked);
		for (int i = 0; i < 7; i++)
			world.get(i).done = true;
		// After setProgress(0), getProgress gives 35 for the seven done levels, 5 per level.
		world.setProgress(0);
		assertEquals(35, world.getProgress());
		world.unlocked = true;
		world.save();
		DataLevel level = world.get(4);
		level.score = 2f;
		level.moves = 9;
		level.save();

		DataWorld again = new DataWorld(world.getPack(), 3);
		assertEquals(35, again.progress);
		assertTrue(again.unlocked);
		// Level 4 was among the seven marked done, and its done flag, score and moves survive the
		// new read.
		assertTrue(again.get(4).done);
		assertEquals(2f, again.get(4).score, 0);
		assertEquals(9, again.get(4).moves);
		assertFalse(again.get(5).done);
		// The first world of a pack and its first level read as unlocked, while level 0 of the
		// saved world 3 does not.
		assertTrue(new DataWorld(world.getPack(), 0).unlocked);
		assertTrue(world.getPack().get(0).get(0).unlocked);
		assertFalse(again.get(0).unlocked);
	}

	@Test
	public void nextLevelCrossesWorldsAndEndsAfterTheLast() {
		DataPack pack = App.getWad().getHard();
		// getNext steps from level 19 of a world to level 0 of the next world, and the last level
		// of world 24 has no next level.
		assertSame(pack.get(0).get(6), pack.get(0).get(5).getNext());
		assertSame(pack.get(3).get(0), pack.get(2).get(19).getNext());
		assertNull(pack.get(24).get(19).getNext());
	}
}
