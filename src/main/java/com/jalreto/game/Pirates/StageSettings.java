/*
 * Settings screen with two checkbox buttons for sound and music and an About button. The flags
 * Util.bSound and Util.bMusic hold the choices. Each toggle flips its flag and passes it to
 * checkbox, which swaps the button's bitmap and pushes both flags into the Game sound and music
 * switches. Turning music on or off also starts or stops App.musicUI and logs an analytics event.
 * Entering the screen shows a banner, and going back hides it and returns home.
 */
package com.jalreto.game.Pirates;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.engine.AboutDialog;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Painter;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

public final class StageSettings extends GameStage {

	private static Bitmap checkboxOFF;
	private static Bitmap checkboxON;
	private Painter lblHome;
	private Button btnSound;
	private Button btnMusic;
	private Button btnAbout;

	@Override
	public void onInitialize() {

		checkboxOFF = Game.getBitmap(118);
		checkboxON = Game.getBitmap(119);

		lblHome = new Painter();
		lblHome.setFontSize(App.scaleInt(30));
		lblHome.setStrokeColor(0xFF481E13);
		lblHome.setStrokeWidth(App.scaleInt(5));

		btnSound = new Button(Game.getBufferWidth() / 2 + App.scaleInt(50), App.scaleInt(150), App.scaleInt(40), App.scaleInt(46), false, "", null,
				null, null, null);
		btnMusic = new Button(Game.getBufferWidth() / 2 + App.scaleInt(50), App.scaleInt(210), App.scaleInt(40), App.scaleInt(46), false, "", null,
				null, null, null);
		btnAbout = new Button(Game.getBufferWidth() / 2 - App.scaleInt(60), Game.getBufferHeight() - App.scaleInt(120), App.scaleInt(112),
				App.scaleInt(28), false, "About", Game.getBitmap(116), null, null, null);
		btnAbout.getLabel().setPainter(lblHome);

		btnAbout.setText(Game.getResString(R.string.res_about));
		
		// On first use both options are forced on before the checkboxes are drawn and the game
		// switches are set.
		if (App.firstUse) {
			Util.bSound = true;
			Util.bMusic = true;
		}
		checkbox(Util.bSound, btnSound);
		checkbox(Util.bMusic, btnMusic);

		super.onInitialize();
	}

	@Override
	public void onEnter() {
		Game.showBanner();
		super.onEnter();
	}

	/**
	 * Syncs both flags whichever button is passed in, and calls the Game setters only when a value
	 * differs.
	 */
	void checkbox(boolean b, Button btn) {
		btn.setBackgrounds(b ? checkboxON : checkboxOFF, null, null, null);
		btn.setNinePatch(false);

		if (Util.bSound != Game.getSoundEnable()) {
			Game.setSoundEnable(Util.bSound);
		}
		if (Util.bMusic != Game.getMusicEnable()) {
			Game.setMusicEnable(Util.bMusic);
		}
	}

	@Override
	public void onAction() {
		btnSound.onAction();
		btnMusic.onAction();
		btnAbout.onAction();
		if (btnSound.onClick) {
			Util.bSound = !Util.bSound;
			checkbox(Util.bSound, btnSound);
		}
		if (btnMusic.onClick) {
			Util.bMusic = !Util.bMusic;
			checkbox(Util.bMusic, btnMusic);
			// Read after checkbox has synced the switch, so this reflects the new music state.
			if (Game.getMusicEnable()) {
				GoogleAnalytics.track("settings/musicon");
				if (App.musicUI != null)
					App.musicUI.play();
			} else {
				GoogleAnalytics.track("settings/musicoff");
				if (App.musicUI != null)
					if(App.musicUI.isPlaying()) App.musicUI.stop();
			}
		}
		if (btnAbout.onClick) {
			AboutDialog.show(true);
			App.sndPlay.play();
			this.call(1);
		}
	}

	@Override
	public void onRender() {
		// Titles and labels are drawn twice, first an outline pass with FILL_AND_STROKE and then a
		// FILL pass, the same outlined-text scheme the pack list uses.
		Game.drawBitmap(Game.getBitmap(120));
		btnSound.onRender();
		btnMusic.onRender();
		btnAbout.onRender();
		Paint paint = new Paint();
		paint.setStrokeWidth(App.scaleInt(5));
		paint.setColor(Color.BLUE);
		paint.setTextSize(App.scaleInt(45));
		paint.setTypeface(Game.getTypeface());
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		Game.drawText("Settings", Game.getBufferWidth() / 2 - App.scaleInt(80), App.scaleInt(50), paint);
		paint.setColor(0XFF452F07);
		paint.setStyle(Paint.Style.FILL);
		Game.drawText("Settings", Game.getBufferWidth() / 2 - App.scaleInt(80), App.scaleInt(50), paint);

		paint.setTextSize(App.scaleInt(35));
		paint.setColor(0XFF452F07);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		Game.drawText("Sound", Game.getBufferWidth() / 2 - App.scaleInt(100), App.scaleInt(190), paint);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		Game.drawText("Sound", Game.getBufferWidth() / 2 - App.scaleInt(100), App.scaleInt(190), paint);

		paint.setColor(0XFF452F07);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		Game.drawText("Music", Game.getBufferWidth() / 2 - App.scaleInt(100), App.scaleInt(250), paint);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		Game.drawText("Music", Game.getBufferWidth() / 2 - App.scaleInt(100), App.scaleInt(250), paint);
	}

	@Override
	public void onBackButton() {
		// Switches to the home stage before hiding the banner that onEnter showed.
		Game.setStage(App.STAGE_HOME);
		Game.hideBanner();
		super.onBackButton();
	}

}
