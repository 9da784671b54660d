/* Stand-in for the maker's engine: a label's look, a stroke drawn first and a fill over it. */
package com.jalreto.game.engine;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Painter {
	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Painter() {
		fill.setColor(Color.WHITE);
		stroke.setColor(Color.BLACK);
		stroke.setStyle(Paint.Style.STROKE);
		setFontFace(Game.getTypeface());
		setFontSize(Game.getParameters().DEFAULT_BUTTON_TEXT_SIZE);
	}

	public void setFontFace(Typeface typeface) {
		fill.setTypeface(typeface);
		stroke.setTypeface(typeface);
	}

	public void setFontColor(int color) {
		fill.setColor(color);
	}

	public void setFontSize(float size) {
		fill.setTextSize(size);
		stroke.setTextSize(size);
	}

	public void setStrokeColor(int color) {
		stroke.setColor(color);
	}

	public void setStrokeWidth(float width) {
		stroke.setStrokeWidth(width);
	}

	public Paint getFillPaint() {
		return fill;
	}

	void draw(String text, float x, float y) {
		if (stroke.getStrokeWidth() > 0)
			Game.drawText(text, x, y, stroke);
		Game.drawText(text, x, y, fill);
	}
}
