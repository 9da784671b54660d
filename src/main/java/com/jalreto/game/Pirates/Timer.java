package com.jalreto.game.Pirates;

import android.os.SystemClock;

/**
 * All values are milliseconds from elapsedRealtime, which ignores wall clock changes. Mode 3
 * counts down from maxTime; the other modes count up.
 */
public class Timer {
	public static long startTime;

	public static long pauseTime;
	public static long nextTime;
	public static long previousTime;

	public static long maxTime;

	public static long currentTime;
	
	public static String timeInfo;

	public static void onEnter() {
		nextTime = 0;
		pauseTime = 0;
		
		if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK)
		{
			// In mode 3, each win adds 12 s to the last limit; otherwise the limit restarts at 46
			// s. Example: 46000, 58000, 70000.
			if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK && StageGame.win)
			{
				nextTime = maxTime + 12000;
				maxTime = nextTime;
			}
			else
			{
				nextTime = 46000;
				// previousTime (45000) is added to nextTime in onReset.
				previousTime = nextTime - 1000;
				maxTime = nextTime;
			}
		}
		else
		{
			maxTime = 0;
		}
		startTime = SystemClock.elapsedRealtime();
	}

	public static void onReset() {
		if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK) {
			unPauseTime();
			startTime = SystemClock.elapsedRealtime();
			// Example: after a fresh onEnter, 46000 + 45000 = 91000.
			maxTime = nextTime + previousTime;
		} else {
			nextTime = 0;
			pauseTime = 0;
			maxTime = 0;
			startTime = SystemClock.elapsedRealtime();
		}
	}

	public static void onAction() {
		// Elapsed time mode
		if (Util.ACTUAL_MOD != Util.MODE_TIMEATTACK) {
			timeInfo = timeToString((int) (Timer.elapsedTime() / 1000));
		// Remaining time mode
		} else if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK) {
			// Remaining time. Once it goes negative, timeToString shows "00:00".
			timeInfo = timeToString((int) ((Timer.maxTime - Timer.elapsedTime()) / 1000));
		}

		if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK) {
			// In mode 3 any pause is folded into startTime every frame, so the countdown keeps
			// running.
			unPauseTime();
		}
		currentTime = SystemClock.elapsedRealtime();
	}

	public static void pauseTime() {
		// Only the first call records a pause. Repeated calls keep the original pause start.
		if (pauseTime == 0) {
			pauseTime = SystemClock.elapsedRealtime();
		}
	}

	public static String timeToString(int sec) {
		String res;
		if (sec < 0)
			res = "00:00";
		else {
			int seconds;
			int minutes;
			seconds = sec % 60;
			minutes = sec / 60;
			// Example: 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
			res = (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
		}

		return res;
	}

	/**
	 * @return Elapsed time since the start time instance, minus the current pause.<br>
	 *         If you call this method several times, the time may differ but
	 *         greater.
	 */
	public static long elapsedTime() {
		return SystemClock.elapsedRealtime() - startTime - getPauseTime();
	}

	/**
	 * @return Elapsed time since the pause time instance.<br>
	 *         If you call this method several times, the time may differ but
	 *         greater.
	 */
	public static long getPauseTime() {
		return pauseTime != 0 ? SystemClock.elapsedRealtime() - pauseTime : 0;
	}

	/**
	 * Resets the pause time instance to 0.<br>
	 * Alter the current starting time (+ pause time).
	 */
	public static void unPauseTime() {
		// Moving the start forward by the paused span removes that span from elapsedTime.
		startTime += getPauseTime();

		pauseTime = 0;
	}

	public static int getSecond() {
		return (int) (elapsedTime() / 1000) % 60;
	}

	public static int getMinute() {
		return (int) (elapsedTime() / 1000) / 60;
	}
	
	public static void onWin() {
		Timer.pauseTime();
	}

}
