/*
 * Moves a set of entries between cells of a window grid and draws each of them. Each entry is a
 * row of ten ints: column, row, pixel x and y, state, speed, picture type, tick counter, tick
 * limit and distance moved. run() advances every row by its state: 0 waits, 1 and 2 slide one cell
 * left or right, and 3 holds a window open through GameActivity.bffa.gameCanvas and then closes
 * it. getAgg picks the next state, and getDirect vetoes moves past the outer columns or, by
 * chance, into a window that is already open.
 */
package com.games.glhlg;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.pic.Pic;

/**
 * 杂兵数据
 */
public class agg{
	
	private int winX;
	private int winY;
	private int winIntX;
	private int winIntY;
	private int[][] agg;
	public agg(int layersc,int winX,int winY,int winIntX,int winIntY){
		initAgg(layersc);
		initWin(winX,winY,winIntX,winIntY);
		initAggData();
	}
	
	private int aggLayersc;
	
	private int aggNum;
	/**
	 * 0 coorx 
	 * 1  corry
	 * 2   x
	 * 3  y
	 * 4  direct
	 * 5  speed
	 * 6   type
	 * 7   timeC
	 * 8  timeo
	 * 9  pos
	 */
	public void initAgg(int layersc){
		aggLayersc=layersc;
		// Five more entries than layersc; for example, layersc 3 gives 8.
		aggNum=layersc+5;
		agg=new int[aggNum][10];
	}
	
	public void initWin(int winX,int winY,int winIntX,int winIntY){
		this.winX=winX;
		this.winY=winY;
		this.winIntX=winIntX;
		this.winIntY=winIntY;
	}
	
	/**
	 * 初始化所有随机数据
	 */
	public void initAggData(){
		for(int i=0;i<agg.length;i++){
			agg[i][1]=T.getRandom(4);
			if(agg[i][1]<3){
				agg[i][0]=T.getRandom(4);
			}else{
				agg[i][0]=T.getRandom(2,4);
			}
			agg[i][2]=winX+agg[i][0]*winIntX;
			agg[i][3]=winY+agg[i][1]*winIntY;
			agg[i][4]=T.getRandom(3);
			// Redraws the state until getDirect accepts it, so an entry in column 0 never starts
			// in state 1 and one in column 3 never starts in state 2.
			while(getDirect(agg[i][0],agg[i][1],agg[i][4])){
				agg[i][4]=T.getRandom(3);
			}
			agg[i][5]=T.getRandom(2,6);
			agg[i][6]=T.getRandom(6);
			agg[i][7]=0;
			agg[i][8]=T.getRandom(15,30);
			agg[i][9]=0;
		}
	}
	
	public void run(){
		for(int i=0;i<agg.length;i++){
			switch(agg[i][4]){
				case 0:
					if(agg[i][7]<agg[i][8]){
						agg[i][7]++;
					}else{
						getAgg(i);
					}
					break;
				case 1:
					agg[i][9]+=agg[i][5];
					agg[i][2]-=agg[i][5];
					// Once a full cell width is covered, the column changes and getAggXY snaps the
					// pixel position back onto the grid, discarding any overshoot.
					if(agg[i][9]>=winIntX){
						agg[i][9]=winIntX;
						agg[i][0]--;
						getAggXY(i);
						getAgg(i);
					}
					break;
				case 2:
					agg[i][9]+=agg[i][5];
					agg[i][2]+=agg[i][5];
					if(agg[i][9]>=winIntX){
						agg[i][9]=winIntX;
						agg[i][0]++;
						getAggXY(i);
						getAgg(i);
					}
					break;
				case 3:
					if(agg[i][7]<agg[i][8]){
						agg[i][7]++;
						GameActivity.bffa.gameCanvas.openWin(agg[i][0],agg[i][1]);
					}else{
						GameActivity.bffa.gameCanvas.closeWin(agg[i][0],agg[i][1]);
						getAgg(i);
					}
					break;
			}
		}
	}
	
	public void getAggXY(int i){
		agg[i][2]=winX+agg[i][0]*winIntX;
		agg[i][3]=winY+agg[i][1]*winIntY;
	}
	
	public void getAgg(int i){
		agg[i][7]=0;
		agg[i][9]=0;
		switch(agg[i][4]){
			case 0:
			case 1:
			case 2:
				if(agg[i][4]==0){
					agg[i][4]=T.getRandom(1,4);
				}else{
					agg[i][4]=T.getRandom(4);
				}
				while(getDirect(agg[i][0],agg[i][1],agg[i][4])){
					agg[i][4]=T.getRandom(4);
				}
				break;
			case 3:
				agg[i][4]=T.getRandom(3);
				while(getDirect(agg[i][0],agg[i][1],agg[i][4])){
					agg[i][4]=T.getRandom(3);
				}
				break;
		}
	}
	
	public boolean getDirect(int xt,int yt,int direct){
		if(xt==0&&direct==1||xt==3&&direct==2){
			return true;
		}else if(direct==3&&GameActivity.bffa.gameCanvas.isWindowOpen(xt,yt)){
			if(getRand()){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	public boolean getRand(){
		int rand=T.getRandom(0,100);
		// A higher layer count raises the bar for the veto; with aggLayersc 2, a draw of 30 or
		// more rejects state 3.
		if(rand>=(aggLayersc*5+20)){
			return true;
		}else{
			return false;
		}
	}
	
	public void paint(Canvas g,Paint p){
		paintStatus(g,p);
	}
	
	public void paintStatus(Canvas g,Paint p){
		for(int i=0;i<agg.length;i++){
			T.TP.paintImageX_FV(g,p,Pic.imageSrcs(GameData.agg[agg[i][6]]),agg[i][2]+LayerData.aggWH[agg[i][6]][0],agg[i][3]+LayerData.aggWH[agg[i][6]][1],agg[i][4],4,T.ANCHOR_CHV);
		}
	}
}
