/*
 * Checks the board rules on a bare 6 by 6 board with no level loaded: which sheep join a group,
 * where boxes may be pushed, and how sheep slide, push boxes and free bubbles. The setup resets
 * StageGame's static board size, colour counts and sheep total before building a new Board.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

public class BoardRulesTest extends GameTest {
	@Before
	public void setUp() {
		start();
		StageGame.nbX = 6;
		StageGame.nbY = 6;
		StageGame.colors = new int[4];
		StageGame.totalSheep = 0;
		new Board();
	}

	/** Ends the slide animation, so each moved bloc stands on its new tile. */
	void settle(Bloc... blocs) {
		StageGame.anim = 0;
		for (Bloc b : blocs)
			b.onAction();
	}

	@Test
	public void groupsJoinTouchingSheepOfOneColourWhateverTheirKind() {
		// The third argument is the colour, as colors[0] counts the four sheep with 0 there. From
		// (1,1) the group takes (2,1) and (1,2), for 3. It leaves out (3,1), which has colour 1,
		// and (3,2), which only touches (2,1) diagonally.
		Sheep white = new Sheep(1, 1, 0, 0);
		new Sheep(2, 1, 0, 1);
		new Sheep(3, 1, 1, 0);
		new Sheep(3, 2, 0, 2);
		new Sheep(1, 2, 0, 2);
		ArrayList<Sheep> group = new ArrayList<Sheep>();
		white.getNeighbor(group);
		assertEquals(3, group.size());
		assertEquals(4, StageGame.colors[0]);
		assertEquals(5, StageGame.totalSheep);
	}

	@Test
	public void boxesMoveOnlyIntoEmptyFloor() {
		Box box = new Box(3, 2);
		new Wood(3, 1);
		new Sheep(3, 3, 0, 0);
		// Direction 0 (up) is blocked by the wood at (3,1), and 2 (down) by the sheep at (3,3).
		// Only 1 (right) moves the box, and its tile at (4,2) is taken at once, before settling.
		assertEquals(0, box.push(0));
		assertEquals(0, box.push(2));
		assertEquals(1, box.push(1));
		assertSame(box, Board.tiles[4][2].sheep);
		assertNull(Board.tiles[3][2].sheep);
		settle(box);
		// Once settled at (4,2), a second push right is refused.
		assertEquals(0, box.push(1));
	}

	@Test
	public void sheepSlidePushBoxesAndFreeBubblesOnlyAfterSliding() {
		Sheep fixed = new Sheep(1, 1, 2, 1);
		// A sheep of kind 1 refuses to move even with empty floor to its right.
		assertEquals(0, fixed.move(1));
		Sheep slider = new Sheep(1, 2, 0, 0);
		Sheep bubble = new Sheep(3, 2, 1, 2);
		assertEquals(1, slider.move(1));
		settle(slider);
		// The second move keeps the slider on (2,2) next to the bubble and turns the bubble's kind
		// from 2 to 0.
		assertEquals(1, slider.move(1));
		assertSame(slider, Board.tiles[2][2].sheep);
		assertEquals(0, bubble._type);

		Sheep still = new Sheep(1, 3, 0, 0);
		Sheep kept = new Sheep(2, 3, 1, 2);
		// A sheep that cannot move leaves the bubble beside it at kind 2.
		assertEquals(0, still.move(1));
		assertEquals(2, kept._type);

		Box box = new Box(3, 4);
		Sheep pusher = new Sheep(4, 4, 3, 0);
		// Moving left pushes the box from (3,4) to (2,4), and the sheep takes the box's old tile.
		assertEquals(1, pusher.move(3));
		assertSame(box, Board.tiles[2][4].sheep);
		assertSame(pusher, Board.tiles[3][4].sheep);
	}
}
