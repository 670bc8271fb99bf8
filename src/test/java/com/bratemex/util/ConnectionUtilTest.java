/*
 * Checks that ConnectionUtil.getConnection opens a working JDBC connection from a URL, user and
 * password against in-memory H2, and that a URL no driver accepts throws SQLException.
 */
package com.bratemex.util;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

public class ConnectionUtilTest {

	@Test
	public void opensAConnectionThatRunsAQuery() throws SQLException {
		Connection conn = new ConnectionUtil().getConnection("jdbc:h2:mem:connectionutil", "sa", "");
		try {
			ResultSet rs = conn.createStatement().executeQuery("SELECT 1 + 1");
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
		} finally {
			conn.close();
		}
	}

	@Test
	public void urlThatNoDriverAcceptsThrows() {
		assertThrows(SQLException.class,
				() -> new ConnectionUtil().getConnection("jdbc:nodriver:x", "sa", ""));
	}
}
