/* Stand-in for the maker's engine: finger velocity from the last two samples. */
package com.jalreto.game.engine;

import android.os.SystemClock;

public final class VelocityTracker {
	private final float[] ys = new float[2];
	private final long[] times = new long[2];
	private int count;
	private float yVelocity;

	public static VelocityTracker obtain() {
		return new VelocityTracker();
	}

	public void addMovement(float x, float y) {
		ys[0] = ys[1];
		times[0] = times[1];
		ys[1] = y;
		times[1] = SystemClock.uptimeMillis();
		count++;
	}

	/** In pixels per units milliseconds; 0 when the two samples share a time. */
	public void computeCurrentVelocity(int units) {
		long dt = times[1] - times[0];
		yVelocity = count > 1 && dt > 0 ? (ys[1] - ys[0]) * units / dt : 0;
	}

	public float getYVelocity() {
		return yVelocity;
	}
}
