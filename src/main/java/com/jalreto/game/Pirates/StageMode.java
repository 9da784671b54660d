/*
 * Shows the main mode menu with Challenge, Arcade and Time Attack buttons, each beside a label for
 * a stored record in Util. A click stores the mode in Util.ACTUAL_MOD, plays a sound and starts
 * the leave transition. When the transition reports finished, time attack opens the game, arcade
 * opens the difficulty stage, and any other mode opens the world stage. onEnter refreshes the
 * record labels and shows the banner. onRender reuses two matrices for the swinging bitmaps.
 */
package com.jalreto.game.Pirates;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.Painter;

public class StageMode extends GameStage {
	private Painter lblHome;
	private Button btnChallenge;
	private Painter pScore;
	private Button btnArcade;
	private Button btnTimeAttack;
	/**
	 * These are allocated once and reset at the start of each onRender, so the post-translate and
	 * post-rotate calls do not pile up across frames.
	 */
	private Matrix matrix ;
	private Matrix matrix2;
	
	private Label lblChallenge;
	private Label lblArcade;
	private Label lblTimeattack;
	
	private Label lblChallengeScore;
	private Label lblArcadeScore;
	private Label lblTimeattackScore;
	

	@Override
	public void onInitialize() {
		matrix = new Matrix();
		matrix2 = new Matrix();
		lblHome = new Painter();
		lblHome.setFontSize(App.scaleInt(30));
		lblHome.setStrokeColor(0xFF481E13);
		lblHome.setStrokeWidth(App.scaleInt(6));

		// The layout matches the difficulty menu, except the third button's top is scaleInt(105)
		// below the centre instead of scaleInt(100).
		btnChallenge = new Button(Game.getBufferWidth() / 2
				- Game.getBitmap(116).getWidth() / 2, (Game
				.getBufferHeight() / 2 - Game.getBitmap(116).getHeight()),
				App.scaleInt(274), App.scaleInt(70), false, "",
				Game.getBitmap(116), null, null, null);
		
		btnArcade = new Button(Game.getBufferWidth() / 2
				- Game.getBitmap(117).getWidth() / 2, (Game
				.getBufferHeight() / 2 - Game.getBitmap(117).getHeight() / 2+App.scaleInt(50)),
				App.scaleInt(274), App.scaleInt(70), false, "",
				Game.getBitmap(117), null, null, null);
		
		btnTimeAttack = new Button(Game.getBufferWidth() / 2
				- Game.getBitmap(116).getWidth() / 2, (Game
				.getBufferHeight() / 2+App.scaleInt(105)),
				App.scaleInt(274), App.scaleInt(70), false, "",
				Game.getBitmap(116), null, null, null);
		
		
		
		
		btnChallenge.getLabel().setPainter(lblHome);
		btnArcade.getLabel().setPainter(lblHome);
		btnTimeAttack.getLabel().setPainter(lblHome);

		btnChallenge.setText(Game.getResString(R.string.res_challenge));
		btnArcade.setText(Game.getResString(R.string.res_arcade));
	    btnTimeAttack.setText(Game.getResString(R.string.res_timeattack));
		
		// One pScore Painter styles all six labels: white text with a black scaled stroke.
		pScore = new Painter();
		pScore.setStrokeColor(Color.BLACK);
		pScore.setFontSize(App.scaleInt(20));
		pScore.setStrokeWidth(App.scaleInt(2));
		pScore.setFontColor(Color.WHITE);
		lblChallenge = new Label();
		lblArcade = new Label();
		
		lblTimeattack = new Label();
		lblChallengeScore = new Label();
		lblArcadeScore = new Label();
		lblTimeattackScore = new Label();
		
	
		
		lblChallengeScore.setPainter(pScore);
		lblArcadeScore.setPainter(pScore);
		lblTimeattackScore.setPainter(pScore);
		
		lblChallenge.setPainter(pScore);
		lblArcade.setPainter(pScore);
		lblTimeattack.setPainter(pScore);
		
		// The caption labels sit near x = scaleInt(65 to 80) and their values near scaleInt(270 to
		// 280), on roughly matching rows.
		lblChallenge.setText(Game.getResString(R.string.res_pack)+" ");
		lblArcade.setText(Game.getResString(R.string.res_score)+" ");
		lblTimeattack.setText(Game.getResString(R.string.res_max_level)+" ");
		
		// These texts are overwritten in onEnter. The challenge value there becomes currentWorld +
		// 1, so currentWorld 0 shows "1".
		lblChallengeScore.setText(""+Util.currentWorld);
		lblArcadeScore.setText(""+Util.scoreMaxArcade);
		lblTimeattackScore.setText(""+Util.levelMaxTimeattack);
		
		lblChallenge.setX(App.scaleInt(70));
		lblArcade.setX(App.scaleInt(65));
		lblTimeattack.setX(App.scaleInt(80));
		
		lblChallengeScore.setX(App.scaleInt(270));
		lblArcadeScore.setX(App.scaleInt(275));
		lblTimeattackScore.setX(App.scaleInt(280));
		
		lblChallenge.setY(App.scaleInt(250));
		lblArcade.setY(App.scaleInt(335));
		lblTimeattack.setY(App.scaleInt(425));
		
		lblChallengeScore.setY(App.scaleInt(250));
		lblArcadeScore.setY(App.scaleInt(338));
		lblTimeattackScore.setY(App.scaleInt(425));
		
		super.onInitialize();
	}

