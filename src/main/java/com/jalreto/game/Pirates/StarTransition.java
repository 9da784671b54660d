/*
 * Draws a full-screen black mask with a five-pointed star hole at the buffer centre, animating the
 * star's size over about ten frames. showEnter grows the star from 0 to the buffer height, and
 * showLeave shrinks it from the buffer height to 0. Both reset the shared static progress, which
 * onRender then advances by 0.1 per call until it reaches 1. onRender must run each frame after
 * the scene so the mask covers it, and hasFinish reports when the animation is done.
 */
package com.jalreto.game.Pirates;

import android.graphics.Paint;
import android.graphics.Path;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.MathUtils;

public final class StarTransition {

	private static final float SPEED = 0.1f;

	private static float factor = 1.0f;
	private static boolean sens = false;
	private static int[] pointsx = new int[10];
	private static int[] pointsy = new int[10];
	private static Path path = new Path();
	private static Paint paint;
	
	static {
		paint = new Paint();
		paint.setColor(0xFF000000);
	}

	public static boolean hasFinish() {
		return (factor >= 1.0f);
	}

	public static boolean getSens() {
		return sens;
	}

	public static void showEnter() {
		sens = false;
		factor = 0;
	}

	public static void showLeave() {
		sens = true;
		factor = 0;
	}

	public static void onRender() {
		if (factor < 1.0f) {
			if (sens) {
				drawStar((int) MathUtils.lerpDecelerate(Game.getBufferHeight(), 0f, factor));
			} else {
				drawStar((int) MathUtils.lerpAccelerate(0f, Game.getBufferHeight(), factor));
			}
			factor += SPEED;
			if (factor > 1.0f)
				factor = 1.0f;
		}
	}

	private static void drawStar(int size) {
		if (size < 0)
			size = 0;

		int x = Game.mBufferCW;
		int y = Game.mBufferCH;
		// Outer points lie at half the size and inner points at a quarter, so a size of 400 gives
		// radii 200 and 100. The points start straight up, with each inner point 36 degrees after
		// its outer one.
		int cx = size / 2;
		int cy = size / 2;
		int mx = cx / 2;
		int my = cy / 2;

		float theta = -(float) (Math.PI / 2);
		float dtheta = (float) (2 * Math.PI / 5);
		float xtheta = (dtheta / 2);

		for (int i = 0; i < 10; i += 2) {

			pointsx[i + 0] = (int) (x + cx * (float) Math.cos(theta));
			pointsy[i + 0] = (int) (y + cy * (float) Math.sin(theta));

			pointsx[i + 1] = (int) (x + mx * (float) Math.cos(theta + xtheta));
			pointsy[i + 1] = (int) (y + my * (float) Math.sin(theta + xtheta));

			theta += dtheta;
		}
		path.reset();
		path.moveTo(pointsx[0], pointsy[0]);
		for (int i = 1; i < 10; i++) {
			path.lineTo(pointsx[i], pointsy[i]);
		}
		path.lineTo(pointsx[0], pointsy[0]);
		
		// Joins the star's top point to the screen's top centre and walks the screen border
		// turning the opposite way to the star. Under the default winding fill, this leaves the
		// star unpainted.
		path.lineTo(Game.mBufferCW, 0);
		path.lineTo(0, 0);
		path.lineTo(0, Game.getBufferHeight());
		path.lineTo(Game.getBufferWidth(), Game.getBufferHeight());
		path.lineTo(Game.getBufferWidth(), 0);
		path.lineTo(Game.mBufferCW, 0);
		path.lineTo(pointsx[0], pointsy[0]);
		
		
		Game.mCanvas.drawPath(path, paint);
	}
}
