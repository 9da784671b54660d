/*
 * Shows the 25 packs of the chosen difficulty as a vertically scrolling list, with Easy, Medium
 * and Hard tab buttons above it. The difficulty decides which DataPack from App.getWad() is held
 * in worlds, which pack mode App uses and which tab bitmap is drawn. onAction moves the scroll
 * offset by drag and by a decaying fling, and turns a still tap on a row into either opening that
 * pack's level stage or a toast for a locked pack. onRender draws only the rows that fall inside
 * the buffer. StarTransition is started on entry and drawn last each frame.
 */
package com.jalreto.game.Pirates;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Painter;
import com.jalreto.game.engine.TouchScreen;
import com.jalreto.game.engine.VelocityTracker;

public class StagePackSelector extends GameStage {
	/**
	 * 1, 2 or 3 for easy, medium and hard; 0 until the first onEnter, which treats it as 1. It is
	 * kept between entries, so the stage reopens on the last chosen tab.
	 */
	private int hardness;
	/**
	 * Row pitch in pixels, reassigned at the start of each onAction and used by both the tap hit
	 * test and onRender.
	 */
	private int height;
	private Painter pOnglet;
	public static DataPack worlds;
	public static Bitmap currentOnglet;
	public static Button btnEasy;
	public static Button btnMedium;
	public static Button btnHard;
	/**
	 * Index of the scroll slot in use; onEnter sets it to 1, and it also decides which rows get
	 * the shaded stripe.
	 */
	private int currentWorld;
	/**
	 * Touch position at eventDown, compared on eventUp to tell a tap from a drag.
	 */
	private int lastY;
	private int lastX;
	/**
	 * One scroll offset per slot; onEnter replaces the array with 25 zeros, so every entry starts
	 * at the top of the list.
	 */
	private float[] scrolls;

	final int marginTop = (int) Game.scalef(42);
	int marginLeft = Game.getBufferWidth() / 12;
	int marginRight = marginLeft;
	int marginBottom = Game.scalei(54);

	/**
	 * List area inside the margins; realH limits how far the list can scroll and realW bounds the
	 * tap test horizontally.
	 */
	int realW = Game.getBufferWidth() - marginLeft - marginRight;
	int realH = Game.getBufferHeight() - marginTop - marginBottom;

	@Override
	public void onInitialize() {

		pOnglet = new Painter();
		pOnglet.setFontSize(App.scaleInt(20));
		pOnglet.setFontColor(0xFF452F07);
		pOnglet.setStrokeWidth(App.scaleInt(3));
		pOnglet.setStrokeColor(0xFFFFFFFF);

		btnEasy = new Button(App.scaleInt(10), App.scaleInt(-26), App.scaleInt(82), App.scaleInt(82), false, "Easy", null, null, null, null);
		btnMedium = new Button(App.scaleInt(120), App.scaleInt(-26), App.scaleInt(82), App.scaleInt(82), false, "Medium", null, null, null, null);
		btnHard = new Button(App.scaleInt(220), App.scaleInt(-26), App.scaleInt(82), App.scaleInt(82), false, "Hard", null, null, null, null);

		btnEasy.getLabel().setPainter(pOnglet);
		btnMedium.getLabel().setPainter(pOnglet);
		btnHard.getLabel().setPainter(pOnglet);

		btnEasy.setText(Game.getResString(R.string.res_easy));
		btnMedium.setText(Game.getResString(R.string.res_medium));
		btnHard.setText(Game.getResString(R.string.res_hard));
		
		super.onInitialize();
	}

