/*
 * Shows the quit confirmation: a title drawn as a dark outline under a white fill, plus two image
 * buttons. Each action and render call is passed on to both buttons.
 */
package layout;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.jalreto.game.Pirates.App;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class LayoutPause extends GameObject {
	/**
	 * Static fields, so each new LayoutPause replaces the buttons that every instance uses.
	 */
	public static Button btnYes, btnNo;

	public LayoutPause() {

		// Yes sits at scaled x 220 and no at 40, both 150 scaled pixels above the bottom edge.
		btnYes = new Button(App.scaleInt(220),Game.getBufferHeight()-App.scaleInt(150),App.scaleInt(64),App.scaleInt(64),false,"",Game.getBitmap(142),null,null,null);
	    btnNo = new Button(App.scaleInt(40),Game.getBufferHeight()-App.scaleInt(150),App.scaleInt(64),App.scaleInt(64),false,"",Game.getBitmap(127),null,null,null);

	}

	public void onAction() {
		btnYes.onAction();
		btnNo.onAction();
	}

	public void onRender() {
		Game.drawBitmap(Game.getBitmap(13));
		
		Paint p = new Paint();
		
		p.setTextSize(App.scaleInt(45));
		p.setTypeface(Game.getTypeface());
		p.setStrokeWidth(App.scaleInt(4));
		// The outline pass in the dark colour comes before the white fill pass at the same
		// position.
		p.setColor(0xff452f07);
		p.setStyle(Style.FILL_AND_STROKE);
		Game.drawText("Quit ?", Game.getBufferWidth()/2-App.scaleInt(60), App.scaleInt(50),p);
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL);
		Game.drawText("Quit ?", Game.getBufferWidth()/2-App.scaleInt(60), App.scaleInt(50),p);
		
		btnYes.onRender();
		btnNo.onRender();
		
	}
}
