/*
 * Root of the progress tree, with one pack per difficulty indexed by the MODE constants. The
 * constructor sets App.Maxpack to 3, and each pack is created only on its first get.
 */
package com.jalreto.game.Pirates;

/**
 * This is a wad.
 *
 **/
public final class DataHardness {

	public static final int MODE_EASY = 0;
	public static final int MODE_MEDIUM = 1;	
	public static final int MODE_HARD = 2;

	private int maxItem = 3;
	private DataPack[] packs;


	public DataHardness(){	
		App.Maxpack = maxItem;
		packs = new DataPack[maxItem];
	}

	public DataPack getEasy(){
		return get(MODE_EASY);
	}
	public DataPack getMedium(){
		return get(MODE_MEDIUM);
	}
	public DataPack getHard(){
		return get(MODE_HARD);
	}

	/**
	 * index must be 0 to 2; a new pack starts with an empty world array.
	 */
	public DataPack get(int index){
		if(packs[index]==null){
			packs[index] = new DataPack(this,index);
		}
		return packs[index];
	}

}