	@Override
	public void onEnter() {
		StarTransition.showEnter();
		
		// A first entry has no tab chosen yet and so falls into the easy branch; any value other
		// than 1 or 2 ends in the hard branch.
		if (hardness == 0) {
			hardness = 1;
		}
		if (hardness == 1) {
			App.setPack(DataHardness.MODE_EASY);
			worlds = App.getWad().getEasy();
			currentOnglet = Game.getBitmap(9);
		} else if (hardness == 2) {
			hardness = 2;
			App.setPack(DataHardness.MODE_MEDIUM);
			worlds = App.getWad().getMedium();
			currentOnglet = Game.getBitmap(14);
		} else {
			hardness = 3;
			App.setPack(DataHardness.MODE_HARD);
			worlds = App.getWad().getHard();
			currentOnglet = Game.getBitmap(11);
		}

		this.setScrolls(new float[25]);
		// The tracker is static and obtained only once, then reused on later entries.
		if (_tracker == null)
			_tracker = VelocityTracker.obtain();
		currentWorld = 1;
		super.onEnter();
	}

	@Override
	public void onAction() {
		height = App.scaleInt(45);

		btnEasy.onAction();
		btnMedium.onAction();
		btnHard.onAction();

		// Each tab repeats what onEnter does for its difficulty, then scrolls the list to
		// Util.currentWorld through focusOnLevel.
		if (btnEasy.onClick) {
			App.sndPlay.play();
			hardness = 1;
			App.setPack(DataHardness.MODE_EASY);
			worlds = App.getWad().getEasy();
			currentOnglet = Game.getBitmap(9);
			this.focusOnLevel(Util.currentWorld);

		}
		if (btnMedium.onClick) {
			App.sndPlay.play();
			hardness = 2;
			App.setPack(DataHardness.MODE_MEDIUM);
			worlds = App.getWad().getMedium();
			currentOnglet = Game.getBitmap(14);
			this.focusOnLevel(Util.currentWorld);

		}
		if (btnHard.onClick) {
			App.sndPlay.play();
			hardness = 3;
			App.setPack(DataHardness.MODE_HARD);
			worlds = App.getWad().getHard();
			currentOnglet = Game.getBitmap(11);
			this.focusOnLevel(Util.currentWorld);

		}

		// Written every frame, so App.CHALLENGE_HARDNESS follows the tab last chosen here.
		App.CHALLENGE_HARDNESS = hardness;

		// Applies the fling, then clamps between 0 and 25 rows of height plus a 5 px gap, minus
		// realH. Example at scale 1 with realH 500: (45 + 5) * 25 - 500 = 750.
		this.scrolls[this.currentWorld] += _velocity;
		this.scrolls[this.currentWorld] = Math.max(0, this.scrolls[this.currentWorld]);
		this.scrolls[this.currentWorld] = Math.min(this.scrolls[this.currentWorld], ((height + Game.scalei(5)) * 25) - realH);

		// The fling loses 10% per frame and stops below 1 px: 20 becomes 18, then 16.2, and so on.
		if (_velocity != 0) {
			_velocity *= 0.9f;
			if (Math.abs(_velocity) < 1.0f)
				_velocity = 0;
		}

		// Touches higher than scaleInt(42) neither scroll nor select rows.
		if (TouchScreen.y >= App.scaleInt(42)) {
			// Records the start of a gesture and zeroes the velocity, so touching the list halts a
			// running fling.
			if (TouchScreen.eventDown) {
				_oldScrollY = scrolls[this.currentWorld];
				lastX = TouchScreen.x;
				lastY = TouchScreen.y;
				_tracker.addMovement(TouchScreen.x, TouchScreen.y);
				_ly = TouchScreen.y;
				_velocity = 0;
			}
			
			if (TouchScreen.eventMoving) {
				// Moves the offset by the finger's change in y since the last event, so dragging
				// up increases it.
				this.scrolls[this.currentWorld] += (_ly - TouchScreen.y);
				_ly = TouchScreen.y;
			}

			if (TouchScreen.eventUp) {
				_tracker.addMovement(TouchScreen.x, TouchScreen.y);
				_tracker.computeCurrentVelocity(100);
				// Negated so that a finger flicked upward, with negative y velocity, pushes the
				// offset forward just as a drag up does.
				_velocity = -_tracker.getYVelocity();
				// Only a still tap selects a row: there must be no fling, under 10 px of scroll
				// change and under 10 px of finger travel on each axis.
				if (_velocity == 0 && Math.abs(_oldScrollY - scrolls[this.currentWorld]) < 10
						&& Math.abs(lastY - TouchScreen.y) < 10 && Math.abs(lastX - TouchScreen.x) < 10) {
					
					if (TouchScreen.x >= marginLeft && TouchScreen.x <= marginLeft + realW)
					{
						// Maps the touch to a row in content coordinates. Example: y 200, offset
						// 90, marginTop 42 and height 45 give (200 + 90 - 42) / 45 = 5, the sixth
						// pack.
						int index = (int) ((TouchScreen.y + this.scrolls[this.currentWorld] - marginTop) / height);
						if (index >= 0 && index < 25) {
							App.sndPlay.play();
							// A locked pack goes through call(1) to onCall, which shows a toast
							// instead of opening the level stage.
							if (worlds.get(index).unlocked) { 
								App.setWorld(App.getPack().get(index));
								Game.setStage(App.STAGE_LEVEL);
							} else {
								this.call(1);
							}
						}
					}
				}
			}
		}

	}

