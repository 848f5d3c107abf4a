package com.raldevel.GreetingCardApplite.surface;

/**
 * A point in pixels: a position on the card, or a width and height.
 */
public class xPoint implements Cloneable {

	public int x;
	public int y;

	public xPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public Object clone() {
		return new xPoint(x, y);
	}

	@Override
	public String toString() {
		return x + " " + y;
	}
}
