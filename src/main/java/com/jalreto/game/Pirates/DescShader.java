/*
 * Fades a label's fill from white at its top to transparent at its bottom. A new vertical
 * LinearGradient is built only when the label's x or y differs from the last values seen.
 */
package com.jalreto.game.Pirates;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.LabelShader;

public final class DescShader  implements LabelShader{

	private Label _label;
	/**
	 * NaN is never equal to any value, so the first update always builds the gradient.
	 */
	private float _lastX = Float.NaN;
	private float _lastY = Float.NaN;
	
	@Override
	public void onUpdate(Label label) {
		if (_label != label)
			_label = label;
		if ((_label.x != _lastX) || (_label.y != _lastY))
		{
			_lastX = _label.x;
			_lastY = _label.y;
			_label.getPainter().getFillPaint().setShader(new LinearGradient(0, _lastY, 0, _lastY + _label.getHeight(), 
					Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
		}
	}
}
