package com.jalreto.game.Pirates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command: Robolectric hosts App and plays a file of input lines, one action a line
 * (tap X Y, swipe X1 Y1 X2 Y2, back, wait MS, press NAME, shot FILE), in the game's buffer
 * coordinates, printing the current stage and any toast, dialog or started activity after each.
 * Run it with: mvn -q test -Dtest=Play -Dplay=FILE
 */
public class Play extends GameTest {
	Dialog lastDialog;
	Toast lastToast;

	@Test
	public void play() throws Exception {
		start();
		report("start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			if (!line.trim().isEmpty())
				report(run(line.trim().split("\\s+")));
		}
	}

	String run(String[] a) throws Exception {
		switch (a[0]) {
		case "tap":
			tap(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
			break;
		case "swipe":
			swipe(Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]), Float.parseFloat(a[4]));
			break;
		case "back":
			back();
			break;
		case "wait":
			waitMs(Long.parseLong(a[1]));
			break;
		case "press":
			press(app.getResources().getIdentifier(a[1], "id", app.getPackageName()));
			break;
		case "shot":
			Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(b);
			view.draw(canvas);
			if (dialog() != null && dialog().isShowing()) {
				View top = dialog().getWindow().getDecorView();
				canvas.translate((b.getWidth() - top.getWidth()) / 2f, (b.getHeight() - top.getHeight()) / 2f);
				top.draw(canvas);
			}
			try (FileOutputStream out = new FileOutputStream(a[1])) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default:
			throw new IllegalArgumentException("unknown action " + a[0]);
		}
		return String.join(" ", a);
	}

	void report(String line) {
		System.out.println(line + " -> " + stage().getClass().getSimpleName());
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		lastToast = toast;
		Dialog dialog = dialog();
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			TextView text = dialog.findViewById(R.id.txtAskRating);
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + (text != null ? " / " + text.getText() : ""));
		}
		lastDialog = dialog;
		Intent started = shadowOf(app).getNextStartedActivity();
		if (started != null) {
			System.out.println("  started: " + started + " " + started.getExtras());
			Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
			if (inner != null)
				System.out.println("    with: " + inner + " " + inner.getExtras());
		}
	}
}
