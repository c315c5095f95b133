/*
 * Runs one gameplay scene: a 4x4 grid of windows over a level background, on-screen controls, and
 * a set of overlay screens (story intro, transition, pause with help, sublevel pass, level pass,
 * all-clear and failure). Three status fields pick what happens: curStatus3 overrides everything,
 * curStatus2 picks an overlay with -1 meaning normal play, and only then does curStatus pick the
 * gameplay branch. keyAction, run, paint and paintDebug each walk this same nested switch, so a
 * state added to one must be added to all of them. layerc and layersc must be set before
 * loadingData, because images, sizes and the first overlay all depend on them.
 */
package com.games.glhlg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Message;

import com.calveRio.T;
import com.calveRio.controller.IScene;
import com.calveRio.pic.Pic;

import java.util.ArrayList;
import java.util.TreeMap;

///////////游戏场景//////
public class GameCanvas extends IScene {
	public final String LOGKEY = "GameCanvas";

	// 游戏屏幕/菜单屏幕 状态 标号
	private int curStatus;
	private int curStatus2;
	private int curStatus3;

	/**
	 * The only value curStatus takes, so the gameplay branch in each switch is reached only
	 * through curStatus2 being -1.
	 */
	private static final int status_0 = 0;

	/**
	 * -1 means no overlay: run steps the game objects and keyAction reads the gameplay buttons.
	 */
	private static final int status2_ = -1;
	/**
	 * Value 0 drives the pause screen, 1 runPassL, 2 runPassAllL, 3 runErr, 4 runTranS, 5
	 * runGameStroy and 6 runPassLsc; 7 has an empty case in every switch.
	 */
	private static final int status2_0 = 0;
	private static final int status2_1 = 1;
	private static final int status2_2 = 2;
	private static final int status2_3 = 3;
	private static final int status2_4 = 4;
	private static final int status2_5 = 5;
	private static final int status2_6 = 6;
	private static final int status2_7 = 7;
	/**
	 * -1 means no overlay; status3_0 shows the two-button panel from paintMenu3 and blocks run
	 * entirely.
	 */
	private static final int status3_ = -1;
	private static final int status3_0 = 0;

	// 暂停 的 标号
	private int curPauseStatus;
	/**
	 * With curPauseStatusSel at -1 the three-row pause menu is active, at 1 the scrolling help
	 * page is shown; curPauseStatus only chooses which menu row is drawn highlighted.
	 */
	private int curPauseStatusSel;
	private static final int pauseStatus_ = -1;
	private static final int pauseStatus_0 = 0;
	private static final int pauseStatus_1 = 1;
	private static final int pauseStatus_2 = 2;

	/**
	 * layero (5) and layerso (12) are the counts that runPass compares the indices layerc and
	 * layersc against.
	 */
	private int layero;
	private int layerc;
	private int layersc;
	private int layerso;

	/**
	 * scorec holds the real score; scorecTest is the shown value, moved one point per frame toward
	 * scorec by runScore.
	 */
	private int scorec;
	private int scorecTest;

	/**
	 * Last position of pointer 0, kept across events when a touch map has no entry for key 0.
	 */
	private int cursorX;
	private int cursorY;

	// 游戏屏幕读取过度加载资原数组
	private int[] imageNumsPNG = { 18, 19, 20, 21, 26, 31, 69, 70,  75, 76,
			77, 78, 79, 80, 81, 82, 83, 89, 90, 91, 92, 93, 98, 99,100, 101, 102,
			103, 104, 105, 106, 107,108,119, 120, 121, 122, 123,131, 132, 133,134,135,142,143,144 };
	/**
	 * Empty, so the JPG list ends up holding only the level scene added in loadingImage.
	 */
	private int[] imageNumsJPG = {};

	private int gameStroyX;// x坐标
	private int gameStroyY;// y坐标
	private int gameStroySt;// 动作状态，0等待，1移动，2结束
	/**
	 * Added to gameStroySp each frame, so gameStroyX grows by 1, 2, 3 and so on.
	 */
	private int gameStroyAddSp;
	private int gameStroySp;

	/**
	 * Phases 0 and 1 each fly one GameData.tran image across the screen; phase 2 slides resource
	 * 75 off to the left.
	 */
	private int tranStatus;

	private final int tranS_0 = 0;
	private final int tranS_1 = 1;
	private final int tranS_2 = 2;

	// 转场的数据
	private int tranSX;// x坐标
	private int tranSY;// y坐标
	private int tranSSt;// 动作状态，0移入，1停留，2移出，3结束
	private int tranSAddSp;
	private int tranSSp;
	/**
	 * Counts hold frames in phase 1 of the fly-across, up to tranSTimeo.
	 */
	private int tranSTimec;
	private int tranSTimeo;

	/**
	 * x of resource 75 in phase 2; paintTranS also uses it as the right edge of the clip that
	 * shows the level scene.
	 */
	private int tran2SCX;
	private int tran2SCY;
	private int tran2SCAddSp;
	private int tran2SCSp;

	private int pauseX;
	private int pauseY;
	private int pauseIntY;

	private int[] helpArea = new int[4];// 0是x，1是y，2是w，3是h
	private int helpMoveC;// 移动的坐标
	private int helpMoveS;// 刚开始的坐标
	/**
	 * Pixels per frame the help page scrolls upward.
	 */
	private int helpSpeed;

	// 当前级别画面
	private int[][] passLsc = new int[4][5];// 0为x，1为y，2为旋转帧，3为完成标记，4为状态0下落1摆动
	/**
	 * Horizontal gap between the four drops, stagger of their start heights, and the y where each
	 * stops falling.
	 */
	private int passLscIntX;
	private int passLscIntY;
	private int passLscFinY;
	/**
	 * Rotation angle per swing frame, indexed by passLsc[i][2]; it tilts down to 350, back to 360,
	 * up to 10 and back to 0.
	 */
	private int[] passLscSpr = new int[] { 360, 359, 358, 356, 354, 350, 354,
			356, 358, 360, 0, 1, 2, 4, 6, 10, 6, 4, 2, 1, 0, 0 };
	private int passLscZo;
	/**
	 * Scale in tenths used after all swings end: 1.0 rising to 1.5 and back to 1.0.
	 */
	private int[] passLscZoS = new int[] { 10, 11, 12, 13, 14, 15, 14, 13, 12,
			11, 10, 10 };
	/**
	 * One speed shared by every falling drop; it grows by passLscAddSpe once for each falling drop
	 * in each frame.
	 */
	private int passLscSpe;
	private int passLscAddSpe;
	private int passLscSta;

	// 通关信息
	private int[][] passL = new int[2][2];// 每项0为x，1为y
	private int passLY;// 标记y
	/**
	 * Distance from center where the two slide-ins stop, and the vertical gap between the two
	 * rows.
	 */
	private int passLFinIntX;
	private int passLIntY;
	private int passLSpe;
	private int passLAddSpe;
	private int passLSta;// 状态
	private int passLM0;
	/**
	 * Per-frame y offsets for the wobble; they sum to zero, so the wobble ends where it began.
	 */
	private int[] passLMove = new int[] { 0, 0, 1, 2, 3, 2, 1, 0, -1, -2, -3, -2,
			-1, 0, 0 };
	private int passLExcX;
	private int passLExcY;

	// 错误或妖怪的信息
	private int[][] err = new int[2][2];// 每项0为x，1为y
	private int errIntX;
	private int errSpe;
	private int errAddSpe;
	private int errSta;// 状态
	private int errM;
	/**
	 * Same zero-sum wobble table as passLMove, used after the failure image lands.
	 */
	private int[] errMove = new int[] { 0, 0, 1, 2, 3, 2, 1, 0, -1, -2, -3, -2,
			-1, 0, 0 };
	private int errExcY;
	private int errExcX;
	/**
	 * Landing y for the dropped image, copied from the row y of err in initErr.
	 */
	private int errExcFinY;

	// 游戏通关信息
	private int[][] passAll = new int[4][3];// 0为x，1为y，2为状态0等待1下落2结束
	/**
	 * First column x and column gap for the four dropping items; passAllFinY is where each lands.
	 */
	private int passAllStartX;
	private int passAllIntX;
	private int passAllFinY;
	private int passAllSpe;
	private int passAllAddSpe;
	private int passAllSta;// 状态
	private int[][] passAllExc = new int[2][2];// 每项0为x，1为y

	// 窗户信息
	public int[][][] window = new int[4][4][11];// 0敲击次数，1为x，2为y，3为w，4为h，5星星角度，6打开标记，7已得分，8计时，9计时上限，10计时结束标记
	/**
	 * Grid origin, cell spacing and cell hit size, used by initWindow and handed to the pa, ag
	 * constructors.
	 */
	private int windowX;
	private int windowY;
	private int windowIntX;
	private int windowIntY;
	private int windowAreaW;
	private int windowAreaH;
	/**
	 * Degrees added per painted frame to the spinning image over a finished window.
	 */
	private int windowStarSpe;

	/**
	 * steerW and cloth both hold center x, center y, width and height of a touch area.
	 */
	private int[] steerW = new int[4];
	private int[] cloth = new int[4];
	/**
	 * A nonzero entry hides that buy button; tools[2] also stops ag.run and its drawing.
	 * loadingDataB resets all four to 0.
	 */
	public int[] tools = new int[4];

