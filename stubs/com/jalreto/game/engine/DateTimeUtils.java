/* Stand-in for the maker's engine: durations in milliseconds. */
package com.jalreto.game.engine;

public final class DateTimeUtils {
	public static long MakeTime(int days, int hours, int minutes, int seconds) {
		return (((days * 24L + hours) * 60 + minutes) * 60 + seconds) * 1000;
	}

	public static long getHours(long ms) {
		return ms / 3600000L;
	}
}
