/*
 * Runs the main-menu scene: a title that pages through seven entries, intro animations, and
 * sub-screens for sound, help, exit confirmation, a world map and a level grid. Three fields drive
 * everything. curStatus is the entry shown, curStatusSel is the opened sub-screen (-1 for none),
 * and curStatus2Sel is the full-screen overlay (-1 for none). keyAction, run, paint and paintDebug
 * each branch on curStatus2Sel first and then on curStatusSel. loadingData must run first, since
 * the later init methods read the image sizes it caches. A map tap sets a target through
 * planeMove, runPlaneMove flies there and opens the level grid, and layerSelect hands the chosen
 * area and level to the game canvas.
 */
package com.games.glhlg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.calveRio.T;
import com.calveRio.controller.IScene;
import com.calveRio.pic.Pic;

import java.util.ArrayList;
import java.util.TreeMap;

public class GameMenuCanvas extends IScene{

	public final String LOGKEY = "GameMenuCanvas";
	
	/**
	 * The value -1 means nothing is selected. status_0 to status_6 double as menu-entry indexes
	 * and sub-screen ids, and status2_0 to status2_2 pick the exit, map and level-grid overlays.
	 */
	private static final int
	status_ = -1,
	status_0 = 0,
	status_1 = 1,
	status_2 = 2,
	status_3 = 3,
	status_4 = 4,
	status_5 = 5,
	status_6 = 6,
	status2_ = -1,
	status2_0 = 0,
	status2_1 = 1,
	status2_2 = 2;
	/**
	 * curStatus stays within 0..6 because pageMenu wraps it, and it indexes GameData.menu for the
	 * title image.
	 */
	private int
	curStatus,
	curStatus2Sel;
	/**
	 * Set to the tapped curStatus when an entry opens, and back to -1 when its back button is hit.
	 */
	private int
	curStatusSel;
	/**
	 * Position of pointer 0 from the latest touch event, kept so a later click can be hit-tested
	 * against it.
	 */
	private int
	cursorX,
	cursorY;
	/**
	 * Cached bitmap sizes filled by loadingDataImage and used by the init methods to lay out
	 * buttons and start positions.
	 */
	private int
	width15,
	width19,
	height19,
	width20,
	height20,
	width22,
	height22,
	width29,
	height29,
	width38,
	height38,
	width44,
	height44;
	/**
	 * Base image ids; loadingImage appends the GameData map, lock, number, down and scene ids to
	 * these before loading.
	 */
	private int[] imageNumsPNG = {
			8,9,10,
			12,13,14,15,16,17,18,19,20,
			21,22,23,24,25,26,27,28,29,31,
			38
	};
	private int[] imageNumsJPG = {
			11,32
	};
	/**
	 * The order matters: images must be loaded before their sizes are read, and the sizes before
	 * any layout is computed.
	 */
	public void loadingData() {
		loadingImage();
		loadingDataImage();
		loadingDataO();
	}
	
	public void loadingDataImage(){
		width15 = Pic.imageSrcs(15).getWidth();
		width19 = Pic.imageSrcs(19).getWidth();
		height19 = Pic.imageSrcs(19).getHeight();
		width20 = Pic.imageSrcs(20).getWidth();
		height20 = Pic.imageSrcs(20).getHeight();
		width22 = Pic.imageSrcs(22).getWidth();
		height22 = Pic.imageSrcs(22).getHeight();
		width29 = Pic.imageSrcs(29).getWidth();
		height29 = Pic.imageSrcs(29).getHeight();
		width38 = Pic.imageSrcs(38).getWidth();
		height38 = Pic.imageSrcs(38).getHeight();
		width44 = Pic.imageSrcs(44).getWidth();
		height44 = Pic.imageSrcs(44).getHeight();
	}
	
	public void loadingDataO() {
		initStatus();
		initLayer();
		initHelp();
		initMenuWord();
		initLight();
		initMenuPS();
		initMap();
		initPlane();
		initLayerSelect();
	}
	
