/*
 * Checks RoomBuilder.buildRoom(length, width, space, style) and Room's per-row table counts by
 * reading table corners and aisle lines back. Lengths run along y and widths along x. Style 0 lays
 * tables 200 across and 100 down, and style 1 turns them to 100 across and 200 down. The aisles LA
 * to LD run from the middle of each table edge to a wall.
 */
package com.bratemex.wms.tablelayout;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class RoomTest {

	private static void assertPoint(int x, int y, Point p) {
		assertEquals(x, p.getX());
		assertEquals(y, p.getY());
	}

	@Test
	public void buildRoomLaysRowsOfTablesWithTheirAisles() {
		Room room = new RoomBuilder().buildRoom(3000, 1000, 150, 0);
		// rows start every 150 + 100 while 100 + 2 * 150 more fit: y = 0 to 2500
		assertEquals(11, room.getRowList().size());
		Row row = room.getRowList().get(0);
		assertEquals(2, row.size());
		// (1000 - 2 * 200) / 3 = 200 between tables
		Table table = row.get(0);
		assertEquals("1", table.getId());
		// The first row starts one space down, at y 150, and this table spans x 200 to 400.
		assertPoint(200, 150, table.pointA);
		assertPoint(400, 150, table.pointB);
		assertPoint(400, 250, table.pointC);
		assertPoint(200, 250, table.getPointD());
		assertEquals(200, table.lineA.length);
		// LA runs from the middle of the left edge to the left wall, and LB runs from the middle
		// of the top edge up to y 0.
		assertPoint(200, 200, table.lineA.a);
		assertPoint(0, 200, table.lineA.b);
		assertEquals(150, table.lineB.length);
		assertPoint(300, 0, table.lineB.b);
		assertEquals(200, row.get(1).lineC.length);
		// The second table spans x 600 to 800, so its LC to the wall at 1000 is 200 long.
		assertPoint(1000, 200, row.get(1).lineC.b);
		// the last row's tables end at 2500 + 150 + 100, so 250 remain to the wall
		Table last = room.getRowList().get(10).get(1);
		// Ids count on across rows from "1", so 11 rows of 2 tables end at "22".
		assertEquals("22", last.getId());
		assertEquals(250, last.lineD.length);
		assertPoint(700, 3000, last.lineD.b);
	}

	@Test
	public void styleOneTurnsTheTable() {
		Room room = new RoomBuilder().buildRoom(3000, 1000, 150, 1);
		// (1000 - 150) / 250 = 3 tables, (1000 - 300) / 4 = 175 between them
		assertEquals(8, room.getRowList().size());
		Row row = room.getRowList().get(0);
		assertEquals(3, row.size());
		assertPoint(175, 150, row.get(0).pointA);
		assertPoint(275, 350, row.get(0).pointC);
		// The next table starts one table width plus one gap further on: 175 + 100 + 175 = 450.
		assertPoint(450, 150, row.get(1).pointA);
		assertEquals(175, row.get(2).lineC.length);
	}

	@Test
	public void styleTwoLaysLikeStyleZeroAndOtherStylesLayNothing() {
		RoomBuilder rb = new RoomBuilder();
		Room t = rb.buildRoom(3000, 1000, 150, 2);
		assertEquals(11, t.getRowList().size());
		assertPoint(200, 150, t.getRowList().get(0).get(0).pointA);
		assertTrue(rb.buildRoom(3000, 1000, 150, 3).getRowList().isEmpty());
		assertTrue(rb.buildRoom(3000, 1000, 150, -1).getRowList().isEmpty());
	}

	@Test
	public void extraTableOnlyWhenGapsStayAboveMinSpace() {
		// (1000 - 300) / 500 = 1, and two tables leave (1000 - 400) / 3 = 200 > 120
		assertEquals(2, new Room(3000, 1000, 300).getNumbersPerRow_h());
		// (1000 - 150) / 350 = 2, and three tables would leave (1000 - 600) / 4 = 100
		assertEquals(2, new Room(3000, 1000, 150).getNumbersPerRow_h());
		// (760 - 200) / 400 = 1, and two tables would leave exactly 120
		assertEquals(1, new Room(3000, 760, 200).getNumbersPerRow_h());
		// the turned count never adds one: (1000 - 300) / 400 = 1
		assertEquals(1, new Room(3000, 1000, 300).getNumbersPerRow_v());
	}

	@Test
	public void lcOnlyOnLastTableOfRowAndLdOnlyOnLastRow() {
		Room room = new RoomBuilder().buildRoom(1000, 1000, 150, 0);
		// Rows at y 0, 250 and 500 fit, because 500 + 400 stays below 1000 while 750 + 400 does
		// not.
		assertEquals(3, room.getRowList().size());
		for (int r = 0; r < 3; r++) {
			Row row = room.getRowList().get(r);
			assertNull(row.get(0).lineC);
			assertNotNull(row.get(1).lineC);
			for (int i = 0; i < row.size(); i++) {
				assertEquals(r == 2, row.get(i).lineD != null);
			}
		}
	}

	@Test
	public void roomTooSmallForARowHasNoRows() {
		// A length of exactly 100 + 2 * 150 still gets no row.
		assertTrue(new RoomBuilder().buildRoom(400, 1000, 150, 0).getRowList().isEmpty());
	}

	@Test
	public void getRoomFindsARoomByIdAndClearForgetsIt() {
		RoomBuilder rb = new RoomBuilder();
		Room room = rb.buildRoom(3000, 1000, 150, 0);
		// A built room is kept under the key "length-width-space-style" until clear is called.
		assertSame(room, rb.getRoom("3000-1000-150-0"));
		assertNull(rb.getRoom("3000-1000-150-1"));
		rb.clear();
		assertNull(rb.getRoom("3000-1000-150-0"));
	}
}
