/* Stand-in for the maker's engine: the settings an application hands to it. */
package com.jalreto.game.engine;

public class AppParameters {
	public String DEFAULT_LABEL_TYPEFACE;
	public float DEFAULT_BUTTON_TEXT_SIZE = 20;
	public int ADS_ALIGNEMENT;
	public String MMUSIA_REF_COMPLEMENT;
	public String LINK_MARKET_CUSTOM;
	public boolean ANALYTICS_ENABLED;
	public String ANALYTICS_CHANNEL;
	public String AMAZON_APPKEY;
	public boolean AMAZON_FORCE_DEBUG;
	public int DEFAULT_ENGINE_MODE;
	public int APP_ORIENTATION;

	public int getColorMode() {
		return 2;
	}

	public int getBufferWidth() {
		return 320;
	}

	public int getBufferHeight() {
		return 480;
	}

	public String getPack() {
		return "";
	}
}