	/**
	 * Both selections at -1 put the scene on the animated main menu.
	 */
	public void initStatus(){
		this.setCurStatus(status_0);
		this.setCurStatusSel(status_);
		this.setCurStatus2Sel(status2_);
	}
	/**
	 * layerc is the highest unlocked area and layersc the highest unlocked level inside it, as
	 * initMap and initLayerSelect compare them; layercTest is the area being viewed.
	 */
	public void initLayer(){
		layerc = DB.db.getLayer();
		layersc = DB.db.getLayers();
		layercTest = status_0;
	}
	/**
	 * helpArea holds x, y, width and height of the help clip window; helpMoveC is the scrolling
	 * image's current centre y and helpMoveS its start.
	 */
	private int
	helpArea[] = new int[4],
	helpMoveS,
	helpMoveC,
	helpSpeed;
	public void initHelp(){
		helpArea[0] = (w_fixed - width20) / 2;
		helpArea[1] = 48;
		helpArea[2] = width20;
		helpArea[3] = 338;
		// Centring the image half its height below the window bottom starts it just out of view,
		// at y = 48 + 338 + height20 / 2.
		helpMoveC = helpArea[1] + helpArea[3] + height20 / 2;
		helpMoveS = helpMoveC;
		helpSpeed = 2;
	}
	/**
	 * menuZoomSpr holds scales in tenths (20 is double size, 10 is normal), stepped once per
	 * frame. menuEffSpr holds x,y nudges that shake the main picture once and end at 0,0.
	 */
	private int
	menuStatus,
	menuX,
	menuY,
	menuZoom,
	menuZoomSpr[] = {
			20,19,18,16,13,11,10
	},
	menuArrowX,
	menuArrowY,
	menuArrowAddSpeed,
	menuArrowSpeed,
	menuEff,
	menuEffSpr[][] = {
			{0,0},	
			{5,0},	
			{0,0},
			{0,5},	
			{0,0},
			{-5,0},	
			{0,0},
			{0,-5},	
			{0,0},		
	};
	/**
	 * The arrow starts half its width left of the screen, out of view. menuStatus runs 0 (zoom
	 * title), then 1 (slide arrows in), then 2 (menu accepts taps).
	 */
	public void initMenuWord(){
		menuStatus = status_0;
		menuX = w_fixed / 2;
		menuY = h_fixed - 70;
		menuZoom = status_0;
		menuArrowX = -width29 / 2;
		menuArrowY = menuY - 5;
		menuArrowAddSpeed = 2;
		menuArrowSpeed = 2;
		menuEff = status_0;
	}
	/**
	 * The light sweeps from one image width off the left edge to one width off the right edge.
	 */
	private int 
	lightX,
	lightFinX,
	lightY,
	lightAddSpeed,
	lightSpeed;
	public void initLight(){
		lightX = -width15;
		lightFinX = w_fixed + width15;
		lightY = h_fixed / 2;
		lightAddSpeed = 1;
		lightSpeed = 1;
	}
	/**
	 * Sixteen vertical offsets that make a bobbing motion, indexed by curMenuMove one step per
	 * frame and looping.
	 */
	private int 
	menuMove[] = {
			0,0,1,1,
			2,2,1,1,
			0,0,-1,-1,
			-2,-2,-1,-1
	},
	curMenuMove;
	public void initMenuPS(){
		cursorY = 0;
		cursorX = 0;
		curMenuMove = status_0;
	}
	/**
	 * Each mapData row is one area: [0] centre x, [1] centre y, [2] width, [3] height, [4] 1 if
	 * unlocked. mapTranStart is the fade-in alpha.
	 */
	private int
	mapTranStatus,
	mapTranStart,
	mapTranSpeed,
	mapData[][] = new int[5][5];
	public void initMap(){
		mapTranStatus = status_0;
		mapTranStart = status_0;
		mapTranSpeed = 15;
		for (int i = 0; i < mapData.length; i++) {
			mapData[i][2] = Pic.imageSrcs(GameData.mapData[i]).getWidth();
			mapData[i][3] = Pic.imageSrcs(GameData.mapData[i]).getHeight();
			mapData[i][0] = LayerData.mapData[i][0];
			mapData[i][1] = LayerData.mapData[i][1];
			// For example, layerc = 2 unlocks areas 0, 1 and 2.
			if(layerc >= i){
				mapData[i][4] = 1;
			}else{
				mapData[i][4] = 0;
			}
		}
	}
	/**
	 * layerS[area][row][col] holds [0] unlocked flag, [1] centre x, [2] centre y, [3] hit width,
	 * [4] hit height, [5] level number row*4+col. That gives 12 levels per area on a 3-by-4 grid.
	 */
	private int
	layerc,
	layersc,
	layercTest,
	layerX = 215,
	layerY = 147,
	layerIntW = 112,
	layerIntH = 101,
	layerS[][][][] = new int[5][3][4][6];
	/**
	 * planeA holds the two coefficients used as y = planeA[0] * x + planeA[1]. planeTimec counts
	 * frames after arrival, up to planeTimeo.
	 */
	private float
	planeX,
	planeY,
	planeTestX,
	planeTestY,
	planeA[] = new float[2],
	planeSpeed;
	private int
	planeTimec,
	planeTimeo,
	planeStatus;
	/**
	 * A centre at minus half the image size draws the plane just off the top-left corner. The
	 * planeTest fields keep that start point for the line calculation.
	 */
	public void initPlane(){
		planeStatus = status_0;
		planeTestX = planeX = -width38 / 2;
		planeTestY = planeY = -height38 / 2;
		planeA[1] = planeA[0] = status_0;
		planeSpeed = 5;
		planeTimec = status_0;
		planeTimeo = 5;
	}
	public void initLayerSelect(){
		for (int i = 0; i < layerS.length; i++) {
			for (int j = 0; j < layerS[i].length; j++) {
				for (int k = 0; k < layerS[i][j].length; k++) {
					if(layerc > i){
						layerS[i][j][k][0] = 1;
					}else if(layerc == i){
						// Earlier areas are fully open, later ones fully locked. In the current
						// area, layersc = 5 unlocks level 5 (row 1, col 1) but not level 6.
						if(layersc >= j*4+k){
							layerS[i][j][k][0] = 1;
						}else{
							layerS[i][j][k][0] = 0;
						}
					}else{
						layerS[i][j][k][0] = 0;
					}
					layerS[i][j][k][1] = layerX + layerIntW * k;
					layerS[i][j][k][2] = layerY + layerIntH * j;
					// The hit box is the icon size plus a 10-pixel margin.
					layerS[i][j][k][3] = width44 + 10;
					layerS[i][j][k][4] = height44 + 10;
					layerS[i][j][k][5] = j*4+k;
				}
			}
		}
		eff.ef.initDown();
	}
	/**
	 * The UIB buttons are shared across screens, so each branch sets a button's rectangle before
	 * feeding it the touch. A handled click breaks out, so no other button sees that event.
	 */
	@Override
	public void keyAction(TreeMap<Integer, Point> mPoint) {
		switch (curStatus2Sel) {
		case status2_0:{
			// On the exit overlay the left button finishes the activity and the right one returns
			// to the menu.
			UIB.uib.tbsl.setTBData(250, h_fixed - 145, 160, 100);
			UIB.uib.tbsl.keyAction(mPoint);
			if(UIB.uib.tbsl.getTouchClick()){
				GameActivity.bffa.finish();
				break;
			}
			UIB.uib.tbsr.setTBData(w_fixed - 250, h_fixed - 145, 160, 100);
			UIB.uib.tbsr.keyAction(mPoint);
			if(UIB.uib.tbsr.getTouchClick()){
				setCurStatus2Sel(status2_);
				setCurStatusSel(status_);
				break;
			}
			break;	
		}
		case status2_1:{
			UIB.uib.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
			UIB.uib.tb_s.keyAction(mPoint);
			if(mPoint.get(status_0) != null){
				Point p = mPoint.get(status_0);
				cursorX = p.x;
				cursorY = p.y;
			}
			// Map taps count only after the fade-in reaches full alpha and while the plane is
			// idle, so a flight cannot be retargeted.
			if(mapTranStatus == 1){
				if(planeStatus == 0){
					if(UIB.uib.tb_s.getTouchClick()){
						planeMove(cursorX, cursorY);
					}
				}
			}
			break;	
		}
		case status2_2:{
			// The back button also resets the title animation and map fade, so both replay the
			// next time they appear.
			UIB.uib.tbsr.setTBData(w_fixed - width19 / 2 - 10, h_fixed - height19 / 2 - 10, width19 + 30, height19 + 30);
			UIB.uib.tbsr.keyAction(mPoint);
			if(UIB.uib.tbsr.getTouchClick()){
				setCurStatus2Sel(status2_);
				setCurStatusSel(status_);
				initMenuWord();
				initMap();
				break;
			}
			UIB.uib.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed - 100, h_fixed - 50);
			UIB.uib.tb_s.keyAction(mPoint);
			if(mPoint.get(status_0) != null){
				Point p = mPoint.get(status_0);
				cursorX = p.x;
				cursorY = p.y;
			}
			if(UIB.uib.tb_s.getTouchClick()){
				layerSelect(cursorX, cursorY);
			}
			break;
		}
		default:{
			switch (curStatusSel) {
			case status_0:{
				
				break;
			}
			case status_1:{
				
				break;
			}
			case status_2:{
				
				break;
			}
			case status_3:{
				// The left button turns both sound flags on and starts music; the right turns them
				// off, stops playback and releases the sound data.
				UIB.uib.tbsl.setTBData(170, h_fixed - 120, 130, 110);
				UIB.uib.tbsl.keyAction(mPoint);
				if(UIB.uib.tbsl.getTouchClick()){
					PS.IS_SoundAU = true;
					PS.IS_SoundMU = true;
					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart();
					setCurStatusSel(status_);
					break;
				}
				UIB.uib.tbsr.setTBData(w_fixed - 170, h_fixed - 120, 130, 110);
				UIB.uib.tbsr.keyAction(mPoint);
				if(UIB.uib.tbsr.getTouchClick()){
					PS.IS_SoundAU = false;
					PS.IS_SoundMU = false;
					MuAuPlayer.muaup.mupStop();
					MuAuPlayer.muaup.aupStopAll();
					MuAuPlayer.muaup.disMAData();
					setCurStatusSel(status_);
					break;
				}
				break;
			}
			case status_4:
			case status_5:{
				UIB.uib.tbsr.setTBData(w_fixed - 70, h_fixed - 30, 160, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if(UIB.uib.tbsr.getTouchClick()){
					// Resetting helpMoveC restarts the scroll when help is opened again.
					helpMoveC = helpMoveS;
					setCurStatusSel(status_);
					break;
				}
				break;
			}
			case status_6:{
				
				break;
			}
			default:{
				// The arrows and centre button respond only once menuStatus reaches 2, after the
				// intro. The left arrow calls pageMenu(1), which moves to the previous entry.
				UIB.uib.tb_l.setTBData(menuArrowX - 20, menuArrowY, width29 + 50, height29 + 50);
				UIB.uib.tb_l.keyAction(mPoint);
				if(menuStatus == status_2){
					if(UIB.uib.tb_l.getTouchClick()){
						pageMenu(1);
						break;
					}
				}
				UIB.uib.tb_r.setTBData(w_fixed - menuArrowX + 20, menuArrowY, width29 + 50, height29 + 50);
				UIB.uib.tb_r.keyAction(mPoint);
				if(menuStatus == status_2){
					if(UIB.uib.tb_r.getTouchClick()){
						pageMenu(-1);
						break;
					}
				}
				UIB.uib.tb_s.setTBData(menuX, menuY, width22, height22 + 50);
				UIB.uib.tb_s.keyAction(mPoint);
				if(menuStatus == status_2){
					if(UIB.uib.tb_s.getTouchClick()){
						// Entry 0 opens the map and entry 6 the exit overlay; entries 1 to 5 open
						// the sub-screen with the same number.
						switch (curStatus) {
						case status_0:{
							setCurStatus2Sel(status2_1);
							break;
						}
						case status_6:{
							setCurStatus2Sel(status2_0);
							break;
						}
						case status_4:
						case status_5:
						case status_3:
						case status_2:
						case status_1:{
							setCurStatusSel(curStatus);
						}
						default:break;
						}
						break;
					}
				}
				break;
			}
			}
		}
		}
	}
	/**
	 * Tests the tap as a 1x1 rectangle against each unlocked level box of the viewed area. The
	 * first hit passes the area and level number to the game canvas and switches to it.
	 */
	public void layerSelect(int x,int y){
		for (int j = 0; j < layerS[layercTest].length; j++) {
			for (int k = 0; k < layerS[layercTest][j].length; k++) {
				if(layerS[layercTest][j][k][0] == 1){
					if(T.TM.intersectRectWithRect(x, y, 1, 1,layerS[layercTest][j][k][1]-layerS[layercTest][j][k][3] / 2, layerS[layercTest][j][k][2] - layerS[layercTest][j][k][4] / 2, layerS[layercTest][j][k][3], layerS[layercTest][j][k][4])){
						GameActivity.bffa.gameCanvas.setLayerc(layercTest);
						GameActivity.bffa.gameCanvas.setLayersc(layerS[layercTest][j][k][5]);
						GameActivity.bffa.showGameCanvas();
						return;
					}
				}
			}
		}
	}
	/**
	 * The first unlocked area whose image rectangle holds the tap becomes the target. planeA gets
	 * the line from the plane's start point to that area's centre.
	 */
	public void planeMove(int x,int y){
		switch (planeStatus) {
		case status_0:{
			for (int i = status_0; i < mapData.length; i++) {
				if(mapData[i][4] == 1){
					if(T.TM.intersectRectWithRect(x, y, 1, 1, mapData[i][0]-mapData[i][2]/2, mapData[i][1]-mapData[i][3]/2, mapData[i][2], mapData[i][3])){
						layercTest = i;
						planeStatus = status_1;
						planeA = eff.ef.getA(planeTestX, planeTestY, mapData[layercTest][0] , mapData[layercTest][1]);
						break;
					}
				}
			}
			break;
		}
		default:break;
		}
	}

