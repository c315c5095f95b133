package com.calveRio.util;

import android.graphics.Point;

/**
 * Rectangle tests and angles. A rectangle is its top left (x, y) and its size w x h.
 */
public class ToolMath {

	/** True when the two rectangles share at least one pixel. */
	public boolean intersectRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** True when the second rectangle lies wholly inside the first. */
	public boolean inclusionRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x2 >= x1 && y2 >= y1 && x2 + w2 <= x1 + w1 && y2 + h2 <= y1 + h1;
	}

	/** v's direction in whole degrees 0-359: 0 along +x, 90 along +y (down the screen). */
	public int getAngle(Point v) {
		return ((int) Math.round(Math.toDegrees(Math.atan2(v.y, v.x))) + 360) % 360;
	}
}
