/*
 * Sets up the game on top of the engine: ad slots, render scale, music and sounds, the seven
 * registered stages, and global tuning values kept in static fields. It also tracks the currently
 * selected pack, world and level inside the DataHardness tree built in onEngineInitialize. The
 * setters and the lazy getters copy each selection's index into Util.currentPack, currentWorld and
 * currentLevel, so those indices stay in step with the selected objects. getLevel calls getWorld,
 * which calls getPack, so asking for a level with nothing selected falls back to level 0 of world
 * 0 of the pack stored in Util.currentPack.
 */
package com.jalreto.game.Pirates;

import android.graphics.Color;

import com.jalreto.game.engine.AdLayout;
import com.jalreto.game.engine.AdLayoutAdsKit;
import com.jalreto.game.engine.AdProvider;
import com.jalreto.game.engine.AdType;
import com.jalreto.game.engine.AppParameters;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameApplication;
import com.jalreto.game.engine.GameRate;
import com.jalreto.game.engine.Music;
import com.jalreto.game.engine.Painter;
import com.jalreto.game.engine.Sound;

public final class App extends GameApplication {

	/**
	 * Values follow the order of the addStage calls in onEngineInitialize, home first and level
	 * selector seventh.
	 */
	public static final int STAGE_HOME = 1;
	public static final int STAGE_MODE = 2;
	public static final int STAGE_DIFFICULTY = 3;
	public static final int STAGE_GAME = 4;
	public static final int STAGE_SETTING = 5;
	public static final int STAGE_WORLD = 6;
	public static final int STAGE_LEVEL = 7;


	/**
	 * Null until onEngineInitialize runs, and setPack and the getters below dereference it, so
	 * they must not be called earlier.
	 */
	private static DataHardness wad;
	private static DataPack pack;
	private static DataWorld world;
	private static DataLevel level;
	public static int actualLevel;	
	public static int PREVIOUS_STAGE;

	public static Music musicUI;
	public static Music musicIG;
	public static Sound sndPlay; 
	public static Sound sndWin;
	public static boolean firstUse;		
	
	public static int lifeMax;
	public static int manaMax;
	public static int roundMax;
	public static int timerPop;
	public static int popNb;
	public static float bombSpeed; 
	public static float bonusRate;
	
	
	/**
	 * Set to 25 in onEngineInitialize, then overwritten with 3 by the DataHardness constructor
	 * called right after.
	 */
	public static int Maxpack;
	public static int MaxLevels;
	
	public static int ARCADE_HARDNESS;
	public static int CHALLENGE_HARDNESS;
	public static int finalStock;
	public static boolean modTuto = false;
	
	

	@Override
	public AdLayout onCreateAdBanner() {
		// Big tablets are checked before tablets, so a device matching both gets the first smart
		// banner.
		if(Game.isBigTablet()) return new AdLayoutAdsKit(AdType.SMARTBANNER, AdProvider.ADMOBMEDIATION, "YOUR_ADMOB_SMARTBANNER_ID");
		else if(Game.isTablet()) return new AdLayoutAdsKit(AdType.SMARTBANNER, AdProvider.ADMOBMEDIATION, "YOUR_ADMOB_TABLET_SMARTBANNER_ID");
		return new AdLayoutAdsKit(AdType.BANNER, AdProvider.ADMOBMEDIATION, "YOUR_ADMOB_BANNER_ID");
	}
	@Override
	public AdLayout onCreateAdSquare() {
		AdLayoutAdsKit avdMobSquare = new AdLayoutAdsKit(AdType.SQUARE, AdProvider.ADMOBMEDIATION, "YOUR_ADMOB_SQUARE_ID");
		// Centres a 300 by 400 dp box on screen; if the display is 1080 pixels wide and
		// Game.dpi(300) returns 900, the left margin is (1080 - 900) / 2 = 90.
		avdMobSquare.setMarginLeft((int)((Game.getDisplayWidth() - Game.dpi(300)) / 2f));
		avdMobSquare.setMarginTop((int)((Game.getDisplayHeight() - Game.dpi(400)) / 2f));
		return avdMobSquare;
	}


	
	@Override
	public void onFirstUse() {
		// Marks the first launch and switches on tutorial mode before the engine's own first-use
		// handling runs.
		firstUse = true;
		modTuto = true;
		super.onFirstUse();
	}

