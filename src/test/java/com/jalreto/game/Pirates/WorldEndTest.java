/*
 * Wins the last level of the first easy world, checking that the next world unlocks and is
 * recorded, that currentWorld moves to 1 and that a rating dialog appears. Ticking never-ask-again
 * and pressing the second button saves that choice, which keeps the dialog away after a restart;
 * the first button opens a market link.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;

public class WorldEndTest extends GameTest {
	@Test
	public void lastLevelUnlocksTheNextWorldAndAsksForARating() {
		start();
		// Unlocked by hand so the level grid opens level 19 without playing the levels before it.
		App.getWad().getEasy().get(0).get(19).unlocked = true;
		openLevel(19);
		solve();
		assertTrue(StageGame.win);
		DataWorld next = App.getWad().getEasy().get(1);
		assertTrue(next.unlocked);
		assertTrue(app.getFileStreamPath("rc.wr.1_0").exists());
		assertEquals(1, Util.currentWorld);
		assertTrue(dialog().isShowing());
		assertTrue(((TextView) dialog().findViewById(R.id.txtAskRating)).getText().toString().contains("Pirates"));
		((CheckBox) dialog().findViewById(R.id.chkNeverAskAgain)).setChecked(true);
		press(R.id.btn02);
		assertFalse(dialog().isShowing());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("prefAsk4RateNeverAskAgain", false));

		app.finish();
		// Cleared in memory before the restart, so the dialog stays away only if the saved
		// preference is read back.
		Util.prefAsk4RateNeverAskAgain = false;
		start();
		openLevel(19);
		solve();
		assertTrue(StageGame.win);
		assertFalse(dialog().isShowing());

		// Called directly, since after the saved choice the dialog no longer shows on a win.
		Util.showAsk4Rate(app);
		press(R.id.btn01);
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
	}
}
