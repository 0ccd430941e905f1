/*
 * Empties the server device log, inserts two events for DLD-01 and one for DLD-02, and expects
 * getCntServerLogList filtered on DLD-01 to count 2.
 */
package com.samsung.magicinfo.framework.device.log.dao;

import static org.junit.Assert.assertEquals;

import com.samsung.common.TestDatabase;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server's events about devices, as counted for one device. */
public class DeviceLogDaoTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void serverLogCountOfADeviceCountsItsLogsOnly() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// The table is emptied first so that rows left by earlier runs cannot change the
			// count; nothing is removed afterwards.
			st.execute("DELETE FROM mi_dms_log_server_device");
			st.execute("INSERT INTO mi_dms_log_server_device (log_id, event_type, device_id) VALUES (1, 'E', 'DLD-01'), (2, 'E', 'DLD-01'), (3, 'E', 'DLD-02')");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_id", "DLD-01");
		assertEquals(2, new DeviceLogDao(null).getCntServerLogList(map));
	}
}
