/*
 * Runs one play session of a sliding-block puzzle board. On entry it picks tile art, parses a
 * level into Sheep, Box and Wood blocks on Board.tiles, and resets its flags. Each frame, onAction
 * turns a swipe, or the next step of a stored solution while hint is set, into a push of every
 * block in one direction. It then runs two countdowns: anim for movement, then delanim for
 * removal. Once nothing moves, connected sheep groups of the required size are deleted, and an
 * empty board is a win, scored per mode and saved in challenge mode. Nearly all state is static
 * and shared with Board, LevelParser, Timer, Util and App, and onRender draws from the same
 * fields.
 */
package com.jalreto.game.Pirates;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.SystemClock;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.TouchScreen;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

import java.util.ArrayList;

import layout.LayoutEndGame;
import layout.LayoutPause;

public final class StageGame extends GameStage {

	/**
	 * Created in onInitialize; acted on and drawn only while win or lose is set.
	 */
	private static LayoutEndGame layoutEndGame;
	/**
	 * Created in onInitialize; acted on and drawn only while quit is set.
	 */
	private static LayoutPause layoutPause;

	/**
	 * Movement countdown. pushAll sets it to 1 when any block reports movement, and onAction takes
	 * 0.1 off per frame, so a slide lasts about ten frames. Input is ignored until it reaches
	 * zero.
	 */
	public static float anim = 0f;
	/**
	 * Removal countdown, set to 1 when a group is deleted. When it reaches zero, the deleted sheep
	 * are removed from their tiles.
	 */
	private static float delanim = 0f;

	/**
	 * Cell size in pixels, recomputed in onEnter and used with nbX and nbY to centre the board.
	 */
	public static int TILESIZE = App.scaleInt(46);
	/**
	 * Touch-down position; the swipe on release is measured from it.
	 */
	private static int lx, ly;
	public static boolean win;
	public static boolean lose;
	public static boolean same;
	/**
	 * True while the pause layout opened by the back button is shown.
	 */
	private static boolean quit;
	/**
	 * While true, onAction skips all board updates. It is set on a win and during the time-attack
	 * countdown.
	 */
	public static boolean pause;
	/**
	 * Shows the direction arrow. It is set on touch-down and cleared by onRender more than 20
	 * ticks later.
	 */
	private static boolean wind;
	private static Board board;
	private static LevelParser lp;
	private static DataLevel level;
	private static Button btnRetry;
	private static Button btnHint;
	/**
	 * While true, moves come from sol instead of touches. It also stops loadNextLevel from
	 * restarting the timer or showing the banner.
	 */
	private static boolean hint;
	/**
	 * Set when the time-attack clock runs out, so that the solution replay that follows can never
	 * count as a win.
	 */
	public static boolean timeOver;
	/**
	 * Solution steps as the bytes 'U', 'R', 'D' and 'L'; null when the level has none.
	 */
	private static byte[] sol;
	/**
	 * Length of sol, used as par for the move counter, star thresholds and arcade score; 0 when
	 * sol is null.
	 */
	private static int lvlMoves;
	public static int moves;
	public static int scoreArcade;
	/**
	 * Levels won in the current time-attack run, reset to 0 when the clock runs out.
	 */
	public static int lvl_ta;
	private static boolean retry;
	public static float score;
	/**
	 * Set by saveProgress when the next level lies in a different world; it triggers the rating
	 * prompt.
	 */
	private static boolean endpack;
	/**
	 * Initial values assume a 6 by 6 board; loadNextLevel recomputes both offsets from the parsed
	 * size.
	 */
	public static int OFS_X = (Game.getBufferWidth() - TILESIZE * 6) / 2;
	public static int OFS_Y = (Game.getBufferHeight() - TILESIZE * 6) / 2;

	/**
	 * nbX comes from level.row and nbY from level.col; they bound the first and second index of
	 * Board.tiles.
	 */
	public static int nbX;
	public static int nbY;

	/**
	 * Shown only on the first level of the first world in challenge mode at hardness 1.
	 */
	private static Tutorial tutorial = new Tutorial();

	/**
	 * Drive the two-step hint prompt in onRender: blink the hint button, then the retry button,
	 * then stop until the next level load.
	 */
	private static boolean highlightHint;
	private static boolean highlightRetry;
	private static boolean highlight;
	private static boolean ad;
	/**
	 * Tick stamps marking when each prompt step began; each step lasts 200 ticks.
	 */
	private static long old_hlhint;
	private static long old_hlretry;
	private static long old_tick;

	/**
	 * Text of the prompt bubble. The leading quote character is part of the drawn string.
	 */
	private static String text;

	/**
	 * One count per colour index 0 to 3, zeroed on each level load. A connected group is deleted
	 * only when its size equals its colour's entry.
	 */
	public static int[] colors;
	/**
	 * Sheep still on the board. It drops by one per deleted sheep, and zero means the board is
	 * cleared.
	 */
	public static int totalSheep;

	private static Bitmap BG;
	public static Bitmap TileOne;
	public static Bitmap TileTwo;
	public static Bitmap TileThree;
	public static Bitmap TileFour;
	public static Bitmap TileFive;
	public static Bitmap TileSix;
	public static Bitmap TileSeven;
	public static Bitmap TileEight;
	public static Bitmap TileNine;
	public static Bitmap TileTen;
	public static Bitmap Island;

	/**
	 * Time-attack countdown progress from 0 to 1, growing by 0.012 per frame (about 84 frames).
	 * Each quarter shows 3, 2, 1 and then GO!. It is reset only in onEnter, so it runs once per
	 * stage entry.
	 */
	private static float go123;
	/**
	 * ld is the last push direction (0 to 3) and is reused for follow-up pushes; iSol is the next
	 * index into sol.
	 */
	private static int ld, iSol;

