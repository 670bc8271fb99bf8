package com.bratemex.wms.tablelayout;

/**
 * A table with corners A, B, C and D clockwise from the top left, and the aisle lines LA to LD
 * that Room gives it.
 */
public class Table {
	public static final int TOTAL_LENGTH = 200;
	// No file gives the width; 100 is taken.
	public static final int TOTAL_WIDTH = 100;

	String id;
	Point pointA;
	Point pointB;
	Point pointC;
	Point pointD;
	Line lineA;
	Line lineB;
	Line lineC;
	Line lineD;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the pointD
	 */
	public Point getPointD() {
		return pointD;
	}

	public void setPointA(Point pointA) {
		this.pointA = pointA;
	}

	public void setPointB(Point pointB) {
		this.pointB = pointB;
	}

	public void setPointC(Point pointC) {
		this.pointC = pointC;
	}

	public void setPointD(Point pointD) {
		this.pointD = pointD;
	}

	public void setLineA(Line lineA) {
		this.lineA = lineA;
	}

	public void setLineB(Line lineB) {
		this.lineB = lineB;
	}

	public void setLineC(Line lineC) {
		this.lineC = lineC;
	}

	public void setLineD(Line lineD) {
		this.lineD = lineD;
	}
}
