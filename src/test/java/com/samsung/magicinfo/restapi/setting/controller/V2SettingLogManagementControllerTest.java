/*
 * Tests the alarm-mail history, written through NotificationHistoryDao and read through the v2 log
 * endpoints, and the login audit log. One test stores a history row with a receiver and an
 * attached temp file, checks the list and detail views, then deletes by age and checks that the
 * stored file copy is gone too. Another checks that a failed insert takes no extra sequence value.
 * A third checks which address is logged for a failed login.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.setup.dao.NotificationHistoryDao;
import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.springframework.http.MediaType;

/** The history of alarm mails, with receivers and attached files, and its clean-up by age. */
public class V2SettingLogManagementControllerTest {

	@Test
	public void sentMailIsListedWithReceiversAndItsFileAndLaterRemoved() throws Exception {
		TestServer.mvc();
		File attachment = File.createTempFile("alarm", ".xls");
		// Three bytes make the attachment a non-empty file.
		Files.write(attachment.toPath(), new byte[] {1, 2, 3});
		NotificationHistoryEntity history = new NotificationHistoryEntity();
		history.setId((long) SequenceDB.getNextValue("MI_SYSTEM_INFO_NOTIFICATION_HISTORY"));
		history.setOrganization_id(0L);
		history.setType("DISCONNECTED_DEVICE");
		history.setTitle("Disconnected devices");
		history.setResult(true);
		// send_time lies a minute in the past, so the deleteHistory cutoff of "now" further down
		// covers this row.
		history.setSend_time(new Timestamp(System.currentTimeMillis() - 60000L));
		NotificationHistoryDao dao = new NotificationHistoryDao();
		// The receivers map goes from user id to mail address, and the attachment is passed by
		// path.
		assertTrue(dao.addHistory(history, new String[] {attachment.getPath()}, Collections.singletonMap("admin", "admin@example.com")));

		String logs = "/restapi/v2.0/ems/settings/logs/alarm-mail-logs";
		// searchText is lower case while the title starts with a capital, so the search must match
		// regardless of case.
		TestServer.mvc().perform(get(logs).header("api_key", TestServer.adminToken()).param("startIndex", "1").param("pageSize", "10")
				.param("searchText", "disconnected"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].title").value("Disconnected devices"))
				.andExpect(jsonPath("$.items[0].hasAttachedFile").value(true));
		// The detail lists receivers by user id, not mail address, and files by the temp file's
		// own name.
		TestServer.mvc().perform(get(logs + "/" + history.getId()).header("api_key", TestServer.adminToken()))
				.andExpect(jsonPath("$.items.receiverList[0]").value("admin"))
				.andExpect(jsonPath("$.items.fileNameList[0]").value(attachment.getName()));

		// The stored copy's path is taken from the DAO, so the checks below act on that copy
		// rather than on the temp original.
		List<String> copies = dao.getAttachedFileFullPath(history.getId());
		assertTrue(new File(copies.get(0)).exists());
		// Deleting everything sent before now must remove exactly one row, this one, and with it
		// the stored copy of its file.
		assertEquals(1, dao.deleteHistory(new Timestamp(System.currentTimeMillis())));
		assertFalse(new File(copies.get(0)).exists());
		assertTrue(dao.getAttachedFileFullPath(history.getId()).isEmpty());
		// The temp original is separate from the stored copy and is deleted by the test itself.
		attachment.delete();
	}

	@Test
	public void failedMailHistoryLeavesLaterHistoryIdsUnused() throws Exception {
		TestServer.mvc();
		NotificationHistoryEntity history = new NotificationHistoryEntity();
		history.setId((long) SequenceDB.getNextValue("MI_SYSTEM_INFO_NOTIFICATION_HISTORY"));
		history.setOrganization_id(0L);
		history.setType("DISCONNECTED_DEVICE");
		history.setTitle("Disconnected devices");
		history.setSend_time(new Timestamp(System.currentTimeMillis()));
		// Takes one value after the history id, so a failing addHistory that took another would
		// shift the next value.
		int takenMeanwhile = SequenceDB.getNextValue("MI_SYSTEM_INFO_NOTIFICATION_HISTORY");
		assertFalse(new NotificationHistoryDao().addHistory(history, new String[] {"/no/such/alarm.xls"}, Collections.singletonMap("admin", "admin@example.com")));
		// With id 5 and takenMeanwhile 6 the next value must be 7; 8 would mean the failed insert
		// used one more.
		assertEquals(takenMeanwhile + 1, SequenceDB.getNextValue("MI_SYSTEM_INFO_NOTIFICATION_HISTORY"));
	}

	@Test
	public void failedLoginIsLoggedWithTheCallersAddressNotTheForwardedHeader() throws Exception {
		// The forwarded header names a different address than the request's own, which MockMvc
		// sets to 127.0.0.1.
		TestServer.mvc().perform(post("/restapi/v2.0/auth").header("X-Forwarded-For", "10.20.30.40").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"" + TestServer.ADMIN_ID + "\",\"password\":\"wrong\"}"))
				.andExpect(status().isUnauthorized());
		// Reads the log table with the wsrm credentials from the configuration rather than the
		// postgres login used elsewhere.
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT ip_address FROM mi_system_log_server WHERE user_id = 'admin' ORDER BY log_id DESC LIMIT 1")) {
			assertTrue(rs.next());
			// The newest log row for admin must hold the request's own address, not the
			// X-Forwarded-For value.
			assertEquals("127.0.0.1", rs.getString(1));
		}
	}
}
