package com.calveRio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calveRio.T;

/**
 * Picture drawing: (x, y) is where the anchor point (T.ANCHOR_*) of the picture lands, after the
 * transform (T.TRANS_*) has been applied. It keeps no state, so any thread may draw with it.
 */
public class ToolPic {

	public void paintImage(Canvas g, Paint p, Bitmap image, int x, int y, int anchor) {
		paintImage(g, p, image, x, y, anchor, T.TRANS_NONE);
	}

	public void paintImage(Canvas g, Paint p, Bitmap image, int x, int y, int anchor, int trans) {
		paintRegion(g, p, image, 0, 0, image.getWidth(), image.getHeight(), x, y, anchor, trans);
	}

	/** The form the sprite, map, effect and UI players call. */
	public void paintImageXCED(Canvas g, Paint p, Bitmap image, int x, int y, int anchor, int trans) {
		paintImage(g, p, image, x, y, anchor, trans);
	}

	/** Frame 'frame' of a vertical strip of 'frames' equal frames. */
	public void paintImageX_FV(Canvas g, Paint p, Bitmap image, int x, int y, int frame, int frames, int anchor) {
		int h = image.getHeight() / frames;
		paintRegion(g, p, image, 0, h * frame, image.getWidth(), h, x, y, anchor, T.TRANS_NONE);
	}

	/** Frame 'frame' of a horizontal strip of 'frames' equal frames. */
	public void paintImageX_FH(Canvas g, Paint p, Bitmap image, int x, int y, int frame, int frames, int anchor) {
		int w = image.getWidth() / frames;
		paintRegion(g, p, image, w * frame, 0, w, image.getHeight(), x, y, anchor, T.TRANS_NONE);
	}

	/** The picture stretched into the w x h rectangle whose top left is (x, y). */
	public void paintImageZoom(Canvas g, Paint p, Bitmap image, int x, int y, int w, int h) {
		g.drawBitmap(image, null, new Rect(x, y, x + w, y + h), p);
	}

	/** The picture turned by degrees about its own point (px, py), that point placed at (x, y). */
	public void paintImageRotate(Canvas g, Paint p, Bitmap image, int px, int py, int degrees, int x, int y) {
		g.save();
		g.translate(x, y);
		g.rotate(degrees);
		g.drawBitmap(image, -px, -py, p);
		g.restore();
	}

	public void paintNumberX(Canvas g, Paint p, Bitmap digits, int number, int x, int y, int gap, int anchor) {
		paintNumberX(g, p, digits, number, x, y, gap, 0, anchor);
	}

	/**
	 * digits is a horizontal strip of 0-9. The number, padded with zeros to 'places' digits, is
	 * drawn digit by digit 'gap' pixels apart, the whole row anchored at (x, y); the sign is not
	 * drawn.
	 */
	public void paintNumberX(Canvas g, Paint p, Bitmap digits, int number, int x, int y, int gap, int places, int anchor) {
		String str = String.valueOf(Math.abs((long) number));
		while (str.length() < places) {
			str = "0" + str;
		}
		int w = digits.getWidth() / 10;
		int h = digits.getHeight();
		int left = x - anchorX(anchor, str.length() * (w + gap) - gap);
		int top = y - anchorY(anchor, h);
		for (int i = 0; i < str.length(); i++) {
			paintRegion(g, p, digits, (str.charAt(i) - '0') * w, 0, w, h, left + i * (w + gap), top,
					T.ANCHOR_LU, T.TRANS_NONE);
		}
	}

	private int anchorX(int anchor, int w) {
		switch (anchor) {
		case T.ANCHOR_CVL:
		case T.ANCHOR_LU:
		case T.ANCHOR_LD:
			return 0;
		case T.ANCHOR_CVR:
		case T.ANCHOR_RU:
		case T.ANCHOR_RD:
			return w;
		default:
			return w / 2;
		}
	}

	private int anchorY(int anchor, int h) {
		switch (anchor) {
		case T.ANCHOR_CHU:
		case T.ANCHOR_LU:
		case T.ANCHOR_RU:
			return 0;
		case T.ANCHOR_CHD:
		case T.ANCHOR_LD:
		case T.ANCHOR_RD:
			return h;
		default:
			return h / 2;
		}
	}

	/**
	 * Draws the w x h region at (sx, sy) of image: mirrored left-right for transforms 4 to 7, then
	 * turned clockwise by 90 degrees times (trans % 4), then anchored by its transformed bounds.
	 */
	private void paintRegion(Canvas g, Paint p, Bitmap image, int sx, int sy, int w, int h, int x, int y,
			int anchor, int trans) {
		int turn = trans % 4;
		int tw = turn % 2 == 0 ? w : h;
		int th = turn % 2 == 0 ? h : w;
		Matrix matrix = new Matrix();
		if (trans >= T.TRANS_MIRROR) {
			matrix.postScale(-1, 1);
			matrix.postTranslate(w, 0);
		}
		if (turn != T.TRANS_NONE) {
			matrix.postRotate(turn * 90);
			// the turned region is moved back to start at (0, 0)
			if (turn == T.TRANS_ROT90) {
				matrix.postTranslate(h, 0);
			} else if (turn == T.TRANS_ROT180) {
				matrix.postTranslate(w, h);
			} else {
				matrix.postTranslate(0, w);
			}
		}
		matrix.postTranslate(x - anchorX(anchor, tw), y - anchorY(anchor, th));
		g.save();
		g.concat(matrix);
		g.drawBitmap(image, new Rect(sx, sy, sx + w, sy + h), new Rect(0, 0, w, h), p);
		g.restore();
	}
}
