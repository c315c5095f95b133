package com.calveRio.controller.opengl;

import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.calveRio.controller.GameDirector;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws GameDirector.systemBitmap as one textured quad filling the viewport, uploading the bitmap
 * again on every frame.
 */
public class SurfaceViewRender implements GLSurfaceView.Renderer {

	/** 序列化之后的vertex buffer对象 */
	private FloatBuffer vertices;

	/** 该矩形拥有的纹理ID */
	public int textureID;

	/** 纹理坐标与顶点索引 */
	public FloatBuffer mCoordinates;
	public ByteBuffer mIndices;

	public static native void lockScene();

	public static native void upLockScene();

	private void initTriangle() {

		// Two triangles over corners 0..3 form the quad.
		byte[] vertexIndies = { 0x0, 0x1, 0x2, 0x2, 0x1, 0x3 };
		mIndices = ByteBuffer.allocateDirect(vertexIndies.length);
		mIndices.order(ByteOrder.nativeOrder());
		mIndices.put(vertexIndies);
		((Buffer) mIndices).position(0);

		// Only the top-left _WIDTH x _HIGHT area of the bitmap is shown. For example, 480 wide in
		// a 512-wide bitmap gives w_p = 0.9375.
		float h_p = GameDirector._HIGHT * 1.0F / GameDirector.systemBitmap.getHeight();
		float w_p = GameDirector._WIDTH * 1.0F / GameDirector.systemBitmap.getWidth();
		// 准确定位纹理中的位置
		float[] coordinates = { 0.0f, 0.0f, 0.0f, h_p, w_p, 0.0f, w_p, h_p };

		ByteBuffer byteBufffer1 = ByteBuffer.allocateDirect(coordinates.length * 4);
		byteBufffer1.order(ByteOrder.nativeOrder());
		mCoordinates = byteBufffer1.asFloatBuffer();
		mCoordinates.put(coordinates);
		((Buffer) mCoordinates).position(0);

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(8 * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertices = byteBuffer.asFloatBuffer();
		// Quad corners in unit coordinates, matching the 0..1 projection in onSurfaceChanged.
		// Their order pairs one-to-one with the texture coordinates above.
		float[] vert = { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f };
		vertices.put(vert);
		((Buffer) vertices).flip();
	}

	public void onDrawFrame(GL10 gl) {
		try {

			/*
			 * Usually, the first thing one might want to do is to clear the
			 * screen. The most efficient way of doing this is to use
			 * glClear().
			 */

			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

			gl.glEnable(GL10.GL_TEXTURE_2D);

			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
			// Uploading every frame means changes to systemBitmap appear with no other signal.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GameDirector.systemBitmap, 0);
			// 定义混合函数
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			/* 绘制矩形 */

			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mCoordinates);
			// 6 byte-sized indices make two triangles.
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_BYTE, mIndices);

			// Everything enabled for this draw is switched off again, so each frame starts from
			// the same state.
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glColor4f(1f, 1f, 1f, 1f);
		// Sets the current view port to the new size.
		gl.glViewport(0, 0, width, height);
		/*
		 * Set our projection matrix. This doesn't have to be done each time we
		 * draw, but usually a new projection needs to be set when the viewport
		 * is resized.
		 */
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// y runs from 0 at the top to 1 at the bottom, so texture row 0 lands at the top of the
		// screen.
		gl.glOrthof(0f, 1f, 1f, 0f, 1f, -1f);
		GameDirector.shareDirector().setwProportion(
				GameDirector._WIDTH * 1.0F / width);
		GameDirector.shareDirector().sethProportion(
				GameDirector._HIGHT * 1.0F / height);
		// Rebuilt on every size change because the texture coordinates depend on systemBitmap's
		// size.
		initTriangle();
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		/*
		 * Some one-time OpenGL initialization can be made here probably based
		 * on features of this particular context
		 */
		gl.glClearColor(1, 0, 0, 1);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glDisable(GL10.GL_DITHER); // Disable dithering for better
										// performance
		gl.glDisable(GL10.GL_DEPTH_TEST); // Disables depth testing
		gl.glShadeModel(GL10.GL_FLAT);
		// Back faces are culled. The index order is clockwise in unit coordinates but becomes
		// counter-clockwise (front-facing) under the y-flipping projection. Changing either one
		// alone hides the quad.
		gl.glEnable(GL10.GL_CULL_FACE);
		// Enables the culling of back faces
		gl.glPointSize(4f);
		gl.glLineWidth(2f);
		gl.glEnable(GL10.GL_BLEND);
		int[] textures = new int[1];
		// One texture name, created once per context and rebound in every frame.
		gl.glGenTextures(1, textures, 0);
		textureID = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GameDirector.systemBitmap, 0);

	}
}
