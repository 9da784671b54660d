/*
 * Reads puzzle levels from a binary resource opened through GamePak. The stream starts with a
 * level count, followed by one four-byte offset per level. get reads the entry for the requested
 * level and jumps ahead by its offset. It then decodes a row count and a column count, a grid of
 * byte cells stored row by row, a move count, and the solution bytes.
 */
package com.jalreto.game.Pirates;

import com.jalreto.game.engine.GamePak;
import com.jalreto.game.engine.InputStreamEx;

public final class BinLevelParser {
    public static class LevelInfo
    {
        int 			row;
        int 			col;
        int[][] 		bloc;
        int 			moves;
        byte[] 			sol;
    }


    /**
     * Returns 0 when the resource cannot be read.
     */
    public static int getCount(int resid)
    {
        int count = 0;
        try
        {  	    
            InputStreamEx s = GamePak.getStreamEx(resid);
            count = s.readInt();
            s.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return count;

    }
    
    public static LevelInfo get(int resid, int index)
    {
        try
        {  	    
            LevelInfo obj = new LevelInfo();
            InputStreamEx s = GamePak.getStreamEx(resid);	

            int lvlCount = s.readInt();        
            // An index past the end returns a LevelInfo whose grid and solution arrays are null,
            // while a read error returns null, so callers see two different empty results.
            if(index >= lvlCount)
            {
                s.close();
                return obj;
            }

            s.skip(index * 4);

            int ofs = s.readInt();
            // The offset counts from just after the entry that was read: for index 2 the entry is
            // at bytes 12 to 15, so the level data starts at byte 16 plus ofs.
            s.skip(ofs);

            // Grid size
            obj.row = s.readByte();
            obj.col = s.readByte();


            int i,j;
            int a; 
            int b;       

            a = obj.row;
            obj.bloc = new int[a][];
            for(i=0;i<a;i++)
            {
                b = obj.col;
                obj.bloc[i] = new int[b];
                for(j=0;j<b;j++)
                {
                    obj.bloc[i][j] = s.readByte();

                }
            }

            // Solution
            obj.moves = s.readByte();
            a = obj.moves;
            obj.sol = new byte[a];
            for(i=0;i<a;i++)
            {
                obj.sol[i] = s.readByte();
            }            


            s.close();
            return obj;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
