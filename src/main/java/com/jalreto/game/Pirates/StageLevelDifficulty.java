/*
 * Shows the arcade difficulty menu: three buttons that set App.ARCADE_HARDNESS to 1, 2 or 3, start
 * the star leave transition, and open the game stage once that transition ends. onRender draws a
 * background, two counter-swinging bitmaps, a footer and a title, then the buttons, then the
 * transition on top. The back button returns to the mode stage.
 */
package com.jalreto.game.Pirates;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Painter;

public class StageLevelDifficulty extends GameStage {
	private Button btnEasy;
	private Button btnMedium;
	private Button btnHard;
	private Painter lblHome;

	
	@Override
	public void onInitialize()
	{
		lblHome = new Painter();
		lblHome.setFontSize(App.scaleInt(30));
		lblHome.setStrokeColor(0xFF481E13);
		lblHome.setStrokeWidth(App.scaleInt(5));
		
		// Each button is centred horizontally by subtracting half its bitmap width. Vertically,
		// easy's top is one bitmap height above the buffer centre, medium is centred and shifted
		// down scaleInt(50), and hard's top sits scaleInt(100) below the centre.
		btnEasy = new Button(Game.getBufferWidth()/2-Game.getBitmap(116).getWidth()/2,(Game.getBufferHeight()/2-Game.getBitmap(116).getHeight()), App.scaleInt(274), App.scaleInt(70), false, "", Game.getBitmap(116), null, null, null);
		btnMedium = new Button(Game.getBufferWidth()/2-Game.getBitmap(117).getWidth()/2,(Game.getBufferHeight()/2-Game.getBitmap(117).getHeight()/2+App.scaleInt(50)), App.scaleInt(274), App.scaleInt(70), false, "", Game.getBitmap(117), null, null, null);
		btnHard = new Button(Game.getBufferWidth()/2-Game.getBitmap(116).getWidth()/2,Game.getBufferHeight()/2+App.scaleInt(100), App.scaleInt(274), App.scaleInt(70), false, "", Game.getBitmap(116), null, null, null);

		// All three labels share one Painter instance, so restyling lblHome restyles every button.
		btnEasy.getLabel().setPainter(lblHome);
		btnMedium.getLabel().setPainter(lblHome);
		btnHard.getLabel().setPainter(lblHome);

		btnEasy.setText(Game.getResString(R.string.res_easy));
		btnMedium.setText(Game.getResString(R.string.res_medium));
		btnHard.setText(Game.getResString(R.string.res_hard));	
		
		super.onInitialize();
	}
	
	@Override
	public void onEnter()
	{
		// The enter transition restarts every time this stage becomes active.
		StarTransition.showEnter();
		super.onEnter();
	}
	
	@Override
	public void onAction()
	{
		// onClick is read only after all three onAction calls in the same tick.
		btnEasy.onAction();
		btnMedium.onAction();
		btnHard.onAction();
		
		// The blocks are not exclusive, so if several flags were set in one tick, the later
		// block's ARCADE_HARDNESS value would be the one kept.
		if (btnEasy.onClick){
			StarTransition.showLeave();
			App.setPack(DataHardness.MODE_EASY);
			App.ARCADE_HARDNESS=1;
		}
		
		if (btnMedium.onClick){
			StarTransition.showLeave();
			App.setPack(DataHardness.MODE_EASY);
			App.ARCADE_HARDNESS=2;
		}
		
		if (btnHard.onClick){
			StarTransition.showLeave();
			App.setPack(DataHardness.MODE_EASY);
			App.ARCADE_HARDNESS=3;
		}
		
		// The stage switch waits on StarTransition rather than happening inside a click block, so
		// the leave animation gets drawn first.
		if (StarTransition.hasFinish() && StarTransition.getSens())
		{
			Game.setStage(App.STAGE_GAME);	
		}
	}
	
	@Override
	public void onRender()
	{
		Game.drawBitmap(Game.getBitmap(121), 0, 0, Game.getBitmap(120).getWidth(), Game.getBitmap(120).getHeight());
		// New matrices are built every frame, so no reset is needed before the post-transforms.
		Matrix matrix = new Matrix();
		Matrix matrix2 = new Matrix();
		// elapsedRealtime() is in milliseconds, so times 0.001 gives seconds, and the angle swings
		// between -30 and 30 degrees about every 6.28 s. x2 is always the negation of x1: at x1 =
		// 30, x2 = -30, so the two bitmaps sway in opposite directions.
		float x1=30*(float)Math.cos(SystemClock.elapsedRealtime()*.001);
		float x2=30*(float)-Math.cos(SystemClock.elapsedRealtime()*.001);
		// postRotate is applied after the shift. The pivot sits at half the bitmap's width and
		// scaleInt(50) below its bottom edge, so the bitmap swings as if hung from below.
		matrix2.postTranslate(-App.scaleInt(50),App.scaleInt(0));
		matrix2.postRotate(x2, Game.getBitmap(134).getWidth()/2, (Game.getBitmap(134).getHeight()+App.scaleInt(50)));
		matrix.postTranslate(-App.scaleInt(50),App.scaleInt(0));
		matrix.postRotate(x1, Game.getBitmap(133).getWidth()/2, (Game.getBitmap(133).getHeight()+App.scaleInt(50)));
		Paint p = new Paint();
		Game.drawBitmap(Game.getBitmap(133),matrix,p);
		Game.drawBitmap(Game.getBitmap(134),matrix2,p);	
		
		// The footer bitmap is pinned to the bottom edge, and the title is centred scaleInt(5)
		// below the top.
		Game.drawBitmap(Game.getBitmap(122), 0, Game.getBufferHeight()-Game.getBitmap(122).getHeight());
		Game.drawBitmap(Game.getBitmap(123), Game.getBufferWidth()/2-Game.getBitmap(123).getWidth()/2,App.scaleInt(5));

		btnEasy.onRender();
		btnMedium.onRender();
		btnHard.onRender();
		// The transition is drawn last so that it covers the buttons.
		StarTransition.onRender();
	}
	
	@Override
	public void onBackButton()
	{
		Game.setStage(App.STAGE_MODE);
		super.onBackButton();
	}
	
	
	

}