	@Override
	public void onRender() {
		Game.drawBitmap(Game.getBitmap(13));

		Paint paint = new Paint();
		paint.setTextSize(App.scaleInt(25));
		paint.setColor(Color.LTGRAY);
		paint.setTypeface(Game.getTypeface());
		paint.setStrokeWidth(App.scaleInt(4));

		// First row not wholly above the top; an offset of 100 with a height of 45 gives row 2.
		int start = (int) Math.floor(this.scrolls[this.currentWorld] / height);

		// On the first frame realW takes in the left margin and marginLeft becomes 0. Later frames
		// add nothing, and from then on the tap test in onAction starts at x = 0.
		realW += marginLeft;
		marginLeft = 0;
		
		if (hardness == 1) {
			paint.setColor(0xFF00FF00);
		} else if (hardness == 2) {
			paint.setColor(0xFFFFFF00);
		} else {
			paint.setColor(0xFFFF0000);
		}

		for (int i = start; i < 25; i++) {

			// Bottom edge of row i on screen. At offset 0 with marginTop 42 and height 45, row 0
			// ends at 87, its icon is drawn from 47 and its text baseline sits at 82.
			int y = (int) (marginTop + (i + 1) * height - this.scrolls[this.currentWorld]);

			// Rows are drawn top to bottom, so the first row whose bottom edge passes the buffer
			// ends the loop.
			if (y > Game.getBufferHeight())
				break;
			if (i <= 25 && i >= 0) {
				DataWorld w = worlds.get(i);

				// Each label is drawn twice, first with FILL_AND_STROKE in the outline colour and
				// then with FILL in the face colour. Locked packs get a white outline, finished
				// packs a gold face, and the rest a white face.
				if (!w.unlocked) {
					Game.drawBitmap(Game.getBitmap(22), App.scaleInt(10), y - height + App.scaleInt(5));
					paint.setColor(Color.WHITE);
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					Game.drawText(Game.getResString(R.string.res_pack) + " " + (i + 1), App.scaleInt(70), y - App.scaleInt(5), paint);
					paint.setColor(0XFF452F07);
					paint.setStyle(Paint.Style.FILL);
					Game.drawText(Game.getResString(R.string.res_pack) + " " + (i + 1), App.scaleInt(70), y - App.scaleInt(5), paint);

					paint.setColor(Color.WHITE);
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					Game.drawText(w.progress + "%", App.scaleInt(225), y - App.scaleInt(5), paint);
					paint.setColor(0XFF452F07);
					paint.setStyle(Paint.Style.FILL);
					Game.drawText(w.progress + "%", App.scaleInt(225), y - App.scaleInt(5), paint);
				} else {
					if (w.progress == 100) {
						Game.drawBitmap(Game.getBitmap(25), App.scaleInt(10), y - height + App.scaleInt(5));
						paint.setColor(0XFF452F07);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						Game.drawText(Game.getResString(R.string.res_pack) + " " + (i + 1), App.scaleInt(70), y - App.scaleInt(5),
								paint);
						paint.setColor(0XFFDAA038);
						paint.setStyle(Paint.Style.FILL);
						Game.drawText(Game.getResString(R.string.res_pack) + " " + (i + 1), App.scaleInt(70), y - App.scaleInt(5),
								paint);

						paint.setColor(0XFF452F07);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						Game.drawText(w.progress + "%", App.scaleInt(225), y - App.scaleInt(5), paint);
						paint.setColor(0XFFDAA038);
						paint.setStyle(Paint.Style.FILL);
						Game.drawText(w.progress + "%", App.scaleInt(225), y - App.scaleInt(5), paint);

					} else {
						Game.drawBitmap(Game.getBitmap(23), App.scaleInt(10), y - height + App.scaleInt(5));
						paint.setColor(0XFF452F07);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						Game.drawText(Game.getResString(R.string.res_pack) + " " + (i + 1), App.scaleInt(70), y - App.scaleInt(5),
								paint);
						paint.setColor(Color.WHITE);
						paint.setStyle(Paint.Style.FILL);
						Game.drawText(Game.getResString(R.string.res_pack) + " " + (i + 1), App.scaleInt(70), y - App.scaleInt(5),
								paint);

						paint.setColor(0XFF452F07);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						Game.drawText(w.progress + "%", App.scaleInt(225), y - App.scaleInt(5), paint);
						paint.setColor(Color.WHITE);
						paint.setStyle(Paint.Style.FILL);
						Game.drawText(w.progress + "%", App.scaleInt(225), y - App.scaleInt(5), paint);

					}
				}

				// With currentWorld at 1, rows 0, 2, 4 and so on get a translucent stripe.
				if ((currentWorld + i) % 2 == 1) {
					highlight.setColor(0x40452F07);
					Game.drawRect(0, App.scaleInt(10) + y, realW + App.scaleInt(25), height, highlight);
				}
			}

		}
		// The tab bitmap and the buttons are drawn after the rows so the list scrolls beneath
		// them, and the star transition is drawn last so it covers everything.
		Game.drawBitmap(currentOnglet);

		btnEasy.onRender();
		btnMedium.onRender();
		btnHard.onRender();

		StarTransition.onRender();
	}

