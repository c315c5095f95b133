/*
 * Controls the player sprite on a 4 by 4 grid of cells whose positions are winX/winY plus a cell
 * index times winIntX/winIntY. keyAction accepts input only in STAY and picks a move or an action;
 * run() is called each frame and advances the state machine, snapping to the next cell and
 * returning to STAY. Other states cover dropping in from above, rising out through getSta/runSta,
 * and falling after runDead, which finally messages the activity's handler and pauses the game.
 */
package com.games.glhlg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;

import com.calveRio.T;
import com.calveRio.pic.Pic;

public class panda {

	private int height121, height135;
	
	/**
	 * Frame index per step of the six-step action animation; paintPanda passes the current entry
	 * as one of 2 frames of image 121.
	 */
	private int glass = 0, glassSpr[] = new int[] { 0, 0, 1, 1, 0, 1 };

	public int pandaX, pandaY, pandaW, pandaH, pandaSta;
	/**
	 * pandaXT and pandaYT are the grid column and row, each kept from 0 to 3 by keyAction;
	 * pandaDSp and pandaDAddSp give the accelerating speed of the drop, rise and fall states.
	 */
	private int pandaSpeed,pandaDSp,pandaDAddSp,pandaDeadY,pandaDeadX,pandaDir,pandaXT,pandaYT;
	
	private int sling1X,sling1Y,sling2X,sling2Y,woodX,woodY;
	
	public panda(int winx,int winy,int winintx,int winintY) {
		initImage();
		initWin(winx,winy,winintx,winintY);
		initData();
		initWord();
		initGlass();
		initChange();
	}

	/**
	 * height121 is already half of image 121's height, and height135 is the full height of image
	 * 135.
	 */
	public void initImage() {
		height121 = Pic.imageSrcs(121).getHeight() / 2;
		height135 = Pic.imageSrcs(135).getHeight();
	}

	private int winX,winY,winIntX,winIntY;
	public void initWin(int winx,int winy,int winintx,int winintY) {
		winX = winx;
		winY = winy;
		winIntX = winintx;
		winIntY = winintY;
	}
	
	/**
	 * Starts in CHANGETO at column 0, row 3, above the top edge, so run() first drops the sprite
	 * into that cell.
	 */
	public void initData() {
		pandaSta = CHANGETO;
		pandaXT = 0;
		pandaYT = 3;
		pandaX = winX+pandaXT*winIntX;
		pandaY = -height121 / 2;
		pandaW = 34;
		pandaH = 74;
		pandaDAddSp = 1;
		pandaDSp = 1;
		pandaSpeed = 15;
		pandaDir = -1;
		pandaDeadY = 0;
		pandaDeadX = 0;
	}

	/**
	 * Offsets from the panda centre for the two sling images and the wood image; paintPanda adds a
	 * further 5 to x and 20 to y.
	 */
	public void initWord(){
		woodX = -6;
		woodY = 55;
		sling1X = -32;
		sling1Y = 61;
		sling2X = 19;
		sling2Y = 61;
	}
	
	public void initGlass(){
		glass = 0;
	}
	
	public void initChange(){
		isChange = false;
	}

	/**
	 * The direction is stored even when the edge check refuses the move, and initStaDir clears it
	 * again when a move finishes.
	 */
	public void keyAction(int stay) {
		switch (pandaSta) {
		case STAY:
			pandaDir = stay;
			switch (pandaDir) {
			case A_UP:
				if (pandaYT>0) {
					pandaSta = MOVE;
				}
				break;
			case A_DOWN:
				if (pandaYT<3) {
					pandaSta = MOVE;
				}
				break;
			case A_LEFT:
				if (pandaXT>0) {
					pandaSta = MOVE;
				}
				break;
			case A_RIGHT:
				if (pandaXT<3) {
					pandaSta = MOVE;
				}
				break;
			case A_PERSE:
				pandaSta = MOVE;
				break;
			}
			break;
		case MOVE:
			break;
		case CHANGETO:
			break;
		case DEAD:
			break;
		}
	}
	
