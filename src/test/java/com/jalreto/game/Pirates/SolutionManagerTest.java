/*
 * Checks the solution timer. Once a solution has been asked, none can be asked for an hour, and
 * only the level whose key was given counts as having its solution.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import org.junit.Test;

public class SolutionManagerTest extends GameTest {
	/**
	 * Writes the last-asked time straight into preferences, so the hour is tested without waiting:
	 * 59 minutes ago still blocks and 61 minutes ago allows.
	 */
	void askedMinutesAgo(int minutes) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putLong("prefLastAskedSolution", System.currentTimeMillis() - minutes * 60000L).commit();
	}

	@Test
	public void oneSolutionAnHourAndEachAskedLevelKeepsItsOwn() {
		start();
		assertTrue(SolutionManager.canAskSolution());
		// 2005 is used as a level key; 2006 is any other key.
		SolutionManager.setAskedSolutionDate(2005);
		assertFalse(SolutionManager.canAskSolution());
		assertTrue(SolutionManager.hasSolution(2005));
		assertFalse(SolutionManager.hasSolution(2006));
		askedMinutesAgo(59);
		assertFalse(SolutionManager.canAskSolution());
		askedMinutesAgo(61);
		assertTrue(SolutionManager.canAskSolution());
	}
}
