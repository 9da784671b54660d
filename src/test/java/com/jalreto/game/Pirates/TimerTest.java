/*
 * Drives Timer directly with Robolectric's system clock. In challenge it counts up and leaves
 * paused time out; in time attack it counts down from 46 s, and each entry after a win adds 12 s.
 */
package com.jalreto.game.Pirates;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class TimerTest extends GameTest {
	@Before
	public void setUp() {
		start();
	}

	void advance(long ms) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	@Test
	public void challengeCountsUpLeavingPausesOut() {
		Util.ACTUAL_MOD = Util.MODE_CHALLENGE;
		Timer.onEnter();
		advance(125000);
		Timer.onAction();
		// 125 s formats as 02:05.
		assertEquals("02:05", Timer.timeInfo);
		Timer.pauseTime();
		advance(10000);
		Timer.pauseTime();
		advance(10000);
		Timer.unPauseTime();
		Timer.onAction();
		// Pausing twice and then unpausing leaves out the whole 20 s, so the second pauseTime call
		// does not restart the pause; otherwise the display would read 02:15.
		assertEquals("02:05", Timer.timeInfo);
		// timeToString takes seconds: 6000 gives 100:00, so minutes are not capped at two digits,
		// and -1 shows 00:00.
		assertEquals("100:00", Timer.timeToString(6000));
		assertEquals("00:00", Timer.timeToString(-1));
	}

	@Test
	public void timeAttackCountsDownFromFortySixAndEachWinAddsTwelve() {
		Util.ACTUAL_MOD = Util.MODE_TIMEATTACK;
		StageGame.win = false;
		Timer.onEnter();
		assertEquals(46000, Timer.maxTime);
		advance(10000);
		Timer.onAction();
		// 46 s minus 10 s elapsed leaves 36 s.
		assertEquals("00:36", Timer.timeInfo);
		advance(60000);
		Timer.onAction();
		// With 70 s elapsed, the countdown stops at 00:00.
		assertEquals("00:00", Timer.timeInfo);
		StageGame.win = true;
		Timer.onEnter();
		Timer.onEnter();
		// The first entry with win false reset the time to 46 s; two entries with win set then
		// give 46 + 12 + 12 = 70 s.
		assertEquals(70000, Timer.maxTime);
	}
}