	public panda pa;
	private agg ag;
	private fly f;

	/**
	 * Sizes of the numbered resources, cached by loadingDataA after the images are loaded.
	 */
	private int height20;
	private int width20;
	private int height21;
	private int width21;
	private int width74;
	private int width75;
	private int width76;
	private int height76;
	private int height78;
	private int width79;
	private int height79;
	private int width92;
	private int height92;
	private int width102;
	private int width101;
	private int height102;
	private int width103;
	private int width106;
	private int height106;
	private int height107;
	private int width108;
	private int width120;
	private int height120;

	/**
	 * Set from DB.db.getGmode(); while it is 0, reaching play at level 0, sublevel 1 pauses the
	 * game and sends a message instead.
	 */
	public int hasbuy;

	public GameCanvas() {
		hasbuy = 0;
	}

	/**
	 * Images must load first, since loadingDataA reads their sizes and the init methods in
	 * loadingDataB use those sizes.
	 */
	public void loadingData() {
		loadingImage();
		loadingDataA();
		loadingDataB();
	}

	public void loadingDataA() {
		this.width20 = Pic.imageSrcs(20).getWidth();
		this.height20 = Pic.imageSrcs(20).getHeight();
		this.width21 = Pic.imageSrcs(21).getWidth();
		this.height21 = Pic.imageSrcs(21).getHeight();
		this.width74 = Pic.imageSrcs(74).getWidth();
		this.width75 = Pic.imageSrcs(75).getWidth();
		this.width76 = Pic.imageSrcs(76).getWidth();
		this.height76 = Pic.imageSrcs(76).getHeight();
		this.height78 = Pic.imageSrcs(78).getHeight();
		this.width79 = Pic.imageSrcs(79).getWidth();
		this.height79 = Pic.imageSrcs(79).getHeight();
		this.width92 = Pic.imageSrcs(92).getWidth();
		this.height92 = Pic.imageSrcs(92).getHeight();
		this.width101 = Pic.imageSrcs(101).getWidth();
		this.width102 = Pic.imageSrcs(102).getWidth();
		this.height102 = Pic.imageSrcs(102).getHeight();
		this.width103 = Pic.imageSrcs(103).getWidth();
		this.width106 = Pic.imageSrcs(106).getWidth();
		this.height106 = Pic.imageSrcs(106).getHeight();
		this.height107 = Pic.imageSrcs(107).getHeight();
		this.width108 = Pic.imageSrcs(108).getWidth();
		this.width120 = Pic.imageSrcs(120).getWidth();
		this.height120 = Pic.imageSrcs(120).getHeight();
	}

	/**
	 * Resets all per-run state. initWindow must come before initPanda, which passes the grid
	 * origin and spacing set there to the constructors.
	 */
	public void loadingDataB() {

		hasbuy = DB.db.getGmode();

		// 初始化外挂
		for (int index = 0; index < this.tools.length; index++) {
			this.tools[index] = 0;
		}

		// 初始化当前流程状态
		this.initStatus();
		this.initLayer();

		// 初始化小关卡中游戏的数据
		this.initGame();
		this.initGameStroy();
		this.initTranS();
		this.initPause();
		this.initHelp();
		this.initPassLsc();
		this.initPassL();
		this.initErr();
		this.initPassAll();
		this.initWindow();
		this.initPanda();
		this.initSteerW();
	}

	// 初始化当前流程状态
	public void initStatus() {
		this.setCurStatus(status_0);
		if (this.layersc == 0) {
			this.setCurStatus2(status2_5);
		} else {
			this.setCurStatus2(status2_4);
		}
		this.setCurStatus3(status3_);

		this.setCurPauseStatus(pauseStatus_0);
		this.setCurPauseStatusSel(pauseStatus_);
	}

	// 初始化 关卡level
	public void initLayer() {
		this.layero = 5;
		this.layerso = 12;
		this.scorec = this.scorecTest = DB.db.getScore();
	}

	// 初始化小关卡中游戏的数据
	public void initGame() {
		this.cursorY = this.cursorX = 0;
	}

	/**
	 * Phase 0 waits for the tap handled under status2_5 in keyAction; phase 1 animates; phase 2
	 * hands over to the transition.
	 */
	public void initGameStroy() {
		this.gameStroySt = 0;
		this.gameStroyX = 0;
		this.gameStroyY = 0;
		this.gameStroyAddSp = 1;
		this.gameStroySp = 1;
	}

	/**
	 * Both flying images start half their width past the right edge, so they enter from off
	 * screen.
	 */
	public void initTranS() {
		this.setTranS(tranS_0);

		this.tranSSt = 0;
		this.tranSX = this.w_fixed + this.width74 / 2;
		this.tranSY = this.h_fixed / 2;
		this.tranSSp = 2;
		this.tranSAddSp = 3;
		this.tranSTimec = 0;
		this.tranSTimeo = 5;

		this.tran2SCX = this.w_fixed + this.width75 / 2;
		this.tran2SCY = this.h_fixed / 2;
		this.tran2SCAddSp = 5;
		this.tran2SCSp = 5;
	}

	/**
	 * The three pause rows are centered at y 215, 275 and 335.
	 */
	public void initPause() {
		this.pauseX = this.w_fixed / 2;
		this.pauseY = 215;
		this.pauseIntY = 60;
	}

	/**
	 * The help area is horizontally centered and as wide as resource 20; the scroll starts with
	 * the image's top edge on the area's bottom edge.
	 */
	public void initHelp() {
		helpArea[0] = (this.w_fixed-width20)/2;
		helpArea[1] = 48;
		helpArea[2] = width20;
		helpArea[3] = 338;

		this.helpMoveS = this.helpMoveC = helpArea[1] + helpArea[3] + this.height20 / 2;
		this.helpSpeed = 2;
	}

	/**
	 * For i = 0..3, x is center minus 180, 60, plus 60, plus 180, and start y is 0, -42, -84,
	 * -126, so the drops land one after another.
	 */
	public void initPassLsc() {
		this.passLscSta = 0;
		this.passLscIntX = 120;
		this.passLscIntY = 42;
		this.passLscFinY = 206;
		for (int i = 0; i < this.passLsc.length; i++) {
			this.passLsc[i][0] = this.w_fixed / 2 - this.passLscIntX * 3 / 2
					+ this.passLscIntX * i;
			this.passLsc[i][1] = -i * this.passLscIntY;
			this.passLsc[i][2] = this.passLsc[i][3] = this.passLsc[i][4] = 0;
		}

		this.passLscSpe = 1;
		this.passLscAddSpe = 1;
		this.passLscZo = 0;
	}

	/**
	 * Row 0 starts off the left edge at y 157 and row 1 off the right edge at y 277.
	 */
	public void initPassL() {
		this.passLSta = 0;
		this.passLY = 157;
		this.passLFinIntX = 174;
		this.passLIntY = 120;
		this.passLSpe = 1;
		this.passLAddSpe = 2;
		this.passL[0][0] = -this.width101 / 2;
		this.passL[0][1] = this.passLY;
		this.passL[1][0] = this.w_fixed + this.width101 / 2;
		this.passL[1][1] = this.passLY + this.passLIntY;
		this.passLM0 = 0;
		this.passLExcX = this.w_fixed / 2 + this.width101 + this.width102 / 2;
		this.passLExcY = this.height102 / 2;
	}

	/**
	 * The two images start off opposite edges on row y 176; the dropped image starts half its
	 * height above the top.
	 */
	public void initErr() {
		this.errSta = 0;
		this.errIntX = 158;
		this.errAddSpe = 1;
		this.errSpe = 1;
		this.err[0][0] = -this.width103 / 2;
		this.err[1][0] = this.w_fixed + this.width103 / 2;
		this.err[0][1] = this.err[1][1] = 176;
		this.errM = 0;
		this.errExcX = (this.w_fixed + width106) / 2 + this.width103;
		this.errExcY = -height106 / 2;
		this.errExcFinY = err[0][1];
	}

	/**
	 * Items sit at x 140, 292, 444 and 596 above the screen; only item 0 starts in the falling
	 * state and each landing starts the next.
	 */
	public void initPassAll() {
		this.passAllSta = 0;
		this.passAllStartX = 140;
		this.passAllIntX = 152;
		this.passAllFinY = 201;
		this.passAllSpe = 5;
		this.passAllAddSpe = 5;
		for (int i = 0; i < this.passAll.length; i++) {
			this.passAll[i][0] = this.passAllStartX + this.passAllIntX * i;
			this.passAll[i][1] = -this.height107 / 2;
			if (i == 0) {
				this.passAll[i][2] = 1;
			} else {
				this.passAll[i][2] = 0;
			}
		}

		this.passAllExc[0][0] = -this.width108 / 2;
		this.passAllExc[0][1] = 220;
		this.passAllExc[1][0] = this.w_fixed + this.width108 / 2;
		this.passAllExc[1][1] = 184;
	}

