/*
 * Plays a short hint animation in challenge mode that counts step down from 6 to 0 and then hides
 * itself. show() starts it. Each onAction() call advances anim through frame(), and frame() uses
 * nextStep() to move hx and hy for whichever step is now current. onRender() reads step, anim, hx
 * and hy to choose which bitmaps to draw and how opaque they are.
 */
package com.jalreto.game.Pirates;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.MathUtils;

public final class Tutorial extends GameObject {
	/**
	 * Counts down from 6. Each value picks a motion in nextStep, a speed in onAction and a drawing
	 * in onRender.
	 */
	private int step;
	private float anim;
	private float hx, hy;

	public void show() {
		// Only challenge mode starts the animation; in other modes show() leaves the object
		// untouched.
		if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
			super.show();
			x = (Game.scalei(105));
			y = (Game.scalei(320));
			// Starts at the last step because frame() counts down toward 0.
			step = 6;
			anim = 0f;
			hx = x;
			hy = y;
		}
	}

	private void frame(float speed) {
		// Once anim passes 1, the step ends and the next lower one begins at anim 0. At 0.1 per
		// call a step lasts about ten calls, and at 0.05 about twenty. Leaving step 0 hides the
		// object instead of positioning it.
		anim += speed;
		if (anim > 1) {
			anim = 0;
			step--;
			if (step < 0) {
				hide();
				return;
			}
		}
		nextStep();
	}

	private void nextStep() {
		// Steps 1 and 4 slide the point right along y + 10. Steps 2 and 5 keep x and move it down
		// by 10 scaled pixels. Steps 0, 3 and 6 hold it still.
		switch (step) {
		case 0:
			hx = x + Game.scalei(100);
			hy = y + Game.scalei(10);
			break;
		case 1:
			hx = MathUtils.lerpLinear(x + 0, x + (Game.scalei(100)), anim);
			hy = MathUtils.lerpLinear(y + Game.scalei(10), y + Game.scalei(10),
					anim);
			break;
		case 2:
			hx = MathUtils.lerpLinear(x + 0, x + 0, anim);
			hy = MathUtils.lerpLinear(y + 0, y + Game.scalei(10), anim);
			break;
		case 3:
			hx = x + 100;
			hy = y + 10;
			break;
		case 4:
			hx = MathUtils.lerpLinear(x + 0, x + (Game.scalei(100)), anim);
			hy = MathUtils.lerpLinear(y + Game.scalei(10), y + Game.scalei(10),
					anim);
			break;
		case 5:
			hx = MathUtils.lerpLinear(x + 0, x + 0, anim);
			hy = MathUtils.lerpLinear(y + 0, y + Game.scalei(10), anim);
			break;
		case 6:
			hx = x;
			hy = y;
			break;
		}
	}

	public void onAction() {
		if (visible && enabled) {
			// Steps 1, 4 and 6 advance at half speed (0.05 per call); the others use 0.1.
			switch (step) {
			case 0:
				frame(0.1f);
				break;
			case 1:
				frame(0.05f);
				break;
			case 2:
				frame(0.1f);
				break;
			case 3:
				frame(0.1f);
				break;
			case 4:
				frame(0.05f);
				break;
			case 5:
				frame(0.1f);
				break;
			case 6:
				frame(0.05f);
				break;
			}
		}
	}

	public void onRender() {
		if (visible && enabled) {
			// In step 6 a black fill fades out while bitmap 10 fades in at hx, hy. In step 0
			// bitmaps 4 and 10 both fade out. Other steps draw both at full opacity, except step
			// 3, which leaves out bitmap 10.
			if (step == 6) {
				Game.drawColor(MathUtils.argb(MathUtils.lerpDecelerate(1f, 0f,
						anim), 0f, 0f, 0f));
				Game.drawBitmap(Game.getBitmap(4), 0, 0, Game.getBitmap(4)
						.getWidth(), Game.getBitmap(4).getHeight()
						+ App.scaleInt(20));
				Game.drawBitmapAlpha(Game.getBitmap(10), (int) hx, (int) hy,
						(int) MathUtils.lerpDecelerate(0f, 255f, anim));
			}
			else if (step == 0) {
				Game.drawBitmapAlpha(Game.getBitmap(4), 0, 0,
						(int) MathUtils.lerpAccelerate(255f, 0f, anim));
				Game.drawBitmapAlpha(Game.getBitmap(10), (int) hx, (int) hy,
						(int) MathUtils.lerpAccelerate(255f, 0f, anim));
			} else {
				if (step != 3) {
					Game.drawBitmap(Game.getBitmap(4));
				Game.drawBitmap(Game.getBitmap(10), hx, hy);
	}

				else
				{
					Game.drawBitmap(Game.getBitmap(4));
				}
			}
			}
		}
	

}
