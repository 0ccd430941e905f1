package com.samsung.magicinfo.restapi.schedule.controller;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.magicinfo.auth.security.TokenUtils;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Test support for the schedule API: calls with the administrator's token, and a registered licence while the
 * schedule menu is used (without one the API answers 405).
 */
final class ScheduleRest {
	/**
	 * A key of its own, so the delete in licence touches no other licence row.
	 */
	private static final String LICENCE = "01015A-SCHED0-SCHED0-0000";

	private ScheduleRest() {
	}

	/**
	 * Every call carries the administrator's token and a JSON content type; the body must parse as
	 * JSON after the status check passes.
	 */
	static JsonNode call(MockHttpServletRequestBuilder request, int status) throws Exception {
		MockHttpServletResponse response = TestServer.mvc().perform(request.header(TokenUtils.tokenHeader, TestServer.adminToken())
				.contentType(MediaType.APPLICATION_JSON)).andReturn().getResponse();
		// The response body is the failure message, so a wrong status shows the server's answer.
		assertEquals(response.getContentAsString(), status, response.getStatus());
		return new ObjectMapper().readTree(response.getContentAsString());
	}

	static void licence(boolean registered) throws Exception {
		TestServer.mvc();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// Deleted first, so registering twice leaves one row and false removes it.
			st.execute("DELETE FROM mi_system_info_slm_license WHERE license_key = '" + LICENCE + "'");
			if (registered) {
				st.execute("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) VALUES ('"
						+ LICENCE + "', '01015A', '11', 1)");
			}
		}
	}
}
