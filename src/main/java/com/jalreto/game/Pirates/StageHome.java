/*
 * Runs the title screen stage: onInitialize builds every button once, onAction polls them each
 * frame and routes clicks to other stages, external activities or the share chooser, and onRender
 * draws an animated background with the buttons on top. A quit flag shared by onAction, onRender
 * and onBackButton switches the screen into a confirmation overlay, during which only LayoutPause
 * is polled and its Yes button calls App.exit and stops the UI music.
 */
package com.jalreto.game.Pirates;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Painter;
import com.jalreto.game.engine.thirdparty.AppOfDayButton;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

import layout.LayoutPause;

public class StageHome extends GameStage {
	private Painter lblHome;
    private Button btnPlay;
    private Button btnMoreGames;
    private Button btnFacebook;
    private Button btnApp;
    private Button btnSettings;
    private Button btnShare;
    private DescShader ds;
    private boolean quit;
    private LayoutPause layoutPause;
    private AppOfDayButton BtnAppOfTheDay;
    private Matrix matrix;
    private Matrix matrix2;

	@Override
	public void onInitialize() {
        matrix = new Matrix();
        matrix2 = new Matrix();

		layoutPause = new LayoutPause();

        // Play and More Games are placed from the buffer center, offset by half their bitmap size
        // and 45 scaled pixels to the right, Play 20 and More Games 110 scaled pixels below
        // center.
        btnPlay = new Button(
                Game.getBufferWidth()/2 - Game.getBitmap(116).getWidth()/2 + App.scaleInt(45),
                Game.getBufferHeight()/2 - Game.getBitmap(116).getHeight()/2 + App.scaleInt(20),
                App.scaleInt(176),
                App.scaleInt(62),
                false,
                "",
                Game.getBitmap(116),
                null,
                null,
                Game.getBitmap(116)
        );
        
        btnMoreGames = new Button(
                Game.getBufferWidth() / 2 - Game.getBitmap(117).getWidth()/2 + App.scaleInt(45),
                Game.getBufferHeight() / 2 - Game.getBitmap(117).getHeight()/2 + App.scaleInt(110),
                App.scaleInt(176),
                App.scaleInt(62),
                false,
                "",
                Game.getBitmap(117),
                null,
                null,
                Game.getBitmap(117)
        );
        
        // The app-of-the-day button exists only when Game.isiDTouch is false and sits at the same
        // spot as btnApp; its later uses in onAction and onRender are behind the same check.
        if(!Game.isiDTouch()){
            BtnAppOfTheDay = new AppOfDayButton(
                    Game.getBufferWidth() - App.scaleInt(298),
                    Game.getBufferHeight() - App.scaleInt(72),
                    Game.scalei(62),
                    Game.scalei(62)
            );
        }
        
        lblHome = new Painter();
        lblHome.setFontSize(App.scaleInt(30));
        lblHome.setStrokeColor(0xFF481E13);
        lblHome.setStrokeWidth(App.scaleInt(5));
        // Both labels share one Painter and one DescShader, so changing either restyles both
        // buttons.
        btnPlay.getLabel().setPainter(lblHome);
        btnMoreGames.getLabel().setPainter(lblHome);

        ds = new DescShader();
        btnPlay.getLabel().setShader(ds);
        btnMoreGames.getLabel().setShader(ds);

        btnPlay.setText(Game.getResString(R.string.res_play));
		btnMoreGames.setText(Game.getResString(R.string.res_moregames));

        // The bottom-right icons form a row of 62-pixel buttons 72 scaled pixels apart, at 82,
        // 154, 226 and 298 scaled pixels from the right edge, all 72 above the bottom.
        btnSettings = new Button(
                Game.getBufferWidth() - App.scaleInt(82),
                Game.getBufferHeight() - App.scaleInt(72),
                App.scaleInt(62),
                App.scaleInt(62),
                false,
                "",
                Game.getBitmap(131),
                null,
                null,
                null
        );
        
        btnFacebook = new Button(
                Game.getBufferWidth() - App.scaleInt(154),
                Game.getBufferHeight() - App.scaleInt(72),
                App.scaleInt(62),
                App.scaleInt(62),
                false,
                "",
                Game.getBitmap(129),
                null,
                null,
                null
        );
        
        btnShare = new Button(
                Game.getBufferWidth() - App.scaleInt(226),
                Game.getBufferHeight() - App.scaleInt(72),
                App.scaleInt(62),
                App.scaleInt(62),
                false,
                "",
                Game.getBitmap(130),
                null,
                null,
                null
        );
        
        btnApp = new Button(
                Game.getBufferWidth() - App.scaleInt(298),
                Game.getBufferHeight() - App.scaleInt(72),
                App.scaleInt(62),
                App.scaleInt(62),
                false,
                "",
                Game.getBitmap(128),
                null,
                null,
                null
        );

        super.onInitialize();
	}

	@Override
	public void onEnter() {
        Game.hideBanner();
        StarTransition.showEnter();
		super.onEnter();
	}

