/* Stand-in for the maker's engine: a music track; it plays nothing aloud, it only keeps its state. */
package com.jalreto.game.engine;

public class Music {
	private boolean playing;

	public Music(int resid) {
	}

	public void play() {
		playing = Game.getMusicEnable();
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}
}
