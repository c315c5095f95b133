package com.calveRio.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;

/**
 * Text drawing: each glyph outlined in colorOut and filled with colorIn, in the paint's own text
 * size. Lines break between any two characters.
 */
public class ToolStr {

	/** Lines no wider than w, from the top (x, y) down, as many as fit in h, gap pixels apart. */
	public void paintStringX(Canvas g, Paint p, String text, int x, int y, int w, int h, int colorIn, int colorOut,
			int mode, int gap) {
		int lineH = T.FG.getHeight(p);
		int top = y;
		int start = 0;
		while (start < text.length() && top + lineH <= y + h) {
			int end = start + Math.max(1, p.breakText(text, start, text.length(), true, w, null));
			String line = text.substring(start, end);
			int left = x;
			if (mode == T.STR_TCENTER) {
				left += (w - (int) p.measureText(line)) / 2;
			}
			paintOutline(g, p, line, left, top, colorIn, colorOut);
			top += lineH + gap;
			start = end;
		}
	}

	/** Characters top to bottom in columns of height h, the columns side by side within w. */
	public void paintStringX_V(Canvas g, Paint p, String text, int x, int y, int w, int h, int colorIn, int colorOut,
			int mode) {
		int size = T.FG.getHeight(p);
		int rows = h / size;
		int cols = w / size;
		if (rows <= 0) {
			return;
		}
		int left = x;
		if (mode == T.STR_TCENTER) {
			left += (w - Math.min(cols, (text.length() + rows - 1) / rows) * size) / 2;
		}
		for (int i = 0; i < text.length() && i / rows < cols; i++) {
			String c = text.substring(i, i + 1);
			paintOutline(g, p, c, left + (i / rows) * size + (size - (int) p.measureText(c)) / 2,
					y + (i % rows) * size, colorIn, colorOut);
		}
	}

	/** Draws str with its top at y; the paint's style, colour and stroke width are put back. */
	private void paintOutline(Canvas g, Paint p, String str, int x, int y, int colorIn, int colorOut) {
		Paint.Style style = p.getStyle();
		int color = p.getColor();
		float strokeWidth = p.getStrokeWidth();
		float baseline = y - p.getFontMetricsInt().ascent;
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(3);
		p.setColor(colorOut);
		g.drawText(str, x, baseline, p);
		p.setStyle(Paint.Style.FILL);
		p.setColor(colorIn);
		g.drawText(str, x, baseline, p);
		p.setStyle(style);
		p.setColor(color);
		p.setStrokeWidth(strokeWidth);
	}
}