	// WHITE
	private static final int BLANC[][] = { { 27, 34, 35, 36, 37 }, { 29, 42, 43, 44, 45 }, { 26, 30, 31, 32, 33 }, { 28, 38, 39, 40, 41 } };
	// BLUE
	private static final int BLEUE[][] = { { 77, 84, 85, 86, 87 }, { 79, 92, 93, 94, 95 }, { 76, 80, 81, 82, 83 }, { 78, 88, 89, 90, 91 } };
	// GREEN
	private static final int VERT[][] = { { 144, 151, 152, 153, 154 }, { 146, 159, 160, 161, 162 }, { 143, 147, 148, 149, 150 }, { 145, 155, 156, 157, 158 } };
	// RED
	private static final int ROUGE[][] = { { 97, 104, 105, 106, 107 }, { 99, 112, 113, 114, 115 }, { 96, 100, 101, 102, 103 }, { 98, 108, 109, 110, 111 } };
	/**
	 * Indexed by colour in the order of the four tables above; each table holds four rows of five
	 * ints.
	 */
	public static final int ANIM[][][] = { BLANC, BLEUE, VERT, ROUGE };
	/**
	 * Grid offset per direction index: 0 is y-1, 1 is x+1, 2 is y+1 and 3 is x-1. This matches the
	 * replay mapping U=0, R=1, D=2, L=3.
	 */
	public static final int VIA[][] = { { 0, -1 }, { 1, 0 }, { 0, 1 }, { -1, 0 } };

	/**
	 * Places both buttons from the right edge of the buffer, retry 50 and hint 95 scaled pixels
	 * in, then records the current level before the base setup.
	 */
	@Override
	public void onInitialize() {
		btnRetry = new Button(Game.getBufferWidth() - App.scaleInt(50), App.scaleInt(10), App.scaleInt(34), App.scaleInt(34), false, "", Game.getBitmap(135), null, null,  null);
		btnHint = new Button(Game.getBufferWidth() - App.scaleInt(95), App.scaleInt(10), App.scaleInt(34), App.scaleInt(34), false, "", Game.getBitmap(138), null, null, null);
		layoutEndGame = new LayoutEndGame();
		layoutPause = new LayoutPause();
		App.actualLevel = Util.currentLevel;
		super.onInitialize();
	}

	/**
	 * Resets every flag for a fresh session. loadFields must run before the first render, which
	 * draws BG, and lp must exist before loadNextLevel reads through it.
	 */
	@Override
	public void onEnter() {
		TILESIZE = App.scaleInt(46);
		loadFields();
		tutorial.hide();
		text = "";
		highlight = true;
		ad = false;
		hint = false;
		quit = false;
		retry = false;
		win = false;
		lose = false;
		pause = false;
		timeOver = false;
		endpack = false;
		wind = false;
		go123 = 0f;
		scoreArcade = lvl_ta = 0;
		lp = new LevelParser();
		loadNextLevel(null);
		App.musicUI.stop();
		App.musicIG.play();
		super.onEnter();
	}

