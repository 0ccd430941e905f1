package com.samsung.common.utils;

import com.samsung.common.db.mybatis.SqlSessionFactoryManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.session.SqlSession;

/**
 * Named id sequences kept in the database table MI_SYSTEM_INFO_SEQUENCE (one row per name).
 * A value is taken in its own auto-committed session, so it stays used whatever the caller's
 * transaction does; the upsert is atomic, so threads and servers never get the same value.
 * A name seen for the first time starts at 1.
 */
public class SequenceDB {
	/**
	 * On the first use of a name, the row is inserted with delta itself, so delta 1 gives 1. Later
	 * calls add delta to the stored value. EXCLUDED is PostgreSQL's name for the proposed row.
	 */
	private static final String NEXT_VALUE_SQL = "INSERT INTO MI_SYSTEM_INFO_SEQUENCE (SEQUENCE_NAME, CURRENT_VALUE) VALUES (?, ?)"
			+ " ON CONFLICT (SEQUENCE_NAME) DO UPDATE SET CURRENT_VALUE = MI_SYSTEM_INFO_SEQUENCE.CURRENT_VALUE + EXCLUDED.CURRENT_VALUE"
			+ " RETURNING CURRENT_VALUE";

	public static int getNextValue(String name) throws SQLException {
		return getNextValue(name, 1);
	}

	/** Moves the sequence by delta (negative to step back) and returns its new value. */
	public static int getNextValue(String name, int delta) throws SQLException {
		// openSession(true) auto-commits, so the new value is committed as soon as the statement
		// ends.
		try (SqlSession session = SqlSessionFactoryManager.getInstance().getSqlSessionFactory().openSession(true);
				PreparedStatement ps = session.getConnection().prepareStatement(NEXT_VALUE_SQL)) {
			ps.setString(1, name);
			ps.setInt(2, delta);
			try (ResultSet rs = ps.executeQuery()) {
				// RETURNING yields exactly one row for the single inserted or updated row.
				rs.next();
				return rs.getInt(1);
			}
		}
	}
}
