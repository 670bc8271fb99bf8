package com.bratemex.wms.tablelayout;

/**
 * An aisle line from point a to point b; Room sets its length.
 */
public class Line {
	String id;
	Point a;
	Point b;
	int length;

	public Line(String id, Point a, Point b) {
		this.id = id;
		this.a = a;
		this.b = b;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
