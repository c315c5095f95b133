/*
 * Hosts the game. onCreate sets up resources, saved progress, the drawing view, the three scenes
 * and the purchase SDK, then loads the menu behind the loading scene. Each scene switch goes
 * through loading, which runs the swap on a new thread, and showImpl1 to showImpl3 then show the
 * finished scene. Purchases are ordered on the main thread by sending an item number to buygold.
 */
package com.games.glhlg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;
import com.calveRio.controller.opengl.CanvasView;

import mm.purchasesdk.Purchase;

public class GameActivity extends Activity {
	public static GameActivity bffa;
	
	public GameCanvas gameCanvas;
	public int buystatus;
	/**
	 * Volatile because the loading thread clears it while other threads read it.
	 */
	public volatile boolean isLoading;
	
	private LoadingCanvas loadingCanvas;
	private GameMenuCanvas gameMenuCanvas;
	private IAPListener iapListener;
	
	//paycodes by buystatus: 0 full game, 1 revive, 2-4 the three tools
	private static final String[] PAYCODE = {"glhlg.full", "glhlg.revive", "glhlg.tool1", "glhlg.tool2", "glhlg.tool3"};
	
	//msg.what is the item to buy
	public Handler buygold = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Recorded before the order is placed; a what outside 0 to 4 throws
			// ArrayIndexOutOfBoundsException.
			buystatus = msg.what;
			Purchase.getInstance().order(GameActivity.this, PAYCODE[msg.what], iapListener);
		}
	};
	//what 1: the panda has fallen, the revive is offered
	public Handler mHandler = buygold;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set first so the static reference exists before any setup below runs.
		bffa = this;
		super.onCreate(savedInstanceState);
		T.setResources(getResources());
		DB.db.loadDB(this);
		setContentView(R.layout.main);
		GameDirector.shareDirector().isAlive = true;
		((FrameLayout) findViewById(R.id.canvasView1)).addView(new CanvasView(this));
		loadingCanvas = new LoadingCanvas();
		gameMenuCanvas = new GameMenuCanvas();
		gameCanvas = new GameCanvas();
		iapListener = new IAPListener(this, new IAPHandler());
		Purchase.getInstance().init(this, iapListener);
		loading(LoadingCanvas.LOGO, new Runnable() {
			public void run() {
				gameMenuCanvas.loadingData();
			}
		});
	}
	
	/** Shows the loading scene while work runs on its own thread; LoadingCanvas then calls showImpl. */
	private void loading(int status, final Runnable work) {
		isLoading = true;
		LoadingCanvas.status = status;
		loadingCanvas.show();
		new Thread(new Runnable() {
			public void run() {
				work.run();
				isLoading = false;
			}
		}).start();
	}
	
	public void showGameMenuCanvas() {
		loading(LoadingCanvas.MENU, new Runnable() {
			public void run() {
				// The old scene's data is released before the new one's is loaded, so the two are
				// not held together.
				gameCanvas.disingData();
				gameMenuCanvas.loadingData();
			}
		});
	}
	
	public void showGameCanvas() {
		loading(LoadingCanvas.GAME, new Runnable() {
			public void run() {
				gameMenuCanvas.disingData();
				gameCanvas.loadingData();
			}
		});
	}
	
	public void showImpl1() {
		gameMenuCanvas.show();
	}
	
	public void showImpl2() {
		gameMenuCanvas.show();
	}
	
	public void showImpl3() {
		gameCanvas.show();
	}
	
	@Override
	protected void onDestroy() {
		MuAuPlayer.muaup.disMAData();
		super.onDestroy();
	}
}
