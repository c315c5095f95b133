/*
 * Runs one flying target at a time: a one-second timer launches a fly from a screen edge, it moves
 * in a straight line until it is off screen or hits the panda, and a fading, rising value popup
 * can be shown. run() is called each frame and steps movement and collision, then the spawn timer,
 * then the popup; paint() draws the fly and then the popup. The fly array, the speed fields and
 * the money fields are shared state that these steps read and reset.
 */
package com.games.glhlg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.pic.Pic;

public class fly {

	/**
	 * Index 6 is 1 while a fly is active and 0 otherwise; runFly, runTime and paintStatus all
	 * check it. Index 5 selects the runMove case: 0 up, 1 down, 2 left, 3 right.
	 */
	public int[] fly = new int[7];// x,y,w,h,type,direct,isfly

	/**
	 * Spawn band as left, top, right, bottom: vertical flies take a random x between entries 0 and
	 * 2, horizontal flies a random y between entries 1 and 3.
	 */
	private int[] window = new int[4];
	
	public fly(int layersc) {
		initWin();
		initData();
		initTime(layersc);
		initMoney();
	}

	public void initWin() {
		window[0] = 203;
		window[1] = 83;
		window[2] = 599;
		window[3] = 344;
	}

	public void initData() {
		for (int i = 0; i < fly.length; i++) {
			fly[i] = 0;
		}
		flySpe = 8;
		flySpet = 8;
		flyAddSpe = 0;
	}

	/**
	 * timec counts elapsed seconds up to timeo; flyTimec and flyTimeo hold T.getTimec() readings
	 * used to measure each one-second step.
	 */
	private int timec,timeo;
	private long flyTimec,flyTimeo;
	public void initTime(int layersc){
		timec = 0;
		timeo = 1;
		if (timeo<=0) {
			timeo = 1;
		}
		flyTimec = flyTimeo = T.getTimec();
	}
	
	/**
	 * flySpe is the current pixels per frame, flySpet the value it is reset to, and flyAddSpe the
	 * per-frame increase, which this class only ever sets to 0.
	 */
	private int flySpe,flySpet,flyAddSpe;
	
	/**
	 * Popup state: moneyStatus 1 animates it, moneyT is its alpha, moneyTranS and moneyTranAS are
	 * the fade step and its growth, and moneySpY and moneySpeed are the rise step and its growth.
	 */
	private int moneyStatus, moneyX, moneyY, moneyT, moneyTranS,
			moneyTranAS,moneySpY, moneySpeed, moneyType;
	
	public void initMoney(){
		moneyStatus = 0;
		moneyX = w_fixed/2;
		moneyY = h_fixed/2;
		moneyT = 255;
		moneyTranS = 5;
		moneyTranAS = 5;
		moneySpY = 0;
		moneySpeed = 2;
		moneyType = 0;
	}

	public void run() {
		runFly();
		runTime();
		runMoney();
	}
	
