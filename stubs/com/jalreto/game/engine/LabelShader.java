/* Stand-in for the maker's engine: updates a label's paint before each draw. */
package com.jalreto.game.engine;

public interface LabelShader {
	void onUpdate(Label label);
}
