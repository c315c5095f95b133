package com.games.glhlg;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.calveRio.controller.GameDirector;
import com.calveRio.controller.opengl.CanvasView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

/**
 * The host's part, shared by the start (PlayGame) and the tests: media info for MediaPlayer, the
 * real GameActivity, an 800x480 surface that keeps the last whole frame CanvasView posted,
 * touches, and time in which the director's threads run and the main looper's messages arrive.
 */
public class Host {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final CanvasView view;
	public final Surface surface;

	public Host() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		view = (CanvasView) ((FrameLayout) activity.findViewById(R.id.canvasView1)).getChildAt(0);
		surface = new Surface(view, 800, 480);
	}

	/** A w x h surface under the view: it keeps the last whole frame CanvasView posted. */
	public static class Surface {
		private final Bitmap screen;
		private final Semaphore drawing = new Semaphore(1);

		public Surface(CanvasView view, int w, int h) throws Exception {
			screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(view).getFakeSurfaceHolder();
			field(CanvasView.class, "mSurfaceHolder").set(view, Proxy.newProxyInstance(Host.class.getClassLoader(),
					new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
						if (method.getName().equals("lockCanvas")) {
							drawing.acquire();
							return new Canvas(screen);
						}
						if (method.getName().equals("unlockCanvasAndPost")) {
							drawing.release();
							return null;
						}
						return method.invoke(fake, args);
					}));
			fake.emitSurfaceChanged(PixelFormat.RGBA_8888, w, h);
		}

		public Bitmap shot() throws InterruptedException {
			drawing.acquire();
			try {
				return screen.copy(Bitmap.Config.ARGB_8888, false);
			} finally {
				drawing.release();
			}
		}
	}

	/** A private field, opened for the tests. */
	public static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	public static Object get(Object o, String name) throws Exception {
		return field(o.getClass(), name).get(o);
	}

	public Bitmap shot() throws InterruptedException {
		return surface.shot();
	}

	/** Lets the game run for ms, delivering the main looper's messages. */
	public void idle(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the game until done holds, for 20 seconds at most; true if it came. */
	public boolean until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			idle(20);
		}
		return done.getAsBoolean();
	}

	/** A finger down at (x, y) in game coordinates, held 100 ms, then up: buttons click on release. */
	public void tap(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(100);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(100);
	}

	public void touch(int action, int x, int y) {
		GameDirector director = GameDirector.shareDirector();
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x / director.getwProportion(), y / director.gethProportion(), 0);
		view.onTouchEvent(e);
		e.recycle();
	}

	public Object scene() {
		return GameDirector.shareDirector().getCurrectScene();
	}
}
