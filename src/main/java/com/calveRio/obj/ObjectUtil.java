/*
 * Base for game objects: subclasses supply input, update and paint hooks, with absX/absY holding
 * the position and obj_x/obj_y the drawn one.
 */
package com.calveRio.obj;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public abstract class ObjectUtil {
	public int obj_x;
	public int obj_y;
	public int absX;
	public int absY;

	public abstract void keyActionX(Point point);

	public abstract void runX();

	public abstract void runX(Object obj);

	public abstract void runThreadX();

	public abstract void paintX(Canvas g, Paint p);
}
