/*
 * Checks the proof-of-play file endpoints against real files written under
 * UPLOAD_HOME/POP_LOG_DIR/backup. The first test goes through MockMvc with an admin token and a
 * temporary licence row. It checks listing by time, the bytes of a download, and refusal of a name
 * with no file. The second test calls the controller directly with a response that drops headers
 * once committed. Files and the licence row are removed in finally blocks.
 */
package com.samsung.magicinfo.restapi.pop.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.restapi.pop.service.V2PopService;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** The proof-of-play backup files newer than a given time are listed and handed out, and nothing outside them. */
public class V2POPControllerTest {

	@Test
	public void newerBackupFilesAreListedAndDownloaded() throws Exception {
		// The MockMvc result is discarded; the call is made before any CommonConfig value is read.
		TestServer.mvc();
		File backup = new File(CommonConfig.get("UPLOAD_HOME") + File.separator + CommonConfig.get("POP_LOG_DIR") + File.separator + "backup");
		backup.mkdirs();
		File zip = new File(backup, "20250101_001.zip");
		// Four bytes, so the listing must report a fileSize of 4 for this file.
		Files.write(zip.toPath(), new byte[] {80, 75, 5, 6});
		File old = new File(backup, "20200101_001.zip");
		Files.write(old.toPath(), new byte[] {80, 75});
		// The old file's modified time is set to 1000 ms after the epoch, which is earlier than
		// the datetime 20200101000000, so it must be left out of the listing even though its name
		// starts with 20200101.
		old.setLastModified(1000L);
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// The licence row is inserted straight into the table and deleted in the inner finally
			// with the same key.
			st.execute("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) "
					+ "VALUES ('01015A-POP000-POP000-0000', '01015A', '11', 1)");
			try {
				String token = TestServer.adminToken();
				// datetime is in yyyyMMddHHmmss form; only files modified after it are listed.
				TestServer.mvc().perform(get("/restapi/v2.0/pop/files").header("api_key", token).param("datetime", "20200101000000"))
						.andExpect(status().isOk())
						.andExpect(jsonPath("$.items[?(@.fileName == '20250101_001.zip')].fileSize").value(4))
						.andExpect(jsonPath("$.items[?(@.fileName == '20200101_001.zip')]").doesNotExist());
				TestServer.mvc().perform(get("/restapi/v2.0/pop/files/20250101_001.zip").header("api_key", token))
						.andExpect(status().isOk()).andExpect(content().bytes(new byte[] {80, 75, 5, 6}));
				// A name with no file in the backup folder must be answered with a 4xx status.
				TestServer.mvc().perform(get("/restapi/v2.0/pop/files/20990101_001.zip").header("api_key", token))
						.andExpect(status().is4xxClientError());
			} finally {
				st.execute("DELETE FROM mi_system_info_slm_license WHERE license_key = '01015A-POP000-POP000-0000'");
			}
		} finally {
			zip.delete();
			old.delete();
		}
	}

	@Test
	public void largeZipGetsItsHeadersBeforeTheResponseIsCommitted() throws Exception {
		V2POPController controller = new V2POPController();
		// The service is set directly on the field, because a controller made with new gets no
		// Spring injection.
		controller.v2PopService = TestServer.bean(V2PopService.class);
		File zip = new File(CommonConfig.get("UPLOAD_HOME") + File.separator + CommonConfig.get("POP_LOG_DIR") + File.separator + "backup", "20250102_001.zip");
		zip.getParentFile().mkdirs();
		// 20000 bytes exceed the mock response's default buffer size, so writing the body commits
		// the response, and a header set after that would be dropped by the override below.
		Files.write(zip.toPath(), new byte[20000]);
		// as a servlet container does, headers set after the response is committed are ignored
		MockHttpServletResponse response = new MockHttpServletResponse() {
			@Override
			public void setHeader(String name, String value) {
				// Headers are forwarded only while the response is uncommitted, as a servlet
				// container does.
				if (!isCommitted()) {
					super.setHeader(name, value);
				}
			}
		};
		try {
			controller.getPopZipFile(zip.getName(), new MockHttpServletRequest(), response);
			// The header is present only if the controller set it before the body committed the
			// response.
			Assert.assertEquals("attachment; filename=\"20250102_001.zip\"", response.getHeader("Content-Disposition"));
		} finally {
			zip.delete();
		}
	}
}