	public void pageMenu(int i){
		curStatus -= i;
		// Wraps around: from entry 0, pageMenu(1) gives -1, which becomes 6. From 0, pageMenu(-1)
		// reaches 1, and the skip below recurses to 2 and then 3.
		if(curStatus < status_0){
			curStatus = status_6;
		}else if(curStatus > status_6){
			curStatus = status_0;
		}
		// menu entries 1, 2 and 5 are skipped while paging
		if(curStatus == status_1 || curStatus == status_2
				|| curStatus == status_5){
			pageMenu(i);
		}
	}
	/**
	 * Advances every animation by one frame for whichever screen is active.
	 */
	@Override
	public void run() {
		switch (curStatus2Sel) {
		case status2_0:{
			
			break;
		}
		case status2_1:{
			runMap();
			runPlaneMove();
			break;
		}
		case status2_2:{
			
			break;
		}
		default:{
			switch (curStatusSel) {
			case status_0:
			case status_1:
			case status_2:
			case status_3:
			case status_6:
				break;
			case status_4:
			case status_5:{
				// The image scrolls up until its centre is half its height above the window top,
				// so it is fully out of view, then restarts from below.
				if(helpMoveC > helpArea[1] - height20 / 2){
					helpMoveC -= helpSpeed;
				}else{
					helpMoveC = helpMoveS;
				}
				break;
			}
			default:{
				runMenuWord();
				runMenuPS();
				runLight();
			}
			}
			break;
		}
		}
	}
	public void runMenuWord(){
		switch (menuStatus) {
		case status_1:
		case status_2:{
			// The shake plays once while the arrows slide in, and then holds on the last 0,0
			// entry.
			if(menuEff < menuEffSpr.length-1){
				menuEff++;
			}
			break;
		}
		}
		switch (menuStatus) {
		case status_0:{
			// Seven zoom steps shrink the title from double to normal size before the arrows start
			// moving.
			if(menuZoom < menuZoomSpr.length-1){
				menuZoom++;
			}else{
				menuStatus = status_1;
			}
			break;
		}
		case status_1:{
			// The speed grows by 2 each frame (2, 4, 6, ...), and the position is clamped so the
			// arrow stops 20 pixels outside the title instead of overshooting.
			menuArrowX += menuArrowSpeed;
			menuArrowSpeed += menuArrowAddSpeed;
			if(menuArrowX >= (w_fixed-width22-width29)/2-20){
				menuArrowX = (w_fixed-width22-width29)/2-20;
				menuStatus = status_2;
			}
			break;
		}
		}
	}
	public void runMenuPS(){
		if(curMenuMove < menuMove.length -1){
			curMenuMove++;
		}else{
			curMenuMove = status_0;
		}
	}
	public void runLight(){
		lightX += lightSpeed;
		lightSpeed += lightAddSpeed;
		if(lightX >= lightFinX){
			// w_fixed - lightFinX equals -width15, which puts the light back at its start, and the
			// speed resets so it accelerates again.
			lightX = w_fixed - lightFinX;
			lightSpeed = 1;
		}
	}
	public void runMap(){
		switch (mapTranStatus) {
		case status_0:{
			// At 15 per frame the alpha reaches exactly 255 on the 17th frame, and then map taps
			// are allowed.
			mapTranStart += mapTranSpeed;
			if(mapTranStart >= 255){
				mapTranStart = 255 ;
				mapTranStatus = status_1 ;
			}
			break;
		}
		}
	}
	/**
	 * x grows by planeSpeed each frame and y follows the line. After arriving, the plane waits
	 * until planeTimec passes planeTimeo (six frames), then the level grid opens and the plane
	 * resets.
	 */
	public void runPlaneMove(){
		switch (planeStatus) {
		case status_1:{
			planeX += planeSpeed;
			if(planeX >= mapData[layercTest][0]){
				planeX = mapData[layercTest][0];
				planeStatus = status_2;
			}
			planeY = planeA[0] * planeX + planeA[1];
			break;
		}
		case status_2:{
			if(planeTimec < planeTimeo){
				planeTimec++;
			}else{
				this.setCurStatus2Sel(status2_2);
				initPlane();
			}
			break;
		}
		}
	}
	@Override
	public void runThread() {
		
	}
	@Override
	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintDebug(g, p);
	}
	/**
	 * Any overlay draws its background and then its content; otherwise the main menu or an open
	 * sub-screen is drawn.
	 */
	public void paintStatus(Canvas g,Paint p){
		switch (curStatus2Sel) {
		case status2_0:
		case status2_1:
		case status2_2:{
			paintMenu2_0(g, p);
			paintMenu2_1(g, p);
			break;
		}
		default:{
			paintMenu_0(g, p);
			paintMenu_1(g, p);
			break;
		}
		}
	}
	
	public void paintDebug(Canvas g,Paint p){
		switch (curStatus2Sel) {
		case status2_0:{
			UIB.uib.tbsl.paintDebug(g, p);
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		}
		case status2_1:{
			break;
		}
		case status2_2:{
			UIB.uib.tbsr.paintDebug(g, p);
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		}
		default:{
			switch (curStatusSel) {
			case status_0:
			case status_1:
			case status_2:
			case status_6:{
				break;
			}
			case status_3:{
				UIB.uib.tbsl.paintDebug(g, p);
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			}
			case status_4:
			case status_5:{
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			}
			default:{
				UIB.uib.tb_l.paintDebug(g, p);
				UIB.uib.tb_r.paintDebug(g, p);
				UIB.uib.tb_s.paintDebug(g, p);
				break;
			}
			}
		}
		}
	}
	/**
	 * Outlines in red the hit rectangles of the map areas, the level icons or the help window,
	 * depending on the active screen.
	 */
	public void paintTest(Canvas g,Paint p){
		p.setColor(Color.rgb(255, 0, 0));
		p.setStyle(Paint.Style.STROKE);
		switch (curStatus2Sel) {
		case status2_0:{
			
			break;
		}
		case status2_1:{
			for (int i = 0; i < mapData.length; i++) {
				g.drawRect(mapData[i][0]-mapData[i][2]/2, mapData[i][1]-mapData[i][3]/2, mapData[i][0]+mapData[i][2]/2, mapData[i][1]+mapData[i][3]/2, p);
			}
			break;
		}
		case status2_2:{
			for (int j = 0; j < layerS[layercTest].length; j++) {
				for (int k = 0; k < layerS[layercTest][j].length; k++) {
					g.drawRect(layerS[layercTest][j][k][1] - layerS[layercTest][j][k][3] / 2, layerS[layercTest][j][k][2] - layerS[layercTest][j][k][4] / 2,layerS[layercTest][j][k][1] + layerS[layercTest][j][k][3] / 2, layerS[layercTest][j][k][2] + layerS[layercTest][j][k][4] / 2, p);
				}
			}
			break;
		}
		default:{
			switch (curStatusSel) {
			case status_4:{
				g.drawRect(helpArea[0], helpArea[1], helpArea[2]+helpArea[0], helpArea[3]+helpArea[1], p);
				break;
			}
			default:{
				
				break;
			}
			}
		}
		}
	}
	
	public void paintMenu2_0(Canvas g,Paint p){
		switch (curStatus2Sel) {
		case status2_0:
		case status2_1:{
			T.TP.paintImage(g, p, Pic.imageSrcs(1), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
			eff.ef.paintCloud(g, p, 3);
			break;
		}
		case status2_2:{
			// The level grid background is chosen per area from GameData.scene.
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.scene[layercTest]), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
			break;
		}
		default:{
			
			break;
		}
		}
	}
	public void paintMenu2_1(Canvas g,Paint p){
		switch (curStatus2Sel) {
		case status2_0:{
			paintExit(g, p);
			break;
		}
		case status2_1:{
			paintMap(g, p);
			break;
		}
		case status2_2:{
			paintLayerSelect(g, p);
			break;
		}
		default:{
			
			break;
		}
		}
	}
	public void paintExit(Canvas g,Paint p){
		T.TP.paintImage(g, p, Pic.imageSrcs(31), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(17), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(18), 250, h_fixed - 145, T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(19), w_fixed - 250, h_fixed - 145, T.ANCHOR_CHV);
	}
	public void paintMap(Canvas g,Paint p){
		// The paint's alpha fades the map in; it is set back to 255 at the end so later drawing is
		// not faded.
		int alpha = mapTranStart;
		p.setAlpha(alpha);
		T.TP.paintImage(g, p, Pic.imageSrcs(32), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
		for (int i = 0; i < LayerData.mapData.length; i++) {
			if(mapData[i][4] == 1){
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.mapData[i]), mapData[i][0], mapData[i][1], T.ANCHOR_CHV);
			}
		}
		g.drawBitmap(Pic.imageSrcs(38), planeX- width38 / 2, planeY- height38 / 2, p);
		p.setAlpha(255);
	}
	/**
	 * Locked levels show lock[area][1]. Unlocked levels show lock[area][0] with the level number
	 * (index + 1), whose offset differs for areas 3 and 4.
	 */
	public void paintLayerSelect(Canvas g,Paint p){
		for (int i = 0; i < layerS[layercTest].length; i++) {
			for (int j = 0; j < layerS[layercTest][i].length; j++) {
				if(layerS[layercTest][i][j][0] == 0){
					T.TP.paintImage(g, p, Pic.imageSrcs(GameData.lock[layercTest][1]), layerS[layercTest][i][j][1], layerS[layercTest][i][j][2], T.ANCHOR_CHV);
				}else{
					int tem = 0,tem1 = 0;
					if(layercTest != 3 && layercTest != 4 ){
						tem1 = 2;
					}else{
						tem = 6;
					}
					T.TP.paintImage(g, p, Pic.imageSrcs(GameData.lock[layercTest][0]), layerS[layercTest][i][j][1], layerS[layercTest][i][j][2], T.ANCHOR_CHV);
					T.TP.paintNumberX(g, p, Pic.imageSrcs(GameData.layerNum[layercTest]), layerS[layercTest][i][j][5]+1, layerS[layercTest][i][j][1]-9+tem, layerS[layercTest][i][j][2]-tem1,-5,T.ANCHOR_CHV);
				}
			}
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(19), w_fixed - width19 / 2 - 10, h_fixed - height19 / 2 - 10, T.ANCHOR_CHV);
		eff.ef.paintDownAll(g, p, layercTest);
	}
	
	public void paintMenu_0(Canvas g,Paint p){
		switch (curStatusSel) {
		case status_4:{
			T.TP.paintImage(g, p, Pic.imageSrcs(1), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(21), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
			break;
		}
		case status_5:{
			T.TP.paintImage(g, p, Pic.imageSrcs(1), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(21), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
			break;
		}
		default:{
			
			break;
		}
		}
	}
	public void paintMenu_1(Canvas g,Paint p){
		switch (curStatusSel) {
		case status_0:
		case status_1:
		case status_2:
		case status_6:break;
		case status_3:{
			ShareCtrl.sc.paintSound(g, p, 170, h_fixed - 120, w_fixed - 170, h_fixed - 120);
			break;
		}
		case status_4:
			// The save and restore pair limits the scrolling image to the help window without
			// clipping later drawing.
			g.save();
			g.clipRect(helpArea[0], helpArea[1], helpArea[2]+helpArea[0], helpArea[3]+helpArea[1]);
			T.TP.paintImage(g, p, Pic.imageSrcs(20), w_fixed / 2, helpMoveC, T.ANCHOR_CHV);
			g.restore();
			// falls through to draw the title and the back button
		case status_5:{
			// curStatusSel - status_4 maps help page 4 to index 0 and page 5 to index 1.
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.helpA[curStatusSel-status_4]), w_fixed / 2, 45, T.ANCHOR_CHV);
			T.TP.paintImage(g, p, Pic.imageSrcs(19), w_fixed - 70, h_fixed - 30, T.ANCHOR_CHV);
			if(curStatusSel == status_5){
				int x = helpArea[0] - 30;
				int y = helpArea[1] + 20;
				int w = helpArea[2] + 60;
				int h = helpArea[3] - 40;
				T.TS.paintStringX_V(g, p,"", x, y, w, h, GameData.fontColorI, GameData.fontColorO,T.STR_TNONE);
			}
			break;
		}
		default:{
			paintPanda(g, p);
			paintMenuWord(g, p);
			paintMenuPS(g, p);
			break;
		}
		}
	}
	public void paintPanda(Canvas g,Paint p){
		T.TP.paintImage(g, p, Pic.imageSrcs(11), w_fixed / 2 + menuEffSpr[menuEff][0], h_fixed / 2 + menuEffSpr[menuEff][1], T.ANCHOR_CHV);
		eff.ef.paintCloud(g, p, 13);
		T.TP.paintImage(g, p, Pic.imageSrcs(14), 30, h_fixed, T.ANCHOR_LD);
		T.TP.paintImage(g, p, Pic.imageSrcs(15), lightX, lightY, T.ANCHOR_CHV);
		T.TP.paintImage(g, p, Pic.imageSrcs(16), w_fixed / 2, h_fixed / 2, T.ANCHOR_CHV);
	}
	public void paintMenuWord(Canvas g,Paint p){
		// Scale in tenths: for example, with width22 = 200, step 20 draws 400 wide and the last
		// step draws 200.
		int w = width22 * menuZoomSpr[menuZoom] / 10;
		int h = height22 * menuZoomSpr[menuZoom] / 10;
		T.TP.paintImageZoom(g, p, Pic.imageSrcs(GameData.menu[curStatus]), menuX - w / 2, menuY - h / 2 - 7, w, h);
		T.TP.paintImage(g, p, Pic.imageSrcs(29), menuArrowX, menuArrowY, T.ANCHOR_CHV);
		// The right arrow mirrors the left one around the screen centre.
		T.TP.paintImage(g, p, Pic.imageSrcs(29), w_fixed - menuArrowX, menuArrowY, T.ANCHOR_CHV, T.TRANS_MIRROR);
	}
	public void paintMenuPS(Canvas g,Paint p){
		T.TP.paintImage(g, p, Pic.imageSrcs(12), w_fixed / 2, h_fixed / 2 - 100 + menuMove[curMenuMove], T.ANCHOR_CHV);
	}
	public void setCurStatus(int curStatus) {
		this.curStatus = curStatus;
		switch (curStatus) {
		case status_0:{
			
			break;
		}
		}
	}
	public void setCurStatusSel(int curStatusSel) {
		this.curStatusSel = curStatusSel;
		switch (curStatusSel) {
		case status_0:{
			
			break;
		}
		}
	}
	public void setCurStatus2Sel(int curStatus2Sel) {
		this.curStatus2Sel = curStatus2Sel;
		switch (curStatus2Sel) {
		case status2_0:{
			
			break;
		}
		}
	}
	/**
	 * Frees exactly the ids that loadingImage collected in the two lists.
	 */
	public void disingData() {
		Pic.disImage(imageAsPNG);
		Pic.disImage(imageAsJPG);
	}
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	/**
	 * Clearing first stops repeated loads from adding duplicate ids. The combined array puts all
	 * JPG ids before the PNG ids.
	 */
	private void loadingImage(){
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(new Integer(intTemp));
		}
		for (int intTemp : imageNumsJPG) {
			imageAsJPG.add(new Integer(intTemp));
		}
		for (int i = 0; i < GameData.mapData.length; i++) {
			imageAsPNG.add(new Integer(GameData.mapData[i]));
		}
		for (int i = 0; i < GameData.lock.length; i++) {
			for (int j = 0; j < GameData.lock[i].length; j++) {
				imageAsPNG.add(new Integer(GameData.lock[i][j]));
			}
		}
		for (int i = 0; i < GameData.layerNum.length; i++) {
			imageAsPNG.add(new Integer(GameData.layerNum[i]));
		}
		for (int i = 0; i < GameData.down.length; i++) {
			imageAsPNG.add(new Integer(GameData.down[i]));
		}
		for (int i = 0; i < GameData.scene.length; i++) {
			imageAsJPG.add(new Integer(GameData.scene[i]));
		}
		int[] ids = new int[imageAsJPG.size() + imageAsPNG.size()];
		for (int i = 0; i < imageAsJPG.size(); i++) {
			ids[i] = imageAsJPG.get(i).intValue();
		}
		for (int i = 0; i < imageAsPNG.size(); i++) {
			ids[imageAsJPG.size()+i] = imageAsPNG.get(i).intValue();
		}
		Pic.loadImage(ids);
	}

	



}
