/*
 * A GLSurfaceView that draws through its own SurfaceViewRender. It passes touch events to
 * GameDirector's queue and pauses or resumes the director as window focus changes.
 */
package com.calveRio.controller.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.calveRio.controller.GameDirector;

public class GLLunarViewer extends GLSurfaceView {

	private SurfaceViewRender renderer = new SurfaceViewRender();

	public GLLunarViewer(Context context) {
		super(context);
		setRenderer(renderer);
		// A frame is drawn only when a render is requested or the surface changes, not in a
		// continuous loop.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		requestFocus();
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		GameDirector.shareDirector().queueMotionEvent(event);
		return true;
	}


	public void onWindowFocusChanged(boolean hasWindowFocus) {

		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			GameDirector.shareDirector().onResume();
		} else {
			GameDirector.shareDirector().onPause();
		}
	}

	public SurfaceViewRender getRenderer() {
		return renderer;
	}

}
