/*
 * Opens a JDBC connection by handing the URL, user and password to DriverManager; SQLException
 * propagates.
 */
package com.bratemex.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionUtil {
	public Connection getConnection(String connString, String userName,
			String password) throws SQLException {
		return DriverManager.getConnection(connString, userName, password);
	}
}
