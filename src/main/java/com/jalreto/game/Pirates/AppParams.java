/*
 * Supplies engine parameters: the font, ad alignment, analytics and store settings, plus an engine
 * mode and orientation chosen from the Android SDK level. The back-buffer size and the bitmap
 * suffix both read the HD preference through App.getHDGraphics, so changing that preference
 * switches resolution and asset set together.
 */
package com.jalreto.game.Pirates;

import com.jalreto.game.engine.AppParameters;
import com.jalreto.game.engine.Game;

public class AppParams extends AppParameters {
	
	public AppParams() {
		DEFAULT_LABEL_TYPEFACE = "foo.ttf";
		ADS_ALIGNEMENT = 12;
		
		MMUSIA_REF_COMPLEMENT = "-Pirates";		
		LINK_MARKET_CUSTOM = "-Pirates";
		ANALYTICS_ENABLED = true;
		ANALYTICS_CHANNEL = "YOUR_ANALYTICS_ID";		
		
		// AMAZON
		AMAZON_APPKEY = "YOUR_AMAZON_APPKEY";
		AMAZON_FORCE_DEBUG = false;
		
		if (Game.getAndroidSDKVersion() >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			DEFAULT_ENGINE_MODE = 1;
		} else
			DEFAULT_ENGINE_MODE = 0;
		
		///ICS
		if (Game.getAndroidSDKVersion() < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			APP_ORIENTATION = -1;
		} else{
			APP_ORIENTATION = 7;
		}		
		Game.setMultiplier(App.getHDGraphics() ? AppParams.MULTIPLIER : AppParams.SINGLIPLIER);
	}
	

	@Override
	public int getColorMode() {
		return Game.getAndroidSDKVersion() > 4 ? 2 : 1;
	}
    
	public static final float MULTIPLIER = 1.5f;
	public static final float SINGLIPLIER = 1f;
	
	@Override
	public int getBufferHeight() {
		// The base buffer is 320 by 480; HD scales both sides by 1.5, giving 480 by 720.
		return App.getHDGraphics() ? (int)(480 * MULTIPLIER) : (int)(480 * SINGLIPLIER);
	}

	@Override
	public int getBufferWidth() {
		return App.getHDGraphics() ? (int)(320 * MULTIPLIER) : (int)(320 * SINGLIPLIER);
	}
	
	/** Retourne le suffixe des bitmaps selon SD/HD */
	@Override
	public String getPack() {			
		return App.getHDGraphics() ? "HD" : "";
	}
	
	
	
}
