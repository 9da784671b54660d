/* Stand-in for the maker's engine: interpolation, colour and direction helpers. */
package com.jalreto.game.engine;

import java.util.Random;

public final class MathUtils {
	private static final Random random = new Random();

	public static float lerpLinear(float a, float b, float t) {
		return a + (b - a) * t;
	}

	/** Eased in: starts slow. */
	public static float lerpAccelerate(float a, float b, float t) {
		return lerpLinear(a, b, t * t);
	}

	/** Eased out: ends slow. */
	public static float lerpDecelerate(float a, float b, float t) {
		return lerpLinear(a, b, 1 - (1 - t) * (1 - t));
	}

	public static int argb(float a, float r, float g, float b) {
		return ((int) (a * 255) << 24) | ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255);
	}

	public static int randomi(int n) {
		return random.nextInt(n);
	}

	/** The direction of a step as an index of StageGame.VIA: 0 up, 1 right, 2 down, 3 left. */
	public static int getDirection(int dx, int dy) {
		if (Math.abs(dx) > Math.abs(dy))
			return dx > 0 ? 1 : 3;
		return dy > 0 ? 2 : 0;
	}
}
