/*
 * Drives the end-of-level screen. It shows a result title, next and share buttons, and a retry
 * button in challenge mode. Arcade and time-attack modes show moves plus score or time; other
 * modes show up to three stars. onAction raises factor3 from 0 by 0.01 per call, and inside three
 * windows it marks a star earned and bursts particles from the pool. onRender draws each star only
 * once its flag is set, so stars appear one after another. The star flags and factor3 are static
 * and are cleared only by Reset().
 */
package layout;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.jalreto.game.Pirates.App;
import com.jalreto.game.Pirates.StageGame;
import com.jalreto.game.Pirates.Timer;
import com.jalreto.game.Pirates.Util;
import com.jalreto.game.Pirates.particuleStars;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameArray;
import com.jalreto.game.engine.GameObject;

public class LayoutEndGame  extends GameObject {
	public static Button btnNext;
	public static Button btnRetry;
	public static Button btnShare;
	public static Button btnRetryChallenge;
	public static float factor3;
	public static Bitmap gfxStars;
	public static Bitmap gfxStars2;
	public static Bitmap gfxStars3;
	private static boolean star;
	private static boolean star2;
	private static boolean star3;
	
	/**
	 * Particle pool built with a size of 200. The overrides let GameArray create and store
	 * particuleStars instances.
	 */
	GameArray<particuleStars> particleArrayStars = new GameArray<particuleStars>(200) {
		public particuleStars createObject() {
			return new particuleStars();
		}
		public particuleStars[] createArray(int size) {
			return new particuleStars[size];
		}
	};
	public LayoutEndGame() {
		// The buttons sit 95 scaled pixels above the bottom edge, 100 scaled pixels apart: share
		// at x 30, retry at 130 and next at 230.
		btnRetryChallenge = new Button(App.scaleInt(130), Game.getBufferHeight() - App.scaleInt(95), 
				App.scaleInt(64), 
				App.scaleInt(64), 
				false, 
				"", 
				 Game.getBitmap(136), 
				null, 
				null, 
				null);
		btnNext = new Button(App.scaleInt(230), Game.getBufferHeight() - App.scaleInt(95), 
				App.scaleInt(64), 
				App.scaleInt(64), 
				false, 
				"", 
				null, 
				null, 
				null,
				null);
		btnShare = new Button(App.scaleInt(30), Game.getBufferHeight() - App.scaleInt(95),
				App.scaleInt(64), 
				App.scaleInt(64), 
				false, 
				"", 
				Game.getBitmap(130),
				null, 
				null, 
				null);
		
		btnNext.setNinePatch(false);
		btnShare.setNinePatch(false);
		btnRetryChallenge.setNinePatch(false);

		gfxStars = Game.getBitmap(139);
		gfxStars2 = Game.getBitmap(139);
		gfxStars3 = Game.getBitmap(139);
		factor3 = 0.0f;
	}
	
	public void onAction() {
		btnNext.onAction();
		btnShare.onAction();
		if (Util.ACTUAL_MOD ==Util.MODE_CHALLENGE){
		btnRetryChallenge.onAction();}
		particleArrayStars.onAction();
		
		if (StageGame.timeOver) {
			// The next button's image is chosen on every call from StageGame.timeOver, so it
			// follows that flag while the screen is up.
			btnNext.setBackgrounds( Game.getBitmap(136), null, null, null);
		}else{
			btnNext.setBackgrounds( Game.getBitmap(126), null, null, null);
		}

		// factor3 climbs by 0.01 per call, so reaching 1 takes about 100 calls. Each window spans
		// roughly ten calls, and run() fires on every one of them, so each earned star emits a
		// burst of roughly ten particles.
		if (factor3 < 1.0f) {
			
			// The windows do not overlap, so at most one star fires per call. A star is marked
			// only when the score earns it; for example, a score of 2 marks the first two.
			if (factor3 > 0.8f && factor3 < 0.9f && StageGame.score == 3)
			{
				star3 = true;
				run(2);}
			else if (factor3 > 0.5f && factor3 < 0.6f && StageGame.score >= 2)
			{
				star2= true;
				run(1);}
			else if (factor3 > 0.2f && factor3 < 0.3f && StageGame.score >= 1)
				{
				star=true;
				run(0);}
			
			
			factor3 += 0.01f;
		} else if (factor3 > 1.0f) {
			factor3 = 1.0f;
		}
		

	}