	/**
	 * Cell centers are x = 203 + 131 * column and y = 84 + 91 * row, so row 1, column 2 is at
	 * (465, 175). The first index is the row.
	 */
	public void initWindow() {
		this.windowX = 203;
		this.windowY = 84;
		this.windowIntX = 131;
		this.windowIntY = 91;
		this.windowAreaW = 106;
		this.windowAreaH = 81;
		this.windowStarSpe = 5;
		for (int x = 0; x < window.length; x++) {
			for (int y = 0; y < window[x].length; y++) {
				this.window[x][y][0] = 0;
				this.window[x][y][1] = this.windowX + this.windowIntX * y;
				this.window[x][y][2] = this.windowY + this.windowIntY * x;
				this.window[x][y][3] = this.windowAreaW;
				this.window[x][y][4] = this.windowAreaH;
				this.window[x][y][5] = 5;
				this.window[x][y][6] = 0;
				this.window[x][y][7] = 0;
				this.window[x][y][8] = 0;
				this.window[x][y][9] = T.getRandom(15, 20);// 计时关
				this.window[x][y][10] = 1;// 无打开
			}
		}
	}

	/**
	 * Takes column then row, the reverse of the array order, and caps the knock count at 3 so
	 * extra knocks change nothing.
	 */
	public void getWindowNum(int x, int y) {
		if (window[y][x][0] < 3) {
			window[y][x][0]++;
		}
	}

	public void initPanda() {
		this.pa = new panda(this.windowX, this.windowY, this.windowIntX,
				this.windowIntY);
		this.ag = new agg(this.layersc, this.windowX, this.windowY,
				this.windowIntX, this.windowIntY);
		this.f = new fly(this.layersc);
	}

	/**
	 * The cloth button sits 70 pixels in from the right edge and uses resource 79's size.
	 */
	public void initSteerW() {
		this.steerW[0] = 83;
		this.steerW[1] = 392;
		this.steerW[2] = 162;
		this.steerW[3] = 162;

		this.cloth[0] = this.w_fixed - 70;
		this.cloth[1] = 383;
		this.cloth[2] = this.width79;
		this.cloth[3] = this.height79;
	}

