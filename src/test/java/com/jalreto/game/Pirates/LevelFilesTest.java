/*
 * Checks each stored level of the three packs, 500 per pack. Each must be square, bordered by bloc
 * 0, have a move count equal to its solution length, and be won when StageGame replays that
 * solution. It also checks that a missing resource or an index past the end reads as empty.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelFilesTest extends GameTest {
	static final int[] FILES = { R.raw.levels_easy, R.raw.levels_medium, R.raw.levels_hard };

	@Test
	public void everyLevelIsSquareWalledAndWonByItsStoredSolution() {
		start();
		// A game stage is opened first so that its onAction can play each level loaded below.
		openLevel(0);
		StageGame game = (StageGame) stage();
		for (int p = 0; p < 3; p++) {
			assertEquals(500, BinLevelParser.getCount(FILES[p]));
			App.setPack(p);
			for (int i = 0; i < 500; i++) {
				BinLevelParser.LevelInfo info = BinLevelParser.get(FILES[p], i);
				String name = "pack " + p + " level " + i;
				assertEquals(name, info.row, info.col);
				for (int x = 0; x < info.row; x++)
					for (int y = 0; y < info.col; y++)
						if (x == 0 || y == 0 || x == info.row - 1 || y == info.col - 1)
							assertEquals(name, 0, info.bloc[x][y]);
				assertEquals(name, info.moves, info.sol.length);

				// Index i maps to world i / 20 and level i % 20, e.g. 45 to world 2 level 5,
				// matching LevelParser's world * 20 + level.
				DataLevel level = App.getWad().get(p).get(i / 20).get(i % 20);
				App.setWorld(level.getWorld());
				App.setLevel(level);
				// Both flags are cleared so the loop below stops on this level's win, not on the
				// previous level's.
				StageGame.win = false;
				StageGame.pause = false;
				StageGame.doSolution();
				// Frames are driven directly, up to 3000 per level, without waiting on the clock.
				for (int frame = 0; frame < 3000 && !StageGame.win; frame++)
					game.onAction();
				assertTrue(name, StageGame.win);
			}
		}
	}

	@Test
	public void unreadableFileOrIndexPastTheEnd() {
		start();
		// An id with no resource behind it counts 0 levels and gives null. Index 500, one past the
		// end, gives a level info whose bloc is null.
		assertEquals(0, BinLevelParser.getCount(0x7f069999));
		assertNull(BinLevelParser.get(0x7f069999, 0));
		assertNull(BinLevelParser.get(R.raw.levels_easy, 500).bloc);
	}
}
