/*
 * Holds an x,y pair in a two-int array; the array constructor and the getter share the caller's
 * array.
 */
package com.calveRio.obj;

public class PointX {
	public int[] xy = new int[2];

	public PointX(int x, int y) {
		xy[0] = x;
		xy[1] = y;
	}

	public PointX(int[] xs) {
		xy = xs;
	}

	public int[] getPointXs() {
		return xy;
	}

	public void setX(int x) {
		xy[0] = x;
	}

	public void setY(int y) {
		xy[1] = y;
	}
}
