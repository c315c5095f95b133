/*
 * Connects a SurfaceView to the shared GameDirector. The constructor registers the view with the
 * director. The surface callbacks feed the director's scale ratios, and focus and touch events are
 * passed straight on to it. bufferDraw paints GameDirector.systemBitmap across the whole surface.
 */
package com.calveRio.controller.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;

public class CanvasView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Set in the constructor; bufferDraw locks and posts every frame through this holder.
	 */
	SurfaceHolder mSurfaceHolder = null;
	// Surface尺寸
	private int system_w;
	private int system_h;
	private Paint mPaint;
	private PaintFlagsDrawFilter paintFlagsDrawFilter;

	public CanvasView(Context context) {
		super(context);
		// 通过SurfaceView的getHolder方法拿到SurfaceHolder实例，并且注册为观察者
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		// Hands the view to the director during construction, before any surface callback fires.
		GameDirector.shareDirector().initDirector(this);

	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w,
			int h) {
		// Ratio of the logical size to the real pixel size; if _WIDTH were 480 and w 960, the
		// director receives 0.5.
		GameDirector.shareDirector().setwProportion(
				GameDirector._WIDTH * 1.0F / w);
		GameDirector.shareDirector().sethProportion(
				GameDirector._HIGHT * 1.0F / h);

		this.system_w = w;
		this.system_h = h;

	}

	public void surfaceCreated(SurfaceHolder surfaceholder) {
	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}

	/**
	 * 当窗口焦点发生改变，会调用此方法，可以在此方法中不绘制游戏画面
	 */
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		// Gaining focus resumes the director and losing focus pauses it, so play follows window
		// focus.
		if (hasWindowFocus) {
			GameDirector.shareDirector().onResume();
		} else {
			GameDirector.shareDirector().onPause();
		}
	}

	public  void bufferDraw() {
		Canvas canvas = mSurfaceHolder.lockCanvas();
		if (mSurfaceHolder == null || canvas == null) {
			return;
		}
		// Built once and reused for every frame; it turns on bitmap filtering and anti-aliasing
		// for the scaled draw.
		if (paintFlagsDrawFilter == null) {
			paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
					Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		canvas.setDrawFilter(paintFlagsDrawFilter);

		if (mPaint == null) {
			mPaint = new Paint();
		}
		// Clears settings left over from the previous frame before the few needed here are
		// applied.
		mPaint.reset();
		mPaint.setAntiAlias(true);// 去锯齿
		mPaint.setColor(Color.RED);
		// Passes the full surface size from surfaceChanged as the target rectangle.
		T.TP.paintImageZoom(canvas, mPaint, GameDirector.systemBitmap, 0, 0,
				system_w, system_h);

		// 解锁Canvas，将其中的位图画到View上
		mSurfaceHolder.unlockCanvasAndPost(canvas);

	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Every event goes to the director's queue. Returning true keeps the rest of the gesture
		// coming to this view.
		GameDirector.shareDirector().queueMotionEvent(e);
		return true;
	}

}
