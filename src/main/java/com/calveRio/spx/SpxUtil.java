package com.calveRio.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.obj.ObjectUtil;

/**
 * Abstract sprite. for process data.
 *
 */
public abstract class SpxUtil extends ObjectUtil
{
	//-----------------------------------------------------
	/**
	 * actionlv
	 */
	public int actionlv = 0;
	/**
	 * isNewFrame
	 */
	public boolean isNewFrame;
	/**
	 * look direction
	 */
	public int actionDirect;
	/**
	 * look direction num
	 */
	public int actionDirNum=4;
	/**
	 * action status
	 */
	public int actionStatus;	
	/**
	 * action status wait
	 */
	public int actionWait;
	/**
	 * action status loop
	 */
	public int actionLoop;
	/**
	 * action data index
	 */
	public int actionDatIndex;
	/**
	 * action status index
	 */
	public int actionStatusIndex;
	/**
	 * action frame index
	 */
	public int actionFrameIndex;
	/**
	 * action delay. draw action speed.
	 */
	public int actionDelay=50;
	/**
	 * action time.
	 */
	private long actionTimeo;
	/**
	 * action frame o( if the frame can do action.)
	 */
	public boolean actionFrameo;
	/**
	 * action collision
	 */
	public int [][] actionCollis;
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
	
	/**
	 * abstract sprite
	 */
	public SpxUtil()
	{
		
	}//end of Spx
	
	/**
	 * refData4paintSpxAllinOne
	 */
	private void refData4paintSpxAllinOne()
	{
		//action data.
		intTempA = SpxCtrl.sc.spxAction[actionDatIndex];
		//status index.
		actionStatusIndex = this.refActionFraIndex();
		//image sys.
		intTempB=actionStatusIndex;
	}//end of refData4paintSpxAllinOne
	
	/**
	 * paint spx
	 * if(!visible) return;
	 * draw the action.
	 */
	public void paint(Canvas g,Paint p)
	{
		  // Each frame is a flat run of triples (imageIndex entry, x offset, y offset), drawn
		  // relative to obj_x and obj_y; the length must be a multiple of 3.
		  if(!visible) return;
		  //draw frame.
		  for(int i=0;i<intTempA[intTempB][actionFrameIndex].length;i+=3)
		  {
		     // The imageIndex entry's [0] picks the bitmap, and its [1] goes to paintImageXCED as
		     // the final argument.
		     T.TP.paintImageXCED(g,p,SpxCtrl.sc.images[SpxCtrl.sc.imageIndex[intTempA[intTempB][actionFrameIndex][i]][0]],obj_x+intTempA[intTempB][actionFrameIndex][i+1]
			                ,obj_y+intTempA[intTempB][actionFrameIndex][i+2],T.ANCHOR_CHV,SpxCtrl.sc.imageIndex[intTempA[intTempB][actionFrameIndex][i]][1]);
		  }
	}//end of paint
	
	/**
	 * refXY
	 */
	public void refXY()
	{
		 obj_x = absX;
		 obj_y = absY;
	}//end of refXY
	
	/**
	 * updataFrame
	 */
	public void updataFrame()
	{
		  if(!visible) return;
		  //ref frame.
		  actionFrameo=false;//set action w o.
		  // Frames advance only after actionDelay has passed on T.getTimec(); with the default of
		  // 50, calls less than 50 apart keep the same frame.
		  if(T.getTimec()-actionTimeo >= actionDelay )
		  {
			  actionTimeo = T.getTimec();
			  actionFrameIndex++;
			  
			  // actionFrameo is raised on the last frame only during the final loop (actionLoop ==
			  // 1).
			  if(actionFrameIndex==(intTempA[intTempB].length-1)&&actionLoop==1)
			  {
				  actionFrameo=true; //set action w o.
			  }
			  
			  if(actionFrameIndex>=intTempA[intTempB].length)
			  {
				  actionFrameIndex=0;				  
				  // The wait status loops forever; other statuses use up one loop per wrap and
				  // fall back to actionWait when none remain.
				  if(actionWait!=actionStatus)
				  {
					  actionLoop--;
				  }				
				  if(actionLoop<=0)
				  {
					 actionStatus=actionWait;
				  }
			  }//end of if(actionFrameIndex>=intTempA[intTempB].length)
		  }//end of if(T.getTimec()-actionTimeo >= actionDelay )
		  
		  // isNewFrame is true only on calls where the row or the frame changed since the previous
		  // call.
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
	/**
	 * refActionFraIndex
	 * @return refActionFraIndex
	 */
	public int refActionFraIndex()
	{
		 // Rows are stored status-major. For example, with actionDirNum 4, status 2 and direction
		 // 1, the row is 1 + 2*4 = 9.
		 return actionDirect+actionStatus*actionDirNum;
	}//end of refActionFraIndex
	
	/**
	 * setActionDirect
	 * @param actionDirectTemp int
	 */
	public void setActionDirect(int actionDirectTemp)
	{
		// The frame resets only on a real change, so calling this every tick does not restart the
		// animation.
		if(actionDirect!=actionDirectTemp)
		{
		   actionDirect=actionDirectTemp;
		   actionFrameIndex=0;
		}
	}//end of setActionDirect
	

	/**
	 * setActionStatus
	 * @param actionStatusTemp int.
	 * @param actionLoopTemp int.
	 */
	public void setActionStatus(int actionStatusTemp,int actionLoopTemp)
	{
		// The frame restarts only on a new status, but the loop count is always replaced.
		if(actionStatus!=actionStatusTemp)
		{
            actionStatus=actionStatusTemp;
            actionFrameIndex=0;
		}
		actionLoop=actionLoopTemp;
	}//end of setActionStatus
	
	
	
	/**
	 * isWaitStatus
	 * @return isWaitStatus.
	 */
	public boolean isWaitStatus()
	{
		return actionWait==actionStatus?true:false;
	}//end of isWaitStatus
	
	/**
	 * setAbsXY
	 * @param absXTemp int
	 * @param absYTemp int
	 */
	public void setAbsXY(int absXTemp,int absYTemp)
	{
		setAbsX(absXTemp);
		setAbsY(absYTemp);
	}//end of setAbsXY
	
	/**
	 * setAbsX
	 * @param absXTemp int
	 */
	public void setAbsX(int absXTemp)
	{
		this.absX=absXTemp;
	}//end of setAbsX
	
	/**
	 * setAbsY
	 * @param absYTemp int
	 */
	public void setAbsY(int absYTemp)
	{
		this.absY=absYTemp;
	}//end of setAbsY
	
	/**
	 * Order matters: refData4paintSpxAllinOne sets the row data that paint and updataFrame read,
	 * and advancing after paint means the change shows on the next call.
	 */
	@Override
	public void paintX(Canvas g, Paint p) {
		 //ref abs to obj_x,obj_y.
		 this.refXY();
		 //actiondata.
		 this.refData4paintSpxAllinOne();
		 //paint action.
		 this.paint(g,p);
		 //Updata frame.
		 this.updataFrame();
	}//end of paintX
	
}//end of SpxUtil