	/**
	 * Moves step 15 px per frame and snap exactly onto the target cell, so a spacing that is not a
	 * multiple of 15 still ends on the grid.
	 */
	public void run() {
		switch (pandaSta) {
		case MOVE:
			switch (pandaDir) {
			case A_UP:
				pandaY -= pandaSpeed;
				if (pandaY<=winY+(pandaYT-1)*winIntY) {
					pandaY = winY+(pandaYT-1)*winIntY;
					pandaYT-=1;
					initStaDir();
				}
				break;
			case A_DOWN:
				pandaY += pandaSpeed;
				if (pandaY>=winY+(pandaYT+1)*winIntY) {
					pandaY = winY+(pandaYT+1)*winIntY;
					pandaYT+=1;
					initStaDir();
				}
				break;
			case A_LEFT:
				pandaX -= pandaSpeed;
				if (pandaX<=winX+(pandaXT-1)*winIntX) {
					pandaX = winX+(pandaXT-1)*winIntX;
					pandaXT-=1;
					initStaDir();
				}
				break;
			case A_RIGHT:
				pandaX += pandaSpeed;
				if (pandaX>=winX+(pandaXT+1)*winIntX) {
					pandaX = winX+(pandaXT+1)*winIntX;
					pandaXT+=1;
					initStaDir();
				}
				break;
			// Advances one frame per call; after the sixth step it resets and reports the current
			// cell to the canvas through getWindowNum.
			case A_PERSE:
				if (glass<glassSpr.length-1) {
					glass+=1;
				}else{
					glass = 0;
					initStaDir();
					GameActivity.bffa.gameCanvas.getWindowNum(pandaXT, pandaYT);
				}
				break;
			}
			break;
		case DEAD:
			// falls off the screen, then reports the loss and pauses the game
			pandaDeadY += pandaDSp;
			pandaDSp += pandaDAddSp;
			// pandaDSp starts at 1 and grows by 1, so the sprite covers 1, 3, 6, 10 px after 1 to
			// 4 frames.
			if (pandaDeadY>=h_fixed+height135/2) {
				pandaDeadY = h_fixed+height135/2;
				pandaDSp = 1;
				Message message = new Message();
				message.what = 1;
				GameActivity.bffa.mHandler.sendMessage(message);
				GameActivity.bffa.gameCanvas.pauseGame();
			}
			break;
		case STAY:
			break;
		case CHANGETO:
			// drops in from above onto the current row
			pandaY += pandaDSp;
			pandaDSp += pandaDAddSp;
			if (pandaY>=winY+pandaYT*winIntY) {
				pandaY = winY+pandaYT*winIntY;
				pandaDSp = 1;
				pandaSta = STAY;
			}
			break;
		case CHANGEBACK:
			// rises out of the top of the screen
			pandaY -= pandaDSp;
			pandaDSp += pandaDAddSp;
			if (pandaY<=-height121/2-20) {
				pandaY = -height121/2-20;
				pandaDSp = 1;
				pandaSta = CHANGEBACKTO;
			}
			break;
		case CHANGEBACKTO:
			break;
		}
	}
	
	public void initStaDir(){
		pandaSta = STAY;
		pandaDir = -1;
	}

	private boolean isChange = false;
	/**
	 * isChange makes the exit start only once until initChange clears it.
	 */
	public void getSta(){
		if (!isChange) {
			isChange = true;
			pandaSta = CHANGEBACK;
		}
	}
	
	/**
	 * True once the rise has finished, that is, when the state is CHANGEBACKTO.
	 */
	public boolean runSta(){
		if (pandaSta== CHANGEBACKTO) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only STAY or MOVE can die, so a second call, or a call while dropping in or rising out,
	 * changes nothing; the fall starts from the current position.
	 */
	public void runDead(){
		if (pandaSta==STAY||pandaSta == MOVE) {
			pandaDeadX = pandaX;
			pandaDeadY = pandaY;
			pandaSta = DEAD;
			temy = pandaY;
		}
	}

	public void paint(final Canvas canvas, final Paint paint) {
		paintPanda(canvas, paint);
	}

	/**
	 * While DEAD, only image 135 is drawn at the falling position; every other state draws the
	 * slings, the animated body and the wood at the grid position.
	 */
	public void paintPanda(final Canvas canvas, final Paint paint) {
		switch (pandaSta) {
		case DEAD:
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(135), pandaDeadX, pandaDeadY, T.ANCHOR_CHV);
			break;
		case STAY:
		case CHANGETO:
		case MOVE:
		case CHANGEBACK:
		case CHANGEBACKTO:
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(122), pandaX+sling1X+5, pandaY+sling1Y+20, T.ANCHOR_CHD);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(122), pandaX+sling2X+5, pandaY+sling2Y+20, T.ANCHOR_CHD);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(121), pandaX, pandaY, glassSpr[glass], 2, T.ANCHOR_CHV);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(123), pandaX+woodX+5, pandaY+woodY+20, T.ANCHOR_CHV);
			break;
		}
	}

	private int w_fixed = PS.screenw;
	private int h_fixed = PS.screenh;
	public int temy = 0;
	
	public void paintTest(final Canvas canvas, final Paint paint) {
		paint.setColor(Color.rgb(255, 0, 0));
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(pandaX - pandaW / 2, pandaY - pandaH / 2, pandaX+ pandaW / 2, pandaY + pandaH / 2, paint);
	}

	public int getXT(){
		return pandaXT;
	}
	
	public int getYT(){
		return pandaYT;
	}

	private final int A_UP = 0, A_DOWN = 1, A_LEFT = 2, A_RIGHT = 3,A_PERSE = 4;

	private final int STAY = 0, MOVE = 1, DEAD = 2,CHANGETO = 3,CHANGEBACK = 4,CHANGEBACKTO = 5;
	
}
