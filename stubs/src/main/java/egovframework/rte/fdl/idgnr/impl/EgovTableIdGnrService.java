/*
 * Stand-in for the table-based id generator of the e-government framework runtime, which no
 * registry serves. Keeps the next number of each key in table IDS (TABLE_NAME, NEXT_ID), takes
 * it in its own transaction, and returns it as prefix + number padded with '0' to length.
 */
package egovframework.rte.fdl.idgnr.impl;

import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

public class EgovTableIdGnrService implements EgovIdGnrService {

	private DataSource dataSource;

	/** key of the row in IDS */
	private String tableName;

	private String prefix = "";

	/** length of the whole id, prefix included */
	private int length = 20;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public synchronized String getNextStringId() throws SQLException {
		long next;
		Connection con = dataSource.getConnection();
		try {
			con.setAutoCommit(false);
			try {
				next = takeNext(con);
				con.commit();
			} catch (SQLException e) {
				con.rollback();
				throw e;
			}
		} finally {
			con.close();
		}
		StringBuilder id = new StringBuilder(String.valueOf(next));
		while (prefix.length() + id.length() < length) {
			id.insert(0, '0');
		}
		return prefix + id;
	}

	private long takeNext(Connection con) throws SQLException {
		PreparedStatement up = con.prepareStatement("UPDATE IDS SET NEXT_ID = NEXT_ID + 1 WHERE TABLE_NAME = ?");
		try {
			up.setString(1, tableName);
			if (up.executeUpdate() == 0) {
				PreparedStatement in = con.prepareStatement("INSERT INTO IDS (TABLE_NAME, NEXT_ID) VALUES (?, 2)");
				try {
					in.setString(1, tableName);
					in.executeUpdate();
				} finally {
					in.close();
				}
				return 1;
			}
		} finally {
			up.close();
		}
		PreparedStatement sel = con.prepareStatement("SELECT NEXT_ID - 1 FROM IDS WHERE TABLE_NAME = ?");
		try {
			sel.setString(1, tableName);
			ResultSet rs = sel.executeQuery();
			rs.next();
			return rs.getLong(1);
		} finally {
			sel.close();
		}
	}
}
