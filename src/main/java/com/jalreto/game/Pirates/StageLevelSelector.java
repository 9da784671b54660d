/*
 * Shows the 20 levels of the current world as a 4-column by 5-row grid. onEnter caches the world
 * and the text for its difficulty pack. onAction maps a released tap to a level index and either
 * opens that level in the game stage or, when it is locked, routes through call(1) to the toast in
 * onCall. onRender draws the title, the difficulty text, one tile per level chosen by its unlock,
 * done and score state, and a two-pass outlined label for each tile.
 */
package com.jalreto.game.Pirates;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.widget.Toast;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.TouchScreen;

public class StageLevelSelector extends GameStage {

	/**
	 * These static tile bitmaps are assigned in onInitialize and stay null before that runs.
	 */
	public static Bitmap level;
	public static Bitmap levelUnlocked;
	public static Bitmap levelOneStar;
	public static Bitmap levelTwoStar;
	public static Bitmap levelThreeStar;


	private DataWorld world;
	private String text;
	
	/**
	 * _row x _col is the grid. _x, _y is its top-left corner, _cw x _ch is the hit-test cell, and
	 * _ctw x _cth is the whole touch area.
	 */
	private int _row, _col, _x, _y, _cw, _ch, _ctw, _cth, _d;

	
	@Override
	public void onInitialize()
	{
		level = Game.getBitmap(12);
		levelUnlocked = Game.getBitmap(15);
		levelOneStar = Game.getBitmap(0);
		levelTwoStar = Game.getBitmap(1);
		levelThreeStar = Game.getBitmap(2);
		_row=5;
		_col=4;
		_x=App.scaleInt(25);
		_y=App.scaleInt(70);
		_cw=App.scaleInt(68);
		_ch=App.scaleInt(72);
		// The touch area is 4 cells wide and 5 tall, for example 4 * scaleInt(68) by 5 *
		// scaleInt(72).
		_ctw = _col * _cw;
		_cth = _row * _ch;
		// _d drives the drawing layout only. With a 90 px level bitmap, _d = 90 - 30 = 60, giving
		// a column step of 60 + 30 = 90 and a row step of 120 - 30 + scaleInt(5). Touch hit-testing uses
		// _cw/_ch instead, so changing one does not move the other.
		_d=level.getWidth()-(level.getWidth()/3);
		super.onInitialize();
	}

	
	@Override
	public void onEnter()
	{
		// The world is read again on every entry, and onRender uses it without a null check, so
		// onEnter must run before the first render.
		world = App.getWorld();
		int i = world.getPack().getIndex();
		// Any pack index other than MODE_EASY or MODE_MEDIUM falls through to the hard text.
		if(i==DataHardness.MODE_EASY){
			text=Game.getResString(R.string.res_easy);
		}else if(i==DataHardness.MODE_MEDIUM){
			text=Game.getResString(R.string.res_medium);
		}else{
			text=Game.getResString(R.string.res_hard);
		}
		super.onEnter();
	}
	
	@Override
	public void onAction()
	{
	    // Only a release inside the grid rectangle counts, so a drag that ends outside it is
	    // ignored.
	    if (TouchScreen.eventUp && TouchScreen.isInRect(_x, _y, _ctw, _cth)) {
	    	// Integer division maps the tap to a cell. The clamps keep an edge tap inside the
	    	// grid: with _x = scaleInt(25) and _cw = scaleInt(68), a tap exactly at _x + 4*_cw gives px = 4,
	    	// which is clamped to 3.
	    	int px = (TouchScreen.x-_x)/_cw;
	        int py = (TouchScreen.y-_y)/_ch;
	        if (px < 0) px = 0;
	        if (py < 0) py = 0;
	        if (px >= _col) px = _col -1;
	        if (py >= _row) py = _row -1;
	        // Levels are numbered row by row: px = 2, py = 1 gives 2 + 4*1 = 6, which is drawn as
	        // "Level 7".
	        int lvl = px + _col*py;
	        // Cells at or past App.MaxLevels do nothing, even though the grid always has 20 cells.
	        if (lvl >= 0 && lvl < App.MaxLevels) {
	        	DataLevel lv = world.get(lvl);        
	        	// The sound plays for locked levels too, before the unlock check.
	        	App.sndPlay.play();
	        	
	        	// An unlocked level becomes the current level and the game starts directly. A
	        	// locked one triggers onCall with action 1.
	        	if (lv.unlocked){
	        		App.setLevel(lv);
	        		Game.setStage(App.STAGE_GAME);
	           }else
	        	   call(1);
	        	}
	        }
		}
	