	@Override
	public void onEngineInitialize() {
		super.onEngineInitialize();	
		// Uses the saved HD preference to pick scale 1.5 or 1; AppParams applies the same choice
		// when it is constructed.
		if (getHDGraphics()) {
			Game.setMultiplier(AppParams.MULTIPLIER);
		} else {
			Game.setMultiplier(AppParams.SINGLIPLIER);
		}
		Util.LoadPreferences(Game.getContext());
		
		// The music fields are static, so each track is created once and kept across
		// re-initialization; only the menu track starts playing here.
		if (musicUI == null)
		{
			musicUI = new Music(R.raw.music_ui);
			musicUI.play();
		}
		if (musicIG == null)
		{
			musicIG = new Music(R.raw.music_ig);
		}
		sndPlay = Game.getSound(R.raw.snd_play);
		sndWin = Game.getSound(R.raw.snd_win);
		
		Maxpack = 25;
		MaxLevels = 20;
		wad = new DataHardness();	
		Game.setRate(GameRate.fast);
		addStage(StageHome.class);
		addStage(StageMode.class);
		addStage(StageLevelDifficulty.class);		
		addStage(StageGame.class);
		addStage(StageSettings.class);
		addStage(StagePackSelector.class);
		addStage(StageLevelSelector.class);		
		setFirstStage(STAGE_HOME);
	}

	@Override
	public AppParameters onCreateParameters() {
		return new AppParams();
	}
	
	public static int scaleInt(int value) {
		return Game.scalei(value);
	}
	
	public static void exit() {
		Util.savePreferences(Game.getContext());
		Game.Quit();
	}
	public static Painter getDefaultPainter() {
		return getDefaultPainter(Game.getParameters().DEFAULT_BUTTON_TEXT_SIZE);
	}
	public static Painter getDefaultPainter(float size) {
		Painter p = new Painter();
		p.setFontFace(Game.getTypeface());
		p.setStrokeColor(Color.WHITE);
		p.setFontColor(Color.RED);
		p.setFontSize(size);
		p.setStrokeWidth(Game.scalef(2));
		return p;
	}
	public static Painter getDefaultPainter(int color) {
		Painter p = new Painter();
		p.setFontFace(Game.getTypeface());
		p.setStrokeColor(Color.WHITE);
		p.setFontColor(color);
		p.setFontSize(20);
		p.setStrokeWidth(Game.scalef(2));
		return p;
	}
	public static Painter getDefaultDescPainter() {
		Painter p = new Painter();
		p.setFontFace(Game.getTypeface());
		p.setFontColor(Color.WHITE);
		p.setFontSize(scaleInt(18));
		return p;
	}
	public static boolean getHDGraphics() {
		boolean defValue = Game.isHD();
		return Game.getPrefBoolean("hdgraphics",defValue);
	}
	public static void setHDGraphics(boolean value) {
		Game.setPrefBoolean("hdgraphics",value);
	}
	public static final DataHardness getWad(){
		return wad;
	}
	public static final void setPack(int value){
		// Has no fallback: value must be 0 to 2, the size of the array in DataHardness.
		pack = wad.get(value);
		if(pack!=null){
			Util.currentPack = pack.getIndex();
		}
	}
	public static final void setWorld(DataWorld value){
		world = value;
		if(world!=null){
			Util.currentWorld = world.getIndex();			
		}
	}
	public static final void setLevel(DataLevel value){
		level = value;
		if(level!=null){
			Util.currentLevel = level.getIndex();
		}
	}
	public static final DataPack getPack(){
		// On first use, resolves the pack from the stored index, then keeps Util.currentPack equal
		// to its index.
		if(pack == null){
			pack = wad.get(Util.currentPack);
		}
		if(pack!=null){
			Util.currentPack = pack.getIndex();
		}
		return pack;
	}
	public static final DataWorld getWorld(){
		// With no world selected, takes the first world of the current pack and forces it
		// unlocked.
		if(world==null){
			world=getPack().get(0);
			world.unlocked = true;
		}
		// Also takes the pack index from the world's own pack, so a world from another pack
		// changes the current pack index too.
		if(world != null){
			Util.currentWorld = world.getIndex();
			Util.currentPack = world.getPack().getIndex();
		}
		return world;
	}
	public static final DataLevel getLevel(){
		// With no level selected, takes level 0 of the current world, unlocks it, and then
		// rewrites all three indices from the level's parents.
		if(level==null){
			level=getWorld().get(0);
			level.unlocked=true;
		}
		if(level != null){
			Util.currentLevel = level.getIndex();
			Util.currentWorld = level.getWorld().getIndex();
			Util.currentPack = level.getWorld().getPack().getIndex();
		}
		return level;
	}
}
