/*
 * Base class for an object that sits on one board tile. It registers itself on its starting tile
 * and checks whether a push in a given direction can go through. It also animates a slide toward a
 * target tile; subclasses supply the actual push and move rules. onAction recomputes the pixel
 * position from StageGame.anim each frame and commits the tile change once anim reaches zero.
 */
package com.jalreto.game.Pirates;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.MathUtils;

public class Bloc extends GameObject {
	
	public float x;
	public float y;
	public boolean isPortal;
	
	public boolean move;
	public Tile target;
	
	public Tile tile;
	
	
	public Bitmap layer;
	
	public int dir;
	
	public Bloc(int col, int row) {
		
		tile = Board.tiles[col][row];
		
		x = col * StageGame.TILESIZE;
		y = row * StageGame.TILESIZE;

		tile.sheep = this;
	}
	
	public int push(int dir) {return 0;};
	
	public int move(int dir) {return 0;};
	
	/**
	 * A push can proceed when the neighbouring tile in direction d is floor (type 0) and is either
	 * empty or holds an object that can itself be pushed the same way. The recursion stops at the
	 * first tile that is not type 0, such as the type-1 border that Board builds.
	 */
	public boolean canPush(int d) {
		boolean res = false;
		int nx = tile.col + StageGame.VIA[d][0];
		int ny = tile.row + StageGame.VIA[d][1];
		Tile next = Board.tiles[nx][ny];
		if (next.type == 0)
		{
			if (next.sheep == null)
			{
				res = true;
			}
			else
			{
				if (next.sheep.canPush(d))
					res = true;
			}
		}			
		return res;
	}
	
	
	
	
	@Override
	public void onAction() {
		if (move)
		{
			// Tile ownership on the board was already moved by push, so only this object's own
			// tile reference waits until anim drops to 0 or below.
			this.x = MathUtils.lerpLinear(target.col,tile.col,StageGame.anim) * StageGame.TILESIZE;
			this.y = MathUtils.lerpLinear(target.row,tile.row,StageGame.anim) * StageGame.TILESIZE;
			if (StageGame.anim <= 0f)
			{
				move = false;
				tile = target;
				target = null;
			}
			
		}
	}
	
	@Override
	public void onRender() {
		// Centres the bitmap inside its tile cell, offset by the board origin.
		Game.drawBitmap(layer, StageGame.OFS_X + (int)x + (StageGame.TILESIZE - layer.getWidth()) / 2, StageGame.OFS_Y + (int)y + (StageGame.TILESIZE - layer.getHeight()) / 2);
	}
	
}
