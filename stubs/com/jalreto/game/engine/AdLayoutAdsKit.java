/* Stand-in for the maker's ad layer: an ad slot of a type, provider and unit; nothing is fetched. */
package com.jalreto.game.engine;

public class AdLayoutAdsKit extends AdLayout {
	public int marginLeft, marginTop;

	public AdLayoutAdsKit(AdType type, AdProvider provider, String unit) {
	}

	public void setMarginLeft(int value) {
		marginLeft = value;
	}

	public void setMarginTop(int value) {
		marginTop = value;
	}
}