	@Override
	public void onEnter() {
		StarTransition.showEnter();
		// Refreshing on each entry makes records changed by a finished game show up when returning
		// here.
		lblChallengeScore.setText((Util.currentWorld+1)+"");
		lblArcadeScore.setText(Util.scoreMaxArcade+"");
		lblTimeattackScore.setText(Util.levelMaxTimeattack+"");
		Game.showBanner();
		super.onEnter();
	}

	@Override
	public void onAction() {
		btnChallenge.onAction();
		btnArcade.onAction();
		btnTimeAttack.onAction();
		
	    lblChallenge.onAction();
	   	lblArcade.onAction();
	   	lblTimeattack.onAction();
		
	   	lblChallengeScore.onAction();
	   	lblArcadeScore.onAction();
	   	lblTimeattackScore.onAction();
	 
		
		// The click blocks are not exclusive. If several fire in one tick, the last one assigned
		// sets ACTUAL_MOD.
		if (btnChallenge.onClick) {
			Util.ACTUAL_MOD=Util.MODE_CHALLENGE;
			StarTransition.showLeave();
			App.sndPlay.play();
			
		}
		if (btnArcade.onClick) {
			Util.ACTUAL_MOD=Util.MODE_ARCADE;
			StarTransition.showLeave();
			App.sndPlay.play();
		}
		if (btnTimeAttack .onClick) {
			Util.ACTUAL_MOD=Util.MODE_TIMEATTACK;
			StarTransition.showLeave();
			App.sndPlay.play();
		}

		// Routing reads ACTUAL_MOD only after the transition finishes, so the mode chosen by the
		// click decides the next stage.
		if (StarTransition.hasFinish() && StarTransition.getSens())
		{
			if (Util.ACTUAL_MOD ==Util.MODE_TIMEATTACK){
				Game.setStage(App.STAGE_GAME);
			}
			else if(Util.ACTUAL_MOD==Util.MODE_ARCADE)
				Game.setStage(App.STAGE_DIFFICULTY);
			else{
				Game.setStage(App.STAGE_WORLD);
			}
		}
	}

	@Override
	public void onRender() {
		matrix.reset();
		matrix2.reset();
		// The cosine is computed once, so x2 is exactly -x1, giving a swing of ±30 degrees with a
		// period of about 6.28 seconds.
		float cos=(float)Math.cos(SystemClock.elapsedRealtime()*.001);
		float x1=30*cos;
		float x2=30*-cos;
		matrix2.postTranslate(-App.scaleInt(50),App.scaleInt(0));
		matrix2.postRotate(x2, Game.getBitmap(134).getWidth()/2, (Game.getBitmap(134).getHeight()+App.scaleInt(50)));
		matrix.postTranslate(-App.scaleInt(50),App.scaleInt(0));
		matrix.postRotate(x1, Game.getBitmap(133).getWidth()/2, (Game.getBitmap(133).getHeight()+App.scaleInt(50)));
		// The background is blitted first, and every later draw lands on top of it.
		Game.bitBltBitmap(Game.getBitmap(121));
		Game.drawBitmap(Game.getBitmap(133),matrix,null);
		Game.drawBitmap(Game.getBitmap(134),matrix2,null);
		Game.drawBitmap(Game.getBitmap(122), 0,
				Game.getBufferHeight() - Game.getBitmap(122).getHeight());
		Game.drawBitmap(Game.getBitmap(123),
				Game.getBufferWidth() / 2 - Game.getBitmap(123).getWidth() / 2,
				App.scaleInt(5));
		btnChallenge.onRender();
		btnArcade.onRender();
		btnTimeAttack.onRender();
		
		lblChallenge.onRender();
		lblArcade.onRender();
		lblTimeattack.onRender();
		
		lblChallengeScore.onRender();
		lblArcadeScore.onRender();
		lblTimeattackScore.onRender();
		
		// The transition is drawn last so that it overlays the whole menu.
		StarTransition.onRender();

	}

	@Override
	public void onBackButton() {
		// Back returns to the home stage.
		Game.setStage(App.STAGE_HOME);

		super.onBackButton();
	}

}
