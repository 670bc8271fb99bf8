/*
 * Lays out rectangular tables in rows across a rectangular room and records each table's four
 * corners and the aisle lines linking it to neighbours or walls. The constructor sets the size and
 * target aisle depth. One of lay_h, lay_v or lay_t then fills rowList: getNumbersPerRow_h or _v
 * decides how many tables fit across roomWidth, and rows are stepped down roomLength. RoomBuilder
 * chooses the lay method by style. The overlap checks compare a table's corners with obstacleList.
 */
package com.bratemex.wms.tablelayout;

import java.util.ArrayList;

public class Room {
	/**
	 * 货架排布区域
	 */
	private String id;
	/**
	 * Extent along y, down which rows stack; also the end y of the LD lines.
	 */
	private int roomLength = 0;
	private int roomWidth = 0;
	/**
	 * Threshold in getNumbersPerRow_h: an extra table is kept only if the gaps it leaves exceed
	 * this.
	 */
	private int minSpace = 120;
	private int maxSpace = 200;
	/**
	 * Aisle depth above each row; the constructor overwrites this default.
	 */
	private int expectedSpace = 150;
	/**
	 * The getter returns this same list, so obstacles added through it are what the overlap checks
	 * read.
	 */
	private ArrayList<Obstacle> obstacleList = new ArrayList<Obstacle>();
	/**
	 * @return the roomLength
	 */
	public int getRoomLength() {
		return roomLength;
	}

	/**
	 * @return the roomWidth
	 */
	public int getRoomWidth() {
		return roomWidth;
	}

	/**
	 * @return the expectedSpace
	 */
	public int getExpectedSpace() {
		return expectedSpace;
	}

	/**
	 * @return the obstacleList
	 */
	public ArrayList<Obstacle> getObstacleList() {
		return obstacleList;
	}

	/**
	 * @return the rowList
	 */
	public ArrayList<Row> getRowList() {
		return rowList;
	}

	/**
	 * @return the style
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Each lay call appends rows here and nothing clears it, so a second call adds a second set
	 * with table ids restarting at 1.
	 */
	private ArrayList<Row> rowList = new ArrayList<Row>();
	private Table lastTable;
	private int style;

	public Room(int length, int width, int space) {
		this.roomLength = length;
		this.roomWidth = width;
		this.expectedSpace = space;
	}

	/**
	 * Places tables with TOTAL_LENGTH along x, m per row, adding rows down y while a table plus
	 * two aisles still fits.
	 */
	public void lay_h() {
		int m = getNumbersPerRow_h();
		// Leftover width is split over m+1 gaps (left wall, between tables, right wall); integer
		// division drops the remainder. Example: width 1000, m 2, table length 200 gives
		// (1000-400)/3 = 200.
		int realSpace = (roomWidth - m * Table.TOTAL_LENGTH)
				/ (m + 1);
		int tableNum = 1;
		int rowNum = 1;
		Row lastRow = null;
		// Steps one aisle plus one table depth; the strict test keeps more than one aisle below
		// each row. Example: length 3000, space 150, depth 100 runs currentY 0 to 2500, 11 rows.
		for (int currentY = 0; currentY + Table.TOTAL_WIDTH + 2 * expectedSpace < roomLength; currentY = currentY
				+ expectedSpace + Table.TOTAL_WIDTH) {
			Row row = new Row(new Integer(rowNum++).toString());
			for (int i = 1; i <= m; i++) {
				Table table = new Table();
				String tableId = new Integer(tableNum++).toString();
				// Ids run across the whole layout, not per row; point and line ids add a suffix to
				// it.
				table.setId(tableId);
				// point a
				Point pA = new Point(tableId + "-A", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace,
						currentY + expectedSpace);
				// point b
				Point pB = new Point(tableId + "-B", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace
						+ Table.TOTAL_LENGTH, currentY + expectedSpace);
				// point c
				Point pC = new Point(tableId + "-C", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace
						+ Table.TOTAL_LENGTH, currentY + expectedSpace
						+ Table.TOTAL_WIDTH);
				// point d
				Point pD = new Point(tableId + "-D", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace,
						currentY + expectedSpace + Table.TOTAL_WIDTH);

				// AB is the top-edge midpoint and ABU lies above it at currentY; AD is the
				// left-edge midpoint and ADL is level with it where the gap to its left starts.
				Point PAB_Middle = new Point(tableId + "-AB", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace
						+ Table.TOTAL_LENGTH / 2, currentY + expectedSpace);
				Point PAB_Upper = new Point(tableId + "-ABU", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace
						+ Table.TOTAL_LENGTH / 2, currentY);
				Point PAD_Middle = new Point(tableId + "-AD", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace,
						currentY + expectedSpace + Table.TOTAL_WIDTH / 2);
				Point PAD_Left = new Point(tableId + "-ADL", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace), currentY
						+ expectedSpace + Table.TOTAL_WIDTH / 2);
				// Corners go A top-left, B top-right, C bottom-right, D bottom-left, with y
				// growing toward roomLength.
				table.setPointA(pA);
				table.setPointB(pB);
				table.setPointC(pC);
				table.setPointD(pD);

				// LA spans the gap to the left (realSpace) and LB the aisle above (expectedSpace);
				// lengths are set, not computed from points.
				Line LA = new Line(tableId + "-LA", PAD_Middle, PAD_Left);
				LA.setLength(realSpace);
				Line LB = new Line(tableId + "-LB", PAB_Middle, PAB_Upper);
				LB.setLength(expectedSpace);
				table.setLineA(LA);
				table.setLineB(LB);
				// Only a row's last table gets LC across the final right gap; interior gaps are
				// covered by the next table's LA.
				if (i == m) {
					Point PBC_Middle = new Point(tableId + "-BC", (m - 1)
							* (Table.TOTAL_LENGTH + realSpace) + realSpace
							+ Table.TOTAL_LENGTH, currentY + expectedSpace
							+ Table.TOTAL_WIDTH / 2);
					Point PBC_RIGHT = new Point(tableId + "-BCR", (m - 1)
							* (Table.TOTAL_LENGTH + realSpace) + realSpace
							+ Table.TOTAL_LENGTH + realSpace, currentY
							+ expectedSpace + Table.TOTAL_WIDTH / 2);
					Line LC = new Line(tableId + "-LC", PBC_Middle, PBC_RIGHT);
					LC.setLength(realSpace);
					table.setLineC(LC);
				}
				row.addTable(table);
			}
			lastRow = row;
			rowList.add(row);
		}

