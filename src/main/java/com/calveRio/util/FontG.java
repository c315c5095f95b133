package com.calveRio.util;

import android.graphics.Paint;

/**
 * Font measures.
 */
public class FontG {

	/** The height of one line in the paint's text size. */
	public int getHeight(Paint p) {
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}
}
