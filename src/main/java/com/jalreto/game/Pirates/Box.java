/*
 * Pushable crate drawn with the box bitmap. It moves one tile when canPush allows it and the next
 * tile holds no crate, no Wood and no Sheep whose _type is 0 or more.
 */
package com.jalreto.game.Pirates;

import com.jalreto.game.engine.Game;

public class Box extends Bloc {

	public Box(int col,int row) {
		super(col,row);
		
		layer = Game.getBitmap(R.drawable.box);
	}

	
	public int push(int dir)
	{
		int res = 0;
		if (this.canPush(dir) == true)
		{
			this.target = Board.tiles[tile.col + StageGame.VIA[dir][0]][tile.row + StageGame.VIA[dir][1]];
			
			// Bloqué par une caisse ou du bois
			if (target.sheep instanceof Box || target.sheep instanceof Wood) {
				return 0;
			}
			
			// Bloqué par un mouton typé
			if (target.sheep instanceof Sheep) {	
				if (((Sheep)target.sheep)._type >= 0)
				{
					return 0;
				}				
			}
			
			// The crate takes over the target tile at once, and move hands the slide to
			// Bloc.onAction; the method returns 1 on a move and 0 otherwise.
			target.sheep = this;
			tile.sheep = null;
			move = true;			
			res = 1;
		}			
		return res;
	}
	
	

	public String toString() {
		return "MM";
	}
}
