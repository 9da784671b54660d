/*
 * Builds and draws the fixed tile grid for a level, shared through the static tiles array indexed
 * by column and then row. The constructor gives every border cell type 1 with a corner or edge
 * bitmap and every inner cell type 0 with the floor bitmap. Bloc objects attach themselves to
 * these tiles in their constructors, so the Board must exist first. clearNeighbor resets the check
 * flag on every Sheep, and toString prints a text map of the occupants.
 */
package com.jalreto.game.Pirates;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class Board extends GameObject{

	/**
	 * Static, so building a new Board replaces the grid seen by every Bloc and by canPush.
	 */
	public static Tile[][] tiles;
	
	public Board()
	{
		tiles = new Tile[StageGame.nbX][StageGame.nbY];	
	
		for(int x=0; x<StageGame.nbX; x++)
		{
			for(int y=0; y<StageGame.nbY; y++)
			{
				Bitmap tb = null;
				// Corners are tested before edges so each gets its own bitmap; in a 7 by 9 grid,
				// cell (0,0) gets TileOne, (6,4) gets TileSix and (3,4) is floor.
				if(y == 0 || y == StageGame.nbY-1|| x == 0 || x == StageGame.nbX-1){		
					if (x == 0 && y == 0){	
						tb = StageGame.TileOne;
					} else if(x == (StageGame.nbX-1) && y == 0){
						tb = StageGame.TileTwo;
					} else if(x == 0 && y == (StageGame.nbY-1)){
						tb = StageGame.TileThree;
					}else if(x == (StageGame.nbX-1) && y == (StageGame.nbY-1)){
						tb = StageGame.TileFour;
					}else if(x == 0){
						tb = StageGame.TileFive;
					}else if(x == (StageGame.nbX-1)){
						tb = StageGame.TileSix;
					}else if(y == 0){
						tb = StageGame.TileEight;
					}else if(y == (StageGame.nbY-1)){
						tb = StageGame.TileNine;
					}
					tiles[x][y] = new Tile(x, y, 1, tb);
				}
				else{
					tiles[x][y] = new Tile(x, y, 0, StageGame.TileTen);
				}
			}
		}
	}
	
	

	@Override
	public void onAction() {
	}
	
	@Override
	public void onRender() {
		try
		{
			for(int x=0; x<StageGame.nbX; x++)
			{
				for(int y=0; y<StageGame.nbY; y++)
				{
					Tile t = tiles[x][y];
					if (t.layer != null)
						Game.drawBitmap(t.layer, StageGame.OFS_X + (x*StageGame.TILESIZE), StageGame.OFS_Y + (y*StageGame.TILESIZE));
				}
			}
		}
		catch (Exception e)
		{}
	}
	
	
	public void clearNeighbor()
	{
		for(int x=0; x<StageGame.nbX; x++)
		{
			for(int y=0; y<StageGame.nbY; y++)
			{
				Tile t = tiles[x][y];
				if (t.sheep != null)
				{
					if (t.sheep instanceof Sheep)
					{
						((Sheep)t.sheep).check = false;
					}
				}
			}
		}
	}
	
	@Override
	public String toString() {
		String txt = "";
		txt += "----------\n";
		// Rows form the outer loop so the text reads the way the board is laid out, two characters
		// per cell, with ".." for an empty tile.
		for(int y=0; y<StageGame.nbY; y++)
		{
			txt += "  []";	
			for(int x=0; x<StageGame.nbX; x++)
			{
				Tile t = tiles[x][y];
				if (t == null)
					txt += "  ";
				else
				{
					if (t.sheep == null)
						txt += "..";
					else
						txt += (t.sheep.toString());
				}
			}	
			txt += "[]\n";
		}
		return txt;
	}
	
	

}
