/* Stand-in for the maker's engine: a sound effect; no audio device is rebuilt, so it counts its plays. */
package com.jalreto.game.engine;

public class Sound {
	public int played;

	Sound(int resid) {
	}

	public void play() {
		if (Game.getSoundEnable())
			played++;
	}
}