	@Override
	public void onAction() {
        // While the quit overlay is open the menu buttons are not polled, so clicks cannot reach
        // them behind it.
        if (quit) {
        	layoutPause.onAction();
        	
        	if (LayoutPause.btnNo.onClick) {
        		quit = false;
        		// Closing here mirrors onBackButton: quit is cleared and the square ad hidden.
        		Game.hideSquare();
        	}

        	if (LayoutPause.btnYes.onClick) {
				App.exit();
                App.musicUI.stop();
        	}
        } else {
            // Each onAction updates that button's onClick state, which the checks below read in
            // the same frame.
            btnPlay.onAction();
            btnFacebook.onAction();
            btnSettings.onAction();
            btnShare.onAction();
            btnApp.onAction();

            if(!Game.isiDTouch()){
                btnMoreGames.onAction();
                BtnAppOfTheDay.onAction();
            }
            
            if (btnPlay.onClick) {
                Game.setStage(App.STAGE_MODE);
                App.sndPlay.play();
            }
            
			if (btnMoreGames.onClick) {
				App.sndPlay.play();
				GoogleAnalytics.track("menu/moregames");
				Intent mmusia = new Intent(Game.getContext(), MMUSIAMoreGamesActivity.class);
				Game.getContext().startActivityForResult(mmusia, 99998);
			}
			
			if (btnFacebook.onClick) {
				App.sndPlay.play();
				GoogleAnalytics.track("menu/facebook");
				Game.showFacebookPage();
			}
			
			if (btnSettings.onClick) {
				App.sndPlay.play();
				GoogleAnalytics.track("menu/settings");
				Game.setStage(App.STAGE_SETTING);
			}
			
			if (btnShare.onClick) {
				App.sndPlay.play();
				GoogleAnalytics.track("menu/share");
				// The app name is substituted with a plain replace of the literal "%1$s" rather
				// than String.format, so any other placeholders in these strings stay as written.
				String title = Game.getResString(R.string.res_share_title).replace("%1$s", Game.getResString(R.string.app_name));
				String text = Game.getResString(R.string.res_share_txt).replace("%1$s", Game.getResString(R.string.app_name));
				Intent intent = new Intent(Intent.ACTION_SEND, null);
				intent.putExtra(Intent.EXTRA_TEXT,text);
                intent.setType("text/*");
				Context context = Game.getContext();
				context.startActivity(Intent.createChooser(intent, title));
			}
			
			// btnApp only plays the click sound.
			if (btnApp.onClick) {
				App.sndPlay.play();
            }
        }
	}
	
	@Override
	public void onRender() {
        matrix.reset();
        matrix2.reset();
        double time = SystemClock.elapsedRealtime() * 0.001;
        // Both layers swing between -30 and 30 degrees with a period of about 6.3 seconds; at time
        // 0 angle is 30 and angle2 is -30, so the two bitmaps always rotate by opposite angles.
        float angle = 30 * (float)(Math.cos(time));
        float angle2 = angle * -1f;

        matrix2.postTranslate(-App.scaleInt(50), App.scaleInt(0));
        // The rotation is applied after the translate. It pivots around the bitmap's horizontal
        // center, scaleInt(50) below its bottom edge.
        matrix2.postRotate(angle2, Game.getBitmap(134).getWidth()/2, Game.getBitmap(134).getHeight()+ App.scaleInt(50));

        matrix.postTranslate(-App.scaleInt(50), App.scaleInt(0));
        matrix.postRotate(angle, Game.getBitmap(133).getWidth()/2, Game.getBitmap(133).getHeight()+ App.scaleInt(50));


        // Painting order sets the layering: background first, then the two swinging bitmaps,
        // bitmap 122 anchored to the bottom-left, and bitmap 123 centered horizontally 20 scaled
        // pixels from the top.
        Game.bitBltBitmap(Game.getBitmap(121));
        Game.drawBitmap(Game.getBitmap(133),matrix,null);
        Game.drawBitmap(Game.getBitmap(134),matrix2,null);
        Game.drawBitmap(Game.getBitmap(122),0,Game.getBufferHeight() - Game.getBitmap(122).getHeight());
        Game.drawBitmap(Game.getBitmap(123), Game.getBufferWidth()/2-Game.getBitmap(123).getWidth()/2,App.scaleInt(20));



		btnPlay.onRender();
        btnFacebook.onRender();
        btnSettings.onRender();
        btnShare.onRender();
        btnApp.onRender();

        if(!Game.isiDTouch()){
            btnMoreGames.onRender();
            BtnAppOfTheDay.onRender();
        }

        // The overlay is drawn after the buttons, and StarTransition last so the transition covers
        // everything.
        if(quit)layoutPause.onRender();

        StarTransition.onRender();
	}

		@Override
	public void onBackButton() {

		// Back toggles the overlay, opening it with the square ad shown and closing it with the ad
		// hidden; super.onBackButton runs in both cases.
		if (!quit) {
			// OUVERTURE du PAUSE
			quit = true;
			Game.showSquare();
		} else if (quit) {
			// FERMETURE du PAUSE
			quit = false;
			Game.hideSquare();
		}
		super.onBackButton();
	}

}
