/*
 * Stores progress for one level of a world: unlock state, completion, time, moves, score and
 * progress. The constructor loads these from a file named after the level, world and pack indices,
 * and save writes them back. The read order in the constructor and the write order in save must
 * match, because the file holds bare values in sequence. getNext moves forward through the levels
 * of a world and then into the next world of the pack.
 */
package com.jalreto.game.Pirates;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.InputStreamEx;
import com.jalreto.game.engine.OutputStreamEx;

import java.io.IOException;

public class DataLevel {
	
	private DataWorld world;	
	private int index;
	public boolean unlocked;	
	public boolean done;
	public int time;
	public int moves;
	public int progress;
	public float score;
	public boolean won;
	public String title;
	
	public DataLevel(DataWorld _world, int _index){
		// The file read or the else branch below overrides this; when no file exists, only level 0
		// of world 0 stays unlocked.
		if(_index==0)unlocked=true;
		index = _index;
		world = _world;
		// Titles are 1-based: world index 1 with level index 4 gives "Level 2-5".
		title = "Level " + (_world.getIndex() + 1)  + "-"+ (getIndex() + 1);
		try (InputStreamEx inp = Game.readFile(getRecFile())) {
			if(inp != null){
				unlocked=inp.readBoolean();
				done=inp.readBoolean();
				time=inp.readInt();
				moves=inp.readInt();
				score=inp.readFloat();
				progress=inp.readInt();					
				inp.close();
			}else{
				unlocked= index==0 && world.getIndex()==0;
				done=false;
				time=0;
				progress=0;
				moves=0;
				score=0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void save(){
		OutputStreamEx out = Game.writeFile(getRecFile());
		if(out!=null){
			try {
				out.writeBoolean(unlocked);
				out.writeBoolean(done);
				out.writeInt(time);	
				out.writeInt(moves);
				out.writeFloat(score);
				out.writeInt(progress);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	private String getRecFile(){
		// Level 3 of world 2 in pack 1 maps to rc.lv.3_2_1.
		return "rc.lv." + index +"_" + world.getIndex() + "_" + world.getPack().getIndex();
	}
	
	public DataLevel getNext(){
		DataLevel next = null;
		// Inside a world this returns the following level; at the end of a world, level 0 of the
		// next world; after the last level of the last world, null.
		if(index + 1 < world.getSize()){	
			next=world.get(index + 1);
		}else if(world.getNext() == null){
			next=null;
		}else{
			next=world.getNext().get(0);
		}			
		return next;
	}

	
	public DataPack getPack(){
		return world.getPack();
	}
	
	public DataWorld getWorld(){
		return world;
	}
	public int getIndex(){
		return index;
	}
	/**
	 * Packs world and level into one number, for example world 2 and level 5 give 2005; it stays
	 * unique while a world has fewer than 1000 levels.
	 */
	public int getKey() {
		return index + world.getIndex()*1000;
	}
	
	

}
