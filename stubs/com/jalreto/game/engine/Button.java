/* Stand-in for the maker's engine: a button with a stretched background and a centred label. */
package com.jalreto.game.engine;

import android.graphics.Bitmap;

public class Button extends GameObject {
	public boolean onClick;
	private final int w, h;
	private final Label label = new Label();
	private Bitmap[] backgrounds;

	public Button(int x, int y, int w, int h, boolean ninePatch, String text, Bitmap background, Bitmap pressed,
			Bitmap disabled, Bitmap focused) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		setText(text);
		setBackgrounds(background, pressed, disabled, focused);
	}

	public Label getLabel() {
		return label;
	}

	public void setText(String text) {
		label.setText(text);
	}

	public void setBackgrounds(Bitmap background, Bitmap pressed, Bitmap disabled, Bitmap focused) {
		backgrounds = new Bitmap[] { background, pressed, disabled, focused };
	}

	/** The stand-in stretches every background, nine-patch or not. */
	public void setNinePatch(boolean value) {
	}

	@Override
	public void onAction() {
		onClick = visible && enabled && TouchScreen.eventUp && TouchScreen.isInRect((int) x, (int) y, w, h);
	}

	@Override
	public void onRender() {
		if (!visible)
			return;
		if (backgrounds[0] != null)
			Game.drawBitmap(backgrounds[0], (int) x, (int) y, w, h);
		label.x = x + (w - label.getWidth()) / 2;
		label.y = y + (h - label.getHeight()) / 2;
		label.onRender();
	}
}
