package com.jalreto.game.Pirates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start command: Robolectric hosts App and plays a file of input lines, one action a line
 * (tap X Y, swipe X1 Y1 X2 Y2, back, wait MS, press NAME, shot FILE), in the game's buffer
 * coordinates. Run it with: mvn -q test -Dtest=Play -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	App app;
	View view;
	Dialog lastDialog;
	Toast lastToast;

	@Test
	public void play() throws Exception {
		app = Robolectric.buildActivity(App.class).setup().get();
		view = ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		frames(3);
		report("start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			if (!line.trim().isEmpty())
				report(run(line.trim().split("\\s+")));
		}
	}

	String run(String[] a) throws Exception {
		switch (a[0]) {
		case "tap":
			touch(MotionEvent.ACTION_DOWN, a[1], a[2]);
			touch(MotionEvent.ACTION_UP, a[1], a[2]);
			break;
		case "swipe":
			touch(MotionEvent.ACTION_DOWN, a[1], a[2]);
			touch(MotionEvent.ACTION_MOVE, a[3], a[4]);
			touch(MotionEvent.ACTION_UP, a[3], a[4]);
			break;
		case "back":
			app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			frames(1);
			break;
		case "wait":
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(a[1])));
			break;
		case "press":
			ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier(a[1], "id", app.getPackageName())).performClick();
			frames(1);
			break;
		case "shot":
			Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(b));
			try (FileOutputStream out = new FileOutputStream(a[1])) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default:
			throw new IllegalArgumentException("unknown action " + a[0]);
		}
		return String.join(" ", a);
	}

	/** A touch at buffer coordinates, then the frame that takes it. */
	void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(x) * view.getWidth() / Game.getBufferWidth(),
				Float.parseFloat(y) * view.getHeight() / Game.getBufferHeight(), 0));
		frames(1);
	}

	void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17L * n));
	}

	void report(String line) throws Exception {
		Field f = GameApplication.class.getDeclaredField("stage");
		f.setAccessible(true);
		System.out.println(line + " -> " + f.get(app).getClass().getSimpleName());
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		lastToast = toast;
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			TextView text = dialog.findViewById(R.id.txtAskRating);
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + (text != null ? " / " + text.getText() : ""));
		}
		lastDialog = dialog;
		Intent started = shadowOf(app).getNextStartedActivity();
		if (started != null)
			System.out.println("  started: " + started);
	}
}