		// lastRow stays null when no row fits, so then no LD lines are added.
		if (lastRow != null) {
			for (int i = 0; i < lastRow.size(); i++) {
				Table table = lastRow.get(i);
				Point PCD_Middle = new Point(table.getId() + "-CD",
						table.getPointD().getX() + Table.TOTAL_LENGTH / 2, table
								.getPointD().getY());
				Point PCD_DOWN = new Point(table.getId() + "-CDD", table
						.getPointD().getX()
						+ Table.TOTAL_LENGTH / 2, roomLength);
				Line LD = new Line(table.getId() + "-LD", PCD_Middle, PCD_DOWN);
				// The loop test guarantees roomLength exceeds D.y plus expectedSpace, so this
				// length is always above expectedSpace.
				LD.setLength(roomLength - table.getPointD().getY());
				table.setLineD(LD);
			}
		}
	}

	/**
	 * Same scheme as lay_h with tables turned: TOTAL_WIDTH along x, TOTAL_LENGTH along y, and the
	 * count comes from getNumbersPerRow_v.
	 */
	public void lay_v() {
		int m = getNumbersPerRow_v();
		int realSpace = (roomWidth - m * Table.TOTAL_WIDTH)
				/ (m + 1);
		int tableNum = 1;
		int rowNum = 1;
		Row lastRow = null;
		for (int currentY = 0; currentY + Table.TOTAL_LENGTH + 2 * expectedSpace < roomLength; currentY = currentY
				+ expectedSpace + Table.TOTAL_LENGTH) {
			Row row = new Row(new Integer(rowNum++).toString());
			for (int i = 1; i <= m; i++) {
				Table table = new Table();
				String tableId = new Integer(tableNum++).toString();
				table.setId(tableId);
				// point a
				Point pA = new Point(tableId + "-A", (i - 1)
						* (Table.TOTAL_WIDTH + realSpace) + realSpace,
						currentY + expectedSpace);
				// point b
				Point pB = new Point(tableId + "-B", (i - 1)
						* (Table.TOTAL_WIDTH + realSpace) + realSpace
						+ Table.TOTAL_WIDTH, currentY + expectedSpace);
				// point c
				Point pC = new Point(tableId + "-C", (i - 1)
						* (Table.TOTAL_WIDTH + realSpace) + realSpace
						+ Table.TOTAL_WIDTH, currentY + expectedSpace
						+ Table.TOTAL_LENGTH);
				// point d
				Point pD = new Point(tableId + "-D", (i - 1)
						* (Table.TOTAL_WIDTH + realSpace) + realSpace,
						currentY + expectedSpace + Table.TOTAL_LENGTH);

				Point PAB_Middle = new Point(tableId + "-AB", (i - 1)
						* (Table.TOTAL_WIDTH + realSpace) + realSpace
						+ Table.TOTAL_WIDTH / 2, currentY + expectedSpace);
				Point PAB_Upper = new Point(tableId + "-ABU", (i - 1)
						* (Table.TOTAL_WIDTH + realSpace) + realSpace
						+ Table.TOTAL_WIDTH / 2, currentY);
				Point PAD_Middle = new Point(tableId + "-AD", (i - 1)
						* (Table.TOTAL_WIDTH + realSpace) + realSpace,
						currentY + expectedSpace + Table.TOTAL_LENGTH / 2);
				Point PAD_Left = new Point(tableId + "-ADL", (i - 1)
						* (Table.TOTAL_WIDTH + realSpace), currentY
						+ expectedSpace + Table.TOTAL_LENGTH / 2);
				table.setPointA(pA);
				table.setPointB(pB);
				table.setPointC(pC);
				table.setPointD(pD);

				Line LA = new Line(tableId + "-LA", PAD_Middle, PAD_Left);
				LA.setLength(realSpace);
				Line LB = new Line(tableId + "-LB", PAB_Middle, PAB_Upper);
				LB.setLength(expectedSpace);
				table.setLineA(LA);
				table.setLineB(LB);
				if (i == m) {
					Point PBC_Middle = new Point(tableId + "-BC", (m - 1)
							* (Table.TOTAL_WIDTH + realSpace) + realSpace
							+ Table.TOTAL_WIDTH, currentY + expectedSpace
							+ Table.TOTAL_LENGTH / 2);
					Point PBC_RIGHT = new Point(tableId + "-BCR", (m - 1)
							* (Table.TOTAL_WIDTH + realSpace) + realSpace
							+ Table.TOTAL_WIDTH + realSpace, currentY
							+ expectedSpace + Table.TOTAL_LENGTH / 2);
					Line LC = new Line(tableId + "-LC", PBC_Middle, PBC_RIGHT);
					LC.setLength(realSpace);
					table.setLineC(LC);
				}
				row.addTable(table);
			}
			lastRow = row;
			rowList.add(row);
		}

		if (lastRow != null) {
			for (int i = 0; i < lastRow.size(); i++) {
				Table table = lastRow.get(i);
				Point PCD_Middle = new Point(table.getId() + "-CD",
						table.getPointD().getX() + Table.TOTAL_WIDTH / 2,
						table.getPointD().getY());
				Point PCD_DOWN = new Point(table.getId() + "-CDD", table
						.getPointD().getX()
						+ Table.TOTAL_WIDTH / 2, roomLength);
				Line LD = new Line(table.getId() + "-LD", PCD_Middle, PCD_DOWN);
				LD.setLength(roomLength - table.getPointD().getY());
				table.setLineD(LD);
			}
		}

	}

	/**
	 * Produces the same layout as lay_h: same count, gaps, corners and lines.
	 */
	public void lay_t() {
		int m = getNumbersPerRow_h();
		int realSpace = (roomWidth - m * Table.TOTAL_LENGTH)
				/ (m + 1);
		int tableNum = 1;
		int rowNum = 1;
		Row lastRow = null;
		for (int currentY = 0; currentY + Table.TOTAL_WIDTH + 2 * expectedSpace < roomLength; currentY = currentY
				+ expectedSpace + Table.TOTAL_WIDTH) {
			Row row = new Row(new Integer(rowNum++).toString());
			for (int i = 1; i <= m; i++) {
				Table table = new Table();
				String tableId = new Integer(tableNum++).toString();
				table.setId(tableId);
				// point a
				Point pA = new Point(tableId + "-A", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace,
						currentY + expectedSpace);
				// point b
				Point pB = new Point(tableId + "-B", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace
						+ Table.TOTAL_LENGTH, currentY + expectedSpace);
				// point c
				Point pC = new Point(tableId + "-C", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace
						+ Table.TOTAL_LENGTH, currentY + expectedSpace
						+ Table.TOTAL_WIDTH);
				// point d
				Point pD = new Point(tableId + "-D", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace,
						currentY + expectedSpace + Table.TOTAL_WIDTH);

				Point PAB_Middle = new Point(tableId + "-AB", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace
						+ Table.TOTAL_LENGTH / 2, currentY + expectedSpace);
				Point PAB_Upper = new Point(tableId + "-ABU", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace
						+ Table.TOTAL_LENGTH / 2, currentY);
				Point PAD_Middle = new Point(tableId + "-AD", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace) + realSpace,
						currentY + expectedSpace + Table.TOTAL_WIDTH / 2);
				Point PAD_Left = new Point(tableId + "-ADL", (i - 1)
						* (Table.TOTAL_LENGTH + realSpace), currentY
						+ expectedSpace + Table.TOTAL_WIDTH / 2);
				table.setPointA(pA);
				table.setPointB(pB);
				table.setPointC(pC);
				table.setPointD(pD);

				Line LA = new Line(tableId + "-LA", PAD_Middle, PAD_Left);
				LA.setLength(realSpace);
				Line LB = new Line(tableId + "-LB", PAB_Middle, PAB_Upper);
				LB.setLength(expectedSpace);
				table.setLineA(LA);
				table.setLineB(LB);
				if (i == m) {
					Point PBC_Middle = new Point(tableId + "-BC", (m - 1)
							* (Table.TOTAL_LENGTH + realSpace) + realSpace
							+ Table.TOTAL_LENGTH, currentY + expectedSpace
							+ Table.TOTAL_WIDTH / 2);
					Point PBC_RIGHT = new Point(tableId + "-BCR", (m - 1)
							* (Table.TOTAL_LENGTH + realSpace) + realSpace
							+ Table.TOTAL_LENGTH + realSpace, currentY
							+ expectedSpace + Table.TOTAL_WIDTH / 2);
					Line LC = new Line(tableId + "-LC", PBC_Middle, PBC_RIGHT);
					LC.setLength(realSpace);
					table.setLineC(LC);
				}
				row.addTable(table);
			}
			lastRow = row;
			rowList.add(row);
		}

		if (lastRow != null) {
			for (int i = 0; i < lastRow.size(); i++) {
				Table table = lastRow.get(i);
				Point PCD_Middle = new Point(table.getId() + "-CD",
						table.getPointD().getX() + Table.TOTAL_LENGTH / 2, table
								.getPointD().getY());
				Point PCD_DOWN = new Point(table.getId() + "-CDD", table
						.getPointD().getX()
						+ Table.TOTAL_LENGTH / 2, roomLength);
				Line LD = new Line(table.getId() + "-LD", PCD_Middle, PCD_DOWN);
				LD.setLength(roomLength - table.getPointD().getY());
				table.setLineD(LD);
			}
		}

	}

	/**
	 * Counts table-plus-gap units after one leading gap, then tries one more table and keeps it if
	 * its m+2 gaps exceed minSpace. Example: width 1000, space 150, length 200 gives 850/350 = 2;
	 * three tables leave (1000-600)/4 = 100, not above 120, so 2 stays.
	 */
	public int getNumbersPerRow_h() {
		int number = (roomWidth - expectedSpace)
				/ (Table.TOTAL_LENGTH + expectedSpace);
		int space = (roomWidth - (number + 1) * Table.TOTAL_LENGTH)
				/ (number + 2);
		if (space > minSpace) {
			number += 1;
		}
		return number;
	}

	public int getNumbersPerRow_v() {
		// Unlike the _h version this never tries an extra table; a result of 0 makes lay_v build
		// rows with no tables.
		int number = (roomWidth - expectedSpace)
				/ (Table.TOTAL_WIDTH + expectedSpace);
		return number;
	}

	/**
	 * Returns true at the first obstacle isOverlap reports; an empty list gives false.
	 */
	private boolean isOverlapWithOneObstacle(Table table) {
		for (int i = 0; i < obstacleList.size(); i++) {
			if (isOverlap(table, obstacleList.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * All four tests must hold: the x spans from A.x to C.x must share a point, edges included;
	 * the table's C.y is compared with the obstacle's A.y and its A.y with the obstacle's C.y.
	 */
	private boolean isOverlap(Table a, Obstacle b) {
		return (a.pointC.getY() <= b.pointA.getY()
				&& a.pointA.getY() >= b.pointC.getY()
				&& a.pointC.getX() >= b.pointA.getX() && a.pointA.getX() <= b.pointC
				.getX());

	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Builds a 3000 by 1000 horizontal layout with 150 aisles and prints its row count.
	 */
	public static void main(String[] args) {
		RoomBuilder rb = new RoomBuilder();
		Room room = rb.buildRoom(3000, 1000, 150, 0);
		System.out.println(room.getRowList().size());
	}

}