	@Override
	public void onRender()
	{	
		
		Game.drawBitmap(Game.getBitmap(13));
		Paint lblPainter = new Paint();
		lblPainter.setTypeface(Game.getTypeface());
		lblPainter.setTextSize(App.scaleInt(45));
		lblPainter.setStrokeWidth(App.scaleInt(4));
		lblPainter.setColor(0xFF452F07);
		lblPainter.setStyle(Style.FILL_AND_STROKE);
		// The title is drawn twice at the same spot: first as a dark fill-and-stroke outline, then
		// as white fill on top.
		Game.drawText("World " + (world.getIndex() + 1), Game.getBufferWidth()/2 - App.scaleInt(80), App.scaleInt(40), lblPainter);
		lblPainter.setColor(Color.WHITE);
		lblPainter.setStyle(Style.FILL);
		Game.drawText("World " + (world.getIndex() + 1), Game.getBufferWidth()/2 - App.scaleInt(80), App.scaleInt(40), lblPainter);
		lblPainter.setTextSize(App.scaleInt(20));
		lblPainter.setColor(0xFF452F07);
		// text was chosen in onEnter from the pack index.
		Game.drawText(text, Game.getBufferWidth()/2 - App.scaleInt(20), App.scaleInt(60), lblPainter);
		
		// The loop is fixed at 20, which equals _row * _col, so each grid slot gets one
		// world.get(i).
		for (int i = 0; i < 20; i++) {
    		DataLevel dl = world.get(i);
    		
    		// Unlocked but not done shows the unlocked tile, and done shows the star tile for
    		// score 1 to 3. A done level with any other score draws no tile, and a locked one
    		// shows the plain level bitmap.
    		if (dl.unlocked) {
    			if (!dl.done) {
    				Game.drawBitmap(levelUnlocked, (i % _col) *
    						(_d + _d/2) + _x,
    						(i / _col) *
    						(_d *2 - _d/2+App.scaleInt(5)) + _y);
        		}else if(dl.score==1){
    				Game.drawBitmap(levelOneStar, (i % _col) *
    						(_d + _d/2) + _x,
    						(i / _col) *
    						(_d *2 - _d/2+App.scaleInt(5)) + _y);
        		}else if(dl.score==2){
    				Game.drawBitmap(levelTwoStar, (i % _col) *
    						(_d + _d/2) + _x,
    						(i / _col) *
    						(_d *2 - _d/2+App.scaleInt(5)) + _y);
        		}else if(dl.score==3){
    				Game.drawBitmap(levelThreeStar, (i % _col) *
    						(_d + _d/2) + _x,
    						(i / _col) *
    						(_d *2 - _d/2+App.scaleInt(5)) + _y);
        		
        		}
    		} else {
    			Game.drawBitmap(level, (i % _col) *
				(_d + _d/2) + _x,
				(i / _col) *
				(_d *2 - _d/2+App.scaleInt(5)) + _y);
    		}
    		// Size and colour are reset for each tile because this Paint was last set up for the
    		// difficulty text and for the previous label's pass.
    		lblPainter.setTextSize(App.scaleInt(15));
    		lblPainter.setColor(Color.WHITE);
    		// The label offsets differ by row band: indices above 7 (rows 2 to 4), below 4 (row
    		// 0), and 4 to 7 (row 1).
    		if(i>7){
    			lblPainter.setColor(0xFF452F07);
    			lblPainter.setStyle(Style.FILL_AND_STROKE);
    			Game.drawText("Level " + (i + 1), (i % _col) *
    					(_d + _d/2) + (_x+_d/3)-App.scaleInt(6),
        				(i / _col) *
        				(_d *2 - _d/2+App.scaleInt(7)) + _y*2+_d/4-Game.scalei(31), lblPainter);
    			lblPainter.setColor(Color.WHITE);
    			lblPainter.setStyle(Style.FILL);
        		Game.drawText("Level " + (i + 1), (i % _col) *
        				(_d + _d/2) + (_x+_d/3)-App.scaleInt(6),
        				(i / _col) *
        				(_d *2 - _d/2+App.scaleInt(7)) + _y*2+_d/4-Game.scalei(31), lblPainter);
        		
        	}else if(i<4){
        		lblPainter.setColor(0xFF452F07);
        		lblPainter.setStyle(Style.FILL_AND_STROKE);
        		// For row 0, i / _col is 0, so the row term vanishes and only _y*2 + _d/3 -
        		// scalei(31) sets the height.
        		Game.drawText("Level " + (i + 1), (i % _col) *
    					(_d + _d/2) + (_x+_d/3)-App.scaleInt(2),
        				(i / _col) *
        				(_d *2 - _d/2) + _y*2+_d/3-Game.scalei(31), lblPainter);
    			lblPainter.setColor(Color.WHITE);
    			lblPainter.setStyle(Style.FILL);
    			Game.drawText("Level " + (i + 1), (i % _col) *
    					(_d + _d/2) + (_x+_d/3)-App.scaleInt(2),
        				(i / _col) *
        				(_d *2 - _d/2) + _y*2+_d/3-Game.scalei(31), lblPainter);
    		}else{
    			lblPainter.setColor(0xFF452F07);
    			lblPainter.setStyle(Style.FILL_AND_STROKE);
    			// Row 1 uses a horizontal inset of _d/2 - scaleInt(9) and a row step with an extra
    			// scaleInt(12).
    			Game.drawText("Level " + (i + 1), (i % _col) *
    					(_d + _d/2) + (_x+_d/2)-App.scaleInt(9),
        				(i / _col) *
        				(_d *2 - _d/2+App.scaleInt(12)) + _y*2+_d/4-Game.scalei(31), lblPainter);
    			lblPainter.setColor(Color.WHITE);
    			lblPainter.setStyle(Style.FILL);
    			Game.drawText("Level " + (i + 1), (i % _col) *
    					(_d + _d/2) + (_x+_d/2)-App.scaleInt(9),
        				(i / _col) *
        				(_d *2 - _d/2+App.scaleInt(12)) + _y*2+_d/4-Game.scalei(31), lblPainter);
    			
    			}
		
			}
		}
	
	@Override
	public void onBackButton()
	{
		// Back always leaves for the world selection stage.
		Game.setStage(App.STAGE_WORLD);
		
	}
	
	@Override
    public void onCall(int actionId) {
		
		
		// actionId is not inspected, so any call shows this short toast.
		Toast.makeText(Game.getContext(), "please unlock previous levels first", Toast.LENGTH_SHORT).show();
        
    }
	
}
