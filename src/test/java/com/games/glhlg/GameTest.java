/*
 * Plays the real game end to end: each test builds a Host, which sets up GameActivity fully, and
 * drives it through taps in 800x480 game coordinates. The director's own threads run the scenes,
 * while Host.until and idle pump the main looper. The helpers build on each other: menu() waits
 * for a settled menu, load() sends the activity's gameCanvas to a stage, and play() removes
 * monsters and flies and skips the opening. expect() both waits and asserts, so a state that never
 * comes fails naming the field after 20 seconds.
 */
package com.games.glhlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.calveRio.controller.GameDirector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import mm.purchasesdk.Purchase;

/**
 * The game's features, each started as the real GameActivity and played through touches on its
 * CanvasView (800x480 game coordinates), the director's own threads running the scenes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	private Host host;

	@Before
	public void reset() {
		// The sound flags are static and Purchase keeps its paid switch, so both are reset here; a
		// test needing a paid answer switches it on itself.
		PS.IS_SoundMU = PS.IS_SoundAU = false;
		new MuAuPlayer();
		new UIB();
		Purchase.setTestPaid(false);
	}

	private int get(Object o, String field) throws Exception {
		return (Integer) Host.get(o, field);
	}

	/** Runs the game until o's int field holds value. */
	private void expect(Object o, String field, int value) throws Exception {
		// The wait's result is not used: the assertion re-reads the field. Reflection errors are
		// wrapped because BooleanSupplier cannot throw checked exceptions.
		host.until(() -> {
			try {
				return get(o, field) == value;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(field, value, get(o, field));
	}

	private GameMenuCanvas menu() throws Exception {
		host = new Host();
		assertTrue(host.until(() -> host.scene() instanceof GameMenuCanvas));
		GameMenuCanvas menu = (GameMenuCanvas) host.scene();
		expect(menu, "menuStatus", 2);
		return menu;
	}

	/** From the menu into a stage, loaded and shown, still at its opening. */
	private GameCanvas load(int layer, int stage) throws Exception {
		// Uses the activity's own gameCanvas, so the scene check below compares that same object.
		GameCanvas game = host.activity.gameCanvas;
		game.setLayerc(layer);
		game.setLayersc(stage);
		host.activity.showGameCanvas();
		assertTrue(host.until(() -> host.scene() == game));
		return game;
	}

	private GameCanvas play(int layer, int stage) throws Exception {
		return play(load(layer, stage));
	}

	/** Past the opening, with no monsters and no flies. */
	private GameCanvas play(GameCanvas game) throws Exception {
		// Emptying the agg table and pushing timeo to Integer.MAX_VALUE is how this gets no
		// monsters and no flies; curStatus2 -1 then skips the opening.
		Host.field(agg.class, "agg").set(Host.get(game, "ag"), new int[0][]);
		Host.field(fly.class, "timeo").set(Host.get(game, "f"), Integer.MAX_VALUE);
		game.setCurStatus2(-1);
		return game;
	}

	private static final int LEFT_X = 225, RIGHT_X = 575, ARROW_Y = 405, MIDDLE_X = 400, MIDDLE_Y = 410;

	@Test
	public void startShowsLoadingThenMenu() throws Exception {
		host = new Host();
		Object loading = host.scene();
		assertTrue(loading instanceof LoadingCanvas);
		assertTrue(host.until(() -> host.scene() instanceof GameMenuCanvas));
		assertEquals(100, get(loading, "progressTemp"));
		// The first activity is torn down before a second starts, and the second must reach its
		// own gameMenuCanvas.
		host.controller.pause().stop().destroy();
		host = new Host();
		Object menu = Host.get(host.activity, "gameMenuCanvas");
		assertTrue(host.until(() -> host.scene() == menu));
	}

	@Test
	public void menuArrowsPageAndMiddleOpens() throws Exception {
		GameMenuCanvas menu = menu();
		// Entries are not numbered in a row: from 0, right goes 3, 4, 6 and wraps to 0, and left
		// walks the same ring back.
		for (int entry : new int[] { 3, 4, 6, 0 }) {
			host.tap(RIGHT_X, ARROW_Y);
			expect(menu, "curStatus", entry);
		}
		for (int entry : new int[] { 6, 4, 3, 0 }) {
			host.tap(LEFT_X, ARROW_Y);
			expect(menu, "curStatus", entry);
		}
		host.tap(MIDDLE_X, MIDDLE_Y);
		expect(menu, "curStatus2Sel", 1);
	}

	@Test
	public void soundPageStartsAndReleasesMusic() throws Exception {
		GameMenuCanvas menu = menu();
		host.tap(RIGHT_X, ARROW_Y);
		host.tap(MIDDLE_X, MIDDLE_Y);
		expect(menu, "curStatusSel", 3);
		host.tap(170, 360);
		expect(menu, "curStatusSel", -1);
		assertTrue(PS.IS_SoundMU && MuAuPlayer.muaup.mup.isPlaying());
		MediaPlayer music = MuAuPlayer.muaup.mup;
		// as a device does: a call in the wrong state is an error, not done anyway
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Under that rule a stopped player cannot simply start again, so music must still play
		// after stop then start.
		MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.mupStart();
		assertTrue(music.isPlaying());
		host.tap(MIDDLE_X, MIDDLE_Y);
		expect(menu, "curStatusSel", 3);
		host.tap(630, 360);
		expect(menu, "curStatusSel", -1);
		assertTrue(!PS.IS_SoundMU && MuAuPlayer.muaup.mup == null);
		// END is the released state, matching mup set to null.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	@Test
	public void helpScrollsAndGoesBack() throws Exception {
		GameMenuCanvas menu = menu();
		// Two left taps from entry 0 reach entry 4, the help page; (730, 450) is its back button
		// and also skips a stage's opening.
		host.tap(LEFT_X, ARROW_Y);
		host.tap(LEFT_X, ARROW_Y);
		host.tap(MIDDLE_X, MIDDLE_Y);
		expect(menu, "curStatusSel", 4);
		int top = get(menu, "helpMoveC");
		host.idle(300);
		assertTrue(get(menu, "helpMoveC") < top);
		host.tap(730, 450);
		expect(menu, "curStatusSel", -1);
	}

	@Test
	public void exitDialogNoReturnsYesFinishes() throws Exception {
		GameMenuCanvas menu = menu();
		host.tap(LEFT_X, ARROW_Y);
		host.tap(MIDDLE_X, MIDDLE_Y);
		expect(menu, "curStatus2Sel", 0);
		// In the exit dialog (550, 335) answers no and (250, 335) yes; the pause menu's quit
		// dialog uses the same places.
		host.tap(550, 335);
		expect(menu, "curStatus2Sel", -1);
		host.tap(MIDDLE_X, MIDDLE_Y);
		expect(menu, "curStatus2Sel", 0);
		host.tap(250, 335);
		assertTrue(host.until(() -> host.activity.isFinishing()));
	}

	@Test
	public void mapFlyesToUnlockedLevelOnly() throws Exception {
		GameMenuCanvas menu = menu();
		host.tap(MIDDLE_X, MIDDLE_Y);
		expect(menu, "curStatus2Sel", 1);
		expect(menu, "mapTranStatus", 1);
		// With fresh progress the tap at (634, 294) leaves planeStatus at 0, while (292, 333) goes
		// on to stage select with layercTest 0.
		host.tap(634, 294);
		assertEquals(0, get(menu, "planeStatus"));
		host.tap(292, 333);
		expect(menu, "curStatus2Sel", 2);
		assertEquals(0, get(menu, "layercTest"));
	}

	@Test
	public void stageSelectStartsUnlockedStagesOnly() throws Exception {
		GameMenuCanvas menu = menu();
		menu.setCurStatus2Sel(2);
		host.tap(715, 425);
		expect(menu, "curStatus2Sel", -1);
		menu.setCurStatus2Sel(2);
		// Stage buttons sit 112 apart; the second, at (327, 147), is locked under fresh progress
		// and keeps the menu, while the first opens stage 0.
		host.tap(327, 147);
		assertTrue(host.scene() == menu);
		host.tap(215, 147);
		assertTrue(host.until(() -> host.scene() == host.activity.gameCanvas));
		assertEquals(0, get(host.activity.gameCanvas, "layersc"));
	}

	@Test
	public void playStoryThenSteerKnockAndMonsters() throws Exception {
		menu();
		GameCanvas game = load(0, 0);
		assertEquals(5, get(game, "curStatus2"));
		host.tap(730, 450);
		expect(game, "curStatus2", 4);
		expect(game, "curStatus2", -1);
		Host.field(fly.class, "timeo").set(Host.get(game, "f"), Integer.MAX_VALUE);
		game.tools[2] = 1;
		expect(game.pa, "pandaSta", 0);
		// (133, 392) is the pad point that gives direction 3 in GameRulesTest; here it moves the
		// panda's column target to 1.
		host.tap(133, 392);
		expect(game.pa, "pandaXT", 1);
		// Each knock waits for the panda to settle in state 0; three knocks raise window[3][1]
		// slot 0 to 3, the done value, and the score to 10.
		for (int knock = 1; knock <= 3; knock++) {
			int count = knock;
			expect(game.pa, "pandaSta", 0);
			host.tap(730, 383);
			assertTrue(host.until(() -> game.window[3][1][0] == count));
		}
		expect(game, "scorec", 10);
		game.tools[2] = 0;
		// With tools[2] at 0 the game runs until some window's slot 6 turns 1; with it back at 1,
		// openWin(1, 3) still brings the panda to state 2.
		assertTrue(host.until(() -> {
			for (int[][] row : game.window)
				for (int[] w : row)
					if (w[6] == 1)
						return true;
			return false;
		}));
		game.tools[2] = 1;
		game.openWin(1, 3);
		expect(game.pa, "pandaSta", 2);
	}

	@Test
	public void clearingAllWindowsPassesTheStage() throws Exception {
		menu();
		DB.db.setLayers(3);
		GameCanvas game = play(0, 3);
		for (int[][] row : game.window)
			for (int[] w : row)
				w[0] = 3;
		// Saved stage 3 played as 0/3 moves saved progress to stage 4 and stores 160; (122, 405)
		// then loads that next stage through the loading scene.
		expect(game, "curStatus2", 6);
		assertEquals(4, DB.db.getLayers());
		assertEquals(160, DB.db.getScore());
		host.tap(122, 405);
		assertTrue(host.until(() -> host.scene() instanceof LoadingCanvas));
		assertTrue(host.until(() -> host.scene() == game));
		assertEquals(4, get(game, "layersc"));
	}

	@Test
	public void deathUnpaidShowsLostScreenRetryPaidRevives() throws Exception {
		menu();
		GameCanvas game = play(0, 0);
		game.openWin(0, 3);
		// Unpaid, a death shows screen 3 with item 1 on order; (182, 383) retries from a fresh
		// load, which opens on story screen 5.
		expect(game, "curStatus2", 3);
		assertEquals(1, host.activity.buystatus);
		host.tap(182, 383);
		assertTrue(host.until(() -> host.scene() instanceof LoadingCanvas));
		assertTrue(host.until(() -> host.scene() == game));
		assertEquals(5, get(game, "curStatus2"));
		// Paid, the same death revives: the panda goes to state 2, then 0, leaving curStatus2 at
		// 0.
		Purchase.setTestPaid(true);
		play(game).openWin(0, 3);
		expect(game.pa, "pandaSta", 2);
		expect(game.pa, "pandaSta", 0);
		assertEquals(0, get(game, "curStatus2"));
	}

	@Test
	public void pauseMenuHelpQuitAndContinue() throws Exception {
		menu();
		GameCanvas game = play(0, 0);
		// (746, 60) pauses; in the pause menu (400, 215) continues, (400, 275) opens help and
		// (400, 335) asks to quit.
		host.tap(746, 60);
		expect(game, "curStatus2", 0);
		host.tap(400, 275);
		expect(game, "curPauseStatusSel", 1);
		int top = get(game, "helpMoveC");
		host.idle(300);
		assertTrue(get(game, "helpMoveC") < top);
		host.tap(730, 450);
		expect(game, "curPauseStatusSel", -1);
		host.tap(400, 335);
		expect(game, "curStatus3", 0);
		host.tap(550, 335);
		expect(game, "curStatus3", -1);
		host.tap(400, 215);
		expect(game, "curStatus2", -1);
		host.tap(746, 60);
		expect(game, "curStatus2", 0);
		host.tap(400, 335);
		expect(game, "curStatus3", 0);
		host.tap(250, 335);
		assertTrue(host.until(() -> host.scene() instanceof GameMenuCanvas));
	}

	@Test
	public void soundButtonTogglesMusic() throws Exception {
		menu();
		play(0, 0);
		host.tap(54, 60);
		// The first tap must turn IS_SoundAU on and leave a playing player; the second clears both
		// flags and drops the player.
		assertTrue(host.until(() -> PS.IS_SoundAU && MuAuPlayer.muaup.mup != null && MuAuPlayer.muaup.mup.isPlaying()));
		host.tap(54, 60);
		assertTrue(host.until(() -> !PS.IS_SoundMU && !PS.IS_SoundAU && MuAuPlayer.muaup.mup == null));
	}

	@Test
	public void toolsUnpaidChangeNothingPaidApply() throws Exception {
		menu();
		GameCanvas game = play(0, 0);
		host.tap(55, 175);
		expect(game, "curStatus2", 0);
		// (55, 175) orders item 2, which fills tools[0], as item n fills tools[n - 2] in the
		// billing test; unpaid, tools[0] is still 0 after 200 ms.
		assertEquals(2, host.activity.buystatus);
		host.idle(200);
		assertEquals(0, game.tools[0]);
		host.tap(400, 215);
		expect(game, "curStatus2", -1);
		Purchase.setTestPaid(true);
		game.openWin(3, 0);
		// The item bought at (745, 240) fills tools[2] and sets slot 6 of the window opened at (3,
		// 0) back to 0.
		host.tap(745, 240);
		assertTrue(host.until(() -> game.tools[2] == 1));
		assertEquals(0, game.window[0][3][6]);
		host.tap(400, 215);
		expect(game, "curStatus2", -1);
		host.tap(55, 175);
		assertTrue(host.until(() -> game.tools[0] == 1));
		fly f = (fly) Host.get(game, "f");
		// With tools[0] set, the fly is stepped by hand until slot 5 reaches 2 and must still be
		// hidden.
		do {
			f.getFly();
		} while (f.fly[5] < 2);
		assertTrue(!f.isvisible);
	}

	@Test
	public void trialAsksToBuyStageTwo() throws Exception {
		menu();
		DB.db.setLayers(1);
		play(0, 1);
		// Unpaid, the trial gate at stage index 1 returns to the menu with item 0 on order; paid,
		// hasbuy turns 1 and game mode 1 is saved.
		assertTrue(host.until(() -> host.scene() instanceof GameMenuCanvas));
		assertEquals(0, host.activity.buystatus);
		Purchase.setTestPaid(true);
		GameCanvas game = play(0, 1);
		assertTrue(host.until(() -> game.hasbuy == 1));
		new DB().loadDB(host.activity);
		assertEquals(1, DB.db.getGmode());
	}

	@Test
	public void progressSurvivesRestart() throws Exception {
		menu();
		assertEquals(0, DB.db.getLayer() + DB.db.getLayers() + DB.db.getScore() + DB.db.getGmode());
		DB.db.setLayer(2);
		DB.db.setLayers(5);
		DB.db.setScore(70);
		DB.db.saveDB();
		// A new DB and a second Host leave nothing held in memory, so the menu must show saved
		// level 2, stage 5 and score 70.
		new DB();
		GameMenuCanvas menu = menu();
		assertEquals(2, get(menu, "layerc"));
		assertEquals(5, get(menu, "layersc"));
		assertEquals(70, DB.db.getScore());
	}

	@Test
	public void focusLossSlowsTheLoop() throws Exception {
		menu();
		GameDirector director = GameDirector.shareDirector();
		double rate = (Double) Host.get(director, "animationInterval_");
		// Losing focus sets the director's interval to 0.25; regaining it restores the value read
		// before.
		host.controller.windowFocusChanged(false);
		assertEquals(0.25, (Double) Host.get(director, "animationInterval_"), 0);
		host.controller.windowFocusChanged(true);
		assertEquals(rate, (Double) Host.get(director, "animationInterval_"), 0);
	}
}
