/*
 * Seeds one row for session s1 in each of four editing tables and calls CleanUpServlet.init()
 * directly. It then counts the rows left in every table, and each count must be zero.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import static org.junit.Assert.assertEquals;

import com.samsung.common.TestDatabase;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.Test;

/** At start-up the schedule clean-up servlet drops the schedule data left by unfinished editing sessions. */
public class CleanUpServletTest {
	/**
	 * The tables that must be empty after init; the loop below checks each one by name.
	 */
	private static final String[] TEMP_TABLES = {"mi_cds_info_channel_temp", "mi_cds_info_frame_temp",
			"mi_cds_info_content_schedule_temp", "mi_cds_info_sync_schedule_match_temp"};

	@Test
	public void startUpDropsEditingSessionsData() throws Exception {
		TestDatabase.prepare();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_cds_info_channel_temp (session_id, program_id, channel_no) VALUES ('s1', 'p1', 1)");
			st.execute("INSERT INTO mi_cds_info_frame_temp (session_id, program_id, channel_no, screen_index, frame_index, frame_id) "
					+ "VALUES ('s1', 'p1', 1, 0, 0, 'f1')");
			st.execute("INSERT INTO mi_cds_info_content_schedule_temp (session_id, program_id, schedule_id) VALUES ('s1', 'p1', 'c1')");
			st.execute("INSERT INTO mi_cds_info_sync_schedule_match_temp (session_id, schedule_id) VALUES ('s1', 'c1')");

			// init() is called by hand, with no servlet container or config around it.
			new CleanUpServlet().init();

			for (String table : TEMP_TABLES) {
				try (ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM " + table)) {
					rs.next();
					// The table name is the failure message, so a failing run shows which table
					// kept its rows.
					assertEquals(table, 0, rs.getInt(1));
				}
			}
		}
	}
}