	/**
	 * Trace: alpha falls by 5, 10, 15 and so on, so it reaches 275 of fade after 10 frames and
	 * resets; in those frames y rises by 2+4+...+20 = 110 px.
	 */
	public void runMoney(){
		switch (moneyStatus) {
		case 1:
			moneyT-=moneyTranS;
			moneyTranS+=moneyTranAS;
			moneySpY+=moneySpeed;
			moneyY-=moneySpY;
			if (moneyT<=0) {
				moneyT = 0;
				initMoney();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * initMoney runs first, so a popup already in progress restarts at full alpha.
	 */
	public void getMoney(int type){
		initMoney();
		moneyType = type;
		moneyStatus = 1;
	}

	public void runFly() {
		if (fly[6] == 1) {
			runMove();
			runCollision();
		}
	}

	/**
	 * Each case stops once the centre is half a sprite past the edge, so the image is fully off
	 * screen, then restores the speed and clears the active flag.
	 */
	public void runMove() {
		switch (fly[5]) {
		case 0:
			fly[1] -= flySpe;
			flySpe+=flyAddSpe;
			if (fly[1] <= -Pic.imageSrcs(GameData.fly[fly[4]]).getHeight() / 2) {
				fly[1] = -Pic.imageSrcs(GameData.fly[fly[4]]).getHeight() / 2;
				flySpe = flySpet;
				fly[6] = 0;
			}
			break;
		case 1:
			fly[1] += flySpe;
			flySpe+=flyAddSpe;
			if (fly[1] >= h_fixed + Pic.imageSrcs(GameData.fly[fly[4]]).getHeight() / 2) {
				fly[1] = h_fixed+ Pic.imageSrcs(GameData.fly[fly[4]]).getHeight() / 2;
				flySpe = flySpet;
				fly[6] = 0;
			}
			break;
		case 2:
			fly[0] -= flySpe;
			flySpe+=flyAddSpe;
			if (fly[0] <= -Pic.imageSrcs(GameData.fly[fly[4]]).getWidth() / 2) {
				fly[0] = -Pic.imageSrcs(GameData.fly[fly[4]]).getWidth() / 2;
				flySpe = flySpet;
				fly[6] = 0;
			}
			break;
		case 3:
			fly[0] += flySpe;
			flySpe+=flyAddSpe;
			if (fly[0] >= w_fixed + Pic.imageSrcs(GameData.fly[fly[4]]).getWidth() / 2) {
				fly[0] = w_fixed+ Pic.imageSrcs(GameData.fly[fly[4]]).getWidth() / 2;
				flySpe = flySpet;
				fly[6] = 0;
			}
			break;
		}
	}

	/**
	 * Only the popup position is set here; moneyStatus is left unchanged, so no popup starts until
	 * getMoney is called.
	 */
	public void runCollision() {
		if (GameActivity.bffa.gameCanvas.flyPandaCol()) {
			moneyX = GameActivity.bffa.gameCanvas.pa.pandaX;
			moneyY = GameActivity.bffa.gameCanvas.pa.pandaY-30;
			fly[6] = 0;
		}
	}

	/**
	 * With timeo at 1, the first tick raises timec to 1 and the second resets it and spawns, so a
	 * new fly is tried about every two seconds, and only if none is active.
	 */
	public void runTime() {
		flyTimec = T.getTimec();
		if (flyTimec-flyTimeo >= 1000) {
			flyTimec = flyTimeo = T.getTimec();
			if (timec < timeo) {
				timec++;
			} else {
				timec = 0;
				if (fly[6] == 0) {
					getFly();
				}
			}
		}
	}

	/**
	 * A fly hidden by a tools flag still moves and is still tested in runCollision; only
	 * paintStatus skips drawing it.
	 */
	public void getFly() {
		isvisible = true;
		fly[4] = T.getRandom(7);
		fly[5] = getDirect(fly[4]);
		if (fly[5]==0||fly[5]==1) {
			if (GameActivity.bffa.gameCanvas.tools[1]==1) {
				isvisible = false;
			}
		}
		if (fly[5]==2||fly[5]==3) {
			if (GameActivity.bffa.gameCanvas.tools[0]==1) {
				isvisible = false;
			}
		}
		fly[0] = getFlyX(fly[5],fly[4]);
		fly[1] = getFlyY(fly[5],fly[4]);
		fly[2] = LayerData.flyWH[fly[4]][0];
		fly[3] = LayerData.flyWH[fly[4]][1];
		fly[6] = 1;
		flySpe = flySpet;
		flyAddSpe = 0;
	}

	public int getFlyX(int direct,int type){
		int x = 0;
		switch (direct) {
		case 0:
		case 1:
			x = T.getRandom(window[0], window[2]);
			break;
		case 2:
			x = w_fixed+Pic.imageSrcs(GameData.fly[type]).getWidth()/2;
			break;
		case 3:
			x = -Pic.imageSrcs(GameData.fly[type]).getWidth()/2;
			break;
		}
		return x;
	}
	
	public int getFlyY(int direct,int type){
		int y = 0;
		switch (direct) {
		case 0:
			y = h_fixed + Pic.imageSrcs(GameData.fly[type]).getHeight() / 2;
			break;
		case 1:
			y = -Pic.imageSrcs(GameData.fly[type]).getHeight() / 2;
			break;
		case 2:
		case 3:
			y = T.getRandom(window[1], window[3]);
			break;
		}
		return y;
	}
	
	/**
	 * Types 3 and 4 always fall from the top (direction 1); every other listed type takes
	 * T.getRandom(2, 4).
	 */
	public int getDirect(int type){
		int direct = 0;
		switch (type) {
		case 0:
		case 1:
		case 2:
			direct = T.getRandom(2, 4);
			break;
		case 3:
		case 4:
			direct = 1;
			break;
		case 5:
		case 6:
			direct = T.getRandom(2, 4);
			break;
		}
		return direct;
	}

	public boolean isvisible = true;

	public void paint(Canvas canvas, Paint paint) {
		paintStatus(canvas, paint);
		paintMoney(canvas, paint);
	}

	public void paintStatus(Canvas canvas, Paint paint) {
		if (fly[6] == 1) {
			switch (fly[5]) {
			case 0:
			case 1:
			case 2:
				if (isvisible) {
					T.TP.paintImage(canvas, paint, Pic.imageSrcs(GameData.fly[fly[4]]), fly[0], fly[1], T.ANCHOR_CHV);
				}
				break;
			// Only right-moving flies are drawn mirrored (T.TRANS_MIRROR).
			case 3:
				if (isvisible) {
					T.TP.paintImage(canvas, paint, Pic.imageSrcs(GameData.fly[fly[4]]), fly[0], fly[1], T.ANCHOR_CHV, T.TRANS_MIRROR);
				}
				break;
			}
		}
	}

	/**
	 * The alpha is set from moneyT before drawing and put back to 255 on every path, so later
	 * drawing with the same Paint is not faded. Type 0 shows the fly's value and type 1 shows it
	 * negated.
	 */
	public void paintMoney(final Canvas canvas, final Paint paint) {
		paint.setAlpha(moneyT);
		switch (moneyStatus) {
		case 1:
			switch (moneyType) {
			case 0:
				T.TP.paintImage(canvas, paint, Pic.imageSrcs(131), moneyX, moneyY, T.ANCHOR_CVR);
				T.TP.paintNumberX(canvas, paint, Pic.imageSrcs(132), LayerData.fly[fly[4]], moneyX, moneyY, -5, T.ANCHOR_CVL);
				paint.setAlpha(255);
				break;
			case 1:
				T.TP.paintImage(canvas, paint, Pic.imageSrcs(133), moneyX, moneyY, T.ANCHOR_CVR);
				T.TP.paintNumberX(canvas, paint, Pic.imageSrcs(134), -LayerData.fly[fly[4]], moneyX, moneyY, -5, T.ANCHOR_CVL);
				paint.setAlpha(255);
				break;
			default:
				paint.setAlpha(255);
				break;
			}
			return;
		}
		paint.setAlpha(255);
	}

	/**
	 * Field initializers run before the constructor body, so initMoney already sees the screen
	 * size here.
	 */
	private int w_fixed = PS.screenw;
	private int h_fixed = PS.screenh;

	/**
	 * Draws red outlines of the spawn band and, while a fly is active, of its width-by-height box
	 * around the centre.
	 */
	public void paintTest(final Canvas canvas, final Paint paint) {
		paint.setColor(Color.rgb(255, 0, 0));
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(window[0], window[1], window[2], window[3], paint);
		if (fly[6] == 1) {
			canvas.drawRect(fly[0] - fly[2] / 2, fly[1] - fly[3] / 2, fly[0]+ fly[2] / 2, fly[1] + fly[3] / 2, paint);
		}
	}

}
