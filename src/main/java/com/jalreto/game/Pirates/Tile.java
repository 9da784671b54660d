package com.jalreto.game.Pirates;

import android.graphics.Bitmap;

/**
 * Contains and manage each cell of the 2D environment.
 * It is either empty (no part of a sheep), either a sheep part.
 */
public class Tile {
	/**
	 * Grid position and type are set by the constructor. The sheep field is not set there and
	 * starts null.
	 */
	public int col;
	public int row;
	public int type;
	
	public Bloc sheep;
	
	public Bitmap layer;
	
	public Tile(int c, int r, int t, Bitmap l) {
		col = c;
		row = r;
		type = t;
		layer = l;
	}
}
