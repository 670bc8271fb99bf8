/*
 * Builds Room layouts and caches each under an id joining length, width, space and style, such as
 * "3000-1000-150-0"; getRoom fetches by that id and clear empties the cache.
 */
package com.bratemex.wms.tablelayout;

import java.util.Hashtable;

public class RoomBuilder {
	Hashtable<String, Room> list = new Hashtable<String, Room>();

	public Room getRoom(String id) {
		return list.get(id);
	}

	public void clear() {
		list.clear();
	}

	public Room buildRoom(Integer length, Integer width, Integer space,
			Integer style) {
		Room room = new Room(length, width, space);
		String id = length.toString() + "-" + width.toString() + "-"
				+ space.toString() + "-" + style.toString();
		room.setId(id);
		// Any other style lays no tables, yet the room is still cached.
		if (style == 0) {
			room.lay_h();
		} else if (style == 1) {
			room.lay_v();
		} else if (style == 2) {
			room.lay_t();
		}

		list.put(id, room);
		return room;
	}

}