	/**
	 * Each branch sets a button's rectangle before keyAction, because the same shared button
	 * objects serve several screens. Nested else chains let one touch trigger at most one button.
	 */
	@Override
	public void keyAction(TreeMap<Integer, Point> mPoint) {
		switch (this.curStatus3) {
		case status3_0:
			// Left button leaves to the menu; right button closes the panel and returns to
			// whatever curStatus2 was showing.
			UIB.uib.tbsl.setTBData(250, this.h_fixed - 145, 160, 100);
			UIB.uib.tbsl.keyAction(mPoint);
			if (UIB.uib.tbsl.getTouchClick()) {
				this.comeBackMenu();
			} else {
				UIB.uib.tbsr.setTBData(this.w_fixed - 250, this.h_fixed - 145,
						160, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					this.setCurStatus3(status3_);
				}
			}
			break;
		default:
			switch (this.curStatus2) {
			case status2_0:
				switch (this.curPauseStatusSel) {
				case pauseStatus_0:
					break;
				case pauseStatus_1:
					// Leaving help puts the scroll back at its start, so the next visit begins
					// from the bottom.
					UIB.uib.tbsr.setTBData(this.w_fixed - 70, this.h_fixed - 30, 160, 100);
					 UIB.uib.tbsr.keyAction(mPoint);
                     if (UIB.uib.tbsr.getTouchClick()){
                    		 this.helpMoveC = this.helpMoveS;
                    	     this.setCurPauseStatusSel(pauseStatus_);
                     }
					break;
				case pauseStatus_2:
					break;
				default:
					// Row hit boxes are one sixth of the sheet height plus margin, matching the
					// six frames paintPause picks from. The first row returns to play, the second
					// opens help, the third opens the status3_0 panel.
					UIB.uib.tb_u.setTBData(pauseX, pauseY, this.width92 + 10,
							this.height92 / 6 + 10);
					UIB.uib.tb_u.keyAction(mPoint);
					if (UIB.uib.tb_u.getTouchClick()) {
						this.setCurPauseStatus(pauseStatus_0);
						this.setCurStatus2(status2_);

					} else {
						UIB.uib.tb_s.setTBData(pauseX, pauseY + pauseIntY, this.width92 + 10,
								this.height92 / 6 + 10);
						UIB.uib.tb_s.keyAction(mPoint);
						if (UIB.uib.tb_s.getTouchClick()) {
							this.setCurPauseStatus(pauseStatus_1);
							this.setCurPauseStatusSel(pauseStatus_1);
						} else {
							 UIB.uib.tb_d.setTBData(pauseX, pauseY + pauseIntY*2, this.width92 + 10,
									 this.height92 / 6 + 10);
								 UIB.uib.tb_d.keyAction(mPoint);
							    if(UIB.uib.tb_d.getTouchClick()) {
							    	this.setCurPauseStatus(pauseStatus_2);
							    	this.setCurStatus3(status3_0);
							    }
						}
					}
					break;
				}
				break;
			case status2_1:
				UIB.uib.tb_s.setTBData(670, 423, 216, 83);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					this.comeBackMenu();
				}
				break;
			case status2_2:
				UIB.uib.tb_s.setTBData(636, 383, 216, 83);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					this.comeBackMenu();
				}
				break;
			case status2_3:
				// On the failure screen the left button replays the same sublevel; the right one
				// returns to the menu.
				UIB.uib.tbsl.setTBData(182, 383, 216, 83);
				UIB.uib.tbsl.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					this.comeBackGame(false);
				} else {
					UIB.uib.tbsr.setTBData(636, 383, 216, 83);
					UIB.uib.tbsr.keyAction(mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						this.setCurStatus2(status2_);
						this.comeBackMenu();
					}
				}
				break;
			case status2_4:
				break;
			case status2_5:
				UIB.uib.tbsr.setTBData(this.w_fixed - 70, this.h_fixed - 30, 160, 100);
				 UIB.uib.tbsr.keyAction(mPoint);
                 // Only the waiting phase reacts, so more taps during the animation do nothing.
                 if (this.gameStroySt==0&&UIB.uib.tbsr.getTouchClick()){
                   this.gameStroySt=1;
                 }
				break;
			case status2_6:
				// On the sublevel-pass screen the left button moves on to layersc + 1.
				UIB.uib.tbsl.setTBData(122, 405, 156, 73);
				UIB.uib.tbsl.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					this.comeBackGame(true);
				} else {
					UIB.uib.tbsr.setTBData(651, 405, 226, 76);
					UIB.uib.tbsr.keyAction(mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						this.setCurStatus2(status2_);
						this.comeBackMenu();
					}
				}
				break;
			case status2_7:
				break;
			default:
				switch (this.curStatus) {
				case status_0:
					// The three buy buttons react only while their tools entry is 0; each pauses
					// first, then sends what 2, 3 or 4 to GameActivity.bffa.buygold.
					UIB.uib.tb_m.setTBData(55, 175, 100, 100);
					UIB.uib.tb_m.keyAction(mPoint);
					if (UIB.uib.tb_m.getTouchClick() && this.tools[0] == 0) {
						this.setCurStatus2(status2_0);

						Message message = new Message();
						message.what = 2;
						GameActivity.bffa.buygold.sendMessage(message);

						
					} else {
						UIB.uib.tb_n.setTBData(55, 280, 100, 100);
						UIB.uib.tb_n.keyAction(mPoint);
						if (UIB.uib.tb_n.getTouchClick() && this.tools[1] == 0) {
							this.setCurStatus2(status2_0);

							Message message = new Message();
							message.what = 3;
							GameActivity.bffa.buygold.sendMessage(message);

							
						} else {
							UIB.uib.tb_o.setTBData(745, 240, 100, 100);
							UIB.uib.tb_o.keyAction(mPoint);
							if (UIB.uib.tb_o.getTouchClick() && this.tools[2] == 0) {
								this.setCurStatus2(status2_0);

								Message message = new Message();
								message.what = 4;
								GameActivity.bffa.buygold.sendMessage(message);

								
							} else {
								UIB.uib.tbsl.setTBData(54, 60, this.width76, this.height76 / 2);
								UIB.uib.tbsl.keyAction(mPoint);
								if (UIB.uib.tbsl.getTouchClick()) {
									// Both sound flags are switched together: if either is on both
									// go off and playback is stopped and released; otherwise both
									// go on and data is reloaded.
									if (PS.IS_SoundMU || PS.IS_SoundAU) {
										PS.IS_SoundAU=false;
										PS.IS_SoundMU=false;
										MuAuPlayer.muaup.mupStop();
										MuAuPlayer.muaup.aupStopAll();
										MuAuPlayer.muaup.disMAData();
									} else if (!PS.IS_SoundMU && !PS.IS_SoundAU) {
										PS.IS_SoundAU=true;
										PS.IS_SoundMU=true;
										MuAuPlayer.muaup.loadMAData();
										MuAuPlayer.muaup.mupStart();
									}
								} else {
									// The top-right button opens the pause menu.
									UIB.uib.tbsr.setTBData(this.w_fixed - 54, 60, this.width76, this.height76 / 2);
									UIB.uib.tbsr.keyAction(mPoint);
									if (UIB.uib.tbsr.getTouchClick()) {
										
										this.setCurStatus2(status2_0);

									} else {
										UIB.uib.tb_l.setTBData(
												this.steerW[0],
												this.steerW[1], this.steerW[2],
												this.steerW[3]);
										UIB.uib.tb_l.keyAction(mPoint);
										// Only pointer 0 moves the cursor; without it the previous
										// cursor position is used.
										if (mPoint.get(0) != null) {
											final Point p = mPoint.get(0);
											this.cursorX = p.x;
											this.cursorY = p.y;
										}
										// The wheel steers on every event while held, and the
										// cloth button is checked only when the wheel is not held,
										// and only on a click.
										if (UIB.uib.tb_l.getTouchIng()) {
											this.steerW(this.cursorX,
													this.cursorY);
										} else {
											UIB.uib.tb_r.setTBData(
													this.cloth[0],
													this.cloth[1],
													this.cloth[2], this.cloth[3]);
											UIB.uib.tb_r.keyAction(mPoint);
											if (mPoint.get(0) != null) {
												final Point p = mPoint.get(0);
												this.cursorX = p.x;
												this.cursorY = p.y;
											}
											if (UIB.uib.tb_r.getTouchClick()) {
												this.steerC(this.cursorX,
														this.cursorY);
											}
										}
									}
								}
							}
						}
					}
					break;
				}
				break;

			}
			break;
		}
	}

	/**
	 * Steers only when the touch point lies inside the wheel square centered on steerW, so a drag
	 * off the wheel stops steering.
	 */
	public void steerW(int x, int y) {
		if (T.TM.intersectRectWithRect(x, y, 1, 1, this.steerW[0]
				- this.steerW[2] / 2, this.steerW[1] - this.steerW[3] / 2,
				this.steerW[2], this.steerW[3])) {
			pa.keyAction(this.getDidrect(x, y));
		}
	}

	/**
	 * Same square test for the cloth button; on a hit it plays MUAU.AU_0 and passes 4 to
	 * pa.keyAction.
	 */
	public void steerC(int x, int y) {
		if (T.TM.intersectRectWithRect(x, y, 1, 1, this.cloth[0]
				- this.cloth[2] / 2, this.cloth[1] - this.cloth[3] / 2,
				this.cloth[2], this.cloth[3])) {
			MuAuPlayer.muaup.aupStart( MUAU.AU_0 );
			pa.keyAction(4);
		}
	}

	/**
	 * Picks a direction from the touch offset to the wheel center: steeper than 45 degrees gives 1
	 * below or 0 above (screen y grows downward), otherwise 2 left or 3 right. Touch (83, 300)
	 * gives dx 0, dy -92, a ratio of minus infinity, so 0; (150, 400) gives 8/67 = 0.12, so 3; the
	 * exact center gives NaN, which fails both tests and yields 2.
	 */
	public int getDidrect(int x, int y) {
		int index = 0;
		int testX = x - this.steerW[0];
		int testY = y - this.steerW[1];
		float testA = (float) testY / testX;
		if (testA <= -1 || testA >= 1) {
			if (testY > 0) {
				index = 1;
			} else {
				index = 0;
			}
		} else {
			if (testX <= 0) {
				index = 2;
			} else {
				index = 3;
			}
		}
		return index;
	}

	public void reLife() {
		this.pa.pandaSta = 0;
		this.pa.pandaY = this.pa.temy;
	}

	/**
	 * Only switches the overlay; the failure animation runs from whatever errSta initErr left.
	 */
	public void setDead() {
		this.setCurStatus2(status2_3);
	}
	
	/**
	 * Advances one frame in the same priority order as keyAction; while the status3_0 panel is up
	 * nothing moves.
	 */
	public void run() {
		switch (this.curStatus3) {
		case status3_0:
			break;
		default:
			switch (this.curStatus2) {
			case status2_0:
				switch(this.curPauseStatusSel){
				case pauseStatus_1:
					// Scrolls until the image's center passes half its height above the area's
					// top, meaning it has left the area, then restarts at the bottom.
					if(this.helpMoveC >this.helpArea[1] -this.height20/2 ){
						this.helpMoveC -=this.helpSpeed;
					}else{
						this.helpMoveC=this.helpMoveS;
					}
					break;
				}
				break;
			case status2_1:
				runPassL();
				break;
			case status2_2:
				runPassAllL();
				break;
			case status2_3:
				runErr();
				break;
			case status2_4:
				runTranS();
				break;
			case status2_5:
				runGameStroy();
				break;
			case status2_6:
				runPassLsc();
				break;
			case status2_7:
				break;
			default:			
				switch (this.curStatus) {
				case status_0:
					// Pausing here stops gameplay; if play resumes while the condition still
					// holds, the next frame pauses and sends again.
					if(hasbuy == 0 && layerc == 0 && layersc == 1){
						this.setCurStatus2(status2_0);
						Message message = new Message();
						message.what = 0;
						GameActivity.bffa.buygold.sendMessage(message);

						
					}else{
						// runWindowScore runs before runPass, so points from a window finished
						// this frame are already in scorec when runPass stores it.
						pa.run();
						if (tools[2] == 0) {
							ag.run();
						}
						f.run();
						runWindowOpen();
						runWindowScore();
						runPanda();
						runPass();
						runScore();
					}
					break;
				}
				break;
			}
			break;
		}
	}

	/**
	 * Advances the close timer of each open window: index 8 counts up to the limit in index 9,
	 * then resets and sets index 10 back to 1.
	 */
	public void runWindowOpen() {
		for (int x = 0; x < window.length; x++) {
			for (int y = 0; y < window[x].length; y++) {
				if (window[x][y][6] == 1) {
					if (window[x][y][10] == 0) {
						if (window[x][y][8] < window[x][y][9]) {
							window[x][y][8]++;
						} else {
							window[x][y][8]=0;
							window[x][y][10] = 1;
						}
					}

					// An open window at pa's cell calls runDead; the return skips timers of the
					// cells after it for this frame.
					if (y == pa.getXT() && x == pa.getYT()) {
						this.pa.runDead();
						return;
					}
				}
			}
		}
	}

	/**
	 * Index 7 makes each window pay LayerData.windowSc only once, on the frame its knock count
	 * reaches 3.
	 */
	public void runWindowScore() {
		for (int x = 0; x < window.length; x++) {
			for (int y = 0; y < window[x].length; y++) {
				if (window[x][y][7] == 0 && window[x][y][0] == 3) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					this.scorec += LayerData.windowSc;
					window[x][y][7] = 1;
				}
			}
		}
	}

	/**
	 * Calls pa.getSta() only once runIsFin reports all 16 windows at 3 knocks.
	 */
	public void runPanda() {
		if (this.runIsFin()) {
			pa.getSta();
		}
	}

	/**
	 * Acts once pa.runSta() is true. Replaying an earlier level shows status 6, or status 1 after
	 * sublevel 11. At the stored level, clearing the furthest sublevel stores layersc + 1;
	 * clearing sublevel 11 stores the next level at sublevel 0 and shows status 1, or status 2
	 * when layerc is 4. Score is then stored and saved.
	 */
	public void runPass() {
		if (pa.runSta()) {
			if (this.layerc < DB.db.getLayer()) {
				if (this.layersc == this.layerso - 1) {
					this.setCurStatus2(status2_1);
				} else if (this.layersc < this.layerso - 1) {

					this.setCurStatus2(status2_6);// 当前精灵通关画面
				}
			} else if (this.layerc == DB.db.getLayer()) {
				if (this.layersc < this.layerso - 1) {
					if (this.layersc == DB.db.getLayers()) {
						DB.db.setLayers(this.layersc + 1);
					}
					this.setCurStatus2(status2_6);// 当前精灵通关画面
				} else if (this.layersc == this.layerso - 1) {
					if (this.layerc < this.layero - 1) {
						DB.db.setLayer(this.layerc + 1);
						DB.db.setLayers(0);
						this.setCurStatus2(status2_1);
					} else if (this.layerc == this.layero - 1) {
						this.setCurStatus2(status2_2);
					}
				}
			}
			DB.db.setScore(this.scorec);
			DB.db.saveDB();
		}
	}

	/**
	 * Stops at the first window under 3 knocks, so a single unfinished cell returns false.
	 */
	public boolean runIsFin() {
		boolean isFin = false;
		for (int x = 0; x < this.window.length; x++) {
			for (int y = 0; y < window[x].length; y++) {
				if (window[x][y][0] < 3) {
					return isFin;
				}
			}
		}
		isFin = true;
		return isFin;
	}

	/**
	 * Counts as open while the door is shown open or while the close timer is still running.
	 */
	public boolean isWindowOpen(int x, int y) {
		return this.window[y][x][6] == 1 || this.window[y][x][10] == 0;
	}

	public void openWin(int x, int y) {
		if (window[y][x][6] == 0) {
			window[y][x][6] = 1;
			this.window[y][x][10] = 0;
		}
	}

	/**
	 * Clears only the door flag; index 10 is left as it is.
	 */
	public void closeWin(int x, int y) {
		if (window[y][x][6] == 1) {
			window[y][x][6] = 0;
		}
	}

	/**
	 * Moves the shown score one point per frame, so a jump from 500 to 600 takes 100 frames to
	 * display.
	 */
	public void runScore() {
		if (this.scorecTest < this.scorec) {
			++this.scorecTest;
		} else {
			if (this.scorecTest > this.scorec) {
				--this.scorecTest;
			}
		}
	}

	/**
	 * Failure animation: the two images cross to 158 past center, swing back out, meet with edges
	 * touching at the center, then the dropped image falls to the row and wobbles. Speed resets to
	 * 1 at each phase change, and phase 5 is the resting state.
	 */
	public void runErr() {
		switch (this.errSta) {
		case 0:
			this.err[0][0] += this.errSpe;
			this.err[1][0] -= this.errSpe;
			this.errSpe += this.errAddSpe;
			if (this.err[0][0] >= this.w_fixed / 2 + this.errIntX
					|| this.err[1][0] <= this.w_fixed / 2 - this.errIntX) {
				this.err[0][0] = this.w_fixed / 2 + this.errIntX;
				this.err[1][0] = this.w_fixed / 2 - this.errIntX;
				this.errSpe = 1;
				this.errSta = 1;
			}
			break;
		case 1:
			this.err[0][0] -= this.errSpe;
			this.err[1][0] += this.errSpe;
			this.errSpe += this.errAddSpe;

			if (this.err[0][0] <= this.w_fixed / 2 - this.errIntX
					|| this.err[1][0] >= this.w_fixed / 2 + this.errIntX) {
				this.err[0][0] = this.w_fixed / 2 - this.errIntX;
				this.err[1][0] = this.w_fixed / 2 + this.errIntX;
				this.errSpe = 1;
				this.errSta = 2;

			}
			break;
		case 2:
			this.err[0][0] += this.errSpe;
			this.err[1][0] -= this.errSpe;
			this.errSpe += this.errAddSpe;
			if (this.err[0][0] >= (this.w_fixed - this.width103) / 2
					|| this.err[1][0] <= (this.w_fixed + this.width103) / 2) {

				this.err[0][0] = (this.w_fixed - this.width103) / 2;
				this.err[1][0] = (this.w_fixed + this.width103) / 2;
				this.errSpe = 1;
				this.errSta = 3;
			}
			break;
		case 3:
			this.errExcY += this.errSpe;
			this.errSpe += this.errAddSpe;
			if (this.errExcY >= this.errExcFinY) {
				this.errExcY = this.errExcFinY;
				this.errSpe = 1;
				this.errSta = 4;
			}
			break;
		case 4:
			// errM starts at 0 and is raised before use, so table entries 1..14 are added; they
			// sum to zero and the image ends at errExcFinY.
			if (this.errM < this.errMove.length - 1) {
				this.errM++;
			} else {
				this.errSta = 5;
			}
			this.errExcY += this.errMove[this.errM];
			break;
		}
	}

	/**
	 * Items fall in turn with one shared speed; the first falls from speed 5, later ones from 1
	 * because each landing resets it. After the fourth lands, the two passAllExc images slide out
	 * past opposite edges and phase 2 holds.
	 */
	public void runPassAllL() {
		switch (this.passAllSta) {
		case 0:
			for (int i = 0; i < this.passAll.length; i++) {
				if (this.passAll[i][2] == 1) {
					this.passAll[i][1] += this.passAllSpe;
					this.passAllSpe += this.passAllAddSpe;
					if (this.passAll[i][1] >= this.passAllFinY) {
						this.passAll[i][1] = this.passAllFinY;
						this.passAllSpe = 1;
						this.passAll[i][2] = 2;
						if (i < this.passAll.length - 1) {
							this.passAll[i + 1][2] = 1;
						} else {
							this.passAllSta = 1;
						}
					}
				}
			}
			break;
		case 1:
			this.passAllExc[0][0] += this.passAllSpe;
			this.passAllExc[1][0] -= this.passAllSpe;
			this.passAllSpe += this.passAllAddSpe;
			if (this.passAllExc[0][0] >= this.w_fixed + this.width108 / 2
					|| this.passAllExc[1][0] <= -this.width108 / 2) {
				this.passAllExc[0][0] = this.w_fixed + this.width108 / 2;
				this.passAllExc[1][0] = -this.width108 / 2;
				this.passAllSpe = 1;
				this.passAllSta = 2;
			}
			break;
		}
	}

	/**
	 * Level pass animation: the two rows slide in and cross, swap heights, slide back, meet at the
	 * middle height, close to edges touching with acceleration raised to 5, then the marker drops
	 * and wobbles. Phase 7 is the resting state.
	 */
	public void runPassL() {
		switch (this.passLSta) {
		case 0:
			this.passL[0][0] += this.passLSpe;
			this.passL[1][0] -= this.passLSpe;
			this.passLSpe += this.passLAddSpe;
			if (this.passL[0][0] >= this.w_fixed / 2 + this.passLFinIntX
					|| this.passL[1][0] <= this.w_fixed / 2 - this.passLFinIntX) {
				this.passL[0][0] = this.w_fixed / 2 + this.passLFinIntX;
				this.passL[1][0] = this.w_fixed / 2 - this.passLFinIntX;
				this.passLSta = 1;
				this.passLSpe = 1;
			}
			break;
		case 1:
			this.passL[0][1] += this.passLSpe;
			this.passL[1][1] -= this.passLSpe;
			this.passLSpe += this.passLAddSpe;
			if (this.passL[0][1] >= this.passLY + this.passLIntY
					|| this.passL[1][1] <= this.passLY) {
				this.passL[0][1] = this.passLY + this.passLIntY;
				this.passL[1][1] = this.passLY;
				this.passLSta = 2;
				this.passLSpe = 1;
			}
			break;
		case 2:
			this.passL[0][0] -= this.passLSpe;
			this.passL[1][0] += this.passLSpe;
			this.passLSpe += this.passLAddSpe;
			if (this.passL[0][0] <= this.w_fixed / 2 - this.passLFinIntX
					|| this.passL[1][0] >= this.w_fixed / 2 + this.passLFinIntX) {
				this.passL[0][0] = this.w_fixed / 2 - this.passLFinIntX;
				this.passL[1][0] = this.w_fixed / 2 + this.passLFinIntX;
				this.passLSta = 3;
				this.passLSpe = 1;
			}
			break;
		case 3:
			this.passL[0][1] -= this.passLSpe;
			this.passL[1][1] += this.passLSpe;
			this.passLSpe += this.passLAddSpe;
			if (this.passL[0][1] <= this.passLY + this.passLIntY / 2
					|| this.passL[1][1] >= this.passLY + this.passLIntY / 2) {
				this.passL[0][1] = this.passLY + this.passLIntY / 2;
				this.passL[1][1] = this.passLY + this.passLIntY / 2;
				this.passLSta = 4;
				this.passLSpe = 1;
				this.passLAddSpe = 5;
			}
			break;
		case 4:
			this.passL[0][0] += this.passLSpe;
			this.passL[1][0] -= this.passLSpe;
			this.passLSpe += this.passLAddSpe;
			if (this.passL[0][0] >= this.w_fixed / 2 - this.width101 / 2
					|| this.passL[1][0] <= this.w_fixed / 2 + this.width101 / 2) {
				this.passL[0][0] = this.w_fixed / 2 - this.width101 / 2;
				this.passL[1][0] = this.w_fixed / 2 + this.width101 / 2;
				this.passLSta = 5;
				this.passLSpe = 1;
			}
			break;
		case 5:
			this.passLExcY += this.passLSpe;
			this.passLSpe += this.passLAddSpe;
			if (this.passLExcY >= this.passLY + this.passLIntY / 2) {
				this.passLExcY = this.passLY + this.passLIntY / 2;
				this.passLSpe = 1;
				this.passLSta = 6;
			}
			break;
		case 6:
			// Same zero-sum wobble as runErr; the index goes back to 0 when it ends.
			if (this.passLM0 < this.passLMove.length - 1) {
				this.passLM0++;
			} else {
				this.passLSta = 7;
				this.passLM0 = 0;
			}
			this.passLExcY += this.passLMove[this.passLM0];
			break;
		}
	}

	/**
	 * Each drop falls, then steps through the 22 swing angles. The last drop starts highest and
	 * lands last, and only its finished swing starts the zoom phase; phase 2 holds the final
	 * scale.
	 */
	public void runPassLsc() {
		switch (this.passLscSta) {
		case 0:
			for (int i = 0; i < this.passLsc.length; i++) {
				switch (this.passLsc[i][4]) {
				case 0:
					this.passLsc[i][1] += this.passLscSpe;
					this.passLscSpe += this.passLscAddSpe;
					if (this.passLsc[i][1] >= this.passLscFinY) {
						this.passLsc[i][1] = this.passLscFinY;
						this.passLsc[i][4] = 1;
					}
					break;
				case 1:
					if (this.passLsc[i][2] < this.passLscSpr.length - 1) {
						this.passLsc[i][2]++;
					} else {
						this.passLsc[i][3] = 1;
						if (i == this.passLsc.length - 1) {
							this.passLscSta = 1;
						}
					}
					break;
				}
			}
			break;
		case 1:
			if (this.passLscZo < this.passLscZoS.length - 1) {
				this.passLscZo++;
			} else {
				this.passLscSta = 2;
			}
			break;
		}
	}

	/**
	 * Phases 0 and 1 share one routine: fly in accelerating to the center, hold six frames, fly on
	 * to x 0, then restart from the right edge with the next image. Phase 2 slides resource 75
	 * left until it is fully off screen, then returns to play.
	 */
	public void runTranS() {
		switch (this.tranStatus) {
		case tranS_0:
		case tranS_1:
			switch (this.tranSSt) {
			case 0:
				this.tranSX -= this.tranSSp;
				this.tranSSp += this.tranSAddSp;
				if (this.tranSX <= this.w_fixed / 2) {
					this.tranSX = this.w_fixed / 2;
					this.tranSSp = 1;
					this.tranSSt = 1;
				}
				break;
			case 1:
				if (this.tranSTimec < this.tranSTimeo) {
					++this.tranSTimec;
				} else {
					this.tranSTimec = 0;
					this.tranSSt = 2;
				}
				break;
			case 2:
				this.tranSX -= this.tranSSp;
				this.tranSSp += this.tranSAddSp;
				if (this.tranSX <= 0) {
					this.tranSX = 0;
					this.tranSSp = 1;
					this.tranSSt = 3;
				}
				break;
			case 3:
				// After phase 0 this increments to 1; after phase 1 it jumps to phase 2.
				if (this.tranStatus != tranS_1) {
					this.tranStatus++;
					this.tranSSt = 0;
					this.tranSX = this.w_fixed + this.width74 / 2;
				} else {
					this.tranStatus = tranS_2;
				}
				break;
			}
			break;
		case tranS_2:
			this.tran2SCX -= this.tran2SCSp;
			this.tran2SCSp += this.tran2SCAddSp;
			if (this.tran2SCX <= -this.width75 / 2) {
				this.tran2SCX = -this.width75 / 2;
				this.setCurStatus2(status2_);
			}
			break;
		}
	}
	/**
	 * X grows by 1, 2, 3 and so on, and Y follows from X scaled by resource 21's width over
	 * height; reaching either half-screen limit ends the animation, and the next frame switches to
	 * the transition.
	 */
	public void runGameStroy() {
		switch (this.gameStroySt) {
		case 1:
			this.gameStroyX += this.gameStroySp;
			this.gameStroySp += this.gameStroyAddSp;
			if (this.gameStroyX >= this.w_fixed / 2) {
				this.gameStroyX = this.w_fixed / 2;
				this.gameStroySt=2;
			}
			// With a 4:3 image, X = 90 gives Y = 120, so Y usually hits its limit first when the
			// image is wider than tall.
			this.gameStroyY = this.gameStroyX * this.width21 / this.height21;
			if (this.gameStroyY >= this.h_fixed / 2) {
				this.gameStroyY = this.h_fixed / 2;
				this.gameStroySt=2;
			}
			break;
		case 2:
			this.setCurStatus2(status2_4);
			break;
		}
	}
	/**
	 * Both rectangles are centered boxes. While f.isvisible is false an overlap has no effect;
	 * types 0 to 2 add LayerData.fly[type] and call f.getMoney(0), types 3 to 6 call pa.runDead.
	 * Any other type returns false even on overlap.
	 */
	public boolean flyPandaCol() {
		boolean isCol = false;
		if (T.TM.intersectRectWithRect(pa.pandaX - pa.pandaW / 2, pa.pandaY - pa.pandaH / 2, pa.pandaW, pa.pandaH, f.fly[0] - f.fly[2] / 2, f.fly[1] - f.fly[3] / 2, f.fly[2], f.fly[3])) {
			if (!f.isvisible) {
				isCol = false;
			} else {
				switch (f.fly[4]) {
				case 0:
				case 1:
				case 2:
					this.scorec+=LayerData.fly[f.fly[4]];
					f.getMoney(0);
					isCol = true;
					break;
				case 3:
				case 4:
				case 5:
				case 6:
					pa.runDead();
					isCol = true;
					break;
				}
			}
		}

		return isCol;
	}

	public void runThread() {

	}

	public void paint(Canvas g, Paint p) {
		this.paintStatus(g, p);
		this.paintDebug(g, p);
	}

	/**
	 * Drawing order sets layering: background, game, curStatus2 overlay, then the status3_0 panel
	 * on top.
	 */
	public void paintStatus(Canvas g, Paint p) {
		this.paintBg(g, p);
		this.paintGame(g, p);
		this.paintMenu2(g, p);
		this.paintMenu3(g, p);
	}

	/**
	 * Outlines exactly the buttons keyAction reads in the current state, drawn after everything
	 * else.
	 */
	public void paintDebug(Canvas g, Paint p) {
		switch (this.curStatus3) {
		case status3_0:
			UIB.uib.tbsl.paintDebug(g, p);
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		default:
			switch (this.curStatus2) {
			case status2_0:
				switch (this.curPauseStatusSel) {
				case pauseStatus_0:
					break;
				case pauseStatus_1:
					UIB.uib.tbsr.paintDebug(g, p);
					break;
				case pauseStatus_2:
					break;
				default:
					UIB.uib.tb_s.paintDebug(g, p);
					UIB.uib.tb_u.paintDebug(g, p);
					UIB.uib.tb_d.paintDebug(g, p);
					break;
				}
				break;
			case status2_1:
				UIB.uib.tb_s.paintDebug(g, p);
				break;
			case status2_2:
				UIB.uib.tb_s.paintDebug(g, p);
				break;
			case status2_3:
				UIB.uib.tbsl.paintDebug(g, p);
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			case status2_4:
				break;
			case status2_5:
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			case status2_6:
				UIB.uib.tbsl.paintDebug(g, p);
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			case status2_7:
				break;
			default:
				switch (this.curStatus) {
				case status_0:
					UIB.uib.tbsl.paintDebug(g, p);
					UIB.uib.tbsr.paintDebug(g, p);
					UIB.uib.tb_l.paintDebug(g, p);
					UIB.uib.tb_r.paintDebug(g, p);
					break;
				}
				break;
			}
			break;
		}
	}

	/**
	 * Red outlines of the wheel and cloth areas with the wheel's diagonals; drawRect gets left,
	 * top, right and bottom edges.
	 */
	public void paintTest(Canvas g, Paint p) {
		p.setColor(Color.rgb(255, 0, 0));
		p.setStyle(Paint.Style.STROKE);
		switch (this.curStatus3) {
		case status3_0:
			break;
		default:
			switch (this.curStatus2) {
			case status2_0:
				switch (this.curPauseStatusSel) {
				case pauseStatus_0:
					break;
				case pauseStatus_1:
					break;
				case pauseStatus_2:
					break;
				default:
					break;
				}
				break;
			case status2_1:

				break;
			case status2_2:

				break;
			case status2_3:

				break;
			case status2_4:

				break;
			case status2_5:

				break;
			case status2_6:

				break;
			case status2_7:
				break;
			default:
				switch (this.curStatus) {
				case status_0:
					g.drawRect(this.steerW[0] - this.steerW[2] / 2,
							this.steerW[1] - this.steerW[3] / 2, this.steerW[0]
									+ this.steerW[2] / 2, this.steerW[1]
									+ this.steerW[3] / 2, p);
					g.drawLine(this.steerW[0] - this.steerW[2] / 2,
							this.steerW[1] - this.steerW[3] / 2, this.steerW[0]
									+ this.steerW[2] / 2, this.steerW[1]
									+ this.steerW[3] / 2, p);
					g.drawLine(this.steerW[0] - this.steerW[2] / 2,
							this.steerW[1] + this.steerW[3] / 2, this.steerW[0]
									+ this.steerW[2] / 2, this.steerW[1]
									- this.steerW[3] / 2, p);
					g.drawRect(this.cloth[0] - this.cloth[2] / 2,
							this.cloth[1] - this.cloth[3] / 2, this.cloth[0]
									+ this.cloth[2] / 2, this.cloth[1]
									+ this.cloth[3] / 2, p);
					break;
				}
				break;
			}
			break;
		}
	}

	public void paintBg(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.scene[this.layerc]),
				this.w_fixed / 2, this.h_fixed / 2, T.ANCHOR_CHV);
	}

	public void paintGame(Canvas g, Paint p) {
		this.paintMiddle(g, p);
		this.paintUp(g, p);
		this.paintDown(g, p);
	}

	/**
	 * Layer order: window backs, ag behind the window frame image, doors, then pa and f in front.
	 */
	public void paintMiddle(Canvas g, Paint p) {
		this.paintWindowBg(g, p);
		if (tools[2] == 0) {
			this.paintAgg(g, p);
		}
		this.paintWindow(g, p);
		this.paintWindowDoor(g, p);
		this.paintPanda(g, p);
	}

	public void paintWindow(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.window[this.layerc]),
				this.w_fixed / 2, 0, T.ANCHOR_CHU);
	}

	public void paintWindowBg(Canvas g, Paint p) {
		for (int x = 0; x < this.window.length; x++) {
			for (int y = 0; y < this.window[x].length; y++) {
				T.TP.paintImage(g, p, Pic.imageSrcs(119), window[x][y][1],
						window[x][y][2], T.ANCHOR_CHV);
			}
		}
	}

	public void paintAgg(Canvas g, Paint p) {
		ag.paint(g, p);
	}

	public void paintPanda(Canvas g, Paint p) {

		pa.paint(g, p);
		f.paint(g, p);
	}

	/**
	 * A closed door shows frame window[0] of 4, so the frame follows the knock count 0..3; an open
	 * door uses its own image.
	 */
	public void paintWindowDoor(Canvas g, Paint p) {
		for (int x = 0; x < this.window.length; x++) {
			for (int y = 0; y < this.window[x].length; y++) {
				switch (this.window[x][y][6]) {
				case 0:
					T.TP.paintImageX_FV(g, p,
							Pic.imageSrcs(GameData.door[this.layerc]),
							this.window[x][y][1], this.window[x][y][2],this.window[x][y][0],4, T.ANCHOR_CHV);
					break;
				case 1:
					T.TP.paintImage(g, p,
							Pic.imageSrcs(GameData.openDoor[this.layerc]),
							this.window[x][y][1], this.window[x][y][2],T.ANCHOR_CHV);
					break;
				}
				if (this.window[x][y][0] == 3) {
					T.TP.paintImageRotate(g,p, Pic.imageSrcs(120), this.width120/2,this.height120/2,this.window[x][y][5],
							this.window[x][y][1]-this.window[x][y][3]/2, this.window[x][y][2]-this.window[x][y][4]/2);
					// The spin advances per painted frame, not per run step; 5 degrees per frame
					// wraps at 360, giving 72 frames per turn.
					this.window[x][y][5] += this.windowStarSpe;
					if (this.window[x][y][5] >= 360) {
						this.window[x][y][5] = 0;
					}
				}
			}
		}
	}

	/**
	 * The sound icon shows frame 1 while music is on; the pause icon shows frame 1 during normal
	 * play.
	 */
	public void paintUp(Canvas g, Paint p) {
		int frame = 0;
		if (PS.IS_SoundMU) {
			frame = 1;
		}
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(76), 54, 60,frame,2,T.ANCHOR_CHV);
		
		frame = 0;
		if (this.curStatus2 == status2_) {
			frame = 1;
		}
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(77), this.w_fixed - 54, 60,frame,2,T.ANCHOR_CHV);
	}

	public void paintDown(Canvas g, Paint p) {
		int h=5;
		T.TP.paintImage(g, p, Pic.imageSrcs(78), this.w_fixed / 2,
				this.h_fixed - this.height78 / 2, T.ANCHOR_CHV);
		
		T.TP.paintImage(g, p, Pic.imageSrcs(79), this.steerW[0],
				this.steerW[1], T.ANCHOR_CHV);
		
		T.TP.paintImage(g, p, Pic.imageSrcs(80), this.cloth[0], this.cloth[1],
				T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(81), 205,
				this.h_fixed - this.height78 / 2 + h, T.ANCHOR_CVR);
		// Shows scorecTest, so the bottom score counts up gradually after each gain.
		T.TP.paintNumberX(g, p, Pic.imageSrcs(83), this.scorecTest, 205,
				this.h_fixed - this.height78 / 2 + h+5, -2, 6, T.ANCHOR_CVL);

		T.TP.paintImage(g, p, Pic.imageSrcs(82), 600,
				this.h_fixed - this.height78 / 2 + h, T.ANCHOR_CHV);
		// Sublevels are shown counting from 1.
		T.TP.paintNumberX(g, p, Pic.imageSrcs(83), this.layersc + 1, 600,
				this.h_fixed - this.height78 / 2 + h+5, -2, T.ANCHOR_CHV);
		
		// Each buy button is drawn only while its tools entry is 0, matching the touch tests in
		// keyAction.
		if(tools[0]==0){
			T.TP.paintImage(g, p, Pic.imageSrcs(142), 54, 180, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(129), 55, 175, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(143), 55, 175, T.ANCHOR_CHV);		
		}
		if(tools[1]==0){
			T.TP.paintImage(g, p, Pic.imageSrcs(142), 54, 285, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(127), 55, 280, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(143), 55, 280, T.ANCHOR_CHV);
		}
		if(tools[2]==0){
			T.TP.paintImage(g, p, Pic.imageSrcs(142), 744, 245, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(144), 745, 240, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(143), 745, 240, T.ANCHOR_CHV);
		}
	}

	public void paintMenu2(Canvas g, Paint p) {
		this.paintMenu2_0(g, p);
		this.paintMenu2_1(g, p);
	}

	/**
	 * Full-screen layer under the overlays that draw over the game; the transition and story
	 * screens paint their own scene instead.
	 */
	public void paintMenu2_0(Canvas g, Paint p) {
		switch (this.curStatus2) {
		case status2_0:
		case status2_1:
		case status2_2:
		case status2_3:
		case status2_6:
			ShareCtrl.sc.paintB(g, p, 1, Pic.imageSrcs(89), 0, 0, this.w_fixed,
					this.h_fixed);
			break;
		}
	}

	public void paintMenu2_1(Canvas g, Paint p) {
		switch (this.curStatus2) {
		case status2_0:
			this.paintPause(g, p);
			break;
		case status2_1:
			this.paintPassL(g, p);
			break;
		case status2_2:
			this.paintPassAll(g, p);
			break;
		case status2_3:
			this.paintErr(g, p);
			break;
		case status2_4:
			this.paintTranS(g, p);
			break;
		case status2_5:
			this.paintGameStroy(g, p);
			break;
		case status2_6:
			this.paintPassLayerc(g, p);
			break;
		case status2_7:
			break;
		}
	}

	/**
	 * Help draws the page clipped to helpArea so only the part inside the frame shows; the menu
	 * uses sheet frames 0..2 for the highlighted row and 3..5 otherwise.
	 */
	public void paintPause(Canvas g, Paint p) {
		switch (this.curPauseStatusSel) {
		case pauseStatus_0:
			break;
		case pauseStatus_1:
			T.TP.paintImage(g, p, Pic.imageSrcs(1), this.w_fixed / 2,
					this.h_fixed / 2, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(21), this.w_fixed / 2,
					this.h_fixed / 2, T.ANCHOR_CHV);
			g.save();
			// clipRect takes right and bottom edges, hence area x plus width and y plus height.
			g.clipRect(this.helpArea[0], this.helpArea[1], this.helpArea[2]+this.helpArea[0], this.helpArea[3]+this.helpArea[1]);
			T.TP.paintImage(g, p, Pic.imageSrcs(20), this.w_fixed / 2, helpMoveC, T.ANCHOR_CHV);
			g.restore();
			T.TP.paintImage(g, p, Pic.imageSrcs(26), this.w_fixed / 2, 45, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(19), this.w_fixed - 70, this.h_fixed - 30, T.ANCHOR_CHV);
			
			break;
		case pauseStatus_2:
			break;
		default:
			T.TP.paintImage(g, p, Pic.imageSrcs(91), this.w_fixed / 2,this.h_fixed / 2, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(90), this.w_fixed / 2, 125, T.ANCHOR_CHV);
		
			for (int i = 0; i < 3; i++) {
				if (this.curPauseStatus == i) {
					T.TP.paintImageX_FV(g,p,Pic.imageSrcs(92),pauseX,pauseY+pauseIntY*i,i,6,T.ANCHOR_CHV);
				} else {
					T.TP.paintImageX_FV(g,p,Pic.imageSrcs(92),pauseX,pauseY+pauseIntY*i,i+3,6,T.ANCHOR_CHV);
				}
			}
			break;
		}
	}

	public void paintPassAll(Canvas g, Paint p) {
		for (int i = 0; i < this.passAll.length; i++) {
			T.TP.paintImageX_FH(g, p, Pic.imageSrcs(107), this.passAll[i][0],
					this.passAll[i][1],i,4,T.ANCHOR_CHV);
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(108), this.passAllExc[0][0],
				this.passAllExc[0][1], T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(108), this.passAllExc[1][0],
				this.passAllExc[1][1], T.ANCHOR_CHV, T.TRANS_MIRROR);
		T.TP.paintImage(g, p, Pic.imageSrcs(100), 670 - 34, 383, T.ANCHOR_CHV);
	}

	/**
	 * In phases 1 and 2 item 1 is drawn first so item 0 lies on top after the crossing; the
	 * dropped image appears from phase 3 on.
	 */
	public void paintErr(Canvas g, Paint p) {

		switch(this.errSta){
		case 0:
			for (int i = 0; i < this.err.length; i++) {
				T.TP.paintImageX_FV(g,p,Pic.imageSrcs(103),this.err[i][0],
						this.err[i][1],i,2,T.ANCHOR_CHV);
			}
			break;
		case 1:
		case 2:
			T.TP.paintImageX_FV(g,p,Pic.imageSrcs(103),this.err[1][0],
					this.err[1][1],1,2,T.ANCHOR_CHV);
			T.TP.paintImageX_FV(g,p,Pic.imageSrcs(103),this.err[0][0],
					this.err[0][1],0,2,T.ANCHOR_CHV);
			break;
		case 3:
		case 4:
		case 5:
			T.TP.paintImageX_FV(g,p,Pic.imageSrcs(103),this.err[1][0],
					this.err[1][1],1,2,T.ANCHOR_CHV);
			T.TP.paintImageX_FV(g,p,Pic.imageSrcs(103),this.err[0][0],
					this.err[0][1],0,2,T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(106), this.errExcX,
					this.errExcY, T.ANCHOR_CHV);
			break;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(104), this.w_fixed / 2, 270, T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(105), 182, 383, T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(100), 670 - 34, 383, T.ANCHOR_CHV);
	}

	public void paintPassL(Canvas g, Paint p) {

		for (int i = 0; i < this.passL.length; i++) {
			// Both rows draw 50 pixels left of their stored x.
			T.TP.paintImageX_FV(g,p,Pic.imageSrcs(101),this.passL[i][0] - 50,
					this.passL[i][1],i,2,T.ANCHOR_CHV);
		}
		switch (this.passLSta) {
		case 5:
		case 6:
		case 7:
			T.TP.paintImage(g, p, Pic.imageSrcs(102), this.passLExcX,
					this.passLExcY, T.ANCHOR_CHV);
			break;
		}

		T.TP.paintImage(g, p, Pic.imageSrcs(100), 670, 423, T.ANCHOR_CHV);
	}

	public void paintPassLayerc(Canvas g, Paint p) {
		switch (this.passLscSta) {
		case 0:
			for (int i = 0; i < this.passLsc.length; i++) {
				switch (this.passLsc[i][4]) {
				case 0:
					T.TP.paintImage(g, p, Pic.imageSrcs(GameData.passLscPic[i]),
							this.passLsc[i][0], this.passLsc[i][1],T.ANCHOR_CHD);
					break;
				case 1:
					// Rotation pivots on the bottom center, matching the bottom-anchored drop
					// drawing.
					int w=Pic
							.imageSrcs(GameData.passLscPic[i]).getWidth();
					int h=Pic
									.imageSrcs(GameData.passLscPic[i]).getHeight();
					T.TP.paintImageRotate(g,p, Pic.imageSrcs(GameData.passLscPic[i]),
							w/2,h,this.passLscSpr[this.passLsc[i][2]],this.passLsc[i][0],this.passLsc[i][1]);
					break;
				}
			}
			break;
		case 1:
		case 2:
			for (int i = 0; i < this.passLsc.length; i++) {
				// A factor of 15 gives 1.5 times the size; the box stays anchored at the bottom
				// center.
				int w=Pic
				.imageSrcs(GameData.passLscPic[i]).getWidth()*this.passLscZoS[this.passLscZo]/10;
				int h=Pic
								.imageSrcs(GameData.passLscPic[i]).getHeight()*this.passLscZoS[this.passLscZo]/10;
				T.TP.paintImageZoom(g, p, Pic.imageSrcs(GameData.passLscPic[i]),
						this.passLsc[i][0]-w/2, this.passLsc[i][1]-h,w,h);
			}
			break;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(98),
				this.w_fixed / 2, 245, T.ANCHOR_CVR);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(83), this.scorec,
				this.w_fixed / 2, 250, -5, 6, T.ANCHOR_CVL);
		T.TP.paintImage(g, p, Pic.imageSrcs(99),
				124-2,405, T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(100), 670-19, 405,T.ANCHOR_CHV);
	}

	/**
	 * The scene is clipped to the area left of tran2SCX, so it appears as resource 75 slides left.
	 */
	public void paintTranS(Canvas g, Paint p) {
		g.save();
		g.clipRect(-this.width75 / 2, 0, this.tran2SCX, this.h_fixed);
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.scene[this.layerc]),
				this.w_fixed / 2, this.h_fixed / 2, T.ANCHOR_CHV);
		g.restore();
		switch (this.tranStatus) {
		case tranS_0:
		case tranS_1:
			// Scale is (10 - distance from center / 40) / 5 in integer steps: 2x at the center, 1x
			// at 200 pixels away, zero or less from 400 pixels out.
			int w = (10 - Math.abs(this.w_fixed / 2 - this.tranSX) / 40)
					* Pic.imageSrcs(GameData.tran[this.tranStatus]).getWidth()
					/ 5;
			int h = (10 - Math.abs(this.w_fixed / 2 - this.tranSX) / 40)
					* Pic.imageSrcs(GameData.tran[this.tranStatus]).getHeight()
					/ 5;

			T.TP.paintImageZoom(g, p,
					Pic.imageSrcs(GameData.tran[this.tranStatus]), this.tranSX
							- w / 2, this.tranSY - h / 2, w, h);
			break;
		case tranS_2:
			T.TP.paintImage(g, p, Pic.imageSrcs(75), this.tran2SCX,
					this.tran2SCY, T.ANCHOR_CHV);
			break;
		}
	}
	public void paintGameStroy(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.scene[this.layerc]),this.w_fixed/2,this.h_fixed/2, T.ANCHOR_CHV);
			g.save();
			// The clip is the box from (X, Y) to (w - X, h - Y); it shrinks toward the center as
			// the animation advances, hiding the story page.
			g.clipRect(this.gameStroyX, this.gameStroyY,this.w_fixed-this.gameStroyX,this.h_fixed-this.gameStroyY);
			T.TP.paintImage(g, p, Pic.imageSrcs(21),this.w_fixed/2,this.h_fixed/2, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(69),this.w_fixed/2,45, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(70),this.w_fixed - 70,this.h_fixed - 30, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.gameStroy[this.layerc]),this.w_fixed/2,this.h_fixed/2,T.ANCHOR_CHV);
			g.restore();
	}
	
	public void paintMenu3(Canvas g, Paint p) {
		switch (this.curStatus3) {
		case status3_0:
			T.TP.paintImage(g, p, Pic.imageSrcs(1), this.w_fixed / 2,this.h_fixed / 2, T.ANCHOR_CHV);
			eff.ef.paintCloud(g, p, 3);
			T.TP.paintImage(g, p, Pic.imageSrcs(31), this.w_fixed / 2,this.h_fixed / 2, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(93), this.w_fixed / 2,this.h_fixed / 2, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(18), 250, this.h_fixed - 145, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(19), this.w_fixed - 250,this.h_fixed - 145, T.ANCHOR_CHV);
			break;
		}
	}

	public void setCurStatus(int curStatus) {
		this.curStatus = curStatus;
		switch (this.curStatus) {
		case status_0:

			break;

		}

	}

	public void setCurStatus2(int curStatus2) {
		this.curStatus2 = curStatus2;
		switch (this.curStatus2) {
		case status2_0:
			break;
		case status2_1:
			break;
		case status2_2:
			break;
		case status2_3:
			break;
		case status2_4:
			break;
		case status2_5:
			break;
		case status2_6:
			break;
		case status2_7:
			break;
		}
	}

	public void setCurStatus3(int curStatus3) {
		this.curStatus3 = curStatus3;
		switch (this.curStatus3) {
		case status3_0:
			break;
		}
	}

	public void setCurPauseStatus(int curPauseStatus) {
		this.curPauseStatus = curPauseStatus;
		switch (this.curPauseStatus) {
		case pauseStatus_0:
			break;
		}
	}

	/**
	 * Choosing pauseStatus_2 here also opens the status3_0 panel; the other values only store the
	 * selection.
	 */
	public void setCurPauseStatusSel(int curPauseStatusSel) {
		this.curPauseStatusSel = curPauseStatusSel;
		switch (curPauseStatusSel) {
		case pauseStatus_0:
			break;
		case pauseStatus_1:
			break;
		case pauseStatus_2:
			this.setCurStatus3(status3_0);
			break;
		}
	}

	public void setTranS(int tranStatus) {
		this.tranStatus = tranStatus;
		switch (this.tranStatus) {
		case tranS_0:
			break;
		}
	}

	/**
	 * Releases the same ids loadingImage built, so it must follow a loadingImage call for the same
	 * level.
	 */
	public void disingData() {
		Pic.disImage(imageAsJPG);
		Pic.disImage(imageAsPNG);
	}

	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	/**
	 * Builds the fixed list plus ids for the current layerc, all transition and pass images, and
	 * the fly and agg images, then loads them in one call with JPG ids first.
	 */
	private void loadingImage() {// 载入游戏中的图片
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(new Integer(intTemp));
		}
		for (int intTemp : imageNumsJPG) {
			imageAsJPG.add(new Integer(intTemp));
		}

		imageAsPNG.add(new Integer(GameData.gameStroy[this.layerc]));
		imageAsPNG.add(new Integer(GameData.window[this.layerc]));
		imageAsPNG.add(new Integer(GameData.door[this.layerc]));
		imageAsPNG.add(new Integer(GameData.openDoor[this.layerc]));
		for (int i = 0; i < GameData.tran.length; i++) {
			imageAsPNG.add(new Integer(GameData.tran[i]));
		}
		imageAsJPG.add(new Integer(GameData.scene[this.layerc]));
		for (int i = 0; i < GameData.passLscPic.length; i++) {
			imageAsPNG.add(new Integer(GameData.passLscPic[i]));
		}
		for (int i = 0; i < GameData.fly.length; i++) {
			imageAsPNG.add(new Integer(GameData.fly[i]));
		}
		for (int i = 0; i < GameData.agg.length; i++) {
			imageAsPNG.add(new Integer(GameData.agg[i]));
		}

		 int[] ids = new int[imageAsJPG.size() + imageAsPNG.size()];
		  for(int i=0;i<imageAsJPG.size();i++){
		  ids[i]=imageAsJPG.get(i);
		  }
		  for(int i=0;i<imageAsPNG.size();i++){
		  ids[imageAsJPG.size()+i]=imageAsPNG.get(i);
		  }
		  Pic.loadImage(ids);
	}

	public void comeBackMenu() {
		GameActivity.bffa.showGameMenuCanvas();
	}
	/**
	 * True moves on to the next sublevel before the scene is shown again; false replays the same
	 * one.
	 */
	public void comeBackGame(boolean isPass) {
	
		if(isPass){
			this.setLayersc(this.layersc + 1);
		}
		GameActivity.bffa.showGameCanvas();
	}
	public void setLayerc(int layerc) {
		this.layerc = layerc;
	}

	public void setLayersc(int layersc) {
		this.layersc = layersc;
	}
	
	/**
	 * Pauses only from normal play, so an overlay already showing is left as it is.
	 */
	public void pauseGame() {
		 if(this.curStatus2==status2_) this.setCurStatus2(status2_0);
	}
}
/////////游戏场景//////