	/**
	 * Builds the board for the current level. With a null argument the level is parsed again; with
	 * a LevelInfo that already-parsed level is reused, which the time-over replay does.
	 */
	private static void loadNextLevel(BinLevelParser.LevelInfo l) {
		analytics("Newgame");
		// Drops any pending touch-down and touch-up so that the tap which started the level is not
		// read as a swipe.
		lx = TouchScreen.x;
		ly = TouchScreen.y;
		TouchScreen.eventDown = false;
		TouchScreen.eventUp = false;
		highlightHint = false;
		highlightRetry = false;
		highlight = true;
		old_hlhint = 0L;
		old_hlretry = 0L;
		// During a retry or a solution replay the clock keeps running and the banner is not shown
		// again.
		if (!retry && !hint) {
			Timer.onEnter();
			Timer.unPauseTime();
		}
		if (!hint && !retry) {
			Game.showBanner();
		}
		moves = 0;
		anim = 0;
		delanim = 0;
		totalSheep = 0;
		DataLevel lv = App.getLevel();
		// The tutorial appears only at challenge hardness 1 on world 0, level 0, and is hidden
		// while a solution replays there.
		if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE && App.CHALLENGE_HARDNESS == 1 && Util.currentLevel == 0 && Util.currentWorld == 0) {
			if (!hint) {
				tutorial.show();
			} else {
				tutorial.hide();
			}
		} else {
			tutorial.hide();
		}
		// Challenge mode parses the DataLevel chosen by App; other modes pass null to the parser.
		if (l == null) {
			if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
				lp.readFile(lv);
			} else {
				lp.readFile(null);
			}
		} else {
			LevelParser.level = l;
			LevelParser.nb_moves = l.moves;
		}
		// nbX and nbY must be set before the offsets and the fill loop below, which use them.
		nbX = LevelParser.level.row;
		nbY = LevelParser.level.col;
		OFS_X = (Game.getBufferWidth() - TILESIZE * nbX) / 2;
		// Centres the board horizontally. Vertically, the extra App.scaleInt(60) pushes it down by half
		// that amount, which leaves room for the top bar. Example: a buffer 480 wide, TILESIZE 46
		// and 6 columns gives (480 - 276) / 2 = 102.
		OFS_Y = (Game.getBufferHeight() + App.scaleInt(60) - TILESIZE * nbY) / 2;
		board = new Board();
		// Colour counts start at zero for every level.
		colors = new int[4];
		// Each level code becomes one block, created with the column and row swapped as (y, x).
		// Codes 10 to 13, 40 to 43 and 50 to 53 make sheep, where the last digit sets the third
		// argument and the tens group sets the fourth to 0, 1 or 2. Code 30 makes a Box and 31 a
		// Wood; any other code leaves the cell empty.
		for (int x = 0; x < nbX; x++) {
			for (int y = 0; y < nbY; y++) {
				int b = LevelParser.level.bloc[x][y];
				if (b == 10) {
					new Sheep(y, x, 0, 0);
				} else if (b == 11) {
					new Sheep(y, x, 1, 0);
				} else if (b == 12) {
					new Sheep(y, x, 2, 0);
				} else if (b == 13) {
					new Sheep(y, x, 3, 0);
				} else if (b == 40) {
					new Sheep(y, x, 0, 1);
				} else if (b == 41) {
					new Sheep(y, x, 1, 1);
				} else if (b == 42) {
					new Sheep(y, x, 2, 1);
				} else if (b == 43) {
					new Sheep(y, x, 3, 1);
				} else if (b == 50) {
					new Sheep(y, x, 0, 2);
				} else if (b == 51) {
					new Sheep(y, x, 1, 2);
				} else if (b == 52) {
					new Sheep(y, x, 2, 2);
				} else if (b == 53) {
					new Sheep(y, x, 3, 2);
				} else if (b == 30) {
					new Box(y, x);
				} else if (b == 31) {
					new Wood(y, x);
				}
			}
		}
		// With no stored solution, par becomes 0.
		sol = LevelParser.level.sol;
		if (sol != null) {
			lvlMoves = sol.length;
		} else {
			lvlMoves = 0;
		}
		lx = 0;
		ly = 0;
		retry = false;
		wind = false;
		StarTransition.showEnter();
		ad = false;
		iSol = 0;
		// Kept so the challenge retry button can restore this level after saveProgress has moved
		// App on to the next one.
		level = lv;
	}

	@Override
	public void onAction() {
		// the hint button is only available in challenge mode
		if (Util.ACTUAL_MOD > Util.MODE_CHALLENGE) {
			btnHint.setVisible(false);
			btnHint.setEnabled(false);
		} else {
			btnHint.setVisible(true);
			btnHint.setEnabled(true);
		}
		// End screen. The square is shown once per end, guarded by ad, and further board logic
		// still runs below.
		if (win || lose) {
			if (!ad) {
				Game.showSquare();
				Game.hideBanner();
				ad = true;
			}
			layoutEndGame.onAction();
			// loadNextLevel(null) reads App.getLevel(), which saveProgress has already advanced in
			// challenge mode. The return keeps the rest of this frame off the new board.
			if (LayoutEndGame.btnNext.onClick) {
				if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
					Timer.onReset();
				}
				retry = false;
				win = false;
				lose = false;
				pause = false;
				same = false;
				timeOver = false;
				loadNextLevel(null);
				LayoutEndGame.Reset();
				Game.hideSquare();
				App.sndPlay.play();
				return;
			}
			// Fills the app name into the "%1$s" placeholder of both strings, then opens a system
			// chooser for a plain-text send intent.
			if (LayoutEndGame.btnShare.onClick) {
				GoogleAnalytics.track("menu/share");
				String title = Game.getResString(R.string.res_share_title).replace("%1$s", Game.getResString(R.string.app_name));
				String text = Game.getResString(R.string.res_share_txt).replace("%1$s", Game.getResString(R.string.app_name));
				Intent i = new Intent(Intent.ACTION_SEND, null);
				i.putExtra(Intent.EXTRA_TEXT, text);
				i.setType("text/*");
				Context context = Game.getContext();
				context.startActivity(Intent.createChooser(i, title));
				App.sndPlay.play();
			}
			// Restores the level stored at load time before reloading, so the same level is
			// replayed instead of the next one.
			if (LayoutEndGame.btnRetryChallenge.onClick) {
				Timer.onReset();
				wind = false;
				hint = false;
				retry = false;
				win = false;
				lose = false;
				pause = false;
				same = false;
				timeOver = false;
				App.setLevel(level);
				LayoutEndGame.Reset();
				Game.hideSquare();
				App.sndPlay.play();
				loadNextLevel(null);
			}
		}
		// Pause layout. Confirming saves a new arcade best score or time-attack best level, then
		// leaves to the world stage in challenge mode and to the mode stage otherwise.
		if (quit) {
			layoutPause.onAction();
			if (LayoutPause.btnYes.onClick) {
				Game.hideSquare();
				Game.hideBanner();
				if (Util.ACTUAL_MOD == Util.MODE_ARCADE && Util.scoreMaxArcade < scoreArcade) {
					Util.scoreMaxArcade = scoreArcade;
					Util.savePreferences(Game.getContext());
				}
				if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK && Util.levelMaxTimeattack < lvl_ta) {
					Util.levelMaxTimeattack = lvl_ta;
					Util.savePreferences(Game.getContext());
				}
				if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
					Game.setStage(App.STAGE_WORLD);
				} else {
					Game.setStage(App.STAGE_MODE);
				}
				App.sndPlay.play();
				App.musicIG.stop();
				App.musicUI.play();
			}
			// Cancelling closes the layout and resumes the timer paused by onBackButton.
			if (LayoutPause.btnNo.onClick) {
				quit = false;
				pause = false;
				Game.hideSquare();
				Timer.unPauseTime();
				App.sndPlay.play();
			}
		}

		// During the countdown, startTime is pinned to now on each frame so none of those frames
		// counts against the clock, and the frame ends early. Once go123 passes 1 it is clamped,
		// which also lets onBackButton work again.
		if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK && !win) {
			if (go123 < 1f) {
				go123 += 0.012f;
				Timer.startTime = SystemClock.elapsedRealtime();
				pause = true;
				return;
			} else if (go123 > 1f) {
				go123 = 1f;
				pause = false;
			}
		}

		// Time is up when elapsed plus paused time exceeds maxTime. The current parsed level is
		// then reloaded in replay mode, and the replay ends in lose.
		if ((Timer.currentTime - Timer.startTime) + Timer.getPauseTime() > Timer.maxTime
				&& Util.ACTUAL_MOD == Util.MODE_TIMEATTACK && (!hint) & (!lose)) {
			lvl_ta = 0;
			iSol = 0;
			hint = true;
			timeOver = true;
			loadNextLevel(LevelParser.level);
			return;
		} else if (!pause) {
			Timer.onAction();
			board.onAction();
			btnRetry.onAction();
			btnHint.onAction();
			// A retry click is ignored while a solution replays. Otherwise the else branch reloads
			// the level.
			if (hint || !btnRetry.onClick) {
				if (btnHint.onClick) {
					// A solution already granted for this level's key is replayed at once and its
					// request date recorded. Otherwise action 0 is requested, which matches the
					// dialog branch in onCall.
					if (SolutionManager.hasSolution(App.getLevel().getKey())) {
						SolutionManager.setAskedSolutionDate(App.getLevel().getKey());
						doSolution();
					} else {
						call(0);
					}
				}
				// When the removal countdown ends, sheep marked deleted are removed from their
				// tiles. Blocks then push again in the last direction so they slide into the freed
				// cells.
				if (delanim > 0f) {
					delanim -= 0.1f;
					if (delanim <= 0) {
						delanim = 0;
						boolean has_deleted = false;
						for (int x = 0; x < nbX; x++) {
							for (int y = 0; y < nbY; y++) {
								Tile t = Board.tiles[x][y];
								if (t.sheep != null && t.sheep instanceof Sheep) {
									if (((Sheep) t.sheep).deleted) {
										t.sheep = null;
										has_deleted = true;
									}
								}
							}
						}
						// The win check runs whenever the removal countdown ends, whether or not a
						// sheep was removed this time.
						if (totalSheep == 0) {
							pause = true;
							if (!timeOver) {
								win = true;
								App.sndWin.play();
								if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK) {
									analytics("win/" + lvl_ta);
									Timer.onWin();
									lvl_ta++;
								}
								// Arcade score adds 100 times hardness times a factor of 3, 2 or 1
								// for moves within par, within twice par, or beyond. Example:
								// hardness 2, par 5 and 8 moves give factor 2, so 400 points.
								if (Util.ACTUAL_MOD == Util.MODE_ARCADE) {
									String mode = "";
									if (App.ARCADE_HARDNESS == 1) {
										mode = "EASY";
									} else if (App.ARCADE_HARDNESS == 2) {
										mode = "MEDIUM";
									} else {
										mode = "HARD";
									}
									int coef = 0;
									if (moves <= lvlMoves) {
										coef = 3;
									} else if (moves <= lvlMoves * 2) {
										coef = 2;
									} else if (moves > lvlMoves * 2) {
										coef = 1;
									}
									scoreArcade += 100 * App.ARCADE_HARDNESS * coef;
									analytics("win/" + mode + "/" + scoreArcade);
								}
								// Challenge progress is saved, and the frame ends before the
								// follow-up push.
								if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
									String mode = "";
									if (App.CHALLENGE_HARDNESS == 1) {
										mode = "EASY";
									} else if (App.CHALLENGE_HARDNESS == 2) {
										mode = "MEDIUM";
									} else {
										mode = "HARD";
									}
									analytics("win/" + mode + "/" + scoreArcade);
									Util.savePreferences(Game.getContext());
									saveProgress();
									return;
								}
							}
						}
						if (has_deleted) {
							pushAll(ld);
						}
					}
				}
				// When a slide ends, sheep with _type at most 0 and every Wood and Box get an
				// update. The board then pushes again in the same direction, so blocks keep
				// sliding until pushAll returns 0.
				if (anim > 0f) {
					anim -= 0.1f;
					if (anim <= 0) {
						anim = 0;
						for (int x = 0; x < nbX; x++) {
							for (int y = 0; y < (nbY); y++) {
								Tile t = Board.tiles[x][y];
								if (t.sheep instanceof Sheep) {
									if (((Sheep) t.sheep)._type <= 0) {
										t.sheep.onAction();
									}
								}
								if (t.sheep instanceof Wood) {
									t.sheep.onAction();
								}
								if (t.sheep instanceof Box) {
									t.sheep.onAction();
								}
							}
						}
						// The board has settled. Each unchecked, undeleted sheep gathers its
						// connected group, and a group is deleted only when its size equals colors
						// for its colour. Example: if colors[1] is 3, a group of three colour-1
						// sheep is removed and totalSheep drops by 3.
						if (pushAll(ld) == 0) {
							board.clearNeighbor();
							for (int x = 0; x < nbX; x++) {
								for (int y = 0; y < nbY; y++) {
									Tile t = Board.tiles[x][y];
									if (t.sheep != null && t.sheep instanceof Sheep) {
										Sheep s = (Sheep) t.sheep;
										if (s.check == false && !s.deleted) {
											ArrayList<Sheep> sBloc = new ArrayList<Sheep>();
											s.getNeighbor(sBloc);
											if (sBloc.size() == colors[s.color]) {
												int n = sBloc.size();
												for (int i = 0; i < n; i++) {
													sBloc.get(i).delete();
													totalSheep--;
													delanim = 1f;
												}
											}
										}
									}
								}
							}
						}
						// Ends the frame at the slide's last step, so this frame runs no per-frame
						// block updates and reads no input.
						return;
					}
				}
				// Per-frame update of every block. The outer index stays below nbX and is used
				// first, matching Board.tiles.
				for (int y = 0; y < (nbX); y++) {
					for (int x = 0; x < nbY; x++) {
						Tile t = Board.tiles[y][x];
						if (t.sheep instanceof Sheep) {
							t.sheep.onAction();
						}
						if (t.sheep instanceof Wood) {
							t.sheep.onAction();
						}
						if (t.sheep instanceof Box) {
							t.sheep.onAction();
						}
					}
				}
				// A swipe counts only if either axis moved more than 15 pixels. The longer axis
				// picks the direction: dx 40 and dy -10 is horizontal. Each counted swipe adds a
				// move even if no block can slide.
				if (!hint) {
					if (TouchScreen.eventDown && anim <= 0 && delanim <= 0) {
						wind = true;
						old_tick = Game.tick;
						lx = TouchScreen.x;
						ly = TouchScreen.y;
					}
					if (TouchScreen.eventUp && anim <= 0 && delanim <= 0) {
						int dx = TouchScreen.x - lx;
						int dy = TouchScreen.y - ly;
						if (Math.abs(dx) > 15 || Math.abs(dy) > 15) {
							moves++;
							if (Math.abs(dx) > Math.abs(dy)) {
								ld = MathUtils.getDirection(dx, 0);
							} else {
								ld = MathUtils.getDirection(0, dy);
							}
							pushAll(ld);
						}
					}
				} else if (hint && anim <= 0 && delanim <= 0) {
					// Replays one solution step per settled frame. A byte other than the four
					// letters still uses up a step and counts a move without pushing.
					if (iSol < lvlMoves) {
						moves++;
						if (sol[iSol] == 'D') {
							ld = 2;
							pushAll(2);
						} else if (sol[iSol] == 'U') {
							ld = 0;
							pushAll(0);
						} else if (sol[iSol] == 'R') {
							ld = 1;
							pushAll(1);
						} else if (sol[iSol] == 'L') {
							ld = 3;
							pushAll(3);
						}
						iSol++;
					} else {
						// When the replay ends, input is given back to the player, except in time
						// attack, where the replay came from a timeout and ends in lose.
						hint = false;
						if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK) {
							lose = true;
						}
					}
				}
				// The hint button stays hidden while the tutorial is visible.
				if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
					if (tutorial.visible) {
						btnHint.hide();
						tutorial.onAction();
					} else {
						btnHint.show();
					}
				}
			} else {
				// Retry click: clears all state flags and parses the current level again from
				// scratch.
				wind = false;
				hint = false;
				retry = false;
				win = false;
				lose = false;
				pause = false;
				same = false;
				timeOver = false;
				loadNextLevel(null);
			}
		}
	}

	/**
	 * Draws back to front: background, prompt bubble, HUD buttons, board, then Wood and Box, then
	 * Sheep, then the arrow, timer, layouts, countdown, tutorial and transition.
	 */
	@Override
	public void onRender() {
		Game.bitBltBitmap(BG);
		if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
			// Challenge at hardness 1 or 2 only: the prompt starts once moves exceed three times
			// par, so with par 4 it appears on move 13. It shows the solution text for 200 ticks,
			// then the retry text for over 200 ticks, then stays off until the next level load.
			if (moves > lvlMoves * 3) {
				if (App.CHALLENGE_HARDNESS < 3) {
					if (highlight) {
						if (!highlightHint && !highlightRetry) {
							old_hlhint = Game.tick;
							text = "'" + Game.getResString(R.string.res_sol);
							highlightHint = true;
						}
						if (Game.tick - old_hlhint >= 200L) {
							if (!highlightRetry) {
								highlightHint = false;
								if (!highlightRetry) {
									text = "'"
											+ Game.getResString(R.string.res_ret);
									highlightRetry = true;
									old_hlretry = Game.tick;
								}
							}
						}
						if (Game.tick - old_hlretry > 200L) {
							if (highlightRetry) {
								highlight = false;
								highlightHint = false;
								highlightRetry = false;
							}
						}
						Game.drawBitmap(Game.getBitmap(137),
								App.scaleInt(5), App.scaleInt(60));
						// The text is drawn twice, first as a thick black stroke and then as a
						// white fill, to give it an outline.
						final Paint paint = new Paint();
						
						paint.setStrokeWidth(App.scaleInt(4));
						paint.setColor(Color.BLACK);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						paint.setTypeface(Game.getTypeface());
						paint.setTextSize(App.scaleInt(17));
						Game.drawText(text, App.scaleInt(105), App.scaleInt(100), paint);
						paint.setColor(Color.WHITE);
						paint.setStyle(Paint.Style.FILL);
						Game.drawText(text, App.scaleInt(105), App.scaleInt(100), paint);
					}
				}
			}
		}
		Game.drawBitmap(Game.getBitmap(132), App.scaleInt(10),
				App.scaleInt(35));
		// A button blinks while its prompt step is active; visibility flips every 10 ticks.
		if (highlightHint && !highlightRetry) {
			if (Game.tick / 10L % 2L == 0L) {
				btnHint.setVisible(false);
			} else {
				btnHint.setVisible(true);
			}
		} else {
			if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
				btnHint.setVisible(true);
			}
		}
		if (!highlightHint && highlightRetry) {
			if (Game.tick / 10L % 2L == 0L) {
				btnRetry.setVisible(false);
			} else {
				btnRetry.setVisible(true);
			}
		} else {
			btnRetry.setVisible(true);
		}
		btnRetry.onRender();
		btnHint.onRender();
		board.onRender();
		// Wood and Box are drawn in a separate pass before the sheep, so sheep always appear on
		// top.
		for (int y = 0; y < nbY; y++) {
			for (int x = 0; x < nbX; x++) {
				Tile t = Board.tiles[x][y];
				if (t.sheep instanceof Wood) {
					t.sheep.onRender();
				} else if (t.sheep instanceof Box) {
					t.sheep.onRender();
				}
			}
		}

		for (int y = 0; y < nbY; y++) {
			for (int x = 0; x < nbX; x++) {
				Tile t = Board.tiles[x][y];
				if (t.sheep instanceof Sheep) {
					t.sheep.onRender();
				}
			}
		}
		// Ends the arrow display more than 20 ticks after the last touch-down or the last expiry.
		if (Game.tick - old_tick > 20L) {
			wind = false;
			old_tick = Game.tick;
		}
		// The same arrow bitmap is rotated by 90 times (ld + 1) degrees: 90 for up, up to 360 for
		// left.
		if (wind) {
			if (ld == 0) {
				Game.drawBitmap(Game.getBitmap(21),
						App.scaleInt(250), App.scaleInt(80), 90, null);
			} else if (ld == 1) {
				Game.drawBitmap(Game.getBitmap(21),
						App.scaleInt(260), App.scaleInt(80), 180, null);
			} else if (ld == 2) {
				Game.drawBitmap(Game.getBitmap(21),
						App.scaleInt(250), App.scaleInt(80), 270, null);
			} else if (ld == 3) {
				Game.drawBitmap(Game.getBitmap(21), App.scaleInt(250), App.scaleInt(80), 360, null);
			}
		}

		Paint paint = new Paint();
		paint.setTypeface(Game.getTypeface());
		paint.setTextSize(App.scaleInt(20));
		paint.setStrokeWidth(App.scaleInt(4));
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		Game.drawText(moves+"/"+lvlMoves, Game.getBufferWidth() / 2 - App.scaleInt(15), App.scaleInt(30), paint);

		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		Game.drawText(moves+"/"+lvlMoves, Game.getBufferWidth() / 2 - App.scaleInt(15), App.scaleInt(30), paint);

		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);

		// In time attack the clock shows the seconds remaining; in other modes it shows whatever
		// Timer.timeInfo already holds.
		if (Util.ACTUAL_MOD == Util.MODE_TIMEATTACK) {
			Timer.timeInfo = Timer.timeToString(((int) ((Timer.maxTime - Timer.elapsedTime()) / 1000L)));
		}

		Game.drawText(Timer.timeInfo, App.scaleInt(25), App.scaleInt(30), paint);
		Util.setStroke(paint, Timer.timeInfo, Color.WHITE, App.scaleInt(25),
				App.scaleInt(30));
		if (win || lose) {
			layoutEndGame.onRender();
		}
		if (quit) {
			layoutPause.onRender();
		}
		// Within each quarter of go123, mult climbs from 0 to 1, shrinking the digit from 200 to
		// 120 scaled units; GO! stays at mult 0.75, so size 140. Example: go123 0.3 gives mult 0.2
		// and size 184.
		if (pause && Util.ACTUAL_MOD == Util.MODE_TIMEATTACK) {
			float mult = 0f;
			if (go123 < 0.25f) {
				mult = 4f * go123;
			} else if (go123 < 0.5f) {
				mult = 4f * (go123 - 0.25f);
			} else if (go123 < 0.75f) {
				mult = 4f * (go123 - 0.5f);
			} else if (go123 < 1f) {
				mult = 0.75f;
			}
			Paint p = new Paint();
			p.setTypeface(Game.getTypeface());
			p.setColor(Color.argb(255, 186, 99, 48));
			float ts = Game.scalef(200f * (1f - mult) + 120f * mult);
			p.setTextSize(ts);
			p.setTextAlign(Align.CENTER);
			Rect bounds = new Rect();
			int px = Game.getBufferWidth() / 2;
			int py = Game.getBufferHeight() / 2;
			// bounds.top is negative, so subtracting half of it moves the baseline down and
			// roughly centres the glyph vertically.
			if (go123 < 0.25f) {
				p.getTextBounds("3", 0, 1, bounds);
				Game.drawText("3", px, py - bounds.top / 2, p);
				p.setStrokeWidth(ts / 50f);
				p.setColor(Color.WHITE);
				p.setStyle(Style.STROKE);
				Game.drawText("3", px, py - bounds.top / 2, p);
			} else if (go123 < 0.5f) {
				p.getTextBounds("2", 0, 1, bounds);
				Game.drawText("2", px, py - bounds.top / 2, p);
				p.setStrokeWidth(ts / 50f);
				p.setColor(Color.WHITE);
				p.setStyle(Style.STROKE);
				Game.drawText("2", px, py - bounds.top / 2, p);
			} else if (go123 < 0.75f) {
				p.getTextBounds("1", 0, 1, bounds);
				Game.drawText("1", px, py - bounds.top / 2, p);
				p.setStrokeWidth(ts / 50f);
				p.setColor(Color.WHITE);
				p.setStyle(Style.STROKE);
				Game.drawText("1", px, py - bounds.top / 2, p);
			} else if (go123 < 1f) {
				p.setColor(Color.RED);
				p.getTextBounds("GO!", 0, 2, bounds);
				Game.drawText("GO!", px, py - bounds.top / 2, p);
				p.setStrokeWidth(ts / 50f);
				p.setColor(Color.WHITE);
				p.setStyle(Style.STROKE);
				Game.drawText("GO!", px, py - bounds.top / 2, p);
			}
		}
		tutorial.onRender();
		StarTransition.onRender();
	}

	/**
	 * Moves every block one step in direction dir, visiting first the blocks nearest the side they
	 * move toward. It returns the sum of the move results; a positive sum starts the anim
	 * countdown, and any other dir moves nothing and returns 0.
	 */
	private int pushAll(int dir) {
		int collide = 0;
		if (dir == 0) {
			for (int y = 0; y < nbY; y++) {
				for (int x = 0; x < nbX; x++) {
					Bloc m = Board.tiles[x][y].sheep;
					if (m != null) {
						collide += m.move(dir);
					}
				}
			}
		} else if (dir == 1) {
			for (int x = nbX - 1; x >= 0; x--) {
				for (int y = 0; y < nbY; y++) {
					Bloc m = Board.tiles[x][y].sheep;
					if (m != null) {
						collide += m.move(dir);
					}
				}
			}
		} else if (dir == 2) {
			for (int y = nbY - 1; y >= 0; y--) {
				for (int x = 0; x < nbX; x++) {
					Bloc m = Board.tiles[x][y].sheep;
					if (m != null) {
						collide += m.move(dir);
					}
				}
			}
		} else if (dir == 3) {
			for (int x = 0; x < nbX; x++) {
				for (int y = 0; y < nbY; y++) {
					Bloc m = Board.tiles[x][y].sheep;
					if (m != null) {
						collide += m.move(dir);
					}
				}
			}
		}
		if (collide > 0) {
			anim = 1f;
		}
		return collide;
	}

	/**
	 * Below 88 for both values makes a sheep; type 88 makes a Box; otherwise a color of 99 makes a
	 * Wood. Example: (x, y, 88, 5) is a Box, (x, y, 3, 99) a Wood, and (x, y, 90, 5) makes
	 * nothing.
	 */
	static void loadBlocs(int x, int y, int type, int color) {
		if (type < 88 && color < 88) {
			new Sheep(x, y, type, color);
		} else if (type == 88) {
			new Box(x, y);
		} else if (color == 99) {
			new Wood(x, y);
		}
	}

	/**
	 * Ignored while the tutorial shows and during the time-attack countdown. Otherwise it toggles
	 * the pause layout and pauses or resumes the timer. On close, the square stays on an end
	 * screen and the banner stays hidden after a win.
	 */
	@Override
	public void onBackButton() {
		if (!tutorial.visible) {
			if (Util.ACTUAL_MOD != Util.MODE_TIMEATTACK || go123 == 1f) {
				if (!quit) {
					quit = true;
					Game.showSquare();
					Game.hideBanner();
					Timer.pauseTime();
				} else {
					if (quit) {
						quit = false;
						if (!win && !lose) {
							Game.hideSquare();
						}
						Timer.unPauseTime();
						if (!win) {
							Game.showBanner();
						}
					}
				}
				super.onBackButton();
			}
		}
	}

	/**
	 * Action 0 opens one of two solution dialogs, depending on SolutionManager.canAskSolution.
	 * Action 1 shows the rating prompt.
	 */
	@Override
	public void onCall(int actionId) {
		if (actionId == 0) {
			if (SolutionManager.canAskSolution()) {
				SolutionManager.doSolutionDialog();
			} else {
				SolutionManager.doNoSolutionDialog();
			}
		} else if (actionId == 1) {
			Util.showAsk4Rate(Game.getContext());
		}
	}

	/**
	 * Restarts the current level in replay mode from its first step. Because hint is set first,
	 * loadNextLevel keeps the clock running and skips the banner.
	 */
	public static void doSolution() {
		iSol = 0;
		hint = true;
		tutorial.hide();
		loadNextLevel(null);
	}

	/**
	 * Picks tile, island and background bitmaps from the pack index in challenge and arcade modes,
	 * using the same mapping in both. Medium and hard share one set, and other modes always use
	 * it. An unmatched index keeps the bitmaps from the previous entry.
	 */
	private void loadFields() {
		if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
			int index = App.getPack().getIndex();
			switch (index) {
			case DataHardness.MODE_EASY: 			/// Decors des objets / Stage 
				TileOne = Game.getBitmap(73);
				TileTwo = Game.getBitmap(75);
				TileThree = Game.getBitmap(62);
				TileFour = Game.getBitmap(64);
				TileFive = Game.getBitmap(70);
				TileSix = Game.getBitmap(72);
				TileSeven = Game.getBitmap(73);
				TileEight = Game.getBitmap(74);
				TileNine = Game.getBitmap(63);
				TileTen = Game.getBitmap(71);
				BG = Game.getBitmap(61);
				Island = Game.getBitmap(69);
				break;
			case DataHardness.MODE_MEDIUM:
				TileOne = Game.getBitmap(58);
				TileTwo = Game.getBitmap(60);
				TileThree = Game.getBitmap(47);
				TileFour = Game.getBitmap(49);
				TileFive = Game.getBitmap(55);
				TileSix = Game.getBitmap(57);
				TileSeven = Game.getBitmap(58);
				TileEight = Game.getBitmap(59);
				TileNine = Game.getBitmap(48);
				TileTen = Game.getBitmap(56);
				Island = Game.getBitmap(54);
				BG = Game.getBitmap(46);
				break;
			case DataHardness.MODE_HARD:
				TileOne = Game.getBitmap(58);
				TileTwo = Game.getBitmap(60);
				TileThree = Game.getBitmap(47);
				TileFour = Game.getBitmap(49);
				TileFive = Game.getBitmap(55);
				TileSix = Game.getBitmap(57);
				TileSeven = Game.getBitmap(58);
				TileEight = Game.getBitmap(59);
				TileNine = Game.getBitmap(48);
				TileTen = Game.getBitmap(56);
				Island = Game.getBitmap(54);
				BG = Game.getBitmap(46);
				break;
			default:
				break;
			}
		} else if (Util.ACTUAL_MOD == Util.MODE_ARCADE) {
			int index = App.getPack().getIndex();
			switch (index) {
			case DataHardness.MODE_EASY: 			/// Decors des objets / Stage 
				TileOne = Game.getBitmap(73);
				TileTwo = Game.getBitmap(75);
				TileThree = Game.getBitmap(62);
				TileFour = Game.getBitmap(64);
				TileFive = Game.getBitmap(70);
				TileSix = Game.getBitmap(72);
				TileSeven = Game.getBitmap(73);
				TileEight = Game.getBitmap(74);
				TileNine = Game.getBitmap(63);
				TileTen = Game.getBitmap(71);
				Island = Game.getBitmap(69);
				BG = Game.getBitmap(61);
				break;
			case DataHardness.MODE_MEDIUM:
				TileOne = Game.getBitmap(58);
				TileTwo = Game.getBitmap(60);
				TileThree = Game.getBitmap(47);
				TileFour = Game.getBitmap(49);
				TileFive = Game.getBitmap(55);
				TileSix = Game.getBitmap(57);
				TileSeven = Game.getBitmap(58);
				TileEight = Game.getBitmap(59);
				TileNine = Game.getBitmap(48);
				TileTen = Game.getBitmap(56);
				Island = Game.getBitmap(54);
				BG = Game.getBitmap(46);
				break;
			case DataHardness.MODE_HARD:
				TileOne = Game.getBitmap(58);
				TileTwo = Game.getBitmap(60);
				TileThree = Game.getBitmap(47);
				TileFour = Game.getBitmap(49);
				TileFive = Game.getBitmap(55);
				TileSix = Game.getBitmap(57);
				TileSeven = Game.getBitmap(58);
				TileEight = Game.getBitmap(59);
				TileNine = Game.getBitmap(48);
				TileTen = Game.getBitmap(56);
				Island = Game.getBitmap(54);
				BG = Game.getBitmap(46);
				break;
			default:
				break;
			}
		} else {
			TileOne = Game.getBitmap(58);
			TileTwo = Game.getBitmap(60);
			TileThree = Game.getBitmap(47);
			TileFour = Game.getBitmap(49);
			TileFive = Game.getBitmap(55);
			TileSix = Game.getBitmap(57);
			TileSeven = Game.getBitmap(58);
			TileEight = Game.getBitmap(59);
			TileNine = Game.getBitmap(48);
			TileTen = Game.getBitmap(56);
			Island = Game.getBitmap(54);
			BG = Game.getBitmap(46);
		}
	}

	/**
	 * Prefixes the event path with the mode name; any non-challenge, non-arcade mode is reported
	 * as time attack.
	 */
	private static void analytics(String tag) {
		String mode = "";
		if (Util.ACTUAL_MOD == Util.MODE_CHALLENGE) {
			mode = "Challenge";
		} else if (Util.ACTUAL_MOD == Util.MODE_ARCADE) {
			mode = "Arcade";
		} else {
			mode = "Time attack";
		}
		// Failures are printed and swallowed so tracking can never interrupt play.
		try {
			GoogleAnalytics.trackAndDispatch("Pirates/Game/" + mode + "/" + tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores stars, marks the level done, saves, then moves App to the next level. A world change
	 * sets endpack, and locked targets are unlocked. With no next level, only the saves happen.
	 */
	public void saveProgress() {
		// A level solved by replay earns 1 star. Otherwise par or less earns 3 and up to twice par
		// earns 2. Example: par 6 and 10 moves give 2.
		if (hint) {
			App.getLevel().score = 1f;
		} else {
			if (moves <= lvlMoves) {
				App.getLevel().score = 3f;
			} else if (moves <= lvlMoves * 2) {
				App.getLevel().score = 2f;
			} else if (moves > lvlMoves * 2) {
				App.getLevel().score = 1f;
			}
		}
		score = App.getLevel().score;
		App.getLevel().done = true;

		App.getWorld().setProgress(0);
		App.getWorld().save();
		App.getLevel().save();

		DataLevel nextLevel = App.getLevel().getNext();

		if (nextLevel != null) {
			DataWorld w = nextLevel.getWorld();
			// Switching world here also marks the end of a pack for the rating prompt below.
			if (Util.currentWorld != w.getIndex()) {
				Util.currentWorld = w.getIndex();
				App.setWorld(w);
				endpack = true;
			} else {
				endpack = false;
			}
			if (Util.currentLevel != nextLevel.getIndex()) {
				Util.currentLevel = nextLevel.getIndex();
				App.setLevel(nextLevel);
			}
			if (!w.unlocked) {
				w.unlocked = true;
				w.save();
			}
			if (!nextLevel.unlocked) {
				nextLevel.unlocked = true;
				nextLevel.save();
			}
			App.actualLevel = Util.currentLevel;
			Util.savePreferences(Game.getContext());
			iSol = 0;
			wind = false;
			hint = false;
			tutorial.hide();
			// The rating prompt is requested only on entering a new world and only if the player
			// has not opted out for good.
			if (endpack && !Util.prefAsk4RateNeverAskAgain) {
				call(1);
			}
		}
	}

}
