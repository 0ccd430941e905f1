/*
 * Covers self sign-up. The new organization must appear in the anonymous list, and one sign-up
 * succeeds while a second right after is refused. The new user cannot log in until approved into
 * the organization's default group. A password reset then makes only the temporary password work.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.samsung.common.TestDatabase;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.TestServer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.junit.Test;
import org.springframework.http.MediaType;

/** Self sign-up (refused until an administrator approves it) and a temporary password. */
public class V2SignupControllerTest {

	/**
	 * Sends no api_key header and returns only the HTTP status, so callers can assert refusals as
	 * well as success.
	 */
	private static int signUp(String userId, long organizationId) throws Exception {
		return TestServer.mvc().perform(post("/restapi/v2.0/ums/users/signup").contentType(MediaType.APPLICATION_JSON)
				.content("{\"userId\":\"" + userId + "\",\"password\":\"Sign2026!x\",\"userName\":\"" + userId + "\",\"email\":\""
						+ userId + "@example.com\",\"team\":\"\",\"jobPosition\":\"\",\"phoneNum\":\"\",\"mobileNum\":\"\","
						+ "\"organizationId\":" + organizationId + "}"))
				.andReturn().getResponse().getStatus();
	}

	/** Sign-ups are refused within a minute of the last new user: date the users made so far back. */
	private static void ageUsers() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"),
				CommonConfig.get("wsrm.password")); Statement st = con.createStatement()) {
			// The update has no WHERE clause, so every user row moves back two minutes, more than
			// the one-minute window.
			st.executeUpdate("UPDATE mi_user_info_user SET create_date = create_date - INTERVAL '2 minutes'");
		}
	}

	@Test
	public void signedUpUserLogsInOnceApproved() throws Exception {
		long organizationId = UsersRest.organization("Org3", "org3admin");
		String organizations = TestServer.mvc().perform(get("/restapi/v2.0/ums/organizations/anonymous")).andReturn().getResponse()
				.getContentAsString();
		// The trailing comma keeps an id such as 12 from matching inside a longer id such as 123.
		assertTrue(organizations, organizations.contains("\"organizationId\":" + organizationId + ","));
		ageUsers();
		assertEquals(201, signUp("user3", organizationId));
		// The user3 sign-up just created a new user, so a second sign-up within the minute is
		// refused with 503.
		assertEquals(503, signUp("user3b", organizationId));
		String refused = TestServer.mvc().perform(post("/restapi/v2.0/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"user3\",\"password\":\"Sign2026!x\"}")).andReturn().getResponse().getContentAsString();
		// Before approval, the login answer carries error code 401008.
		assertTrue(refused, refused.contains("\"401008\""));

		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		// The approval names the target group explicitly, here the organization's first sub-group.
		UsersRest.put("/restapi/v2.0/ums/users/unapproved-users",
				"{\"ids\":[\"user3\"],\"approvalStatus\":\"APPROVED\",\"groupId\":" + groupId + ",\"roleId\":3}");
		assertNotNull(TestServer.login("user3", "Sign2026!x"));

		String temporary = UsersRest.put("/restapi/v2.0/ums/users/user3/temporary-password", null).path("items")
				.path("resetPassword").asText();
		// Once the temporary password is issued, the signed-up password must be refused and the
		// returned one accepted.
		assertNull(TestServer.login("user3", "Sign2026!x"));
		assertNotNull(TestServer.login("user3", temporary));
	}
}
