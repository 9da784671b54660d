/*
 * Holds the game's global state in static fields: mode, sound and music toggles, progress indices,
 * best results, coin count and the rate-prompt flag. LoadPreferences copies these from the default
 * SharedPreferences, and savePreferences writes the same nine keys back. The rate dialog changes
 * the flag and saves through savePreferences. The remaining helpers draw filled text and read a
 * stream into a string.
 */
package com.jalreto.game.Pirates;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Util {
	
	public static final int MODE_NONE = 0;
	public static final int MODE_CHALLENGE = 1;
	public static final int MODE_ARCADE = 2;
	public static final int MODE_TIMEATTACK = 3;

	// Game vars
	public static int ACTUAL_MOD = MODE_NONE;

	public static boolean bMusic = false;
	public static boolean bSound = false;
	
	public static int currentPack = 0;
	public static int currentWorld = 0;
	public static int currentLevel = 0;
	public static int levelMaxTimeattack = 1;
	public static int scoreMaxArcade = 0;
	public static boolean prefAsk4RateNeverAskAgain = false;

	/**
	 * Set while a save runs, so a save requested during another is skipped rather than nested. It
	 * is cleared only after commit returns.
	 */
	private static boolean savingPrefs;

	public static int nbCoins = 0;

	/**
	 * Despite the name, draws the text once in solid fill with the given colour. It also leaves
	 * the caller's paint with that colour and FILL style.
	 */
	public static void setStroke(Paint paint, String text, int Color,int x,int y) {
    
		paint.setColor(Color);
        paint.setStyle(Paint.Style.FILL);
        Game.drawText(text, x,y, paint);
    }

	public static void LoadPreferences(Context context) {
 		SharedPreferences loaded = PreferenceManager.getDefaultSharedPreferences(context);
 		 // Each read uses the field's current value as its default, so a missing key leaves that
 		 // field unchanged.
 		 nbCoins = loaded.getInt("nbCoins", nbCoins);
 		 bMusic = loaded.getBoolean("bMusic", bMusic);
 		 bSound = loaded.getBoolean("bSound", bSound);	 
 		 currentPack = loaded.getInt("currentPack", currentPack);	
 		 currentWorld = loaded.getInt("currentWorld", currentWorld);	
 		 currentLevel = loaded.getInt("currentLevel", currentLevel);	 
 		 levelMaxTimeattack = loaded.getInt("levelMaxTimeattack", levelMaxTimeattack);
 		 scoreMaxArcade =loaded.getInt("scoreMaxArcade", scoreMaxArcade);
 		 prefAsk4RateNeverAskAgain = loaded.getBoolean("prefAsk4RateNeverAskAgain", prefAsk4RateNeverAskAgain);
 		 
	}

	/** Sauvegarde les préférences de configuration de l'application. */
	public static void savePreferences(Context context) {
		if (!savingPrefs) {
			savingPrefs = true;
			// On récupère les préférences
			SharedPreferences settings= PreferenceManager.getDefaultSharedPreferences(context);

			// On ouvre l'éditeur
			SharedPreferences.Editor editor = settings.edit();

			// These keys must match the ones read in LoadPreferences, or the value will not come
			// back on the next load.
			editor.putInt("nbCoins", nbCoins);
			editor.putBoolean("bMusic", bMusic);
			editor.putBoolean("bSound", bSound);
			editor.putInt("currentPack", currentPack);
			editor.putInt("currentWorld", currentWorld);
			editor.putInt("currentLevel", currentLevel);
			editor.putInt("levelMaxTimeattack", levelMaxTimeattack);
			editor.putInt("scoreMaxArcade", scoreMaxArcade);
			editor.putBoolean("prefAsk4RateNeverAskAgain", prefAsk4RateNeverAskAgain);

			// On applique les modifications
			editor.commit();
			savingPrefs = false;
		}
	}
	/**
	 * Reads the stream line by line and appends a newline after each line, so non-empty input
	 * always ends with a newline and empty input gives an empty string. A read error keeps the
	 * text read so far, and the stream is closed in either case.
	 */
	public static String generateString(InputStream stream) {
	     InputStreamReader reader = new InputStreamReader(stream);
	     BufferedReader buffer = new BufferedReader(reader);
	     String line = null;
	     StringBuilder sb = new StringBuilder();
	     try {

	        while ((line = buffer.readLine()) != null) {
	           sb.append(line + "\n");
	        }

	     } catch (IOException e) {
	        e.printStackTrace();
	     }

	     try {
	        stream.close();
	     } catch (IOException e) {
	        e.printStackTrace();
	     }
	     return sb.toString();
	  }
	/**
	 * Builds the rate prompt from the ask4rate layout. The button listeners are attached after
	 * show() because they need the AlertDialog it returns in order to dismiss it.
	 */
	public static void showAsk4Rate(final Context context) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		LayoutInflater li = LayoutInflater.from(context);
		View layoutAsk4rate = li.inflate(R.layout.ask4rate, null);

		final Button btnYes = layoutAsk4rate.findViewById(R.id.btn01);
		final Button btnNo = layoutAsk4rate.findViewById(R.id.btn02);
		TextView ask4rate = layoutAsk4rate.findViewById(R.id.txtAskRating);

		// The app name is substituted into the body text's format string.
		String txt = String.format(context.getString(R.string.ask4rate_text), context.getString(R.string.app_name));
		// body text
		ask4rate.setText(txt);
	
		
		final CheckBox check = layoutAsk4rate.findViewById(R.id.chkNeverAskAgain);
		// The never-ask box starts unchecked each time the dialog opens.
		check.setChecked(false);
		ad.setView(layoutAsk4rate);
		ad.setIcon(R.drawable.icon32);
		ad.setCancelable(true);
		String about_title = String.format(context.getString(R.string.about_title),
				context.getString(R.string.app_name));
		ad.setTitle(about_title);
		final AlertDialog ald = ad.show();
		btnYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ald.dismiss();
				Game.showMarketUpdate();
				// Agreeing to rate turns the prompt off for good and saves at once.
				Util.prefAsk4RateNeverAskAgain = true;
				Util.savePreferences(context);
				GoogleAnalytics.trackAndDispatch("Ask4Rate/Yes");
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ald.dismiss();
				// Declining stores the checkbox state, so the prompt stays enabled unless the box
				// was ticked. The analytics event records which case it was.
				Util.prefAsk4RateNeverAskAgain = check.isChecked();
				Util.savePreferences(context);
				if (Util.prefAsk4RateNeverAskAgain)
				{
					GoogleAnalytics.trackAndDispatch("Ask4Rate/Later/NeverAgain");
				}else{
					GoogleAnalytics.trackAndDispatch("Ask4Rate/Later");
				}
				
			}
		});
	}
}
