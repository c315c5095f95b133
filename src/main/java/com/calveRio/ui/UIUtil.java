package com.calveRio.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.obj.ObjectUtil;

/**
 * With actionDirNum fixed at 1, the row is just actionStatus. Unlike sprites, a finished
 * non-looping status holds its last frame.
 */
public abstract class UIUtil extends ObjectUtil
{  
	//-----------------------------------------------------
	/**
	 * isNewFrame
	 */
	public boolean isNewFrame;
	/**
	 * look direction
	 */
	public int actionDirect=0;
	/**
	 * look direction num
	 */
	public int actionDirNum=1;
	/**
	 * action status
	 */
	public int actionStatus=0;	
	/**
	 * action data index
	 */
	public int actionDatIndex=0;
	/**
	 * action status index
	 */
	public int actionStatusIndex=0;
	/**
	 * action frame index
	 */
	public int actionFrameIndex=0;
	/**
	 * action delay. draw action speed.
	 */
	public int actionDelay=50;
	/**
	 * action time.
	 */
	private long actionTimeo=0;
	/**
	 * action frame o( if the frame can do action.)
	 */
	public boolean actionFrameo=false;
	/**
	 * visible
	 */
	public boolean visible;

	//actionStatus        actionFrameIndex              imageDataInex.
	//[status1]             [0]                         xywh[0/..4..]->[0/..4..]xywh
	//                      [1]                         xywh[0/..4..]->[0/..4..]xywh
	//[status2]             [0]                         xywh[0/..4..]->[0/..4..]xywh
	//                      [1]                         xywh[0/..4..]->[0/..4..]xywh
	//
	//imageDataIndex =[imageIndex]-1;
	//imageDataIndex =[imageX]-2;
	//imageDataIndex =[imageY]-3;
	//=====================================================
	/**
	 * temp datas
	 */
	private int [][][] intTempA;
	/**
	 * temp data
	 */
	private int intTempB;
	/**
	 * temp data
	 */
	private int intTempC;
	/**
	 * temp data
	 */
	private int intTempD;
	//=========================================================
	
	
	
	public UIUtil()
	{
		
	}
	
	//Deal data optimize code.--------------------------------------
	private void refData4paintUIAllinOne()
	{
		//action data.
		intTempA = UICtrl.uic.uiStatus[actionDatIndex];
		//status index.
		actionStatusIndex = this.refActionFraIndex();
		//image sys.
		intTempB=actionStatusIndex;
	}//end of refData4paintUIAllinOne
	
	/**
	 * paint ui.
	 * draw the action.
	 */
	public void paint(Canvas g,Paint p)
	{
		  if(!visible) return;
		  //draw frame.
		  for(int i=0;i<intTempA[intTempB][actionFrameIndex].length;i+=3)
		  {
		     // Each frame holds triples (imageIndex entry, x offset, y offset) drawn relative to
		     // obj_x and obj_y.
		     T.TP.paintImageXCED(g,p,UICtrl.uic.images[UICtrl.uic.imageIndex[intTempA[intTempB][actionFrameIndex][i]][0]],obj_x+intTempA[intTempB][actionFrameIndex][i+1]
			           ,obj_y+intTempA[intTempB][actionFrameIndex][i+2],T.ANCHOR_CHV,UICtrl.uic.imageIndex[intTempA[intTempB][actionFrameIndex][i]][1]);
		  }
	}//end of paint
	
	private void refXY()
	{
		 obj_x = absX;
		 obj_y = absY;
	}//end of refXY
	
	private void updataFrame()
	{
		  if(!visible) return;
		  //ref frame.
		  actionFrameo=false;//set action w o.
		  if(T.getTimec()-actionTimeo>=actionDelay)
		  {
			  actionTimeo = T.getTimec();
			  actionFrameIndex++;
			  
			  // Unlike sprites, actionFrameo is raised on every pass through the last frame,
			  // whatever the loop setting.
			  if(actionFrameIndex==(intTempA[intTempB].length-1))
			  {
				  actionFrameo=true; //set action w o.
			  }
			  
			  // A looping status wraps to frame 0; otherwise it stays on the last frame and
			  // isNewFrame stays false from then on.
			  if(actionFrameIndex>=intTempA[intTempB].length)
			  {
				  if(actionLoop)
				  {
				      actionFrameIndex=0;
				  }
				  else
				  {
					  actionFrameIndex=intTempA[intTempB].length-1;
				  }
			  }
		  }
		  if(intTempC!=actionStatusIndex||intTempD!=actionFrameIndex)
		  {
			  intTempC=actionStatusIndex;
			  intTempD=actionFrameIndex;
			  isNewFrame=true;
		  }
		  else
		  {
			  isNewFrame=false;
		  }
	}//end of updataFrame
	
	private int refActionFraIndex()
	{
		 return actionDirect+actionStatus*actionDirNum;
	}//end of refActionFraIndex

	/**
	 * false by default, so a status set without looping plays once and holds.
	 */
	private boolean actionLoop=false;
	
	public void setActionStatus(int actionStatusTemp,boolean actionLoopTemp)
	{
		// The frame restarts only on a new status; the loop flag is always replaced.
		if(actionStatus!=actionStatusTemp)
		{
            actionStatus=actionStatusTemp;
            actionFrameIndex=0;
		}
		actionLoop=actionLoopTemp;
	}//end of setActionStatus
	

	
	public void setAbsXY(int absXTemp,int absYTemp)
	{
		setAbsX(absXTemp);
		setAbsY(absYTemp);
	}//end of setAbsXY
	
	public void setAbsX(int absXTemp)
	{
		this.absX=absXTemp;
	}//end of setAbsX
	
	public void setAbsY(int absYTemp)
	{
		this.absY=absYTemp;
	}//end of setAbsY

	/**
	 * Row data must be refreshed before paint and updataFrame read it; advancing after paint shows
	 * the change on the next call.
	 */
	@Override
	public void paintX(Canvas g, Paint p) {
		 //ref abs to obj_x,obj_y.
		 this.refXY();
		 //actiondata.
		 this.refData4paintUIAllinOne();
		 //paint action.
		 this.paint(g,p);
		 //Updata frame.
		 this.updataFrame();
	}
	
}//end of UIUtil
