/* Stand-in for the maker's engine: one screen of a game, driven by the frame loop. */
package com.jalreto.game.engine;

import android.os.Handler;
import android.os.Looper;

public abstract class GameStage {
	boolean initialized;

	public void onInitialize() {
	}

	public void onEnter() {
	}

	public abstract void onAction();

	public abstract void onRender();

	public void onBackButton() {
	}

	public void onCall(int actionId) {
	}

	/** Runs onCall(actionId) on the main thread, after the current frame. */
	public void call(final int actionId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				onCall(actionId);
			}
		});
	}
}
