/* Stand-in for the maker's about box: a dialog with the application's name. */
package com.jalreto.game.engine;

import android.app.AlertDialog;

public final class AboutDialog {
	public static void show(boolean cancelable) {
		new AlertDialog.Builder(Game.getContext()).setTitle(Game.getContext().getApplicationInfo().loadLabel(Game.getContext().getPackageManager()))
				.setCancelable(cancelable).setPositiveButton(android.R.string.ok, null).show();
	}
}
