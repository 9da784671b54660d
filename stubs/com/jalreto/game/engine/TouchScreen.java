/* Stand-in for the maker's engine: the touch state of the current frame, in buffer coordinates. */
package com.jalreto.game.engine;

import android.view.MotionEvent;

import java.util.LinkedList;

public final class TouchScreen {
	public static int x;
	public static int y;
	public static boolean eventDown;
	public static boolean eventUp;
	public static boolean eventMoving;

	/** Takes one event a frame; moves that follow each other count as one. */
	static void take(LinkedList<float[]> queue) {
		float[] e = queue.poll();
		if (e == null)
			return;
		while (e[0] == MotionEvent.ACTION_MOVE && !queue.isEmpty() && queue.peek()[0] == MotionEvent.ACTION_MOVE)
			e = queue.poll();
		x = (int) e[1];
		y = (int) e[2];
		eventDown = e[0] == MotionEvent.ACTION_DOWN;
		eventUp = e[0] == MotionEvent.ACTION_UP;
		eventMoving = e[0] == MotionEvent.ACTION_MOVE;
	}

	static void clear() {
		eventDown = false;
		eventUp = false;
		eventMoving = false;
	}

	public static boolean isInRect(int rx, int ry, int w, int h) {
		return x >= rx && x < rx + w && y >= ry && y < ry + h;
	}
}
