/*
 * Holds one difficulty pack with a fixed array of 25 worlds, each created on its first get.
 * getSize returns the array length, not the number of worlds created so far, and DataWorld.getNext
 * uses it to stop after index 24.
 */
package com.jalreto.game.Pirates;

import com.jalreto.game.engine.MathUtils;

public final class DataPack {

	private int index;
	private DataHardness hardness;	
	private int maxItem = 25;
	private DataWorld[] worlds;
	

	public DataPack(DataHardness _hardness,int _index){
		hardness = _hardness;
		index = _index;		
		worlds = new DataWorld[maxItem];
	}
	
	public int getIndex(){
		return index;
	}
	
	public DataHardness getHardness(){
		return hardness;
	}

	public DataWorld[] getAll() {
		return worlds;		
	}
	public int getSize() {
		return worlds.length;
	}
	public DataWorld getRandom()
	{
		return get(MathUtils.randomi(worlds.length));
	}
	
	public DataWorld get(int index){
		if(worlds[index] == null){
			worlds[index] = new DataWorld(this,index);
		}
		return worlds[index];
	}



}
