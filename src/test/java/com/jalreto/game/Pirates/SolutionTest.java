package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;

/**
 * Asks for the solution on the first easy level. The first dialog mentions the hour's wait, and
 * its yes button plays the solution to a one-star win. Asked again at once, a one-button dialog
 * appears. When the level is replayed, its kept solution plays again with no new dialog.
 */
public class SolutionTest extends GameTest {
	@Test
	public void hintDialogsAndReplay() {
		start();
		openLevel(0);
		waitMs(3000);
		tap(242, 27);
		Dialog yes = dialog();
		assertTrue(yes.isShowing());
		assertTrue(((TextView) yes.findViewById(R.id.txtAskRating)).getText().toString().contains("1 hour"));
		press(R.id.btn01);
		waitMs(5000);
		assertTrue(StageGame.win);
		// A win played by the solution scores 1, below the 3 of solving it oneself.
		assertEquals(1f, StageGame.score, 0);
		assertTrue(SolutionManager.hasSolution(App.getWad().getEasy().get(0).get(0).getKey()));

		tap(262, 417);
		tap(242, 27);
		assertNotSame(yes, dialog());
		// Within the hour the dialog has only its first button, which just closes it.
		assertNull(dialog().findViewById(R.id.btn02));
		press(R.id.btn01);
		assertFalse(dialog().isShowing());

		back();
		tap(252, 362);
		tap(160, 64);
		tap(59, 106);
		waitMs(3000);
		Dialog before = dialog();
		tap(242, 27);
		waitMs(5000);
		// The dialog is the same one as before, so no new dialog was shown for a level whose
		// solution is already held.
		assertSame(before, dialog());
		assertTrue(StageGame.win);
	}
}
