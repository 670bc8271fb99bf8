package com.bratemex.wms.tablelayout;

/**
 * A named point of a room, x across roomWidth and y down roomLength.
 */
public class Point {
	String id;
	int x;
	int y;

	public Point(String id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	/**
	 * @return the x
	 */
	public int getX() {
		return x;
	}

	/**
	 * @return the y
	 */
	public int getY() {
		return y;
	}
}
