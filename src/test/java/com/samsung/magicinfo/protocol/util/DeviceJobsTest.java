/*
 * Each test prepares a device or settings rows through JobRun and SQL, runs one job through
 * JobRun, and reads the outcome back with value. Jobs whose checks happen only on some runs are
 * run that many times. External endpoints are either a port taken from a ServerSocket that is
 * closed before the job runs, so nothing listens on it, or a local HttpServer. The class cleanup
 * reverts the shared rows these tests change.
 */
package com.samsung.magicinfo.protocol.util;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.sql;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.dao.NotificationHistoryDao;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs that watch the devices: connection, errors, display values, firmware, licence, alarm mails, external servers. */
public class DeviceJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		JobRun.server();
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		// the alarm mail's history with its attached file
		new NotificationHistoryDao().deleteHistory(new Timestamp(System.currentTimeMillis()));
		// Undoes the shared rows the tests change: software reservation 4401, organization 0's
		// disconnect window and SMTP settings, admin's subscription and email, and both RM server
		// rows with their monitoring rows. It also clears the whole device connection log.
		JobRun.cleanUp("DELETE FROM mi_dms_map_reservation_software_device WHERE software_rsv_id = 4401",
				"DELETE FROM mi_dms_info_reservation_software WHERE software_rsv_id = 4401",
				"UPDATE mi_system_info_setup SET disconnect_start_time = NULL, disconnect_end_time = NULL, disconnect_activated_days = NULL,"
						+ " smtp_enable = FALSE, smtp_address = NULL, smtp_auth_port = NULL WHERE organization_id = 0",
				"DELETE FROM mi_system_map_user_notification WHERE user_id = 'admin' AND notification_type = 'DISCONNECTED_DEVICE'",
				"UPDATE mi_user_info_user SET email = NULL WHERE user_id = 'admin'",
				"DELETE FROM mi_system_info_rm_server WHERE server_name = 'rm-jobs'", "DELETE FROM mi_dms_log_device_connect",
				"DELETE FROM mi_system_info_external_server_mon WHERE server_type = 'RM' AND ip_address = '127.0.0.1'",
				"DELETE FROM mi_system_info_rm_server WHERE server_name = 'rm-private'",
				"DELETE FROM mi_system_info_external_server_mon WHERE server_type = 'RM' AND ip_address = '127.0.0.2'");
	}

	@Test
	public void minutelyJobRecoversAnOldWarningOfAConnectedDevice() throws Exception {
		// The device is marked connected now, so the minutely job sees a connected device.
		Device device = JobRun.device("aa-00-00-00-01-01", 0);
		MonitoringManagerImpl.getInstance().setConnectionNow(device);
		// Fault 4401 is twenty minutes old, and the warning's first and last fault are both 4401,
		// so no newer fault follows it; this is the case expected to be recovered.
		sql("INSERT INTO mi_dms_info_client_fault (id, device_id, code, level, server_time) VALUES (4401, 'aa-00-00-00-01-01', 'TEMP001',"
				+ " 'W', CURRENT_TIMESTAMP - INTERVAL '20 minutes')",
				"INSERT INTO mi_dms_info_error_warning (device_id, code, level, first_fault_id, last_fault_id)"
						+ " VALUES ('aa-00-00-00-01-01', 'TEMP001', 'W', 4401, 4401)");
		// the error and warning check runs every fifth minute
		for (int i = 0; i < 5; i++) {
			JobRun.run(new MinutelyJob(), "MinutelyJobService", "MinutelyJobServiceGroup");
		}
		// The boolean column reads back as the text t.
		assertEquals("t", value("SELECT recovered FROM mi_dms_info_error_warning WHERE device_id = 'aa-00-00-00-01-01'"));
	}

	@Test
	public void hourlyJobDisconnectsADeviceWhoseKeepaliveExpired() throws Exception {
		MonitoringManager monitoring = MonitoringManagerImpl.getInstance();
		monitoring.setConnectionNow(JobRun.device("aa-00-00-00-01-02", 0));
		// The last connection is set an hour back, while the in-memory state still says connected,
		// as the assertTrue checks; so the later false can only come from the job.
		sql("UPDATE mi_dms_info_device SET last_connection_time = CURRENT_TIMESTAMP - INTERVAL '1 hour' WHERE device_id = 'aa-00-00-00-01-02'");
		assertTrue(monitoring.isConnected("aa-00-00-00-01-02"));
		// the keepalive check runs every sixth run
		for (int i = 0; i < 6; i++) {
			JobRun.run(new HourlyJob(), "HourlyJobService", "HourlyJobServiceGroup");
		}
		assertFalse(monitoring.isConnected("aa-00-00-00-01-02"));
	}

	@Test
	public void bgMdcJobAsksAConnectedDeviceForItsDisplayValues() throws Exception {
		String period = CommonConfig.get("bg_mdc.send_period");
		// The period is forced to 10 for this run and written back in the finally block, as empty
		// text when there was no value.
		CommonConfig.set("bg_mdc.send_period", "10");
		try {
			MonitoringManagerImpl.getInstance().setConnectionNow(JobRun.device("aa-00-00-00-01-03", 0));
			JobRun.run(new BgMdcJob(), "BgMdcJobRequest", "BgMdcJobRequestGroup");
			// A non-null mdc_update_time shows the device was asked for its values and the time
			// was recorded.
			assertNotNull(value("SELECT mdc_update_time FROM mi_dms_info_device WHERE device_id = 'aa-00-00-00-01-03'"));
		} finally {
			CommonConfig.set("bg_mdc.send_period", period == null ? "" : period);
		}
	}

	@Test
	public void firmwareCheckJobMarksTheUpgradeTheDeviceReports() throws Exception {
		JobRun.device("aa-00-00-00-01-04", 0);
		// The device's application version equals the reserved software_version, and the
		// reservation is already download_finished; the job is expected to mark it
		// upgrade_success.
		sql("UPDATE mi_dms_info_device SET application_version = 'T-2010' WHERE device_id = 'aa-00-00-00-01-04'",
				"INSERT INTO mi_dms_info_reservation_software (software_rsv_id, software_version, software_type) VALUES (4401, 'T-2010', '00')",
				"INSERT INTO mi_dms_map_reservation_software_device (software_rsv_id, device_id, reservation_id, download_status)"
						+ " VALUES (4401, 'aa-00-00-00-01-04', 'R4401', 'download_finished')");
		JobRun.run(new FirmwareCheckJob(), "FirmwareCheckService", "FirmwareCheckServiceGroup");
		assertEquals("upgrade_success", value("SELECT download_status FROM mi_dms_map_reservation_software_device WHERE software_rsv_id = 4401"));
	}

	@Test
	public void dailyLicenseJobDeletesTheDevicesAboveTheLicenceAfterTheGracePeriod() throws Exception {
		// the oldest device goes first
		JobRun.device("aa-00-00-00-01-05", 0);
		sql("UPDATE mi_dms_info_device SET create_date = '2000-01-01' WHERE device_id = 'aa-00-00-00-01-05'");
		SlmLicenseManager licences = SlmLicenseManagerImpl.getInstance();
		// This is the current device count for the product, including the device just added.
		int devices = licences.getDeviceCountByProductCode("01015A");
		// a licence one device short, whose shortage was recorded more than a month ago
		sql("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) VALUES ('01015A-JOBS00-JOBS00-0000',"
				+ " '01015A', '11', " + (devices - 1 - licences.getLicenseCountByProductCode("01015A")) + ")",
				"INSERT INTO mi_system_info_slm_license_status (product_code, reg_date) VALUES ('01015A', CURRENT_TIMESTAMP - INTERVAL '40 days')");
		try {
			JobRun.run(new DailyLicenseJob(), "dailyLicenseService", "dailyLicenseGroup");
			// The device created on 2000-01-01 is the oldest one, so it is the one expected to be
			// removed; the licence status is then expected to be cleared.
			assertNull(value("SELECT device_id FROM mi_dms_info_device WHERE device_id = 'aa-00-00-00-01-05'"));
			assertNull(licences.getLicenseStaus("01015A"));
		} finally {
			// The licence rows are removed even when an assertion fails, so the counts seen by
			// later tests are unchanged.
			sql("DELETE FROM mi_system_info_slm_license WHERE license_key = '01015A-JOBS00-JOBS00-0000'",
					"DELETE FROM mi_system_info_slm_license_status WHERE product_code = '01015A'");
		}
	}

	@Test
	public void emailAlarmJobReportsADisconnectedDevice() throws Exception {
		JobRun.device("aa-00-00-00-01-07", 180);
		// ServerSocket(0) takes a free port, and closing it at the end of the try leaves nothing
		// listening there when the job runs.
		try (ServerSocket socket = new ServerSocket(0)) {
			// a mail server that is not there: the mail fails and its history says so
			sql("UPDATE mi_system_info_setup SET disconnect_start_time = CURRENT_DATE, disconnect_end_time = CURRENT_DATE + INTERVAL '23:59',"
					+ " disconnect_activated_days = '', smtp_enable = TRUE, smtp_address = '127.0.0.1', smtp_auth_port = " + socket.getLocalPort()
					+ " WHERE organization_id = 0",
					"INSERT INTO mi_system_map_user_notification (user_id, organization_id, notification_type) VALUES ('admin', 0, 'DISCONNECTED_DEVICE')",
					"UPDATE mi_user_info_user SET email = 'admin@localhost' WHERE user_id = 'admin'");
		}
		JobRun.run(new EmailAlarmJob(), "EmailAlarmJobService", "EmailAlarmJobServiceGroup_0");
		// The history row's result reads f because the mail could not be sent to the closed port.
		assertEquals("f", value("SELECT result FROM mi_system_info_notification_history WHERE organization_id = 0 AND type = 'DISCONNECTED_DEVICE'"));
	}

	@Test
	public void externalServerMonitoringJobCountsTheErrorsOfARemoteControlServer() throws Exception {
		// The same free-port approach registers an RM server on a port nothing listens on, so
		// every poll of it fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			sql("INSERT INTO mi_system_info_rm_server (server_name, ip_address, port) VALUES ('rm-jobs', '127.0.0.1', " + socket.getLocalPort() + ")");
		}
		String errors = "SELECT err_count FROM mi_system_info_external_server_mon WHERE server_type = 'RM' AND ip_address = '127.0.0.1'";
		JobRun.run(new ExternalServerMonitoringJob(), "ExternalServerMonitoringJob", "ExternalServerMonitoringJobGroup");
		int first = Integer.parseInt(value(errors));
		JobRun.run(new ExternalServerMonitoringJob(), "ExternalServerMonitoringJob", "ExternalServerMonitoringJobGroup");
		// Each failing run adds one to err_count: if the first run leaves 1, the second must leave
		// 2.
		assertEquals(first + 1, Integer.parseInt(value(errors)));
	}

	@Test
	public void externalServerMonitoringJobPollsARemoteControlServerInPrivateModeOnItsPrivateAddress() throws Exception {
		// the server answers on its private address only; nothing listens on its public port
		HttpServer rm = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers every request on this path with a code 0 response.
		rm.createContext("/RMServer/openapi/open", exchange -> {
			byte[] body = "<response code=\"0\"/>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		rm.start();
		try (ServerSocket socket = new ServerSocket(0)) {
			sql("INSERT INTO mi_system_info_rm_server (server_name, ip_address, port, private_mode, private_ip_address, private_port)"
					+ " VALUES ('rm-private', '127.0.0.2', " + socket.getLocalPort() + ", TRUE, '127.0.0.1', " + rm.getAddress().getPort() + ")");
		}
		try {
			JobRun.run(new ExternalServerMonitoringJob(), "ExternalServerMonitoringJob", "ExternalServerMonitoringJobGroup");
		} finally {
			// The HTTP server is stopped right after the run, even when the job throws.
			rm.stop(0);
		}
		// An err_count of 0 means the poll succeeded; the monitoring row is still keyed by the
		// public address.
		assertEquals("0", value("SELECT err_count FROM mi_system_info_external_server_mon WHERE server_type = 'RM' AND ip_address = '127.0.0.2'"));
	}
}
