/* Stand-in for the maker's engine: a line of text; y is its top. */
package com.jalreto.game.engine;

public class Label extends GameObject {
	private String text = "";
	private Painter painter;
	private LabelShader shader;

	public void setText(String value) {
		text = value;
	}

	public void setPainter(Painter value) {
		painter = value;
	}

	public Painter getPainter() {
		if (painter == null)
			painter = new Painter();
		return painter;
	}

	public void setShader(LabelShader value) {
		shader = value;
	}

	public int getHeight() {
		return (int) getPainter().getFillPaint().getTextSize();
	}

	int getWidth() {
		return (int) getPainter().getFillPaint().measureText(text);
	}

	@Override
	public void onRender() {
		if (!visible)
			return;
		if (shader != null)
			shader.onUpdate(this);
		getPainter().draw(text, x, y + getHeight() * 0.8f);
	}
}
