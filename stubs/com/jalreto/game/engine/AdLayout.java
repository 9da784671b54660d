/* Stand-in for the maker's ad layer: no ad service is rebuilt, an ad only keeps whether it is shown. */
package com.jalreto.game.engine;

public abstract class AdLayout {
	public boolean shown;
}
