/*
 * Checks stars against the stored solution length (par): 3 stars at par, 2 at twice par, and 1 one
 * move past that. For example, par 5 gives 3 stars at 5 moves, 2 at 10 and 1 at 11.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Test;

public class StarsTest extends GameTest {
	@Test
	public void starsByMovesAgainstPar() {
		start();
		openLevel(0);
		StageGame game = (StageGame) stage();
		int par = LevelParser.level.sol.length;
		int[][] movesAndStars = { { par, 3 }, { par * 2, 2 }, { par * 2 + 1, 1 } };
		for (int[] c : movesAndStars) {
			StageGame.moves = c[0];
			game.saveProgress();
			assertEquals(c[1], StageGame.score, 0);
		}
	}
}
