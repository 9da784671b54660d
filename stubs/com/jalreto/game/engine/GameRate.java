/* Stand-in for the maker's engine: frame pace, as the period of a frame in milliseconds. */
package com.jalreto.game.engine;

public enum GameRate {
	fast(16);

	final int period;

	GameRate(int period) {
		this.period = period;
	}
}
