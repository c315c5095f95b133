/*
 * Stores x, y, width, height and an optional fifth object value in one int array; the array
 * constructor and the getter share the caller's array rather than copying it.
 */
package com.calveRio.obj;

public class RectX {
	private int[] rectxs;

	public RectX(int x, int y, int w, int h, int obj) {
		rectxs = new int[5];
		rectxs[0] = x;
		rectxs[1] = y;
		rectxs[2] = w;
		rectxs[3] = h;
		rectxs[4] = obj;
	}

	public RectX(int x, int y, int w, int h) {
		rectxs = new int[4];
		rectxs[0] = x;
		rectxs[1] = y;
		rectxs[2] = w;
		rectxs[3] = h;
	}

	public RectX(int[] xs) {
		rectxs = xs;
	}

	public int[] getRectXs() {
		return rectxs;
	}

	public void setX(int x) {
		rectxs[0] = x;
	}

	public void setY(int y) {
		rectxs[1] = y;
	}

	public void setW(int w) {
		rectxs[2] = w;
	}

	public void setH(int h) {
		rectxs[3] = h;
	}

	public void setObj(int obj) {
		// A four-value rectangle has no fifth slot, so the value is ignored.
		if (rectxs.length > 4)
			rectxs[4] = obj;
	}
}
