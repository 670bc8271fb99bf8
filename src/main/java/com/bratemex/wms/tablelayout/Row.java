package com.bratemex.wms.tablelayout;

import java.util.ArrayList;

/**
 * One row of tables, in the order they were added.
 */
public class Row {
	String id;
	private ArrayList<Table> tableList = new ArrayList<Table>();

	public Row(String id) {
		this.id = id;
	}

	public void addTable(Table table) {
		tableList.add(table);
	}

	public int size() {
		return tableList.size();
	}

	public Table get(int index) {
		return tableList.get(index);
	}
}
