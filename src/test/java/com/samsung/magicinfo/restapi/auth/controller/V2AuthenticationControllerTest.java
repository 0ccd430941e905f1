/*
 * Checks the authentication endpoints end to end through TestServer's mock MVC, using the
 * administrator's credentials. Each test logs in or refreshes by posting JSON to the auth
 * endpoint, reads the token from the answer, and then sends it in the api_key header to the
 * users/me endpoint. The 200 or 401 status of that call shows whether the token is accepted. The
 * two helpers send a request without checking its status and parse the answer body, so tests can
 * assert refusals as well as successes.
 */
package com.samsung.magicinfo.restapi.auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestServer;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.RequestBuilder;

/** Log in through POST /restapi/v2.0/auth (and the V1 /auth) and call the API with the token. */
public class V2AuthenticationControllerTest {

	/**
	 * Returns the response whatever its status; no expectation is applied here, so 401 answers
	 * reach the test instead of failing inside MockMvc.
	 */
	private static MockHttpServletResponse call(RequestBuilder request) throws Exception {
		return TestServer.mvc().perform(request).andReturn().getResponse();
	}

	private static JsonNode json(MockHttpServletResponse response) throws Exception {
		return new ObjectMapper().readTree(response.getContentAsString());
	}

	@Test
	public void rightPasswordGivesTokenThatOpensTheV2Api() throws Exception {
		String token = TestServer.adminToken();
		assertNotNull(token);
		MockHttpServletResponse me = call(get("/restapi/v2.0/ums/users/me").header("api_key", token));
		assertEquals(200, me.getStatus());
		// Jackson's path() yields a missing node rather than null, so an absent field gives "" and
		// fails this equality instead of throwing.
		assertEquals(TestServer.ADMIN_ID, json(me).path("items").path("userInfo").path("userId").asText());
	}

	/**
	 * Plain login with no grantType; the parsed answer carries both token and refreshToken, which
	 * the logout and refresh tests read.
	 */
	private static JsonNode login() throws Exception {
		return json(call(post("/restapi/v2.0/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"" + TestServer.ADMIN_ID + "\",\"password\":\"" + TestServer.ADMIN_PASSWORD + "\"}")));
	}

	@Test
	public void logoutEndsTheLogin() throws Exception {
		JsonNode login = login();
		String token = login.path("token").asText();
		// Logout needs both tokens in the body besides the api_key header.
		String body = "{\"token\":\"" + token + "\",\"refreshToken\":\"" + login.path("refreshToken").asText() + "\"}";
		MockHttpServletResponse logout = call(delete("/restapi/v2.0/auth").header("api_key", token)
				.contentType(MediaType.APPLICATION_JSON).content(body));
		// The body is the assertion message, so a failed logout shows the server's error answer.
		assertEquals(logout.getContentAsString(), 200, logout.getStatus());
		// The same token is refused right after logout, so the server drops it rather than letting
		// it expire.
		assertEquals(401, call(get("/restapi/v2.0/ums/users/me").header("api_key", token)).getStatus());
	}

	@Test
	public void refreshAtOnceGivesAWorkingNewToken() throws Exception {
		JsonNode login = login();
		String token = login.path("token").asText();
		// A refresh goes to the same endpoint as a login, chosen by grantType refresh_token with
		// the current token pair.
		JsonNode refreshed = json(call(post("/restapi/v2.0/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"grantType\":\"refresh_token\",\"token\":\"" + token + "\",\"refreshToken\":\""
						+ login.path("refreshToken").asText() + "\"}")));
		String newToken = refreshed.path("token").asText();
		assertNotEquals(token, newToken);
		assertEquals(200, call(get("/restapi/v2.0/ums/users/me").header("api_key", newToken)).getStatus());
		// After a refresh the old token no longer opens the API.
		assertEquals(401, call(get("/restapi/v2.0/ums/users/me").header("api_key", token)).getStatus());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		MockHttpServletResponse response = call(post("/restapi/v2.0/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"" + TestServer.ADMIN_ID + "\",\"password\":\"wrong\"}"));
		assertEquals(401, response.getStatus());
		assertEquals("401000", json(response).path("errorCode").asText());
	}

	@Test
	public void codeLoginWithOnlyAUserNameIsRefused() throws Exception {
		MockHttpServletResponse response = call(post("/restapi/v2.0/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"grantType\":\"code\",\"username\":\"" + TestServer.ADMIN_ID + "\"}"));
		assertEquals(401, response.getStatus());
		// asText() of a missing field is "", so this asserts that no token was issued.
		assertEquals("", json(response).path("token").asText());
	}

	@Test
	public void v2ApiRefusesCallsWithoutValidToken() throws Exception {
		// A request with no header and one with a malformed token are both refused.
		assertEquals(401, call(get("/restapi/v2.0/ums/users/me")).getStatus());
		assertEquals(401, call(get("/restapi/v2.0/ums/users/me").header("api_key", "not-a-token")).getStatus());
	}

	@Test
	public void v1LoginGivesTokenThatOpensTheV1Api() throws Exception {
		// The V1 login lives at /auth, outside /restapi, and its token is checked against the v1.0
		// users/me path.
		MockHttpServletResponse login = call(post("/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"" + TestServer.ADMIN_ID + "\",\"password\":\"" + TestServer.ADMIN_PASSWORD + "\"}"));
		assertEquals(200, login.getStatus());
		String token = json(login).path("token").asText();
		assertEquals(200, call(get("/restapi/v1.0/ums/users/me").header("api_key", token)).getStatus());
		assertEquals(401, call(get("/restapi/v1.0/ums/users/me")).getStatus());
	}
}
