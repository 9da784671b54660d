package com.jalreto.game.Pirates;

import com.jalreto.game.engine.MathUtils;

/**
 * Loads a level from its pack's level file: the chosen one in challenge, a random one otherwise.
 */
public final class LevelParser {

	private static final int[] FILES = { R.raw.levels_easy, R.raw.levels_medium, R.raw.levels_hard };

	public static BinLevelParser.LevelInfo level;
	public static int nb_moves;

	/**
	 * A level is stored at index world * 20 + level in its pack's file; null picks a random level
	 * of the current pack.
	 */
	public void readFile(DataLevel lv) {
		int index;
		int resid;
		if (lv != null) {
			resid = FILES[lv.getPack().getIndex()];
			index = lv.getWorld().getIndex() * App.MaxLevels + lv.getIndex();
		} else {
			resid = FILES[App.getPack().getIndex()];
			index = MathUtils.randomi(BinLevelParser.getCount(resid));
		}
		level = BinLevelParser.get(resid, index);
		nb_moves = level.moves;
	}
}
