/*
 * Stores proof-of-play data through ProofOfPlayDao, then reads it back with plain JDBC from the
 * prepared database. One test feeds two logs of one device, on different days, into the per-play
 * table. The other feeds a log's history rows into the history table. Each test uses its own
 * device id, so their counts never mix.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestDatabase;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import org.junit.BeforeClass;
import org.junit.Test;

/** Every proof-of-play log of a device is stored, each play under its own id, after the plays stored before. */
public class ProofOfPlayDaoTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void secondLogOfADeviceIsStoredBesideTheFirst() throws Exception {
		ProofOfPlayDao dao = new ProofOfPlayDao();
		ArrayList<String[]> first = new ArrayList<String[]>();
		// Each row holds the play time, its duration in seconds and the content id.
		first.add(new String[] {"2025-05-06 10:00:00", "30", "POP-C1"});
		first.add(new String[] {"2025-05-06 10:01:00", "30", "POP-C1"});
		ArrayList<String[]> second = new ArrayList<String[]>();
		second.add(new String[] {"2025-05-07 09:00:00", "20", "POP-C1"});
		assertTrue(dao.insertNewContentPlayHistory(first, "2025-05-06", "POP-D1", "2025-05-06_POP-D1.csv"));
		// Same device, another date and file; the first day's rows must survive this call.
		assertTrue(dao.insertNewContentPlayHistory(second, "2025-05-07", "POP-D1", "2025-05-07_POP-D1.csv"));
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT COUNT(*), COUNT(DISTINCT pop_id), SUM(duration) FROM mi_statistics_content_second WHERE device_id = 'POP-D1'")) {
			rs.next();
			// Two plays from the first log plus one from the second give 3 rows.
			assertEquals(3, rs.getInt(1));
			assertEquals(3, rs.getInt(2));
			// Durations 30 + 30 + 20 add up to 80.
			assertEquals(80, rs.getInt(3));
		}
	}

	@Test
	public void playHistoryOfALogFileIsStored() throws Exception {
		ArrayList<String[]> history = new ArrayList<String[]>();
		// The first row names the device and the date; each later row gives a time, a content id
		// and a play count.
		history.add(new String[] {"POP-D2", "2025-05-08"});
		history.add(new String[] {"10:00:00", "POP-C2", "3"});
		history.add(new String[] {"11:00:00", "POP-C2", "2"});
		new ProofOfPlayDao().insertContentPlayHistory(history);
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT COUNT(*), SUM(play_count) FROM mi_statistics_content_history WHERE device_id = 'POP-D2'")) {
			rs.next();
			// Two play rows are stored, and their counts 3 + 2 sum to 5; the header row is not
			// stored as a play.
			assertEquals(2, rs.getInt(1));
			assertEquals(5, rs.getInt(2));
		}
	}
}
