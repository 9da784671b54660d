/*
 * Walks the challenge menus. It covers the three pack tabs along the top, the toasts for locked
 * worlds and levels, back from the level grid, and a fling on the world list that scrolls beyond
 * the dragged distance.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChallengeSelectionTest extends GameTest {
	@Test
	public void tabsWorldsAndLevels() {
		start();
		tap(156, 256);
		tap(160, 205);
		assertEquals(StagePackSelector.class, stage().getClass());
		tap(161, 15);
		assertEquals(1, App.getPack().getIndex());
		// The middle tab also sets the challenge hardness to 2.
		assertEquals(2, App.CHALLENGE_HARDNESS);
		tap(261, 15);
		assertEquals(2, App.getPack().getIndex());
		tap(51, 15);
		assertEquals(0, App.getPack().getIndex());
		// The easy pack lists 25 worlds.
		assertEquals(25, StagePackSelector.worlds.getSize());

		tap(160, 110);
		assertEquals("please unlock previous worlds first", ShadowToast.getTextOfLatestToast());
		tap(160, 64);
		assertEquals(StageLevelSelector.class, stage().getClass());
		assertSame(App.getWad().getEasy().get(0), App.getWorld());
		tap(127, 106);
		assertEquals("please unlock previous levels first", ShadowToast.getTextOfLatestToast());
		back();
		assertEquals(StagePackSelector.class, stage().getClass());

		// A 200-unit upward drag, then a second of frames; the second scroll value must end above
		// 200, so the list keeps moving after release.
		swipe(160, 400, 160, 200);
		waitMs(1000);
		float scroll = ((float[]) field(stage(), StagePackSelector.class, "scrolls"))[1];
		assertTrue("flung past the drag: " + scroll, scroll > 200);
	}
}
