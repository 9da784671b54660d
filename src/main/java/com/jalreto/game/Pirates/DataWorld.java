/*
 * Stores progress for one world of a pack. Its progress value and unlock state come from a file
 * named after the world and pack indices and are written back by save. Up to twenty DataLevel
 * entries are created on demand by get. World 0 is unlocked after construction whatever the file
 * says.
 */
package com.jalreto.game.Pirates;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.InputStreamEx;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.OutputStreamEx;

public final class DataWorld {
	
	public boolean unlocked;
	public boolean done;
	public String title;
	public int progress;
	
	private DataPack pack;
	private int index;
	private DataLevel[] levels;

	
	public DataWorld(DataPack _pack,int _index){
		index = _index;
		pack = _pack;
		// The file holds progress first and then unlocked, the same order save writes.
		try (InputStreamEx inp = Game.readFile(getRecFile())) {
			if(inp != null){
				progress = inp.readInt();
				unlocked = inp.readBoolean();					
				inp.close();
			}else{
				progress = 0;
				unlocked = false;
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		if(index == 0)unlocked = true;				
		title = "World "  + (_index + 1);	
		levels = new DataLevel[20];
	}
	
	public void save(){
		try {
			OutputStreamEx out = Game.writeFile(getRecFile());
			if(out!=null){
				out.writeInt(progress);
				out.writeBoolean(unlocked);
				out.close();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	private String getRecFile(){
		// World 4 of pack 2 maps to rc.wr.4_2.
		return "rc.wr." + index +"_" + pack.getIndex();
	}
		
	public void setProgress(int v){
		// Progress comes from getMaxLevel out of 20 levels, for example 7 done levels give 7 * 100
		// / 20 = 35.
		progress = (this.getMaxLevel() * 100) / 20;
	}
	public int getProgress(){
		return progress;
	}
	
	public DataWorld getNext(){
		DataWorld next = null;
		if(index+1 < pack.getSize()){	
			next=pack.get(index+1);
		}else{
			next=null;
		}			
		return next;
	}
	
	public DataPack getPack(){
		return pack;
	}
	
	public int getIndex(){
		return index;
	}
	
	public int getSize() {
		return levels.length;
	}
	
	public DataLevel getRandom()
	{
		return get(MathUtils.randomi(levels.length));
	}
	
	public DataLevel get(int index){
		if(levels[index] == null){
			levels[index] = new DataLevel(this,index);
		}
		return levels[index];
	}
	
	/**
	 * Counts only levels already created in the array, so a level never requested through get is
	 * not counted even if its saved record says done.
	 */
	public int getMaxLevel(){
		int max = 0;
		for(int i=0; i<= levels.length - 1;i++){
			if(levels[i]!=null && levels[i].done){
				max++;
			}
		}
		return max;	
	}
	
	
}
