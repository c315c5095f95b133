/*
 * Tracks one rectangular on-screen button across frames. keyAction receives the current finger map
 * each frame, claims a finger whose point lies in a box centred on touchBabsX/Y, and releases it
 * when that finger lifts or leaves the box, setting a one-shot click flag. Callers poll
 * getTouchIng or getTouchClick between keyAction calls, and both clear that flag.
 */
package com.calveRio.plugin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.calveRio.T;

import java.util.Map;
import java.util.TreeMap;

/**
 * 触屏检测按钮类
 */	
public class TouchButton{
	private int touchBabsX;
	private int touchBabsY;
	private int collisW;
	private int collisH;
	private Point touchBabsXY = new Point();
	//点击B按钮
	private boolean isTouchIng = false;
	//记录当前按钮按下的手指ID
	private int isTouch = -1;
	//是否点击按钮事件
	private boolean boolClick = false;
	
	/**
	 *  构造函数		
	 */
	public TouchButton(int touchBabsX,int touchBabsY, int collisW,int collisH){
		this.touchBabsX = touchBabsX;
		this.touchBabsY = touchBabsY;
		this.collisW = collisW;
		this.collisH = collisH;
	}
	
	/**
	 *  设置TouchButton数据		
	 */
	public void setTBData(int touchBabsX,int touchBabsY, int collisW,int collisH){
		// Keeps any captured finger; on the next keyAction it is tested against the moved box and
		// released with a click if it is now outside.
		this.touchBabsX = touchBabsX;
		this.touchBabsY = touchBabsY;
		this.collisW = collisW;
		this.collisH = collisH;
	}
	
	/**
	 *  获取Touch位图的位置		
	 */
	public Point getTouchPoint(){
		// Fills and returns the same Point instance on each call, so a caller keeping it sees it
		// change later.
		touchBabsXY.x = touchBabsX;
		touchBabsXY.y = touchBabsY;
		return touchBabsXY;
	}
	
	/**
	 *  点击B按钮 是否被点击		
	 */
	public boolean getTouchIng(){
		// Clears a pending click, so calling this before getTouchClick in the same frame hides
		// that click.
		boolClick = false;
		return isTouchIng;
	}
	
	/**
	 *  点击B按钮事件		
	 */
	public boolean getTouchClick(){
		// isTouchIng is still true in the frame a release is detected, because keyAction resets it
		// only on its next call, so a click is seen only if polled between those two calls.
		if(isTouchIng && boolClick){
			boolClick = false;
			return true;
		}
		boolClick=false;
		return false;
	}
	
	/**
	 *  触摸事件		
	 */
	public void keyAction(TreeMap<Integer,Point> mPoint){
		//B键点击检测
		if(isTouch==-1){
			isTouchIng=false;
			for (Map.Entry<Integer,Point> entry : mPoint.entrySet()) {
			    Point point = entry.getValue();
			    // With no break, each finger inside the box overwrites isTouch, so with several
			    // inside, the highest ID (last in TreeMap order) wins.
			    boolean b = T.TM.inclusionRectWithRect((touchBabsX-collisW/2),(touchBabsY-collisH/2),collisW,collisH,
						 point.x,point.y,1,1);
			    if(b){
			    	isTouch = entry.getKey();
			    }
			}
		}else{
			//点击状态
			isTouchIng=true;
			Point point = mPoint.get(isTouch);
			// A missing entry under the captured ID (finger lifted) and a point outside the box
			// both release the button and count as a click.
			if(point == null || !T.TM.inclusionRectWithRect((touchBabsX-collisW/2),(touchBabsY-collisH/2),collisW,collisH,
					 point.x,point.y,1,1)){
				isTouch=-1;
				//点击有效
				boolClick=true;
			}
		}
	}
	
	/**
	 * 调试时绘制触屏范围	
	 */
	public void paintDebug(Canvas g,Paint p){
		if(T.isDebug){
			p.setStyle(Paint.Style.STROKE);
			g.drawRect(touchBabsX-collisW/2,touchBabsY-collisH/2,touchBabsX+collisW/2,touchBabsY+collisH/2,p);
		}
	}
}
