/*
 * Gates a per-level solution behind one shared cooldown kept in the default SharedPreferences.
 * canAskSolution compares the time of the last accepted request with the cooldown,
 * doSolutionDialog records a new request and calls StageGame.doSolution when confirmed,
 * doNoSolutionDialog tells the user how long to wait, and hasSolution reports whether a level key
 * was ever granted.
 */
package com.jalreto.game.Pirates;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalreto.game.engine.DateTimeUtils;
import com.jalreto.game.engine.Game;

import java.util.Date;

public final class SolutionManager {

	public static boolean canAskSolution() {
		// With no stored time (the default 0) the answer stays true; a request exactly the
		// cooldown ago still returns false because the comparison is strict.
		boolean ret = true;
		long last = lastAskedSolution();
		if (last != 0) {
			long dt = getNextTime();
			long now = new Date().getTime();
			if (last < now - dt) {
				ret = true;
			} else {
				ret = false;
			}
		}
		return ret;
	}
	/**
	 * Cooldown length, compared against Date.getTime millisecond differences; both dialogs convert
	 * this same value with DateTimeUtils.getHours for their message.
	 */
	private static long getNextTime() {
		return DateTimeUtils.MakeTime(0, 1, 0, 0);
	}
	private static String getString(Context context, int res, String text) {
		// Fills the "{0}" placeholder of the string resource with text.
		return context.getString(res).replace("{0}", text);
	}
	private static long lastAskedSolution() {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(Game.getContext());
		return p.getLong("prefLastAskedSolution", 0);
	}
	public static void setAskedSolutionDate(int uid) {
		SharedPreferences se = PreferenceManager.getDefaultSharedPreferences(Game.getContext());
        SharedPreferences.Editor ed = se.edit();
        // One global timestamp restarts the cooldown for every level, while the prefsol flag keeps
        // this level granted for hasSolution; commit writes both synchronously.
        ed.putLong("prefLastAskedSolution",new Date().getTime());
        ed.putBoolean("prefsol" + uid,true);
        ed.commit();
	}
	public static boolean hasSolution(int uid) {
		SharedPreferences se = PreferenceManager.getDefaultSharedPreferences(Game.getContext());
		return se.getBoolean("prefsol" + uid,false);
	}
	public static void doNoSolutionDialog() {
        final AlertDialog.Builder ad = new AlertDialog.Builder(Game.getContext());
	    	View v = LayoutInflater.from(Game.getContext()).inflate(R.layout.ask4hintno, null);
	    	Button btnYes = v.findViewById(R.id.btn01);
	        ad.setIcon(android.R.drawable.ic_dialog_alert);
	        ad.setTitle(R.string.res_getthesolution);
	        TextView ask4rate = v.findViewById(R.id.txtAskRating);
	        ask4rate.setText(getString(Game.getContext(), R.string.ask_a_hint_24h,  String.valueOf(DateTimeUtils.getHours(getNextTime()))));
	        ad.setView(v);
	        
	        // The click listener is attached after show because it needs the returned dialog to
	        // dismiss it.
	        final AlertDialog ald = ad.show();
	        
	        btnYes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ald.dismiss();
				}
			});
	}
	public static void doSolutionDialog() {
        final AlertDialog.Builder ad = new AlertDialog.Builder(Game.getContext());
            View v = LayoutInflater.from(Game.getContext()).inflate(R.layout.ask4hintyes, null);
            Button btnYes = v.findViewById(R.id.btn01);
            Button btnNo = v.findViewById(R.id.btn02);
            btnNo.setText(Game.getResString(R.string.res_cancel));
            ad.setCancelable(true);
            ad.setIcon(android.R.drawable.ic_dialog_alert);
            ad.setTitle(R.string.res_getthesolution);
            TextView ask4rate = v.findViewById(R.id.txtAskRating);
            ask4rate.setText(getString(Game.getContext(), R.string.ask_a_hint_warning,String.valueOf(DateTimeUtils.getHours(getNextTime()))));
            ad.setView(v);
            
            final AlertDialog ald = ad.show();
            
            btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
                public void onClick(View v) {
                	ald.dismiss();
                    // Recording comes before doSolution, so the cooldown starts and the level is
                    // flagged as soon as the user confirms.
                    SolutionManager.setAskedSolutionDate(App.getLevel().getKey());
                    StageGame.doSolution();
                }
            });
            // Cancel only dismisses; nothing is stored, so canAskSolution is unchanged.
            btnNo.setOnClickListener(new View.OnClickListener() {
			
                @Override
                public void onClick(View v) {
                	ald.dismiss();
                }
            });
	}
}
