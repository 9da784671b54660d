/*
 * A grid block on the island layer, printed as "[]".
 */
package com.jalreto.game.Pirates;

public class Wood  extends Bloc  {
	public Wood(int col, int row) {
		super(col,row);
		layer = StageGame.Island;
	}
	public String toString(){
		return "[]";
	}
		
	
}
