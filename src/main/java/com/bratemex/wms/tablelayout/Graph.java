/*
 * Package-visible holder pairing an id with Table and Obstacle arrays.
 */
package com.bratemex.wms.tablelayout;

public class Graph {
	String id;
	Table[] tables;
	Obstacle[] obstacle;
}
