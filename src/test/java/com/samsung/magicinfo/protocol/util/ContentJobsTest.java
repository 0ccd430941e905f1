/*
 * Runs content jobs through JobRun against rows inserted with DeviceRest's sql helper, then checks
 * the database and the files. Each test seeds its own content with the content helper (content
 * row, active version 1, default group) and the other rows it needs, runs one job under its job
 * and group names, and reads the outcome with value, or with awaitValue for the FTP and CIFS
 * polls. Two tests call FtpFileDownloadServlet and ContentFileUploadServlet directly to check that
 * they refuse. The rows keyed by the fixed ids and file name are deleted once after the class,
 * with the content rows deleted last.
 */
package com.samsung.magicinfo.protocol.util;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.awaitValue;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.sql;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.mvc.service.PrincipalService;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.file.CifsContentScheduleJob;
import com.samsung.magicinfo.protocol.file.FtpContentScheduleJob;
import com.samsung.magicinfo.protocol.file.FtpFileDownloadServlet;
import com.samsung.magicinfo.protocol.http.ContentFileUploadServlet;
import com.samsung.magicinfo.protocol.http.ExpiredContentJob;
import com.samsung.magicinfo.restapi.contents.controller.ContentRest;
import com.samsung.magicinfo.restapi.user.controller.UsersRest;
import com.samsung.magicinfo.service.content.DeleteFileScheduleJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Properties;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/** The jobs on contents: expiry, the deferred file deletion, the refresh of FTP and shared-folder contents. */
public class ContentJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		JobRun.server();
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		// The content ids are reused in every IN clause below.
		String contents = "('C-EXPIRED', 'C-FTP', 'C-CIFS', 'C-VERSION')";
		// Rows that refer to a content or program are deleted before the content rows themselves.
		JobRun.cleanUp("DELETE FROM mi_cds_info_content_schedule WHERE program_id = 'P-EXPIRED'",
				"DELETE FROM mi_cds_info_program WHERE program_id = 'P-EXPIRED'", "DELETE FROM mi_cds_info_active_program WHERE program_id = 'P-EXPIRED'",
				"DELETE FROM mi_cms_info_delete_file WHERE file_path LIKE '%jobs-queued.tmp'",
				"DELETE FROM mi_cms_info_ftp_setting WHERE content_id = 'C-FTP'", "DELETE FROM mi_cms_info_cifs_setting WHERE content_id = 'C-CIFS'",
				"DELETE FROM mi_cms_log_polling WHERE content_id IN " + contents, "DELETE FROM mi_cms_map_group_content WHERE content_id IN " + contents,
				"DELETE FROM mi_cms_info_content_version WHERE content_id IN " + contents, "DELETE FROM mi_cms_info_content WHERE content_id IN " + contents);
	}

	@Test
	public void expiredContentJobTakesAnExpiredContentOutOfTheSchedules() throws Exception {
		// Yesterday in basic ISO form, eight digits with no separators, so the content is already
		// past its expiration date.
		String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
		content("C-EXPIRED", "IMAGE", yesterday);
		// The program uses the content both as its background music and in one schedule slot, so
		// the job has two references to take out.
		sql("INSERT INTO mi_cds_info_program (program_id, program_name, version, device_type, device_type_version, program_type, is_default,"
				+ " deleted, deploy_time, bgm_content_id) VALUES ('P-EXPIRED', 'Lobby', 1, 'iPLAYER', 1, 'LFD', 'N', 'N', NULL, 'C-EXPIRED')",
				"INSERT INTO mi_cds_info_content_schedule (program_id, channel_no, screen_index, frame_index, schedule_id, content_id)"
						+ " VALUES ('P-EXPIRED', 1, 0, 0, 'S-EXPIRED', 'C-EXPIRED')");
		JobRun.run(new ExpiredContentJob(), "ExpiredContentJobService", "ExpiredContentJobServiceGroup");
		// The schedule row is gone, the background music is cleared, and the program version goes
		// from 1 to 2.
		assertNull(value("SELECT schedule_id FROM mi_cds_info_content_schedule WHERE content_id = 'C-EXPIRED'"));
		assertNull(value("SELECT bgm_content_id FROM mi_cds_info_program WHERE program_id = 'P-EXPIRED'"));
		assertEquals("2", value("SELECT version FROM mi_cds_info_program WHERE program_id = 'P-EXPIRED'"));
	}

	@Test
	public void deleteFileScheduleJobDeletesAQueuedFile() throws Exception {
		// Under CONTENTS_HOME, whose folder is created if missing, so createNewFile can succeed.
		File file = new File(CommonConfig.get("CONTENTS_HOME"), "jobs-queued.tmp");
		file.getParentFile().mkdirs();
		file.createNewFile();
		// Queued by absolute path; the same string finds the row again after the job.
		sql("INSERT INTO mi_cms_info_delete_file (file_path) VALUES ('" + file.getAbsolutePath() + "')");
		JobRun.run(new DeleteFileScheduleJob(), "DeleteFileScheduleJobService", "DeleteFileScheduleJobServiceGroup");
		assertFalse(file.exists());
		// The row is kept and marked is_deleted = Y, not removed.
		assertEquals("Y", value("SELECT is_deleted FROM mi_cms_info_delete_file WHERE file_path = '" + file.getAbsolutePath() + "'"));
	}

	@Test
	public void garbageCleanupWithoutARecyclePathDeletesAnUnknownFileFolderButNotAPlainFile() throws Exception {
		// The settings are changed on the Properties returned by getConfig, with their old values
		// kept so finally can restore them; the recycle path is removed so the job runs without
		// one.
		Properties config = CommonConfig.getConfig();
		String enable = config.getProperty("delete.garbage_files.enable");
		String recyclePath = (String) config.remove("delete.garbage_files.recycle.path");
		File contents = new File(CommonConfig.get("CONTENTS_HOME"), "contents_home");
		// A folder and a plain file in contents_home: the job must delete the folder and leave the
		// plain file.
		File folder = new File(contents, "jobs-garbage-0000-0000-0000-000000000000");
		File plain = new File(contents, "jobs-plain-0000-0000-0000-000000000000.tmp");
		folder.mkdirs();
		plain.createNewFile();
		config.setProperty("delete.garbage_files.enable", "true");
		try {
			JobRun.run(new DeleteFileScheduleJob(), "DeleteFileScheduleJobService", "DeleteFileScheduleJobServiceGroup");
			assertFalse(folder.exists());
			assertTrue(plain.exists());
		} finally {
			// restore also handles settings that were absent before, by removing them again.
			restore(config, "delete.garbage_files.enable", enable);
			restore(config, "delete.garbage_files.recycle.path", recyclePath);
			folder.delete();
			plain.delete();
			// the job makes the recycle folders of the scanned folders
			new File(contents, "recycle").delete();
			// The thumbnail home gets a recycle folder too.
			new File(CommonConfig.get("THUMBNAIL_HOME"), "recycle").delete();
		}
	}

	@Test
	public void ftpContentScheduleJobPollsTheServerOfAnFtpContent() throws Exception {
		// An FTP content, with no expiration date.
		content("C-FTP", "FTP", null);
		// Port 0 lets the system pick a free port, and the socket is closed when the try block
		// ends, before the job runs.
		try (ServerSocket socket = new ServerSocket(0)) {
			// a server that does not answer (the password is stored in Base64): the poll is recorded as failed
			sql("INSERT INTO mi_cms_info_ftp_setting (content_id, content_name, server_ip, server_port, ftp_user_id, ftp_user_password, ftp_path,"
					+ " refresh_interval, login_retry_max_count, can_login_retry) VALUES ('C-FTP', 'ftp content', '127.0.0.1', "
					+ socket.getLocalPort() + ", 'user', 'c2VjcmV0', '/', 10, 3, 'Y')");
		}
		// The job name is FTP_ followed by the content id.
		JobRun.run(new FtpContentScheduleJob(), "FTP_C-FTP", "UpdateFtpContentService");
		assertEquals("FAIL", awaitValue("SELECT polling_status FROM mi_cms_log_polling WHERE content_id = 'C-FTP'"));
	}

	/** An FTP content is made for the signed-in caller only: a caller who is not signed in is refused. */
	@Test
	public void ftpContentServletRefusesACallerWhoIsNotSignedIn() throws Exception {
		// No session and no security context are set, so the servlet sees no signed-in caller and
		// must answer 401.
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/FtpFileDownloadServlet");
		request.setParameter("ftpContentName", "ftp content");
		request.setParameter("ftpIp", "127.0.0.1");
		request.setParameter("ftpDirectory", "/shop.d");
		MockHttpServletResponse response = new MockHttpServletResponse();
		DeviceMessages.init(new FtpFileDownloadServlet()).service(request, response);
		assertEquals(401, response.getStatus());
	}

	/** A new version is added only to a content the caller may reach: another organization's administrator is refused. */
	@Test
	public void contentUploadServletRefusesAVersionOfAnotherOrganizationsContent() throws Exception {
		// A content of the admin in organization 0, which the other organization's administrator
		// may not reach.
		content("C-VERSION", "IMAGE", null);
		new File(CommonConfig.get("CONTENTS_HOME"), "contents_home").mkdirs();
		new File(CommonConfig.get("THUMBNAIL_HOME")).mkdirs();
		// Creates organization JOBSORG with jobsorgadm as its administrator.
		UsersRest.organization("JOBSORG", "jobsorgadm");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// A hand-built multipart body with boundary B: one part named files carrying a PNG.
		body.write("--B\r\nContent-Disposition: form-data; name=\"files\"; filename=\"version.png\"\r\nContent-Type: image/png\r\n\r\n".getBytes("UTF-8"));
		body.write(ContentRest.png(0x336699, 64));
		body.write("\r\n--B--\r\n".getBytes("UTF-8"));
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/ContentFileUploadServlet");
		request.setContentType("multipart/form-data; boundary=B");
		request.setContent(body.toByteArray());
		request.setParameter("contentId", "C-VERSION");
		// The caller is set in both places, the session userId and the security context.
		request.getSession().setAttribute("userId", "jobsorgadm");
		UserContainer orgAdmin = TestServer.bean(PrincipalService.class).createPrincipal("jobsorgadm");
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(orgAdmin, null, orgAdmin.getAuthorities()));
		try {
			// The response is not checked; the outcome is read from the version table.
			new ContentFileUploadServlet().doPost(request, new MockHttpServletResponse());
		} finally {
			// Cleared so later tests do not run as the organization administrator.
			SecurityContextHolder.clearContext();
		}
		// Only the version 1 made by content may remain.
		assertEquals("1", value("SELECT COUNT(*) FROM mi_cms_info_content_version WHERE content_id = 'C-VERSION'"));
	}

	@Test
	public void cifsContentScheduleJobPollsTheSharedFolderOfACifsContent() throws Exception {
		content("C-CIFS", "CIFS", null);
		// Unlike the FTP setting, the CIFS setting has no port column.
		sql("INSERT INTO mi_cms_info_cifs_setting (content_id, content_name, server_ip, cifs_user_id, cifs_user_password, remote_dir,"
				+ " refresh_interval, login_retry_max_count, can_login_retry) VALUES ('C-CIFS', 'cifs content', '127.0.0.1', 'user', 'c2VjcmV0',"
				+ " 'share', 10, 3, 'Y')");
		// The job name is CIFS_ followed by the content id.
		JobRun.run(new CifsContentScheduleJob(), "CIFS_C-CIFS", "UpdateCifsContentService");
		assertEquals("FAIL", awaitValue("SELECT polling_status FROM mi_cms_log_polling WHERE content_id = 'C-CIFS'"));
	}

	/** Puts a setting back as it was, absent when it was. */
	private static void restore(Properties config, String key, String value) {
		// A null old value means the setting was absent, so it is removed instead of being set.
		if (value == null) {
			config.remove(key);
		} else {
			config.setProperty(key, value);
		}
	}

	/** A content of the administrator in the default group, with its active version. */
	private static void content(String contentId, String mediaType, String expirationDate) throws Exception {
		// The expiration date is written as SQL NULL when null, otherwise quoted, as the
		// expired-content test passes it.
		sql("INSERT INTO mi_cms_info_content (content_id, content_name, media_type, creator_id, org_creator_id, organization_id, expiration_date)"
				+ " VALUES ('" + contentId + "', '" + contentId + "', '" + mediaType + "', 'admin', 'admin', 0, "
				+ (expirationDate == null ? "NULL" : "'" + expirationDate + "'") + ")",
				"INSERT INTO mi_cms_info_content_version (content_id, version_id, creator_id, is_active) VALUES ('" + contentId + "', 1, 'admin', 'Y')",
				"INSERT INTO mi_cms_map_group_content (content_id, group_id) VALUES ('" + contentId + "', 1)");
	}
}
