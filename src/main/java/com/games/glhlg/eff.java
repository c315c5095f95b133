/*
 * Paints two ambient effects from the shared instance ef: six drifting filled ovals as clouds, and
 * six falling pictures, one per vertical lane of w_fixed. Each paint call both draws and advances
 * the items, recycling those that pass the edge. initCloud and initDown set the starting values
 * that the paint methods then move.
 */
package com.games.glhlg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calveRio.T;
import com.calveRio.pic.Pic;

/**
 * 数据效果
 */
public class eff{
	public static eff ef=new eff();
	public eff(){
		ef=this;
	}

	private int cloudX1,cloudX2;
	public void initCloud(int x1,int x2,int y1,int y2){
		cloudX1=x1;
		cloudX2=x2;
		colorColl=new int[]{200,255,255,255};
		for(int i=0;i<cloud.length;i++){
			cloud[i][0]=T.getRandom(x1,x2);
			cloud[i][1]=T.getRandom(y1,y2);
			// depth 1 to 3: nearer clouds are bigger and faster
			cloud[i][2]=T.getRandom(1,4);
			// Depth 2, for example, gives a 120 by 50 oval.
			cloud[i][3]=cloud[i][2]*60;
			cloud[i][4]=cloud[i][2]*25;
		}
	}
	
	//0x 1y 2z 3width 4height
	private int[][] cloud=new int[6][5];
	private int[] colorColl=new int[4];
	private RectF cloudOval=new RectF();
	float[] lineCoef=new float[2];
	public void paintCloud(Canvas g,Paint p,int SPEED){
		// The caller's color and style are saved here and restored after the loop.
		int color=p.getColor();
		Paint.Style style=p.getStyle();
		p.setStyle(Paint.Style.FILL);
		p.setARGB(colorColl[0],colorColl[1],colorColl[2],colorColl[3]);
		for(int i=0;i<cloud.length;i++){
			cloudOval.set(cloud[i][0],cloud[i][1],cloud[i][0]+cloud[i][3],cloud[i][1]+cloud[i][4]);
			g.drawOval(cloudOval,p);
			// The step is the integer SPEED*depth/3: at SPEED 3, depth 1 moves 1 pixel and depth 3
			// moves 3, while at SPEED 1, depth 1 does not move.
			cloud[i][0]+=SPEED*cloud[i][2]/3;
			if(cloud[i][0]>w_fixed){
				cloud[i][0]=T.getRandom(cloudX1,cloudX2);
			}
		}
		p.setColor(color);
		p.setStyle(style);
	}
	
	public float[] getA(float x1,float y1,float x2,float y2){
		// Slope and intercept of the line through both points, written into the shared lineCoef
		// array; equal x values give an infinite or NaN slope.
		lineCoef[0]=(y2-y1)/(x2-x1);
		lineCoef[1]=y1-lineCoef[0]*x1;
		return lineCoef;
	}
	
	
	//0x 1y 2id 3show 4speed
	private int[][] downEff=new int[6][5];
	private int w_fixed=PS.screenw;
	private int h_fixed=PS.screenh;
	public void initDown(){
		for(int i=0;i<downEff.length;i++){
			// Lane i of six spans w_fixed*i/6 to w_fixed*(i+1)/6, inset by 40 pixels on each side.
			downEff[i][0]=T.getRandom(w_fixed*i/downEff.length+40,w_fixed*(i+1)/downEff.length-40);
			downEff[i][1]=T.getRandom(-200,-50);
			downEff[i][2]=T.getRandom(3);
			downEff[i][3]=1;
			downEff[i][4]=T.getRandom(3,10);
		}
	}
	public void paintDownAll(Canvas g,Paint p,int type){
		for(int i=0;i<downEff.length;i++){
			if(downEff[i][3]==1){
				T.TP.paintImageX_FV(g,p,Pic.imageSrcs(GameData.down[type]),downEff[i][0],downEff[i][1],downEff[i][2],3,T.ANCHOR_CHV);
			}
			int height=Pic.imageSrcs(GameData.down[type]).getHeight()/3;
			if(downEff[i][1]<h_fixed+height){
				downEff[i][1]+=downEff[i][4];
			}else{
				downEff[i][0]=T.getRandom(w_fixed*i/downEff.length+40,w_fixed*(i+1)/downEff.length-40);
				downEff[i][1]=T.getRandom(-100,-50);
				downEff[i][2]=T.getRandom(3);
				downEff[i][3]=1;
				downEff[i][4]=T.getRandom(3,10);
			}
		}
	}
}
