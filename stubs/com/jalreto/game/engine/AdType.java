/* Stand-in for the maker's ad layer: the ad formats. */
package com.jalreto.game.engine;

public enum AdType {
	BANNER, SMARTBANNER, SQUARE
}
