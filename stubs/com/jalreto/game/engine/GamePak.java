/* Stand-in for the maker's engine: opens the game's raw resources. */
package com.jalreto.game.engine;

public final class GamePak {
	public static InputStreamEx getStreamEx(int resid) {
		return new InputStreamEx(Game.getContext().getResources().openRawResource(resid));
	}
}
