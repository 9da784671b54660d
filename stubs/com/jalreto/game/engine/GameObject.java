/* Stand-in for the maker's engine: a thing on screen with a place, an angle and its own frame calls. */
package com.jalreto.game.engine;

public class GameObject {
	public float x;
	public float y;
	public float angle;
	public boolean visible = true;
	public boolean enabled = true;

	public void show() {
		visible = true;
		enabled = true;
	}

	public void hide() {
		visible = false;
		enabled = false;
	}

	public void setX(float value) {
		x = value;
	}

	public void setY(float value) {
		y = value;
	}

	public void setVisible(boolean value) {
		visible = value;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public void onAction() {
	}

	public void onRender() {
	}
}
