/*
 * Adds a device group, maps one device to it and records two fan faults for that device. It asks
 * getPeriodGroupErrorData and getUVMPeriodGroupErrorData for a range holding only one of the two
 * faults, and expects both to count one for the group. The rows go in over JDBC with the
 * configured wsrm credentials and are deleted in finally.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import static org.junit.Assert.assertEquals;

import com.samsung.common.TestDatabase;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupErrorEntity;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import org.junit.Test;

/** Device faults counted by group over the chosen days. */
public class DeviceErrorStatisticsDaoTest {

	@Test
	public void groupErrorsAreCountedOverTheChosenDaysOnly() throws Exception {
		// Called inside the test because the class has no BeforeClass method.
		TestDatabase.prepare();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name) VALUES (880001, 0, 2, 'ERRSTAT-G')");
			st.execute("INSERT INTO mi_dms_map_group_device (group_id, device_id) VALUES (880001, 'ERRSTAT-D1')");
			// Only the first fault falls inside the queried range and the second lies after it, so
			// a count of 2 would mean the range's end is not applied.
			st.execute("INSERT INTO mi_alarm_info_fault (fault_id, device_id, event_name, event_date) VALUES "
					+ "(880001, 'ERRSTAT-D1', 'LFD Fan Fault', '2025-03-04 10:00:00'), (880002, 'ERRSTAT-D1', 'LFD Fan Fault', '2025-05-04 10:00:00')");
			try {
				DeviceErrorStatisticsDao dao = new DeviceErrorStatisticsDao();
				assertEquals(1, countOf(dao.getPeriodGroupErrorData("2025-03-01", "2025-03-31")));
				assertEquals(1, countOf(dao.getUVMPeriodGroupErrorData("2025-03-01", "2025-03-31")));
			} finally {
				st.execute("DELETE FROM mi_alarm_info_fault WHERE fault_id IN (880001, 880002)");
				st.execute("DELETE FROM mi_dms_map_group_device WHERE device_id = 'ERRSTAT-D1'");
				st.execute("DELETE FROM mi_dms_info_group WHERE group_id = 880001");
			}
		}
	}

	/**
	 * Picks this group's row out of whatever else the database holds; it returns 0 when the group
	 * is missing, which fails the assertions just as a wrong count would.
	 */
	private static int countOf(List<PeriodGroupErrorEntity> rows) {
		for (PeriodGroupErrorEntity row : rows) {
			if ("ERRSTAT-G".equals(row.getGroup_name())) {
				return row.getEvent_number();
			}
		}
		return 0;
	}
}
