/*
 * Represents one colored piece on the board grid: the constructor adds it to StageGame's color
 * counts, move tries one step and returns 1 or 0, getNeighbor gathers its same-colored group, and
 * onRender draws it each frame, playing a 250 ms puff after delete is called.
 */
package com.jalreto.game.Pirates;

import android.os.SystemClock;

import com.jalreto.game.engine.Game;

import java.util.ArrayList;

public class Sheep extends Bloc {

	/**
	 * Counts consecutive steps into empty tiles; a push or a blocked step resets it to 0.
	 */
	private int motion;
	private static final float delete_anim_length = 250f;
	private static final int[] POUF = {16, 17, 18, 19};
	private long delete_time;
	public boolean deleted;
	public int color;
	public int _type;
	public boolean bubbled;

	public void delete() {
		deleted = true;
		delete_time = SystemClock.elapsedRealtime();
	}
	public Sheep(int col, int row, int color, int type) {
		super(col,row);

		// STATS
		this.color = color;
		StageGame.colors[color]++;
		StageGame.totalSheep++;

		// SPECIFIC
		this._type = type;
		motion = 0;
	}

	/**
	 * Set when a sheep joins a getNeighbor result and never cleared in this class, so it must be
	 * reset before another search or already-checked sheep are skipped.
	 */
	public boolean check;
	/**
	 * Depth-first flood fill over the up, right, down and left tiles, adding each connected sheep
	 * of the same color once, starting with this one.
	 */
	public void getNeighbor(ArrayList<Sheep> neighbor) {
		check = true;
		neighbor.add(this);
		Bloc b = Board.tiles[tile.col+0][tile.row-1].sheep;
		if (b != null && b instanceof Sheep) {
			Sheep p = (Sheep) b;
			if (p.color == color && !p.check) {
				p.getNeighbor(neighbor);
			}
		}

		b = Board.tiles[tile.col+1][tile.row+0].sheep;
		if (b != null && b instanceof Sheep) {
			Sheep p = (Sheep) b;
			if (p.color == color && !p.check) {
				p.getNeighbor(neighbor);
			}
		}

		b = Board.tiles[tile.col+0][tile.row+1].sheep;
		if (b != null && b instanceof Sheep) {
			Sheep p = (Sheep) b;
			if (p.color == color && !p.check) {
				p.getNeighbor(neighbor);
			}
		}

		b = Board.tiles[tile.col-1][tile.row+0].sheep;
		if (b != null && b instanceof Sheep) {
			Sheep p = (Sheep) b;
			if (p.color == color && !p.check) {
				p.getNeighbor(neighbor);
			}
		}
	}

	@Override
	public void onRender() {

		if (move) {
			// While moving, frames 1 to 4 cycle and advance every 6 ticks (tick 13 gives 13 / 6 =
			// 2, 2 % 4 + 1 = frame 3); frame 0 is the idle pose.
			layer = Game.getBitmap(StageGame.ANIM[color][dir][((int)Game.tick / 6) % 4 + 1]);
		} else {
			layer = Game.getBitmap(StageGame.ANIM[color][dir][0]);
		}

		if (deleted) {
			long now = SystemClock.elapsedRealtime();
			// 100 ms after delete gives 0.4 and index 1, so POUF[1] is drawn; from 250 ms on the
			// index reaches 4 and nothing is drawn.
			float anim = (now - delete_time) / delete_anim_length;
			int index = (int)(POUF.length * anim);
			if (index < POUF.length) {
				layer = Game.getBitmap(POUF[index]);
				Game.drawBitmap(layer, StageGame.OFS_X + (int)x + (StageGame.TILESIZE - layer.getWidth()) / 2, StageGame.OFS_Y + (int)(y - App.scaleInt(5)) + (StageGame.TILESIZE - layer.getHeight()) / 2);

			}
		} else {
			if (_type == 1) {
				Game.drawBitmap(Game.getBitmap(8), StageGame.OFS_X + (int)x + (StageGame.TILESIZE - layer.getWidth()) / 2, StageGame.OFS_Y + (int)(y + App.scaleInt(8)) + (StageGame.TILESIZE - layer.getHeight()) / 2);
			}

			Game.drawBitmap(layer, StageGame.OFS_X + (int)x + (StageGame.TILESIZE - layer.getWidth()) / 2, StageGame.OFS_Y + (int)(y - App.scaleInt(5)) + (StageGame.TILESIZE - layer.getHeight()) / 2);

			if (_type == 2) {
				Game.drawBitmap(Game.getBitmap(3), StageGame.OFS_X + (int)(x - App.scaleInt(8)) + (StageGame.TILESIZE - layer.getWidth()) / 2, StageGame.OFS_Y + (int)(y - App.scaleInt(5)) + (StageGame.TILESIZE - layer.getHeight()) / 2, App.scaleInt(62), App.scaleInt(62));
			}
		}

	}

	@Override
	public int move(int dir) {
		this.dir = dir;

		int col = tile.col;
		int row = tile.row;
		Tile t = Board.tiles[col + StageGame.VIA[dir][0]][row + StageGame.VIA[dir][1]];

		// Only a sheep of type 0 or below can move, and only onto a tile of type 0.
		if (t.type == 0 && _type <= 0) {
			if (t.sheep == null) {
				target = t;
				target.sheep = this;
				tile.sheep = null;
				move = true;
				motion ++;
				return 1;
			} else if (t.sheep.push(dir) > 0) {
				target = t;
				target.sheep = this;
				tile.sheep = null;
				move = true;
				motion = 0;
				return 1;
			} else if (t.sheep instanceof Sheep && motion > 0) {
				motion = 0;
				if (((Sheep) t.sheep)._type == 2) {
					((Sheep) t.sheep)._type = 0;
				}
				return 1;
			} else {
				motion = 0;
				return 0;
			}
		} else {
			motion = 0;
			return 0;
		}

	}

	@Override
	public String toString() {
		String s = "";
		if (_type == 2) {
			s = "B";
		} else if (_type == 1) {
			s = "C";
		} else {
			s = "+";
		}
		// The prefix marks the type and the letter the color, so type 1 with color 2 gives "Cc".
		return s + (char)('a' + color);
	}
}
