/*
 * Shared REST helpers for the user tests. call sends a request with the administrator's api_key
 * and an optional JSON body, and ok also asserts a 2xx status and parses the answer. get, post and
 * put wrap ok for each HTTP method. organization builds on these to create an organization and
 * look up its id.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestServer;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Test support of the users part: V2 REST calls as the administrator, answers read as JSON. */
public final class UsersRest {

	/**
	 * The private constructor leaves only the static helpers usable.
	 */
	private UsersRest() {
	}

	public static MockHttpServletResponse call(MockHttpServletRequestBuilder request, String body) throws Exception {
		request.header("api_key", TestServer.adminToken());
		// A null body sends no content type and no content, as the GET helper and body-less PUTs
		// need.
		if (body != null) {
			request.contentType(MediaType.APPLICATION_JSON).content(body);
		}
		return TestServer.mvc().perform(request).andReturn().getResponse();
	}

	/** The JSON answer of a call that must succeed (2xx). */
	public static JsonNode ok(MockHttpServletRequestBuilder request, String body) throws Exception {
		MockHttpServletResponse response = call(request, body);
		// Integer division keeps only the status class, so 201 / 100 = 2 passes and 404 / 100 = 4
		// fails. The response body is the assertion message.
		assertEquals(response.getContentAsString(), 2, response.getStatus() / 100);
		return new ObjectMapper().readTree(response.getContentAsString());
	}

	public static JsonNode get(String url) throws Exception {
		return ok(MockMvcRequestBuilders.get(url), null);
	}

	public static JsonNode post(String url, String body) throws Exception {
		return ok(MockMvcRequestBuilders.post(url), body);
	}

	public static JsonNode put(String url, String body) throws Exception {
		return ok(MockMvcRequestBuilders.put(url), body);
	}

	/** Makes an organization with its administrator and returns the organization id. */
	public static long organization(String name, String adminId) throws Exception {
		post("/restapi/v2.0/ums/organizations", "{\"organizationName\":\"" + name + "\",\"userInfo\":{\"userId\":\"" + adminId
				+ "\",\"password\":\"Admin2026!x\",\"userName\":\"" + adminId + "\",\"email\":\"" + adminId
				+ "@example.com\",\"team\":\"\",\"jobPosition\":\"\",\"phoneNum\":\"\",\"mobileNum\":\"\"}}");
		// The id comes from searching the organization list by name, not from the create answer.
		// The first match wins, so names should differ within a run.
		for (JsonNode organization : get("/restapi/v2.0/ums/organizations?subGroup=false&count=false").path("items")) {
			if (name.equals(organization.path("groupName").asText())) {
				return organization.path("groupId").asLong();
			}
		}
		throw new AssertionError("organization " + name + " not listed");
	}
}
