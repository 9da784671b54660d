/*
 * Seeds the saved bests before the start, then checks that the mode menu shows them. It also
 * checks that each of the three buttons opens its screen and that back returns step by step to
 * home.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import com.jalreto.game.engine.Label;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ModeMenuTest extends GameTest {
	String text(String label) {
		return (String) field(field(stage(), StageMode.class, label), Label.class, "text");
	}

	@Test
	public void showsSavedBestsAndOpensEachMode() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("currentWorld", 4)
				.putInt("scoreMaxArcade", 900).putInt("levelMaxTimeattack", 6).commit();
		start();
		tap(156, 256);
		// The stored currentWorld of 4 shows as 5, while the other two bests show as stored.
		assertEquals("5", text("lblChallengeScore"));
		assertEquals("900", text("lblArcadeScore"));
		assertEquals("6", text("lblTimeattackScore"));

		tap(160, 205);
		assertEquals(StagePackSelector.class, stage().getClass());
		back();
		tap(160, 290);
		assertEquals(StageLevelDifficulty.class, stage().getClass());
		back();
		assertEquals(StageMode.class, stage().getClass());
		back();
		assertEquals(StageHome.class, stage().getClass());
		tap(156, 256);
		tap(160, 380);
		assertEquals(StageGame.class, stage().getClass());
		// The third button opens a game in time-attack mode directly, with no selector in between.
		assertEquals(Util.MODE_TIMEATTACK, Util.ACTUAL_MOD);
	}
}
