/*
 * Implements a virtual joystick. Each frame keyAction receives the finger map and captures the
 * first finger within touchBOffsetMax of the fixed centre. It then moves a knob point toward that
 * finger, clamped to the outer circle, and sorts the offset into a direction once it leaves the
 * inner dead-zone circle of radius touchBOffsetMin. While no finger is held, the knob snaps back
 * to the centre and the direction resets to stop. The getters expose knob, centre, direction and
 * held flag.
 */
package com.calveRio.plugin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.calveRio.T;

import java.util.Map;
import java.util.TreeMap;

/**
 * 摇杆检测按钮类	
 */	
public class TouchMButton {
	//触屏：8方向 0上 1下 2左 3右 4左上  5右上 6左下 7右下
	private int touchBStatus = T.TOUCHB_STOP;
	//手指偏移半径与 x,y轴差像素
	private float touchBOffsetMax = 20*5;
	/**
	 * Field initializers run in order, so this default is 100/5 = 20; the constructor replaces
	 * both values anyway.
	 */
	private float touchBOffsetMin = touchBOffsetMax/5;
	//########世界坐标####################
	//记录摇杆中心点坐标
	private float touchBSrcX = 0;
	private float touchBSrcY = 0;
	//手指移动的绝对坐标
	private int touchBabsX;	
	/**
	 * Knob position; equals the centre while idle and stays within touchBOffsetMax of it while
	 * held, apart from int truncation.
	 */
	private int touchBabsY;
	//摇杆按钮是否按下
	private boolean isTouchIng = false;
	//记录当前摇杆按下的手指ID
	private int isTouch = -1;
	
	/**
	 * Reused return objects for getTouchPoint and getTouchSrcPoint; a caller holding one sees it
	 * overwritten on later calls.
	 */
	private Point touchBabsXY = new Point();
	private Point touchSrcXY = new Point();
	
	/**
	 *  构造函数		
	 */
	public TouchMButton(int touchBSrcX,int touchBSrcY, int touchBOffsetMax,int touchBOffsetMin){
		this.touchBSrcX = touchBSrcX;
		this.touchBSrcY = touchBSrcY;
		this.touchBabsX = touchBSrcX;
		this.touchBabsY = touchBSrcY;
		this.touchBOffsetMax = touchBOffsetMax;
		this.touchBOffsetMin = touchBOffsetMin;
	}
	
	/**
	 *  设置TouchMButton数据		
	 */
	public void setTMBData(int touchBSrcX,int touchBSrcY, int touchBOffsetMax,int touchBOffsetMin){
		// Re-centres the knob but keeps isTouch, so a finger held at the time stays captured and
		// is measured against the new centre on the next call.
		this.touchBSrcX = touchBSrcX;
		this.touchBSrcY = touchBSrcY;
		this.touchBabsX = touchBSrcX;
		this.touchBabsY = touchBSrcY;
		this.touchBOffsetMax = touchBOffsetMax;
		this.touchBOffsetMin = touchBOffsetMin;
	}
	
	/**
	 *  获取Touch位图的位置		
	 */
	public Point getTouchPoint(){
		touchBabsXY.x = touchBabsX;
		touchBabsXY.y = touchBabsY;
		return touchBabsXY;
	}
	
	/**
	 *  获取摇杆中心点坐标		
	 */
	public Point getTouchSrcPoint(){
		touchSrcXY.x = (int) touchBSrcX;
		touchSrcXY.y = (int) touchBSrcY;
		return touchSrcXY;
	}
	
	/**
	 *  Touch方向		
	 */
	public int getTouchMBStatus(){
		return touchBStatus;
	}
	
	/**
	 *  摇杆是否被按下		
	 */
	public boolean getTouchIng(){
		return isTouchIng;
	}
	
	/**
	 *  获取摇杆角度	
	 */
	public int getTouchAngle(){
		// Uses the knob's offset from the centre, not the finger's, so an idle stick passes (0,0).
		return T.TM.getAngle(new Point(touchBabsX-(int)touchBSrcX,touchBabsY-(int)touchBSrcY));
	}
	
