/*
 * Loading scene that draws a background, clouds and a clipped progress bar while the activity's
 * isLoading flag is set, then hands off to the next screen. run calls logic, which raises the
 * target progressc in random steps while loading and sets it to 100 once loading ends. paint then
 * moves the shown progressTemp toward that target. When loading is over and the bar shows 100, the
 * static status picks which showImpl method the activity runs, and touch input is switched back on
 * after show switched it off.
 */
package com.games.glhlg;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;
import com.calveRio.controller.IScene;
import com.calveRio.pic.Pic;

public class LoadingCanvas extends IScene{
	//--------------------------------------------------------------------
	public static final int NONE = 0;
	public static final int LOGO = 1;
	public static final int MENU = 2;
	public static final int GAME = 3;
	public static int status = NONE;
	
	//--------------------------------------------------------------------
	public final String LOGKEY = "LoadingCanvas";
	
	private int progressc = 0;
	private int progressTemp = 0;
	private int progresso = 100;
	
	private long waitTime;
	private long waitTimeLast;
	
	private int waitDelay = 1500;
	
	private int x,y;
	private int[] imageNumsPNG = new int[]{1,4,5,6,7};
	
	private int progressEff = 0;
	
	public LoadingCanvas()
	{	
		x = 430;
		y = 429;
		loadingImage();
		initData();
		status = NONE;
	}
	//--------------------------------------------------------------------
	private void initData()
	{
		initImageData();
	}

	private int width5;
	private int height5;
	public void initImageData()
	{
		width5 = Pic.imageSrcs(5).getWidth();
		height5 = Pic.imageSrcs(5).getHeight();
		eff.ef.initCloud(-200, -50, 50, 200);
	}
	
	//--------------------------------------------------------------------
	public void paint(Canvas g,Paint p)
	{
		// All three branches add 1, so the bar climbs one percent per frame whatever the gap, and
		// progressEff cycles through 0 to 3 while it moves.
		if(progressTemp < progressc)
		{
			if(progressc - progressTemp >= 10 && progressc == progresso)
				progressTemp += 1;
			else if(progressc - progressTemp >= 5 && progressc == progresso)
				progressTemp += 1;
			else
				progressTemp += 1;
			
			if(progressEff < 3)
				progressEff++;
			else
				progressEff = 0;
		}
		
		T.TP.paintImage(g, p, Pic.imageSrcs(1), w_fixed/2, h_fixed/2, T.ANCHOR_CHV);
		eff.ef.paintCloud(g, p, 3);
		
		T.TP.paintImage(g, p, Pic.imageSrcs(4), x-1, y-1, T.ANCHOR_CHV);
		g.save();
		// The clip width is width5*progressTemp/100, so at 40 percent a 300-pixel image 5 shows
		// only its left 120 pixels.
		g.clipRect(x-width5/2, y-height5/2, 
				x-width5/2+width5*progressTemp/100, y+height5/2);
		T.TP.paintImage(g, p, Pic.imageSrcs(5), x, y, T.ANCHOR_CHV);
		g.restore();
		T.TP.paintNumberX(g, p, Pic.imageSrcs(6), progressTemp, 615, 465, 0, T.ANCHOR_CVR);
		T.TP.paintImage(g, p, Pic.imageSrcs(7), 615, 465, T.ANCHOR_CVL);
		
		switch(status)
		{
		case NONE:
			break;
		case LOGO:
			break;
		case MENU:
			break;
		case GAME:
			break;
		}
	
	}
	@Override
	public void show()
	{
		GameDirector.shareDirector().isTouchPatcher = false;
		initShowData();
		super.show();
	}
	private void initShowData()
	{
		progressc = 0;
		progressTemp = 0;
	}
	public void keyAction()
	{
		
	}
	public void runThread(){}
	
	private void logic()
	{
		// The handoff also waits for the shown bar to reach 100, so the bar visibly finishes
		// before the next screen.
		if(!GameActivity.bffa.isLoading && progressTemp == progresso)
		{
			switch(status)
			{
			case NONE:
				break;
			case LOGO:
				GameActivity.bffa.showImpl1();
				break;
			case MENU:
				GameActivity.bffa.showImpl2();
				break;
			case GAME:
				GameActivity.bffa.showImpl3();
				break;
			}
			GameDirector.shareDirector().isTouchPatcher = true;
		}
		if(!GameActivity.bffa.isLoading)
		{
			progressc = progresso;
		}
		else
		{
			// Steps happen only while progressc is 90 or less, at most once per waitDelay (1500
			// ms), each adding 9 plus T.getRandom(2), so reaching 100 is left to the end of
			// loading.
			if(progressc <= progresso - 10)
			{			
				waitTimeLast = System.currentTimeMillis();
				if(waitTimeLast - waitTime >= waitDelay)
				{
					waitTime = waitTimeLast;
					progressc = progressc + T.getRandom(2)+9;
				}
			}
		}
	}
	@Override
	public void run() {
		logic();
	}
	
	//--------------------------------------------------------------------
	private void loadingImage()
	{
		Pic.loadImage(imageNumsPNG);
	}
}