	/**
	 * Scrolls so that the given level sits two rows from the top. It uses the 45 px row pitch and
	 * a 25 * 45 bound. onAction then clamps to the real list bounds. Example: level 5 gives 3 * 45
	 * = 135; levels 0 to 2 give 0.
	 */
	public void focusOnLevel(int level) {
		int height = Game.scalei(45);
		int first = Math.max(0, level - 2) * height;
		this.scrolls[this.currentWorld] = first;
		this.scrolls[this.currentWorld] = Math.max(0, this.scrolls[this.currentWorld]);
		this.scrolls[this.currentWorld] = Math.min(this.scrolls[this.currentWorld], 25 * height);
	}

	/**
	 * @param scrolls
	 *            the scrolls to set
	 */
	public void setScrolls(float[] scrolls) {
		this.scrolls = scrolls;
	}

	/**
	 * Fling and drag state is static, so it is shared by all instances and kept across entries;
	 * onEnter does not reset _velocity.
	 */
	private static float _velocity = 0;
	private static VelocityTracker _tracker;
	private static float _ly;
	private static float _oldScrollY;
	private static Paint highlight = new Paint();

	@Override
	public void onBackButton() {
		super.onBackButton();
		Game.setStage(App.STAGE_MODE);
	}

	@Override
	public void onCall(int action) {
		
		// The action value is not checked; every call shows the same short toast.
		Toast.makeText(Game.getContext(), "please unlock previous worlds first", Toast.LENGTH_SHORT).show();

	}

}
