/*
 * Checks single game rules by building scenes directly and stepping them by hand under
 * Robolectric, so no director thread moves them between steps. setUp loads resources, the saved
 * data into DB.db, the audio player and a shown IScene. It then installs a built but never created
 * GameActivity as GameActivity.bffa, and game() hangs each new GameCanvas on that activity.
 * Private state is read and written by reflection through Host. DB.db is shared across cases, so
 * each test sets the saved progress it depends on.
 */
package com.games.glhlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;
import com.calveRio.controller.IScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

/**
 * The rules the game's features rest on, stepped by the tests themselves on scenes the director does
 * not run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	private final Paint paint = new Paint();

	@Before
	public void setUp() {
		T.setResources(app.getResources());
		DB.db.loadDB(app);
		new MuAuPlayer();
		new IScene().show();
		// buildActivity without setup() skips onCreate, so this activity starts no game loop; the
		// tests use only its fields, such as gameCanvas, buygold and isLoading.
		GameActivity.bffa = Robolectric.buildActivity(GameActivity.class).get();
	}

	/**
	 * Returns a fresh canvas loaded for the given level and stage and set as the activity's
	 * gameCanvas, so code reaching the game through GameActivity.bffa finds this one.
	 */
	private GameCanvas game(int layer, int stage) {
		GameCanvas game = new GameCanvas();
		game.setLayerc(layer);
		game.setLayersc(stage);
		game.loadingData();
		GameActivity.bffa.gameCanvas = game;
		return game;
	}

	/**
	 * Host.get looks only at fields declared on the object's own class, and the cast fails if the
	 * field is not an int.
	 */
	private int get(Object o, String field) throws Exception {
		return (Integer) Host.get(o, field);
	}

	@Test
	public void steeringPadDirections() {
		GameCanvas game = game(0, 0);
		// Each row is a touch x, y and the direction getDidrect must give. The points sit 50 apart
		// around (83, 392), so (133, 392) gives 3, (33, 392) gives 2, and the centre itself gives
		// 2.
		int[][] touches = { { 133, 392, 3 }, { 33, 392, 2 }, { 83, 342, 0 }, { 83, 442, 1 }, { 133, 442, 1 },
				{ 33, 342, 0 }, { 133, 342, 0 }, { 83, 392, 2 } };
		for (int[] t : touches)
			assertEquals(Arrays.toString(t), t[2], game.getDidrect(t[0], t[1]));
	}

	@Test
	public void passMovesProgressOnlyFromTheSavedStage() throws Exception {
		GameCanvas game = game(0, 0);
		Host.field(GameCanvas.class, "scorec").set(game, 50);
		game.pa.pandaSta = 5;
		// saved level and stage, played level and stage, saved level and stage after, screen shown
		int[][] cases = { { 2, 7, 0, 5, 2, 7, 6 }, { 2, 7, 0, 11, 2, 7, 1 }, { 0, 3, 0, 3, 0, 4, 6 },
				{ 0, 5, 0, 3, 0, 5, 6 }, { 0, 11, 0, 11, 1, 0, 1 }, { 4, 11, 4, 11, 4, 11, 2 } };
		// Traced rows: saved 2/7 while playing 0/5 leaves progress at 2/7 with screen 6. Playing
		// the saved 0/3 moves it to 0/4. Playing 0/11 rolls it to level 1 stage 0 with screen 1.
		// Playing the saved 4/11 keeps it and shows screen 2.
		for (int[] c : cases) {
			DB.db.setLayer(c[0]);
			DB.db.setLayers(c[1]);
			game.setLayerc(c[2]);
			game.setLayersc(c[3]);
			// Each case starts from curStatus2 -1, the state GameTest's play() uses to leave the
			// opening, so the screen read afterwards is the one runPass picked.
			game.setCurStatus2(-1);
			game.runPass();
			assertEquals(Arrays.toString(c), Arrays.toString(Arrays.copyOfRange(c, 4, 7)),
					Arrays.toString(new int[] { DB.db.getLayer(), DB.db.getLayers(), get(game, "curStatus2") }));
		}
		// A new DB loaded from storage shows the pass was saved, not only held in memory: the 50
		// set on the canvas's score reached it.
		new DB().loadDB(app);
		assertEquals(50, DB.db.getScore());
	}

	@Test
	public void finishNeedsEveryWindowAndEachPaysOnce() throws Exception {
		GameCanvas game = game(0, 0);
		for (int[][] row : game.window)
			for (int[] w : row)
				w[0] = 3;
		game.window[2][1][0] = 2;
		assertFalse(game.runIsFin());
		game.window[2][1][0] = 3;
		assertTrue(game.runIsFin());
		// Called twice, the score still ends at 160, the total GameTest sees for a cleared stage,
		// so a window already paid adds nothing again.
		game.runWindowScore();
		game.runWindowScore();
		assertEquals(160, get(game, "scorec"));
	}

	@Test
	public void flyCoinPaysKillerKillsHiddenMisses() throws Exception {
		GameCanvas game = game(0, 0);
		fly f = (fly) Host.get(game, "f");
		game.pa.pandaSta = 0;
		// A 20x20 fly on the panda with 1 in slot 4 pays LayerData.fly[1]. With 4 in slot 4 it
		// sets the panda to state 2 and pays nothing more. Hidden, or moved to x 0, it does not
		// collide.
		f.fly = new int[] { game.pa.pandaX, game.pa.pandaY, 20, 20, 1, 2, 1 };
		assertTrue(game.flyPandaCol());
		assertEquals(LayerData.fly[1], get(game, "scorec"));
		f.fly[4] = 4;
		f.isvisible = false;
		assertFalse(game.flyPandaCol());
		f.isvisible = true;
		f.fly[0] = 0;
		assertFalse(game.flyPandaCol());
		f.fly[0] = game.pa.pandaX;
		assertTrue(game.flyPandaCol());
		assertEquals(2, game.pa.pandaSta);
		assertEquals(LayerData.fly[1], get(game, "scorec"));
	}

	@Test
	public void trialGateOnlyAtLevelOneStageTwoUnbought() throws Exception {
		GameCanvas game = game(0, 1);
		game.setCurStatus2(-1);
		game.run();
		assertEquals(0, get(game, "curStatus2"));
		// The gate posts message 0 on buygold; removing it lets the stage index 2 check below
		// start from an empty queue.
		assertTrue(GameActivity.bffa.buygold.hasMessages(0));
		GameActivity.bffa.buygold.removeMessages(0);
		game.hasbuy = 1;
		game.setCurStatus2(-1);
		game.run();
		game = game(0, 2);
		game.setCurStatus2(-1);
		game.run();
		assertEquals(-1, get(game, "curStatus2"));
		assertFalse(GameActivity.bffa.buygold.hasMessages(0));
	}

	@Test
	public void stageSelectOpensUpToTheSavedStage() throws Exception {
		DB.db.setLayer(1);
		DB.db.setLayers(5);
		GameMenuCanvas menu = new GameMenuCanvas();
		menu.loadingData();
		int[][][][] stages = (int[][][][]) Host.get(menu, "layerS");
		// layerS is indexed level, row, column, four stages to a row, so stage 6 is [1][1][2];
		// slot 0 is 1 for an open stage. Saved 1/5 opens all of level 0, stages 0 to 5 of level 1
		// and nothing of level 2.
		for (int stage = 0; stage < 12; stage++) {
			assertEquals(1, stages[0][stage / 4][stage % 4][0]);
			assertEquals(stage <= 5 ? 1 : 0, stages[1][stage / 4][stage % 4][0]);
			assertEquals(0, stages[2][stage / 4][stage % 4][0]);
		}
	}

	@Test
	public void monsterDirectionRefusals() {
		GameCanvas game = game(0, 11);
		agg monsters = new agg(11, 203, 84, 131, 91);
		// getDirect answers true for a refused move.
		assertTrue(monsters.getDirect(0, 1, 1));
		assertTrue(monsters.getDirect(3, 1, 2));
		assertFalse(monsters.getDirect(1, 1, 1));
		assertFalse(monsters.getDirect(2, 1, 2));
		assertFalse(monsters.getDirect(1, 1, 3));
		game.openWin(1, 1);
		boolean refused = false, allowed = false;
		// After openWin(1, 1) the same move gets different answers from call to call, so 200 calls
		// must show both; a fixed answer either way fails.
		for (int i = 0; i < 200; i++) {
			boolean r = monsters.getDirect(1, 1, 3);
			refused |= r;
			allowed |= !r;
		}
		assertTrue(refused && allowed);
	}

	@Test
	public void pandaMovesStayOnTheGrid() {
		panda pa = game(0, 0).pa;
		// A taken move sets state 1 and a refused one leaves 0, so run() is stepped until the
		// panda settles before each key.
		while (pa.pandaSta != 0)
			pa.run();
		for (int refused : new int[] { 2, 1 }) {
			pa.keyAction(refused);
			assertEquals(0, pa.pandaSta);
		}
		for (int dir : new int[] { 3, 3, 3, 0, 0, 0 }) {
			pa.keyAction(dir);
			assertEquals(1, pa.pandaSta);
			while (pa.pandaSta != 0)
				pa.run();
		}
		// Three moves of 3 and three of 0 end at cell (3, 0), pixel (596, 84), where 3 and 0 are
		// refused, as 2 and 1 were at the start.
		assertEquals(Arrays.asList(3, 0, 596, 84), Arrays.asList(pa.getXT(), pa.getYT(), pa.pandaX, pa.pandaY));
		for (int refused : new int[] { 3, 0 }) {
			pa.keyAction(refused);
			assertEquals(0, pa.pandaSta);
		}
	}

	@Test
	public void loadingLeavesOnlyWhenLoadedAndFull() throws Exception {
		GameCanvas game = game(0, 0);
		LoadingCanvas loading = new LoadingCanvas();
		LoadingCanvas.status = LoadingCanvas.GAME;
		GameActivity.bffa.isLoading = true;
		for (int i = 0; i < 200; i++) {
			loading.run();
			loading.paint(canvas, paint);
		}
		assertTrue(get(loading, "progressTemp") < 100);
		GameActivity.bffa.isLoading = false;
		loading.run();
		loading.paint(canvas, paint);
		loading.run();
		// One step after loading ends does not leave the scene; the bar must reach 100 first.
		assertNotSame(game, GameDirector.shareDirector().getCurrectScene());
		// Bounded at 200 steps so a bar that never fills fails at the assertion instead of
		// hanging.
		for (int i = 0; i < 200 && GameDirector.shareDirector().getCurrectScene() != game; i++) {
			loading.paint(canvas, paint);
			loading.run();
		}
		assertSame(game, GameDirector.shareDirector().getCurrectScene());
		assertEquals(100, get(loading, "progressTemp"));
	}

	@Test
	public void billingAnswersEachPurchase() throws Exception {
		Host host = new Host();
		// Unlike the other tests, this one starts the activity through Host, so the director runs
		// and the last answer below can change the scene.
		assertTrue(host.until(() -> host.scene() instanceof GameMenuCanvas));
		GameActivity a = host.activity;
		GameCanvas game = game(0, 0);
		IAPListener listener = new IAPListener(a, new IAPHandler());
		HashMap<String, String> result = new HashMap<String, String>();
		game.setCurStatus2(0);
		for (int item = 1; item <= 4; item++) {
			a.buystatus = item;
			// A null result is ignored for all four items: curStatus2, set to 0 above, is still 0
			// afterwards.
			listener.onBillingFinish(Purchase.UNPAID, null);
		}
		assertEquals(0, get(game, "curStatus2"));
		for (int item = 2; item <= 4; item++) {
			a.buystatus = item;
			listener.onBillingFinish(Purchase.UNPAID, result);
		}
		assertArrayEquals(new int[4], game.tools);
		// Unpaid item 1 moves to screen 3, the one GameTest meets when a death goes unpaid, while
		// unpaid items 2 to 4 left every tool at 0.
		a.buystatus = 1;
		listener.onBillingFinish(Purchase.UNPAID, result);
		assertEquals(3, get(game, "curStatus2"));
		// Paid item 1 then revives the panda: from state 2 it returns to state 0 at temy's height,
		// 175.
		game.pa.pandaSta = 2;
		game.pa.temy = 175;
		listener.onBillingFinish(Purchase.PAID, result);
		assertEquals(Arrays.asList(0, 175), Arrays.asList(game.pa.pandaSta, game.pa.pandaY));
		game.openWin(2, 2);
		// Paid items 2, 3 and 4 fill tools 0, 1 and 2, leave tools[3] at 0, and set slot 6 of the
		// window opened at (2, 2) back to 0.
		for (int item = 2; item <= 4; item++) {
			a.buystatus = item;
			listener.onBillingFinish(Purchase.PAID, result);
		}
		assertArrayEquals(new int[] { 1, 1, 1, 0 }, game.tools);
		assertEquals(0, game.window[2][2][6]);
		// Item 0, the one ordered at the trial gate, sets hasbuy when paid and saves game mode 1,
		// which a fresh load reads back; unpaid, the scene returns to loading.
		a.buystatus = 0;
		listener.onBillingFinish(Purchase.PAID, result);
		assertEquals(1, game.hasbuy);
		new DB().loadDB(app);
		assertEquals(1, DB.db.getGmode());
		listener.onBillingFinish(Purchase.UNPAID, result);
		assertTrue(host.until(() -> host.scene() instanceof LoadingCanvas));
	}

	@Test
	public void cloudsDriftRightAndComeBack() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		eff clouds = new eff();
		clouds.initCloud(0, 10, 50, 60);
		int[][] cloud = (int[][]) Host.get(clouds, "cloud");
		for (int[] c : cloud)
			assertTrue(c[0] >= 0 && c[0] < 10 && c[1] >= 50 && c[1] < 60);
		// Slots 3 and 4 are used as cloud 0's width and height to find the middle of where it is
		// drawn; slot 2 is what one paint adds to x.
		int x = cloud[0][0];
		int[] centre = { x + cloud[0][3] / 2, cloud[0][1] + cloud[0][4] / 2 };
		clouds.paintCloud(new Canvas(bitmap), paint, 3);
		assertTrue(Color.alpha(bitmap.getPixel(centre[0], centre[1])) > 0);
		assertEquals(x + cloud[0][2], cloud[0][0]);
		// Moved to x 800, the screen's right edge, the next paint puts it back under 10, inside
		// its start range.
		cloud[0][0] = 800;
		clouds.paintCloud(new Canvas(bitmap), paint, 3);
		assertTrue(cloud[0][0] < 10);
	}
}
