package com.calveRio.controller;

/**
 * A touch point in float coordinates.
 */
public class JPoint {
	public float x;
	public float y;

	public JPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
