package com.bratemex.wms.tablelayout;

/**
 * An obstacle in a room, held by its corners A and C, in package-private fields.
 */
public class Obstacle {
	Point pointA;
	Point pointC;
}
