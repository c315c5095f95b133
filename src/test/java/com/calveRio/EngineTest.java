/*
 * Exercises the engine under Robolectric with native graphics, drawing onto real bitmaps and
 * reading pixels back. Director tests run scenes on the director's loop and feed it synthetic
 * MotionEvents built by event, with until polling for the loop thread's results. Drawing tests
 * paint the 3 x 2 pic or small strips onto the 100 x 60 bitmap and check single pixels, where 0
 * means nothing was drawn. The director is shared, so tests that change its proportions set them
 * back to 1.
 */
package com.calveRio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calveRio.controller.GameDirector;
import com.calveRio.controller.IScene;
import com.calveRio.controller.JPoint;
import com.calveRio.controller.TouchEvent;
import com.calveRio.controller.opengl.CanvasView;
import com.calveRio.controller.opengl.SurfaceViewRender;
import com.calveRio.eff.EffCtrl;
import com.calveRio.eff.EffUtil;
import com.calveRio.map.MapCtrl;
import com.calveRio.npc.NpcUtil;
import com.calveRio.pic.Pic;
import com.calveRio.plugin.TouchButton;
import com.calveRio.plugin.TouchMButton;
import com.calveRio.spx.SpxCtrl;
import com.calveRio.spx.SpxUtil;
import com.calveRio.ui.UICtrl;
import com.calveRio.ui.UIUtil;
import com.games.glhlg.Host;
import com.games.glhlg.ShareCtrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's parts, from the director to the drawing tools, and the rules under them. The data
 * files under src/test/assets are big-endian ints:
 * - spriteTexture.jpg, imapTexture.jpg, effectTexture.jpg, uiTexture.jpg (the images): count 2,
 * then each image as its byte length and PNG bytes (0 red, 1 blue, 2x2), then the index count 2
 * and (image, transform) pairs: entry 0 = (0, none), entry 1 = (1, mirror).
 * - spriteTexture0.jpg, effectTexture0.jpg, uiTexture0.jpg: 1 row, 1 frame, length 3: the
 * triple (index entry 1, x +10, y +20); then used images: count 1, image 1. The sprite file goes
 * on with its collision tables: counts 1, 1 and 1, then the rect x 30, y 40, w 50, h 60.
 * - imapTexture0.jpg: tables A {7}, B {{{8}}}, C (the frames, as above), D {{9}}, E {{{{5}}}},
 * each level count-prefixed, then used images {1}.
 * - gameTexture2D0.data: count 2, then id, file number, a spare byte and an offset: 900 and 901
 * in gameTexture2D1.jpg, which holds each as its byte length and PNG bytes (red, blue).
 * - Data/data.txt: the red PNG (74 bytes) then the blue one (73 bytes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
	private static final int R = Color.RED, G = Color.GREEN, B = Color.BLUE, W = Color.WHITE, K = Color.BLACK, Y = Color.YELLOW;
	/**
	 * Starts fully transparent, so a pixel read as 0 was never drawn.
	 */
	private final Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
	private final Canvas g = new Canvas(bitmap);
	private final Paint p = new Paint();
	/** 3 x 2: R G B over W K Y. */
	private final Bitmap pic = Bitmap.createBitmap(new int[] { R, G, B, W, K, Y }, 3, 2, Bitmap.Config.ARGB_8888);

	@Before
	public void setUp() {
		// Showing a plain IScene replaces any scene an earlier test left showing.
		T.setResources(RuntimeEnvironment.getApplication().getResources());
		new IScene().show();
	}

	private int at(int x, int y) {
		return bitmap.getPixel(x, y);
	}

	/**
	 * Scans the half-open box [x0, x1) x [y0, y1) and stops at the first pixel with nonzero alpha.
	 */
	private boolean painted(int x0, int y0, int x1, int y1) {
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (Color.alpha(at(x, y)) != 0)
					return true;
		return false;
	}

	private static class Rec extends IScene {
		/**
		 * Volatile because the director's loop thread writes these while the test thread polls
		 * them.
		 */
		volatile int frames;
		volatile Point touch;

		public void run() {
			frames++;
		}

		public void paint(Canvas g, Paint p) {
			p.setColor(Color.RED);
			p.setStyle(Paint.Style.FILL);
			g.drawRect(0, 0, 400, 240, p);
		}

		public void keyAction(TreeMap<Integer, Point> points) {
			// Only a press of pointer 0 is kept, so touch stays set after the finger lifts.
			if (points.get(0) != null)
				touch = points.get(0);
		}
	}

	private static boolean until(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for at most 500 tries, about 5 seconds, then checks once more so a
		// result arriving during the last sleep still counts.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
			Thread.sleep(10);
		return done.getAsBoolean();
	}

	private MotionEvent event(int action, int pointers, float x, float y) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		// Pointer i gets id i and sits at (x + i, y + i), so a second pointer is one pixel right
		// of and below the first.
		for (int i = 0; i < pointers; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x + i;
			coords[i].y = y + i;
		}
		return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	// the loop runs the shown scene, touches reach it scaled, each frame is stretched onto the surface
	@Test
	public void directorRunsSceneTouchesAndSurface() throws Exception {
		GameDirector director = GameDirector.shareDirector();
		director.isAlive = true;
		CanvasView view = new CanvasView(RuntimeEnvironment.getApplication());
		// A 400 x 240 surface gives a width proportion of 2, so a touch at (10, 20) should reach
		// the scene as (20, 40).
		Host.Surface surface = new Host.Surface(view, 400, 240);
		assertEquals(2f, director.getwProportion(), 0);
		Rec scene = new Rec();
		scene.show();
		assertTrue(until(() -> scene.frames > 2));
		// Touches reach the scene only while the patcher is on; directorTouchRules checks the off
		// case.
		director.isTouchPatcher = true;
		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 10, 20));
		assertTrue(until(() -> scene.touch != null));
		assertEquals(new Point(20, 40), scene.touch);
		view.onTouchEvent(event(MotionEvent.ACTION_UP, 1, 10, 20));
		// The pause lets the loop draw after the release before the surface is read.
		Thread.sleep(100);
		Bitmap shot = surface.shot();
		// The scene's red 400 x 240 is stretched onto the surface at half size, covering 200 x
		// 120: (100, 60) is inside it and (300, 180) is outside and black.
		assertEquals(R, shot.getPixel(100, 60));
		assertEquals(K, shot.getPixel(300, 180));
		Rec next = new Rec();
		next.show();
		int frames = scene.frames;
		assertTrue(until(() -> next.frames > 2));
		// Once next is shown, the old scene may finish at most the frame it was in.
		assertTrue(scene.frames <= frames + 1);
	}

	@Test
	public void directorTouchRules() throws Exception {
		GameDirector director = GameDirector.shareDirector();
		director.setwProportion(2);
		director.sethProportion(3);
		GameDirector.mPointIng.clear();
		director.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 10, 10));
		assertEquals(new Point(20, 30), GameDirector.mPointIng.get(0));
		director.onTouchEvent(event(MotionEvent.ACTION_MOVE, 3, 10, 10));
		// A move only updates pointers already down; the two extra pointers in the event are not
		// added.
		assertEquals(new Point(20, 30), GameDirector.mPointIng.get(0));
		assertEquals(1, GameDirector.mPointIng.size());
		director.onTouchEvent(event(MotionEvent.ACTION_POINTER_2_DOWN, 2, 10, 10));
		// The second pointer sits at (11, 11), scaled by 2 and 3 to (22, 33).
		assertEquals(new Point(22, 33), GameDirector.mPointIng.get(1));
		director.onTouchEvent(event(MotionEvent.ACTION_UP, 1, 10, 10));
		// Releasing the last pointer clears every point; the cancel below does the same.
		assertTrue(GameDirector.mPointIng.isEmpty());
		director.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 10, 10));
		director.onTouchEvent(event(MotionEvent.ACTION_CANCEL, 1, 10, 10));
		assertTrue(GameDirector.mPointIng.isEmpty());
		// dropped while the patcher is off
		Rec scene = new Rec();
		scene.show();
		director.isTouchPatcher = false;
		// Queued while the patcher is off, the press must not reach the scene even after 200 ms.
		director.queueMotionEvent(event(MotionEvent.ACTION_DOWN, 1, 10, 10));
		Thread.sleep(200);
		assertNull(scene.touch);
		// Back to 1 so the scale does not carry into other tests.
		director.setwProportion(1);
		director.sethProportion(1);
	}

	// a pause slows the loop to 4 frames a second, a resume restores the rate
	@Test
	public void pauseAndResumeInterval() throws Exception {
		GameDirector director = GameDirector.shareDirector();
		director.isAlive = true;
		new Host.Surface(new CanvasView(RuntimeEnvironment.getApplication()), 800, 480);
		Rec scene = new Rec();
		scene.show();
		// A resume first records the normal interval to compare against at the end.
		director.onResume();
		double before = (Double) Host.get(director, "animationInterval_");
		director.onPause();
		// A second pause keeps the paused interval of 0.25 s and must not lose the saved normal
		// one.
		director.onPause();
		assertEquals(0.25, (Double) Host.get(director, "animationInterval_"), 0);
		int frames = scene.frames;
		Thread.sleep(2000);
		// At 4 frames a second, 2 s gives about 8 frames; 10 leaves slack for timing.
		assertTrue(scene.frames - frames + " frames in 2 s", scene.frames - frames <= 10);
		director.onResume();
		assertEquals(before, (Double) Host.get(director, "animationInterval_"), 0);
	}

	@Test
	public void glSurfaceChangedSetsProportions() {
		GameDirector.shareDirector();
		// Every GL call on this proxy returns null, so the renderer runs without a real GL
		// context.
		GL10 gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> null);
		SurfaceViewRender render = new SurfaceViewRender();
		render.onSurfaceChanged(gl, 1600, 960);
		// 800 / 1600 and 480 / 960 both give 0.5, the same scene size that made 400 x 240 give 2
		// in the surface test.
		assertEquals(0.5f, GameDirector.shareDirector().gethProportion(), 0);
		assertEquals(0.5f, GameDirector.shareDirector().getwProportion(), 0);
		assertEquals(1f, render.mCoordinates.get(6), 0);
		GameDirector.shareDirector().setwProportion(1);
		GameDirector.shareDirector().sethProportion(1);
	}

	@Test
	public void picLoadsLoosePackedAndLazyAndReleases() {
		// Releases these ids first so images loaded by an earlier test cannot satisfy the checks.
		Pic.disImage(new ArrayList<Integer>(Arrays.asList(13, 11, 900, 901)));
		Pic.loadImage(new int[] { 13, 11 });
		assertEquals(40, Pic.imageSrcs(13).getWidth());
		assertEquals(800, Pic.imageSrcs(11).getWidth());
		// A hand-made packed index: 910 at byte 0 for 74 bytes and 911 at byte 74 for 73 bytes,
		// matching the red and blue PNGs in Data/data.txt, so 911 must come out blue.
		Pic.index1 = new int[] { 910, 911 };
		Pic.skip1 = new long[] { 0, 74 };
		Pic.length1 = new int[] { 74, 73 };
		Pic.loadImage(new int[] { 911 });
		Pic.index1 = new int[0];
		assertEquals(B, Pic.imageSrcs(911).getPixel(0, 0));
		// Table 0 is loaded with 901 passed apart: 900 is read at once, while 901 stays unloaded
		// until loadLazyImage.
		Pic.loadImage(0, new int[] { 901 });
		assertEquals(R, Pic.imageSrcs(900).getPixel(0, 0));
		assertNull(Pic.imageSrcs(901));
		Pic.loadLazyImage(901);
		assertEquals(B, Pic.imageSrcs(901).getPixel(0, 0));
		Pic.disImage(901);
		assertNull(Pic.imageSrcs(901));
		// Loading table 0 with no ids passed brings 901 back.
		Pic.loadImage(0);
		assertNotNull(Pic.imageSrcs(901));
	}

	@Test
	public void spritePlaysWithCollisionData() {
		SpxCtrl ctrl = new SpxCtrl();
		// Set before loading so the collision tables are read as well.
		ctrl.isLoadSpxdb = true;
		ctrl.loadingData(new int[] { 0 }, 1);
		// The file's used-image list holds only image 1, so slot 0 stays empty.
		assertNull(ctrl.images[0]);
		assertArrayEquals(new int[] { 30, 40, 50, 60 }, ctrl.collis_spxdb[0][0][0][0]);
		SpxUtil s = new SpxUtil() {
			public void keyActionX(Point point) {}
			public void runX() {}
			public void runX(Object obj) {}
			public void runThreadX() {}
		};
		s.visible = true;
		// Frame entry 1 (blue image, mirrored) plus the offset (10, 20) puts the 2 x 2 image's top
		// left at (60, 40); (58, 38) stays empty.
		s.setAbsXY(50, 20);
		s.paintX(g, p);
		assertEquals(B, at(60, 40));
		assertEquals(0, at(58, 38));
	}

	@Test
	public void mapLoadsAndNpcPlays() {
		MapCtrl map = new MapCtrl();
		map.loadingData(0);
		assertEquals(7, map.mapA[0]);
		assertEquals(9, map.mapD[0][0]);
		assertEquals(5, map.mapE[0][0][0][0]);
		NpcUtil npc = new NpcUtil() {
			public void keyActionX(Point point) {}
			public void runX() {}
			public void runX(Object obj) {}
			public void runThreadX() {}
		};
		npc.visible = true;
		npc.setAbsXY(50, 20);
		npc.paintX(g, p);
		assertEquals(B, at(60, 40));
		assertEquals(0, map.getMapAID(0x030201));
		assertEquals(1, map.getMapBID(0x030201));
		assertEquals(2, map.getMapCID(0x030201));
		assertEquals(-1, map.getMapCID(0x0201));
	}

	@Test
	public void effectLoadsAndPlays() {
		// The effect and UI files carry the same frame as the sprite file, so each expects blue at
		// (60, 40).
		new EffCtrl().loadingData(new int[] { 0 }, 1);
		EffUtil e = new EffUtil() {
			public void keyActionX(Point point) {}
			public void runX() {}
			public void runX(Object obj) {}
			public void runThreadX() {}
		};
		e.visible = true;
		e.setAbsXY(50, 20);
		e.paintX(g, p);
		assertEquals(B, at(60, 40));
	}

	@Test
	public void uiAnimationLoadsAndPlays() {
		new UICtrl().loadingData(new int[] { 0 }, 1);
		UIUtil u = new UIUtil() {
			public void keyActionX(Point point) {}
			public void runX() {}
			public void runX(Object obj) {}
			public void runThreadX() {}
		};
		u.visible = true;
		u.setAbsXY(50, 20);
		u.paintX(g, p);
		assertEquals(B, at(60, 40));
	}

	@Test
	public void touchButtonClicksOnReleaseOrSlideOutOnce() {
		// The box's top left is (50, 50), 20 x 20; the press at (50, 50) is on its corner and (90,
		// 50) is outside.
		TouchButton b = new TouchButton(50, 50, 20, 20);
		TreeMap<Integer, Point> in = new TreeMap<Integer, Point>();
		in.put(0, new Point(50, 50));
		TreeMap<Integer, Point> out = new TreeMap<Integer, Point>();
		out.put(0, new Point(90, 50));
		b.keyAction(in);
		b.keyAction(in);
		assertTrue(b.getTouchIng());
		assertFalse(b.getTouchClick());
		// An empty map means the finger lifted: one click is reported, and reading it again gives
		// false.
		b.keyAction(new TreeMap<Integer, Point>());
		assertTrue(b.getTouchClick());
		assertFalse(b.getTouchClick());
		b.keyAction(in);
		// Sliding off the box also counts as one click, and staying outside gives no more.
		b.keyAction(out);
		assertTrue(b.getTouchClick());
		b.keyAction(out);
		assertFalse(b.getTouchClick());
	}

	@Test
	public void joystickDirectionsDeadZoneAndClamp() {
		TouchMButton m = new TouchMButton(100, 100, 50, 10);
		// Statuses 0 to 3 are up, down, left and right, 4 to 7 the diagonals up-left, up-right,
		// down-left and down-right; moves of about 5 pixels give -1.
		int[][] moves = { { 100, 60, 0 }, { 100, 140, 1 }, { 60, 100, 2 }, { 140, 100, 3 }, { 70, 70, 4 }, { 130, 70, 5 },
				{ 70, 130, 6 }, { 130, 130, 7 }, { 105, 100, -1 }, { 104, 96, -1 } };
		TreeMap<Integer, Point> finger = new TreeMap<Integer, Point>();
		finger.put(0, new Point(100, 100));
		m.keyAction(finger);
		for (int[] move : moves) {
			finger.put(0, new Point(move[0], move[1]));
			m.keyAction(finger);
			assertEquals(Arrays.toString(move), move[2], m.getTouchMBStatus());
		}
		finger.put(0, new Point(400, 100));
		m.keyAction(finger);
		// (400, 100) is 300 to the right of the centre (100, 100), clamped to 50: (150, 100).
		assertEquals(new Point(150, 100), m.getTouchPoint());
		finger.put(0, new Point(400, 500));
		m.keyAction(finger);
		assertEquals(new Point(130, 140), m.getTouchPoint());
		// (400, 500) is (300, 400) from the centre, length 500, scaled to 50 as (30, 40), so the
		// point is (130, 140) and atan2(400, 300) = 53.13 degrees rounds to 53.
		assertEquals(53, m.getTouchAngle());
		// near-flat drags, each from a fresh press
		for (int[] move : new int[][] { { 30, 99, 2 }, { 170, 101, 3 } }) {
			finger.clear();
			// An empty map releases the stick before the next press.
			m.keyAction(finger);
			finger.put(0, new Point(100, 100));
			m.keyAction(finger);
			finger.put(0, new Point(move[0], move[1]));
			m.keyAction(finger);
			// (30, 99) is 70 left and 1 up, read as left; (170, 101) is 70 right and 1 down, read
			// as right.
			assertEquals(Arrays.toString(move), move[2], m.getTouchMBStatus());
		}
	}

	// anchors
	@Test
	public void anchorsPlaceTheNamedPoint() {
		// Pic is 3 x 2. LU puts red at (10, 10); RD ends at (49, 29) with yellow; the centre
		// anchor moves back by 3 / 2 = 1 and 2 / 2 = 1, putting red at (79, 29); CHU puts red at
		// (59, 10); CVR spans x 27 to 29 on row 49, so blue is at (29, 49).
		T.TP.paintImage(g, p, pic, 10, 10, T.ANCHOR_LU);
		T.TP.paintImage(g, p, pic, 50, 30, T.ANCHOR_RD);
		T.TP.paintImage(g, p, pic, 80, 30, T.ANCHOR_CHV);
		T.TP.paintImage(g, p, pic, 60, 10, T.ANCHOR_CHU);
		T.TP.paintImage(g, p, pic, 30, 50, T.ANCHOR_CVR);
		assertEquals(R, at(10, 10));
		assertEquals(Y, at(49, 29));
		assertEquals(R, at(79, 29));
		assertEquals(R, at(59, 10));
		assertEquals(B, at(29, 49));
	}

	@Test
	public void transformsTurnAndMirror() {
		// Where red, source (0, 0), lands for each transform: turns go clockwise, so 90 moves it
		// to (1, 0) of the 2 x 3 result, and mirrored ones first move it to (2, 0).
		int[][] redAt = { { 0, 0 }, { 1, 0 }, { 2, 1 }, { 0, 2 }, { 2, 0 }, { 1, 2 }, { 0, 1 }, { 0, 0 } };
		for (int trans = 0; trans < 8; trans++) {
			bitmap.eraseColor(0);
			T.TP.paintImageXCED(g, p, pic, 10, 10, T.ANCHOR_LU, trans);
			assertEquals("trans " + trans, R, at(10 + redAt[trans][0], 10 + redAt[trans][1]));
		}
		// After transform 7, mirror then 270, black from (1, 1) is still at (1, 1).
		assertEquals(K, at(11, 11));
		// the anchor takes the turned bounds: 2 wide, 3 high
		bitmap.eraseColor(0);
		T.TP.paintImage(g, p, pic, 50, 30, T.ANCHOR_RD, T.TRANS_ROT90);
		// With turned bounds 2 x 3 the top left is (48, 27); yellow moves from (2, 1) to (0, 2)
		// and white from (0, 1) to (0, 0).
		assertEquals(Y, at(48, 29));
		assertEquals(W, at(48, 27));
	}

	@Test
	public void stripsZoomAndRotation() {
		Bitmap column = Bitmap.createBitmap(new int[] { R, G, B }, 1, 3, Bitmap.Config.ARGB_8888);
		// Frame 1 of three 1-pixel frames is the green pixel alone, so (5, 6) stays empty.
		T.TP.paintImageX_FV(g, p, column, 5, 5, 1, 3, T.ANCHOR_LU);
		assertEquals(G, at(5, 5));
		assertEquals(0, at(5, 6));
		// Frame 2 of pic's three columns is blue over yellow, 1 wide; CHU moves it back by 1 / 2 =
		// 0, so it starts at x 20.
		T.TP.paintImageX_FH(g, p, pic, 20, 5, 2, 3, T.ANCHOR_CHU);
		assertEquals(B, at(20, 5));
		assertEquals(Y, at(20, 6));
		assertEquals(0, at(21, 5));
		// 3 x 2 stretched to 30 x 20 makes each source pixel a 10 x 10 block.
		T.TP.paintImageZoom(g, p, pic, 30, 0, 30, 20);
		assertEquals(R, at(31, 1));
		assertEquals(Y, at(58, 18));
		// Turning 90 about the top left maps (x, y) to (-y, x), so red lands at (79, 40) and green
		// below it at (79, 41).
		T.TP.paintImageRotate(g, p, pic, 0, 0, 90, 80, 40);
		assertEquals(R, at(79, 40));
		assertEquals(G, at(79, 41));
	}

	@Test
	public void numbersPadGapAnchorAndSign() {
		int[] strip = new int[10];
		for (int d = 0; d < 10; d++)
			strip[d] = Color.rgb(d * 20, 0, 255);
		Bitmap digits = Bitmap.createBitmap(strip, 10, 1, Bitmap.Config.ARGB_8888);
		// 7 padded to 3 places is 007, drawn at x 10, 11 and 12.
		T.TP.paintNumberX(g, p, digits, 7, 10, 5, 0, 3, T.ANCHOR_LU);
		assertEquals(strip[0], at(10, 5));
		assertEquals(strip[0], at(11, 5));
		assertEquals(strip[7], at(12, 5));
		// -42 drops its sign: 42 is 2 * (1 + 2) - 2 = 4 wide, so CVR starts the 4 at 46, the 2 at
		// 49, and the gap leaves 47 empty.
		T.TP.paintNumberX(g, p, digits, -42, 50, 5, 2, T.ANCHOR_CVR);
		assertEquals(strip[4], at(46, 5));
		assertEquals(strip[2], at(49, 5));
		assertEquals(0, at(47, 5));
	}

	@Test
	public void textWrapsWithinItsBoxAndEmptyDrawsNothing() {
		p.setTextSize(20);
		int line = T.FG.getHeight(p);
		T.TS.paintStringX(g, p, "", 0, 0, 100, 60, W, K, T.STR_TNONE, 0);
		assertFalse(painted(0, 0, 100, 60));
		// A 45-wide box one line high lets only the first line draw; nothing lands right of or
		// below it.
		T.TS.paintStringX(g, p, "MMMMMM", 0, 0, 45, line, W, K, T.STR_TNONE, 0);
		assertTrue(painted(0, 0, 45, line));
		assertFalse(painted(45, 0, 100, 60));
		assertFalse(painted(0, line, 100, 60));
		// Centred in a 60-high box, the wrapped text reaches a second line.
		T.TS.paintStringX(g, p, "MMMMMM", 50, 0, 45, 60, W, K, T.STR_TCENTER, 0);
		assertTrue(painted(50, line, 95, 2 * line));
		// paintOutline puts back style, colour and stroke, and the text size is never changed.
		assertEquals(20, p.getTextSize(), 0);
		bitmap.eraseColor(0);
		// Two rows per column: the first two M fill column 0, the third starts column 1 at the
		// top, and column 1's second row stays empty.
		T.TS.paintStringX_V(g, p, "MMM", 0, 0, 100, 2 * line, W, K, T.STR_TNONE);
		assertTrue(painted(0, line, line, 2 * line));
		assertTrue(painted(line, 0, 2 * line, line));
		assertFalse(painted(line, line, 100, 60));
	}

	@Test
	public void rectangleEdgesAndAngles() {
		// Edges are exclusive: (9, 9) shares one pixel, while starting at x 10 or y 10 only
		// touches.
		assertTrue(T.TM.intersectRectWithRect(0, 0, 10, 10, 9, 9, 5, 5));
		assertFalse(T.TM.intersectRectWithRect(0, 0, 10, 10, 10, 0, 5, 5));
		assertFalse(T.TM.intersectRectWithRect(0, 0, 10, 10, 0, 10, 5, 5));
		// (9, 9) at 1 x 1 ends at 10, which fits; (10, 9) and (-1, 0) stick out.
		assertTrue(T.TM.inclusionRectWithRect(0, 0, 10, 10, 9, 9, 1, 1));
		assertFalse(T.TM.inclusionRectWithRect(0, 0, 10, 10, 10, 9, 1, 1));
		assertFalse(T.TM.inclusionRectWithRect(0, 0, 10, 10, -1, 0, 1, 1));
		assertEquals(0, T.TM.getAngle(new Point(5, 0)));
		assertEquals(90, T.TM.getAngle(new Point(0, 5)));
		assertEquals(180, T.TM.getAngle(new Point(-5, 0)));
		// atan2(-5, 5) is -45 degrees, and adding 360 gives 315.
		assertEquals(315, T.TM.getAngle(new Point(5, -5)));
	}

	@Test
	public void randomBounds() {
		boolean low = false, high = false;
		for (int i = 0; i < 1000; i++) {
			// The upper bound is excluded: 1000 draws must hit both 3 and 6 and never 7.
			int r = T.getRandom(3, 7);
			assertTrue(r >= 3 && r < 7);
			low |= r == 3;
			high |= r == 6;
			assertTrue(T.getRandom(4) < 4);
		}
		assertTrue(low && high);
		assertEquals(0, T.getRandom(5, 5));
	}

	@Test
	public void shareCtrlTilesMirrorsAndTips() {
		ShareCtrl sc = new ShareCtrl();
		// Four copies meet at (50, 30) with their yellow corners, so the four pixels round it are
		// yellow and red sits on the outer corners (47, 28) and (52, 31).
		sc.paint4in1bg(g, p, pic, 50, 30);
		assertEquals(Y, at(49, 29));
		assertEquals(Y, at(50, 29));
		assertEquals(Y, at(49, 30));
		assertEquals(Y, at(50, 30));
		assertEquals(R, at(47, 28));
		assertEquals(R, at(52, 31));
		// 3 x 2 tiles repeat over 7 x 4: red at the tile starts (3, 0) and (6, 2), and nothing at
		// x 7.
		sc.paintBGTile(g, p, pic, 0, 0, 7, 4);
		assertEquals(R, at(3, 0));
		assertEquals(R, at(6, 2));
		assertEquals(0, at(7, 0));
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		sc.tipimpl("Tip");
		for (int i = 0; i < 5; i++)
			sc.paintTipDialog(new Canvas(screen), p, pic, new int[0], new int[0][0]);
		boolean text = false;
		for (int y = 0; y < 480 && !text; y++)
			text = Color.alpha(screen.getPixel(400, y)) != 0 || Color.alpha(screen.getPixel(405, y)) != 0;
		assertTrue(text);
	}

	@Test
	public void touchEventScalesByProportions() {
		GameDirector.shareDirector().setwProportion(2);
		GameDirector.shareDirector().sethProportion(3);
		// (10, 10) scaled by 2 and 3 gives (20, 30).
		TouchEvent e = new TouchEvent(0, 0, new JPoint(10, 10));
		assertEquals(20, e.point.x, 0);
		assertEquals(30, e.point.y, 0);
		GameDirector.shareDirector().setwProportion(1);
		GameDirector.shareDirector().sethProportion(1);
	}
}
