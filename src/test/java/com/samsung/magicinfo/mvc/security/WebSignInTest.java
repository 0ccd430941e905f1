/*
 * Signs in through TestServer's MockMvc with a POST to login.htm?cmd=EXT_LOGIN carrying the admin
 * id and a password. One test checks the redirect and the session user after a good password, and
 * another checks that the same session then reaches the thumbnail servlet. A bad password must
 * forward to the failure page, which answers 401. Each attempt must add one row to the system log.
 */
package com.samsung.magicinfo.mvc.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

/** The start page's sign-in (login.htm?cmd=EXT_LOGIN): on to the start page, or back to the sign-in page. */
public class WebSignInTest {

	/**
	 * Shared by every test; it returns the result without asserting anything, so each caller
	 * decides what success or failure looks like.
	 */
	private static MvcResult signIn(String password) throws Exception {
		return TestServer.mvc().perform(post("/login.htm?cmd=EXT_LOGIN").servletPath("/login.htm").param("user_id", TestServer.ADMIN_ID)
				.param("password", password)).andReturn();
	}

	@Test
	public void signInLeadsToTheStartPageAndKeepsTheUserInTheSession() throws Exception {
		MvcResult result = signIn(TestServer.ADMIN_PASSWORD);
		assertEquals(302, result.getResponse().getStatus());
		assertEquals("http://localhost/", result.getResponse().getRedirectedUrl());
		// read by the web uploader (ContentFileUploadServlet)
		assertEquals(TestServer.ADMIN_ID, result.getRequest().getSession().getAttribute("userId"));
	}

	@Test
	public void signedInUserGetsAThumbnailByContentIdWithoutAFileName() throws Exception {
		// Reuses the session of a successful sign-in; the cast holds because MockMvc requests
		// create MockHttpSession objects.
		MockHttpSession session = (MockHttpSession) signIn(TestServer.ADMIN_PASSWORD).getRequest().getSession();
		MvcResult result = TestServer.mvc().perform(get("/servlet/ContentThumbnail").servletPath("/servlet/ContentThumbnail")
				.param("content_id", "C1").session(session)).andReturn();
		// the thumbnail filter passes the request on instead of failing (601 = not authorized)
		assertNotEquals(601, result.getResponse().getStatus());
	}

	@Test
	public void wrongPasswordShowsTheSignInPageAgain() throws Exception {
		assertEquals("/login/failure/badCredentials", signIn("wrong").getResponse().getForwardedUrl());
		// the failure handler forwards there (no filters on a forward); as a plain request here
		MvcResult page = TestServer.mvc().perform(get("/login/failure/badCredentials")).andReturn();
		// The failure page answers 401 and forwards to /index.jsp, with the reason taken from the
		// last path segment in the loginFailure attribute.
		assertEquals(401, page.getResponse().getStatus());
		assertEquals("/index.jsp", page.getResponse().getForwardedUrl());
		assertEquals("badCredentials", page.getRequest().getAttribute("loginFailure"));
	}

	private static int loginLogs(String eventType) throws Exception {
		TestServer.mvc();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement(); ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM mi_system_log_server"
						+ " WHERE menu = 'USER LOGIN' AND user_id = 'admin' AND ip_address = '127.0.0.1' AND event_type = '" + eventType + "'")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void signInsAreKeptInTheSystemLog() throws Exception {
		// The counts are taken before and after the sign-ins, so rows left by other tests or runs
		// do not matter; one wrong and one right password must add exactly one row of each type.
		int failures = loginLogs("Login Fail");
		int successes = loginLogs("Login Success");
		signIn("wrong");
		signIn(TestServer.ADMIN_PASSWORD);
		assertEquals(failures + 1, loginLogs("Login Fail"));
		assertEquals(successes + 1, loginLogs("Login Success"));
	}
}
