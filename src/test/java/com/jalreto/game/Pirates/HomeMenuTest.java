/*
 * Taps each home button and checks where it leads: the mode menu, settings, a share chooser, the
 * more-games activity and a view intent. It then checks the quit prompt, whose left button cancels
 * and whose right button finishes the activity after saving currentWorld.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class HomeMenuTest extends GameTest {
	@Test
	public void homeButtonsAndQuitPrompt() {
		start();
		tap(156, 256);
		assertEquals(StageMode.class, stage().getClass());
		back();
		tap(269, 439);
		assertEquals(StageSettings.class, stage().getClass());
		back();
		assertEquals(StageHome.class, stage().getClass());

		tap(125, 439);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Pirates", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The share text has its format argument filled, so no raw %1$s placeholder remains.
		assertTrue(text.contains("Pirates") && !text.contains("%1$s"));

		tap(156, 346);
		ShadowActivity.IntentForResult more = shadowOf(app).getNextStartedActivityForResult();
		// The more-games screen is started for a result with request code 99998.
		assertEquals(99998, more.requestCode);
		assertEquals(MMUSIAMoreGamesActivity.class.getName(), more.intent.getComponent().getClassName());

		tap(197, 439);
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

		back();
		// On the home screen, back only raises the quit prompt and does not leave.
		assertTrue((Boolean) field(stage(), StageHome.class, "quit"));
		tap(72, 362);
		assertFalse((Boolean) field(stage(), StageHome.class, "quit"));
		back();
		// It is set just before quitting, so the stored 3 can only come from the save made on
		// quit.
		Util.currentWorld = 3;
		tap(252, 362);
		assertTrue(app.isFinishing());
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("currentWorld", 0));
	}
}
