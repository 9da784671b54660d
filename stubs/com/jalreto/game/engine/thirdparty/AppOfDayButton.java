/* Stand-in for the maker's promotion button, which is not rebuilt: an empty placeholder frame. */
package com.jalreto.game.engine.thirdparty;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class AppOfDayButton extends GameObject {
	private final int w, h;
	private final Paint paint = new Paint();

	public AppOfDayButton(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void onRender() {
		Game.drawRect((int) x, (int) y, w, h, paint);
	}
}
