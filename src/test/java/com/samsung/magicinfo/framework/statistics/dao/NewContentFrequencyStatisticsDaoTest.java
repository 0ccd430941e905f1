/*
 * Inserts daily play rows for two devices and two contents, then sums them per content through
 * getCustomList over a date range and a device list. It checks one total over both devices and one
 * over a single device and day. It also checks that an empty device list returns nothing.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestDatabase;
import com.samsung.magicinfo.framework.statistics.entity.content.NewContentFrequencyEntity;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/** Play counts are summed per content over the chosen devices only. */
public class NewContentFrequencyStatisticsDaoTest {

	@BeforeClass
	public static void plays() throws Exception {
		TestDatabase.prepare();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// Columns give device, content, day, weekday, plays and seconds; the FREQ-C2 row must
			// not count toward FREQ-C1.
			st.execute("INSERT INTO mi_statistics_content_day (device_id, content_id, start_time, log_dow, play_count, duration) VALUES "
					+ "('FREQ-D1', 'FREQ-C1', '2025-03-04', 3, 4, 40), ('FREQ-D2', 'FREQ-C1', '2025-03-04', 3, 6, 60), "
					+ "('FREQ-D1', 'FREQ-C1', '2025-03-05', 4, 1, 10), ('FREQ-D1', 'FREQ-C2', '2025-03-04', 3, 9, 90)");
		}
	}

	@Test
	public void playsAreSummedOverTheChosenDevices() throws Exception {
		NewContentFrequencyStatisticsDao dao = new NewContentFrequencyStatisticsDao();
		List<NewContentFrequencyEntity> all = dao.getCustomList("2025-03-01", "2025-03-31", new String[] {"FREQ-C1"},
				new String[] {"FREQ-D1", "FREQ-D2"}, "day");
		assertEquals(1, all.size());
		// Plays 4 + 6 + 1 over both devices and both days give 11.
		assertEquals(11, all.get(0).getPlay_count());
		// Durations 40 + 60 + 10 give 110.
		assertEquals(110, all.get(0).getDuration());
		List<NewContentFrequencyEntity> one = dao.getCustomList("2025-03-04", "2025-03-04", new String[] {"FREQ-C1"},
				new String[] {"FREQ-D1"}, "day");
		// Only the FREQ-D1 row of 2025-03-04 falls in range, so the count is 4.
		assertEquals(4, one.get(0).getPlay_count());
		// With no devices chosen the list is empty, not a total over all devices.
		assertTrue(dao.getCustomList("2025-03-01", "2025-03-31", new String[] {"FREQ-C1"}, new String[0], "day").isEmpty());
	}
}
