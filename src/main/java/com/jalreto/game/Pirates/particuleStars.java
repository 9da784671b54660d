/*
 * A short-lived spinning particle. reset() places it with a small random scale and a velocity
 * whose components each fall between -5 and 5. Each onAction() moves it, rotates it by 5 and
 * shrinks it by 2 percent, and once scale drops below 0.05 it disables and hides itself.
 */
package com.jalreto.game.Pirates;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

import java.util.Random;

public class particuleStars extends GameObject {
	Bitmap bitmap;
	Paint paint;
	float scale;
	float dx, dy;
	float gravity;
	int dangle;

	public particuleStars() {
		bitmap = Game.getBitmap(141);
		paint = new Paint();
		dangle = 5;
	}

	public void reset(float x, float y) {
		this.x = x;
		this.y = y;
		Random r = new Random();
		// Gives a scale between 0.25 and 0.35.
		scale = (0.5f + (r.nextFloat() * 0.2f)) / 2.0f;
		dx = (float) (Math.random()-0.5)*10.0f;
		dy = -(float) (Math.random()-0.5)*10.0f;
		gravity = 0.15f;
		setEnabled(true);
		setVisible(true);
	}

	public void setLayer(int layer) {
		bitmap = Game.getBitmap(layer);
	}

	public void onRender() {
		Game.drawBitmap(bitmap, (int) x, (int) y, (int) angle, scale, paint);

	}

	public void onAction() {
		setX(x + dx);
		setY(y + dy);
		angle += dangle;
		// Starting from 0.3, the scale takes about 89 calls to fall below 0.05.
		scale = (float) (scale * 0.98);
		if (scale < 0.05f) {
			setEnabled(false);
			setVisible(false);
		}
	}
}