	/**
	 *  触摸事件		
	 */
	public void keyAction(TreeMap<Integer,Point> mPoint){
		//摇杆信息设置
		if(isTouch==-1){
			isTouchIng=false;
			// TreeMap iterates in ascending ID order and the loop breaks at the first finger
			// strictly inside the outer circle, so with several inside, the lowest ID is captured.
			for (Map.Entry<Integer,Point> entry : mPoint.entrySet()) {
			    Point point = entry.getValue();
			    float tempX = Math.abs(point.x-touchBSrcX);
			    float tempY = Math.abs(point.y-touchBSrcY);
    		    
			    // On an axis the single coordinate equals the Euclidean distance, so all four
			    // branches apply the same test, distance < touchBOffsetMax.
			    if(tempX==0 && tempY==0){
			    	isTouch = entry.getKey();
		    		break;
			    }else if(tempX==0 && tempY!=0){
    		    	if(tempY < touchBOffsetMax){
    		    		isTouch = entry.getKey();
	    		    	break;
    		    	}
			    }else if(tempX!=0 && tempY==0){
    		    	if(tempX < touchBOffsetMax){
    		    		isTouch = entry.getKey();
	    		    	break;
    		    	}
			    }else{
    		    	if(Math.sqrt(tempX*tempX+tempY*tempY)<touchBOffsetMax){
    		    		isTouch = entry.getKey();
	    		    	break;
    		    	}
			    }
			}
			//摇杆状态回归原始位置
			touchBabsX=(int) touchBSrcX;
			touchBabsY=(int) touchBSrcY;
			touchBStatus = T.TOUCHB_STOP;
		}else{
			//点击状态
			isTouchIng=true;
			Point point = mPoint.get(isTouch);
			// The finger lifted: it is released, but the knob and direction keep their values
			// until the next call re-centres them in the idle branch.
			if(point == null){
				isTouch = -1;
				return;
			}
			float tempX = point.x-touchBSrcX;
			float tempY = point.y-touchBSrcY;
			// A finger exactly at the centre leaves the previous knob position and direction
			// unchanged.
			if(tempX==0 && tempY==0){
				return;
            }else if(tempX<0 && tempY<0){
            	//按屏移位图坐标检测
            	float a = Math.abs(tempX);
    			float b = Math.abs(tempY);
    			double c = Math.sqrt(a*a+b*b);  
    			// Angle from the horizontal in whole degrees, truncated: offset (-60,-80) gives
    			// c=100 and b/c=0.8, asin is about 53.13, so d=53 and the direction is up-left.
    			int d = (int) Math.toDegrees(Math.asin(b/c));
            	// Beyond the outer circle the offset is scaled by touchBOffsetMax/c onto the
            	// circle: with max 100 and offset (-120,-160), c=200 and p=0.5, so the knob sits
            	// at the centre minus (60,80).
            	if(c > touchBOffsetMax){
            		double p = touchBOffsetMax/c;
            		a*=p;
            		b*=p;
            		touchBabsX = (int) (touchBSrcX - a);
            		touchBabsY = (int) (touchBSrcY - b);
            	}else{
            		touchBabsX = point.x;
                	touchBabsY = point.y;
            	}
            	// Within the dead zone the direction is -1. Otherwise d 0..23 is horizontal,
            	// 24..67 diagonal and 68..89 vertical.
            	if(c > touchBOffsetMin){
            		//2左 4左上 0上
                	if(d>=0 && d<=23){
                		touchBStatus = T.TOUCHB_L;
                	}else if(d>23 && d<=67){
                		touchBStatus = T.TOUCHB_LU;
                	}else if(d>67 && d<90){
                		touchBStatus = T.TOUCHB_U;
                	}
            	}else{
            		// At or inside the dead-zone radius the comparison is strict, so the direction
            		// is stop while the knob still follows the finger.
            		touchBStatus = T.TOUCHB_STOP;
            	}
            }else if(tempX<0 && tempY>0){
            	//按屏移位图坐标检测
            	float a = Math.abs(tempX);
    			float b = Math.abs(tempY);
    			double c = Math.sqrt(a*a+b*b);  
    			int d = (int) Math.toDegrees(Math.asin(b/c));
            	if(c > touchBOffsetMax){
            		double p = touchBOffsetMax/c;
            		a*=p;
            		b*=p;
            		touchBabsX = (int) (touchBSrcX - a);
            		touchBabsY = (int) (touchBSrcY + b);
            	}else{
            		touchBabsX = point.x;
                	touchBabsY = point.y;
            	}
            	if(c > touchBOffsetMin){
            		//2左 6左下 1下
                	if(d>=0 && d<=23){
                		touchBStatus = T.TOUCHB_L;
                	}else if(d>23 && d<=67){
                		touchBStatus = T.TOUCHB_LD;
                	}else if(d>67 && d<90){
                		touchBStatus = T.TOUCHB_D;
                	}
            	}else{
            		touchBStatus = T.TOUCHB_STOP;
            	}
            }else if(tempX>0 && tempY<0){
            	//按屏移位图坐标检测
            	float a = Math.abs(tempX);
    			float b = Math.abs(tempY);
    			double c = Math.sqrt(a*a+b*b);  
    			int d = (int) Math.toDegrees(Math.asin(b/c));
            	if(c > touchBOffsetMax){
            		double p = touchBOffsetMax/c;
            		a*=p;
            		b*=p;
            		touchBabsX = (int) (touchBSrcX + a);
            		touchBabsY = (int) (touchBSrcY - b);
            	}else{
            		touchBabsX = point.x;
                	touchBabsY = point.y;
            	}
            	if(c > touchBOffsetMin){
            		//3右 5右上 0上
                	if(d>=0 && d<=23){
                		touchBStatus = T.TOUCHB_R;
                	}else if(d>23 && d<=67){
                		touchBStatus = T.TOUCHB_RU;
                	}else if(d>67 && d<90){
                		touchBStatus = T.TOUCHB_U;
                	}
            	}else{
            		touchBStatus = T.TOUCHB_STOP;
            	}
            }else if(tempX>0 && tempY>0){
            	//按屏移位图坐标检测
        		float a = Math.abs(tempX);
    			// Down-right adds both scaled offsets to the centre.
    			float b = Math.abs(tempY);
    			double c = Math.sqrt(a*a+b*b);  
    			int d = (int) Math.toDegrees(Math.asin(b/c));
            	if(c > touchBOffsetMax){
            		double p = touchBOffsetMax/c;
            		a*=p;
            		b*=p;
            		touchBabsX = (int) (touchBSrcX + a);
            		touchBabsY = (int) (touchBSrcY + b);
            	}else{
            		touchBabsX = point.x;
                	touchBabsY = point.y;
            	}
            	if(c > touchBOffsetMin){
            		//3右 7右下 1下
                	if(d>=0 && d<=23){
                		touchBStatus = T.TOUCHB_R;
                	}else if(d>23 && d<=67){
                		touchBStatus = T.TOUCHB_RD;
                	}else if(d>67 && d<90){
                		touchBStatus = T.TOUCHB_D;
                	}
            	}else{
            		touchBStatus = T.TOUCHB_STOP;
            	}            	
            }else if(tempX==0 && tempY<0){
            	//按屏移位图坐标检测
    			if(Math.abs(tempY) > touchBOffsetMax){
            		// Straight up: the distance is |tempY|, the knob x is the finger's x (equal to
            		// the centre x here), and y is clamped to touchBOffsetMax above the centre.
            		touchBabsX = point.x;
            		touchBabsY = (int) (touchBSrcY - touchBOffsetMax);
            	}else{
            		touchBabsX = point.x;
                	touchBabsY = point.y;
            	}
            	//上
            	if(Math.abs(tempY) > touchBOffsetMin){
            		touchBStatus = T.TOUCHB_U;
            	}else{
            		touchBStatus = T.TOUCHB_STOP;
            	}
            }else if(tempX==0 && tempY>0){
            	//按屏移位图坐标检测
            	if(tempY > touchBOffsetMax){
            		// Straight down mirrors the straight-up clamp and dead-zone test.
            		touchBabsX = point.x;
            		touchBabsY = (int) (touchBSrcY + touchBOffsetMax);
            	}else{
            		touchBabsX = point.x;
                	touchBabsY = point.y;
            	}
            	//下
            	if(tempY > touchBOffsetMin){
            		touchBStatus = T.TOUCHB_D;
            	}else{
            		touchBStatus = T.TOUCHB_STOP;
            	}
            }else if(tempX<0 && tempY==0){
            	//按屏移位图坐标检测
            	if(Math.abs(tempX) > touchBOffsetMax){
            		// Straight left and right use tempX alone, with the same clamp and strict
            		// dead-zone test.
            		touchBabsX = (int) (touchBSrcX - touchBOffsetMax);
            		touchBabsY = point.y;
            	}else{
            		touchBabsX = point.x;
                	touchBabsY = point.y;
            	}
            	//左
            	if(Math.abs(tempX) > touchBOffsetMin){
            		touchBStatus = T.TOUCHB_L;
            	}else{
            		touchBStatus = T.TOUCHB_STOP;
            	}
            }else if(tempX>0 && tempY==0){
            	//按屏移位图坐标检测
            	if(tempX > touchBOffsetMax){
            		touchBabsX = (int) (touchBSrcX + touchBOffsetMax);
            		touchBabsY = point.y;
            	}else{
            		touchBabsX = point.x;
                	touchBabsY = point.y;
            	}
            	//右
            	if(tempX > touchBOffsetMin){
            		touchBStatus = T.TOUCHB_R;
            	}else{
            		touchBStatus = T.TOUCHB_STOP;
            	}
            }
		}
	}
	
	/**
	 * 调试时绘制触屏范围	
	 */
	public void paintDebug(Canvas g,Paint p){
		if(T.isDebug){
			// Draws the outer capture and clamp circle and the inner dead-zone circle; the stroke
			// style and red colour stay set on the caller's Paint after return.
			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.rgb(255, 0, 0));
			//绘制手指触屏大圆
			g.drawCircle(touchBSrcX,touchBSrcY,touchBOffsetMax, p);
			//绘制手指触屏小圆
			g.drawCircle(touchBSrcX,touchBSrcY,touchBOffsetMin, p);
		}
	}
}
