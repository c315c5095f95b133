package com.games.glhlg;

import com.calveRio.plugin.TouchButton;

/**
 * The game's shared buttons: each caller sets a button's box with setTBData before use.
 */
public class UIB {
	public static UIB uib = new UIB();
	
	public TouchButton
	tbsl = new TouchButton(0, 0, 0, 0),
	tbsr = new TouchButton(0, 0, 0, 0),
	tb_u = new TouchButton(0, 0, 0, 0),
	tb_s = new TouchButton(0, 0, 0, 0),
	tb_d = new TouchButton(0, 0, 0, 0),
	tb_m = new TouchButton(0, 0, 0, 0),
	tb_n = new TouchButton(0, 0, 0, 0),
	tb_o = new TouchButton(0, 0, 0, 0),
	tb_l = new TouchButton(0, 0, 0, 0),
	tb_r = new TouchButton(0, 0, 0, 0);
	
	public UIB() {
		uib = this;
	}
}
