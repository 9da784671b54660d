/*
 * Stand-in for the maker's engine, which no registry serves: the activity that hosts a game. It
 * builds the buffer, runs the stages' frame loop on the main looper and shows the buffer in a view.
 */
package com.jalreto.game.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class GameApplication extends Activity {
	AppParameters parameters;
	AdLayout banner;
	AdLayout square;
	private final ArrayList<GameStage> stages = new ArrayList<GameStage>();
	private GameStage stage;
	private int firstStage;
	private final LinkedList<float[]> touches = new LinkedList<float[]>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private View view;

	public abstract AppParameters onCreateParameters();

	public abstract AdLayout onCreateAdBanner();

	public abstract AdLayout onCreateAdSquare();

	public void onFirstUse() {
	}

	public void onEngineInitialize() {
	}

	public void addStage(Class<? extends GameStage> type) {
		try {
			stages.add(type.newInstance());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void setFirstStage(int id) {
		firstStage = id;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Game.app = this;
		parameters = onCreateParameters();
		Game.createBuffer(parameters.getBufferWidth(), parameters.getBufferHeight());
		if (!Game.getPrefBoolean("engine.used", false)) {
			onFirstUse();
			Game.setPrefBoolean("engine.used", true);
		}
		onEngineInitialize();
		banner = onCreateAdBanner();
		square = onCreateAdSquare();
		view = new GameView(this);
		setContentView(view);
		switchStage(firstStage);
		handler.postDelayed(frame, Game.rate);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stage.onBackButton();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void switchStage(int id) {
		stage = stages.get(id - 1);
		if (!stage.initialized) {
			stage.initialized = true;
			stage.onInitialize();
		}
		stage.onEnter();
	}

	/** One frame: this frame's touch event, the stage's action and render, then the view. */
	private final Runnable frame = new Runnable() {
		public void run() {
			TouchScreen.take(touches);
			stage.onAction();
			stage.onRender();
			Game.tick++;
			TouchScreen.clear();
			if (Game.nextStage != 0) {
				int id = Game.nextStage;
				Game.nextStage = 0;
				switchStage(id);
			}
			view.invalidate();
			if (!isFinishing())
				handler.postDelayed(this, Game.rate);
		}
	};

	private final class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(Game.buffer, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			touches.add(new float[] { e.getActionMasked(), e.getX() * Game.getBufferWidth() / getWidth(),
					e.getY() * Game.getBufferHeight() / getHeight() });
			return true;
		}
	}
}