	public void onRender() {
		Game.drawBitmap(Game.getBitmap(13));
		Paint p;
		p = new Paint();
		
		p.setTextSize(App.scaleInt(50));
		p.setTypeface(Game.getTypeface());
		p.setStrokeWidth(App.scaleInt(5));
		if (StageGame.win) {
			
				// Each label is drawn twice at the same spot: first filled and stroked in the dark
				// colour with the wide stroke to form an outline, then filled in white on top.
				p.setColor(0xff452f07);
				p.setStyle(Style.FILL_AND_STROKE);
				Game.drawText("Good Job", Game.getBufferWidth()/2 -App.scaleInt(95), App.scaleInt(50), p );
				p.setColor(Color.WHITE);
				p.setStyle(Paint.Style.FILL);
				Game.drawText("Good Job",  Game.getBufferWidth()/2 -App.scaleInt(95), App.scaleInt(50) , p );
		}
		if (StageGame.lose) {
			
				p.setColor(0xff452f07);
				p.setStyle(Style.FILL_AND_STROKE);
				Game.drawText("Time over", Game.getBufferWidth()/2 -App.scaleInt(100), App.scaleInt(50), p );
				p.setColor(Color.WHITE);
				p.setStyle(Paint.Style.FILL);
				Game.drawText("Time over",  Game.getBufferWidth()/2 -App.scaleInt(100), App.scaleInt(50) , p );
		}

		// Modes above challenge, arcade and time attack, show figures instead of stars.
		if (Util.ACTUAL_MOD > Util.MODE_CHALLENGE) {
				p.setTextSize(App.scaleInt(30));

				p.setColor(0xff452f07);
				p.setStyle(Style.FILL_AND_STROKE);
				
				Game.drawText("Moves: " + StageGame.moves, Game.getBufferWidth()/2 -App.scaleInt(50), Game.getBufferHeight()-App.scaleInt(150), p );
				p.setColor(Color.WHITE);
				p.setStyle(Paint.Style.FILL);
				Game.drawText("Moves: " + StageGame.moves, Game.getBufferWidth()/2 -App.scaleInt(50), Game.getBufferHeight()-App.scaleInt(150), p );
				// Arcade shows the arcade score; time attack shows the timer text.
				if (Util.ACTUAL_MOD ==Util.MODE_ARCADE) {
					p.setColor(0xff452f07);
					p.setStyle(Style.FILL_AND_STROKE);
					Game.drawText("Score: "+StageGame.scoreArcade, Game.getBufferWidth()/2 -App.scaleInt(75), Game.getBufferHeight()-App.scaleInt(120), p );
					p.setColor(Color.WHITE);
					p.setStyle(Paint.Style.FILL);
					Game.drawText("Score: "+StageGame.scoreArcade,  Game.getBufferWidth()/2 -App.scaleInt(75), Game.getBufferHeight()-App.scaleInt(120) , p );
				}else{
					p.setColor(0xff452f07);
					p.setStyle(Style.FILL_AND_STROKE);
					Game.drawText("Time: "+Timer.timeInfo, Game.getBufferWidth()/2 -App.scaleInt(75), Game.getBufferHeight()-App.scaleInt(120), p );
					p.setColor(Color.WHITE);
					p.setStyle(Paint.Style.FILL);
					Game.drawText("Time: "+Timer.timeInfo,  Game.getBufferWidth()/2 -App.scaleInt(75), Game.getBufferHeight()-App.scaleInt(120) , p );
				}
			
		}else{
			
			particleArrayStars.onRender();
			// Bitmap 140 is drawn at the three star positions before any earned-star bitmaps are
			// drawn over it.
			Game.drawBitmap(Game.getBitmap(140),Game.scalei(50),Game.scalef(330));
			Game.drawBitmap(Game.getBitmap(140),Game.scalei(140),Game.scalef(330));
			Game.drawBitmap(Game.getBitmap(140),Game.scalei(230),Game.scalef(330));
			
			// A star is drawn only when the score allows it and onAction has set its flag, so with
			// a score of 3 the stars appear at the pace of the factor3 windows.
			if (StageGame.score == 1 && star) {
				Game.drawBitmap(gfxStars,Game.scalei(50),Game.scalef(330));}
			else if (StageGame.score == 2 && star)
			{
				Game.drawBitmap(gfxStars,Game.scalei(50),Game.scalef(330));
				if (star2){
				Game.drawBitmap(gfxStars2,Game.scalei(140),Game.scalef(330));
				}	
				}
			else if (StageGame.score == 3 & star)
			{
				Game.drawBitmap(gfxStars,Game.scalei(50),Game.scalef(330));
				if (star2){
				Game.drawBitmap(gfxStars2,Game.scalei(140),Game.scalef(330));
				}
				if (star3){
				Game.drawBitmap(gfxStars3,Game.scalei(230),Game.scalef(330));
			}
		}
		}

		btnNext.onRender();
		btnShare.onRender();
		if (Util.ACTUAL_MOD ==Util.MODE_CHALLENGE){
				btnRetryChallenge.onRender();}
	}

	public void run(int nb) {

		// Allocates one particle per call at a scaled x of 110 plus 60 per star index, so stars 0,
		// 1 and 2 burst at 110, 170 and 230.
		for (int i = 0; i < 1; i++) {
			particuleStars p = particleArrayStars.allocate();
			p.reset(Game.scalei(110+(nb*60)),Game.scalei(350));
		}

	}
	public static void Reset()
	{
		// Clears animation progress and the three star flags for the next end screen; the buttons
		// and bitmaps are kept.
		factor3 = 0.0f;
		star = false;
		star2= false;
		star3=false;
	}

}
