/* Stand-in for the maker's ad layer: the ad networks. */
package com.jalreto.game.engine;

public enum AdProvider {
	ADMOBMEDIATION
}
