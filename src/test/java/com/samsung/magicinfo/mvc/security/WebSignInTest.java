package com.samsung.magicinfo.mvc.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.samsung.common.TestServer;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

/** The start page's sign-in (login.htm?cmd=EXT_LOGIN): on to the start page, or back to the sign-in page. */
public class WebSignInTest {

	/**
	 * Sets the servlet path so that the security chain matches /login.htm as it does under the
	 * real mapping.
	 */
	private static MvcResult signIn(String password) throws Exception {
		return TestServer.mvc().perform(post("/login.htm?cmd=EXT_LOGIN").servletPath("/login.htm").param("user_id", TestServer.ADMIN_ID)
				.param("password", password)).andReturn();
	}

	@Test
	public void signInLeadsToTheStartPageAndKeepsTheUserInTheSession() throws Exception {
		MvcResult result = signIn(TestServer.ADMIN_PASSWORD);
		// A good sign-in redirects (302) to the context root instead of rendering a page.
		assertEquals(302, result.getResponse().getStatus());
		assertEquals("http://localhost/", result.getResponse().getRedirectedUrl());
		// read by the web uploader (ContentFileUploadServlet)
		assertEquals(TestServer.ADMIN_ID, result.getRequest().getSession().getAttribute("userId"));
	}

	@Test
	public void signedInUserGetsAThumbnailByContentIdWithoutAFileName() throws Exception {
		// The session of the sign-in request carries the signed-in user into the thumbnail
		// request.
		MockHttpSession session = (MockHttpSession) signIn(TestServer.ADMIN_PASSWORD).getRequest().getSession();
		MvcResult result = TestServer.mvc().perform(get("/servlet/ContentThumbnail").servletPath("/servlet/ContentThumbnail")
				.param("content_id", "C1").session(session)).andReturn();
		// the thumbnail filter passes the request on instead of failing (601 = not authorized)
		assertNotEquals(601, result.getResponse().getStatus());
	}

	@Test
	public void wrongPasswordShowsTheSignInPageAgain() throws Exception {
		// A bad password forwards rather than redirects, so the failure page is requested on its
		// own below. Its 401 and its loginFailure attribute are what the sign-in page reads.
		assertEquals("/login/failure/badCredentials", signIn("wrong").getResponse().getForwardedUrl());
		// the failure handler forwards there (no filters on a forward); as a plain request here
		MvcResult page = TestServer.mvc().perform(get("/login/failure/badCredentials")).andReturn();
		assertEquals(401, page.getResponse().getStatus());
		assertEquals("/index.jsp", page.getResponse().getForwardedUrl());
		assertEquals("badCredentials", page.getRequest().getAttribute("loginFailure"));
	}
}
