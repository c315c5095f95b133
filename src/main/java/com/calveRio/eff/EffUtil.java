/*
 * Base for animated effects drawn from EffCtrl's shared tables. Each paintX call copies the
 * absolute position into obj_x/obj_y and takes the action table for actionDatIndex. It picks the
 * row actionDirect + actionStatus*actionDirNum and draws the current frame. The frame advances
 * only after actionDelay has passed on getTimec. When visible is false, nothing is drawn and the
 * frame does not advance.
 */
package com.calveRio.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.obj.ObjectUtil;

public abstract class EffUtil extends ObjectUtil {

	/** 必须的变量 start************************************************************ */
	/** 动作 在帧中的索引 */
	public int actionFrameIndex;
	/** 动作 */
	public int actionStatus;
	/** 动作 在 状态中的真正索引 */
	public int actionStatusIndex;
	/** 动作 是否为新帧 */
	public boolean isNewFrame;
	/** 动作 帧的数据索引 */
	public int actionDatIndex;
	/** 动作 方向 */
	public int actionDirect;
	/** 动作 延迟时间 */
	public int actionDelay = 50;
	/** 动作 方向类型数量 */
	public int actionDirNum = 1;
	/** 动作 是否结束 进入最后一帧时有用 */
	public boolean actionFrameo;
	/** 是否显示 */
	public boolean visible;

	/** 必须的变量 end************************************************************ */

	public EffUtil() {
		super();
	}

	private void refData4paintEffAllinOne() {
		// Table for this effect: rows of actions, each a list of frames.
		intTempA = EffCtrl.effc.effStatus[actionDatIndex];
		actionStatusIndex = refActionFraIndex();
		intTempB = actionStatusIndex;
	}

	private int[][][] intTempA;

	private long actionTimeo;

	private int intTempB, intTempC, intTempD;

	public void paint(Canvas g, Paint p) {
		if (!visible)
			return;
		// Frames are read as triples of image entry, x offset and y offset around the object's
		// position.
		for (int i = 0; i < intTempA[intTempB][actionFrameIndex].length; i += 3)
			T.TP.paintImageXCED(g, p,
					EffCtrl.effc.images[EffCtrl.effc.imageIndex[intTempA[intTempB][actionFrameIndex][i]][0]],
					obj_x + intTempA[intTempB][actionFrameIndex][i + 1], obj_y
							+ intTempA[intTempB][actionFrameIndex][i + 2], T.ANCHOR_CHV,
					EffCtrl.effc.imageIndex[intTempA[intTempB][actionFrameIndex][i]][1]);
	}

	public void refXY() {
		this.obj_x = absX;
		this.obj_y = absY;
	}

	private void updataFrame() {
		if (!visible)
			return;
		actionFrameo = false;
		if (T.getTimec() - actionTimeo >= actionDelay) {
			actionTimeo = T.getTimec();
			actionFrameIndex++;
			// actionFrameo is true only on the update that enters the last frame. With 4 frames it
			// is set when the index reaches 3; without loop, the next step goes 3→4 and is held
			// back at 3 with actionFrameo false.
			if (actionFrameIndex == intTempA[intTempB].length - 1)
				actionFrameo = true;
			if (actionFrameIndex >= intTempA[intTempB].length)
				if (actionLoop)
					actionFrameIndex = 0;
				else
					actionFrameIndex = (intTempA[intTempB].length - 1);
		}
		// intTempC/intTempD remember the row and frame from the previous update, so isNewFrame
		// marks any change, a status switch included.
		if (intTempC != actionStatusIndex || intTempD != actionFrameIndex) {
			intTempC = actionStatusIndex;
			intTempD = actionFrameIndex;
			isNewFrame = true;
		} else {
			isNewFrame = false;
		}
	}

	/**
	 * 计算出 真正有效的动作序列号
	 */
	private int refActionFraIndex() {
		// With actionDirNum 4, actionStatus 2 and actionDirect 1, the row is 9.
		return actionDirect + actionStatus * actionDirNum;
	}

	private boolean actionLoop;

	/**
	 * Only an actual status change restarts at frame 0; calling again with the same status keeps
	 * the current frame and updates only the loop flag.
	 */
	public void setActionStatus(int status, boolean loop) {
		if (actionStatus != status) {
			actionStatus = status;
			actionFrameIndex = 0;
		}
		actionLoop = loop;
	}

	/** 公共方法 begin ************************************************************ */

	public void setAbsXY(int absX, int absY) {
		setAbsX(absX);
		setAbsY(absY);
	}

	public void setAbsX(int absX) {
		this.absX = absX;
	}

	public void setAbsY(int absY) {
		this.absY = absY;
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		// The frame drawn is the one chosen before updataFrame advances it, so a new frame shows
		// on the following call.
		refXY();
		refData4paintEffAllinOne();
		paint(g, p);
		updataFrame();
	}

}
