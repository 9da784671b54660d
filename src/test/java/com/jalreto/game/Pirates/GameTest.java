package com.jalreto.game.Pirates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameApplication;
import com.jalreto.game.engine.GameStage;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Hosts App under Robolectric and drives it as a player would, in the game's buffer coordinates.
 * Each test class runs in a JVM of its own, since the game keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	static final String DIRECTIONS = "URDL";
	App app;
	View view;

	void start() {
		app = Robolectric.buildActivity(App.class).setup().get();
		view = ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		waitMs(300);
	}

	void waitMs(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch at buffer coordinates, then the frame that takes it. */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / Game.getBufferWidth(),
				y * view.getHeight() / Game.getBufferHeight(), 0));
		waitMs(17);
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(600);
	}

	void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** A swipe on the board in direction U, R, D or L, then time for the board to settle. */
	void swipe(char direction) {
		int d = DIRECTIONS.indexOf(direction);
		swipe(160, 300, 160 + 100 * StageGame.VIA[d][0], 300 + 100 * StageGame.VIA[d][1]);
		waitMs(3000);
	}

	/** Plays the loaded level's stored solution by swipes. */
	void solve() {
		for (byte b : LevelParser.level.sol)
			swipe((char) b);
	}

	/** The back key goes to the dialog on top, if one shows, or else to the game. */
	void back() {
		if (dialog() != null && dialog().isShowing())
			dialog().onBackPressed();
		else
			app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitMs(600);
	}

	GameStage stage() {
		return (GameStage) field(app, GameApplication.class, "stage");
	}

	Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	void press(int id) {
		dialog().findViewById(id).performClick();
		waitMs(100);
	}

	/** From the home screen to a challenge level of world 1 (0-based) on the current tab. */
	void openLevel(int level) {
		tap(156, 256);
		tap(160, 205);
		tap(160, 64);
		tap(59 + 68 * (level % 4), 106 + 72 * (level / 4));
	}

	static Object field(Object target, Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
