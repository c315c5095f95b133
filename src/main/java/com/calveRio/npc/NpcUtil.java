/*
 * Animates and draws a sprite from the map's frame table. paintX runs each step in a fixed order:
 * copy the absolute position to the drawn one, pick the frame table and action row, draw the
 * current frame, then advance the timer-driven frame counter. Because the row is recomputed on
 * every paint, a status or direction change shows from the next paintX.
 */
package com.calveRio.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.map.MapCtrl;
import com.calveRio.obj.ObjectUtil;

public abstract class NpcUtil extends ObjectUtil {
	private int[][][] frameData;
	public int actionFrameIndex, actionStatusIndex;
	public int[][] actionCollis;
	public int actionStatus, actionLoop, actionWait, actionDirect;
	private long actionTime; // 动画时间变量
	public int actionDatIndex;
	public int actionDelay = 50;
	public int actionDirNum = 1; // 动作方向数量(预设值为1)
	public boolean actionFrameo;
	public int actionlv = 0;
	private int actionIndex;
	private int lastActionIndex, lastFrameIndex;
	public boolean isNewFrame;
	public boolean visible;

	private void refData4paintSpxAllinOne() {
		// actionDatIndex selects a sprite in mapC; its rows are actions, and each row is a list of
		// frames.
		frameData = MapCtrl.mc.mapC[this.actionDatIndex];
		// Rows are grouped by status, with one row per direction: with actionDirNum 4, status 2
		// and direction 1, row 9 is used.
		actionIndex = actionStatusIndex = refActionFraIndex();
	}

	public void paint(Canvas g, Paint p) {
		if (!visible)
			return;
		// A frame is a flat list of triples (image entry, x offset, y offset), each drawn at the
		// sprite position plus its offset with anchor T.ANCHOR_CHV.
		for (int i = 0; i < frameData[actionIndex][actionFrameIndex].length; i += 3) {
			T.TP.paintImageXCED(g, p, MapCtrl.mc.images[MapCtrl.mc.imageIndex[frameData[actionIndex][actionFrameIndex][i]][0]], obj_x
					+ frameData[actionIndex][actionFrameIndex][i + 1], obj_y
					+ frameData[actionIndex][actionFrameIndex][i + 2], T.ANCHOR_CHV,
					MapCtrl.mc.imageIndex[frameData[actionIndex][actionFrameIndex][i]][1]);
		}
	}

	public void refXY() {
		this.obj_x = this.absX;
		this.obj_y = this.absY;
	}

	public void updataFrame() {
		if (!visible)
			return;
		actionFrameo = false;
		// A frame advances only once actionDelay has passed in T.getTimec units, and by at most
		// one frame per call.
		if ((T.getTimec() - actionTime) >= actionDelay) {
			actionTime = T.getTimec();
			actionFrameIndex++;
			// When actionLoop is 1, actionFrameo marks the step that reaches the last frame of the
			// row.
			if ((actionFrameIndex == (frameData[actionIndex].length - 1))
					&& ((actionLoop == 1)))
				actionFrameo = true;
			if (actionFrameIndex >= frameData[actionIndex].length) {
				actionFrameIndex = 0;
				// Other actions count down passes: with actionLoop 2 and a 3-frame row, the status
				// returns to actionWait after the second wrap. The wait action itself restarts
				// without counting.
				if (actionWait != actionStatus) {
					actionLoop--;
					if (actionLoop <= 0)
						actionStatus = actionWait;
				}
			}
		}

		// isNewFrame is true only on calls where the action row or frame differs from the previous
		// call.
		if ((lastActionIndex == actionStatusIndex)
				&& (lastFrameIndex == actionFrameIndex)) {
			isNewFrame = false;
		} else {
			lastActionIndex = actionStatusIndex;
			lastFrameIndex = actionFrameIndex;
			isNewFrame = true;
		}
	}

	public int refActionFraIndex() {
		return actionDirect + (actionStatus * actionDirNum);
	}

	public void setActionDirect(int dir) {
		if (actionDirect == dir)
			return;
		actionDirect = dir;
		actionFrameIndex = 0;
	}

	public void setActionStatus(int status, int loop) {
		// Setting the same status keeps the current frame but still replaces the loop count.
		if (actionStatus != status) {
			actionStatus = status;
			actionFrameIndex = 0;
		}// ===切换动作重置帧索引
		actionLoop = loop;
	}

	public boolean isWaitStatus() {
		return actionWait == actionStatus;
	}

	public void setAbsXY(int x, int y) {
		setAbsX(x);
		setAbsY(y);
	}

	public void setAbsX(int x) {
		this.absX = x;
	}

	public void setAbsY(int y) {
		this.absY = y;
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		refXY();
		refData4paintSpxAllinOne();
		paint(g, p);
		updataFrame();
	}
}
