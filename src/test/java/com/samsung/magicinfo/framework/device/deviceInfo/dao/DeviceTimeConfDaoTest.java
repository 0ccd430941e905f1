/*
 * Seeds a timer row for device DTC-01 with on hour "7" and off hour "9", then calls
 * setDeviceLfdOldOnlyTimer with only an on time set. It then reads the row back over JDBC and
 * expects both hours to be unchanged. The row is deleted in finally.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestDatabase;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.BeforeClass;
import org.junit.Test;

/** The on/off timer of an old-type device, as stored from its on and off times. */
public class DeviceTimeConfDaoTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void onTimeWithoutOffTimeLeavesTheTimerAsItWas() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// Timer sequence 1 holds the two hours that must survive the update.
			st.execute("INSERT INTO mi_dms_info_time_timer (deviceId, timerSeq, timerOnH, timerOffH) VALUES ('DTC-01', 1, '7', '9')");
		}
		try {
			DeviceTimeConf conf = new DeviceTimeConf();
			conf.setDevice_id("DTC-01");
			conf.setTime_on_time("0;8;30;1;10;20");
			// The call must report true even though the stored hours are expected to stay as they
			// were.
			assertTrue(new DeviceTimeConfDao().setDeviceLfdOldOnlyTimer(conf));
			try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement();
					ResultSet rs = st.executeQuery("SELECT timerOnH, timerOffH FROM mi_dms_info_time_timer WHERE deviceId = 'DTC-01'")) {
				// Moves to the single DTC-01 row; the insert above is the only row for that
				// device.
				rs.next();
				assertEquals("7", rs.getString(1));
				assertEquals("9", rs.getString(2));
			}
		} finally {
			try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
				st.execute("DELETE FROM mi_dms_info_time_timer WHERE deviceId = 'DTC-01'");
			}
		}
	}
}
