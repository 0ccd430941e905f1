/*
 * Drives the user REST endpoints through the shared test server, mostly as an administrator, with
 * each test that needs one creating an organization of its own under a distinct name. Together
 * they check creating, listing, paging, partially editing and withdrawing users, a
 * multi-organization user kept through an edit, the v1 detail and create endpoints, and a PDF
 * export. TestServer.login is read as a sign-in check: a non-null result means the login worked
 * and null means it was refused. The v1 calls sign in through /auth and pass the returned token in
 * the api_key header.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestServer;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** An administrator makes a user in an organization, finds it in the list and withdraws it (no more login). */
public class V2UserControllerTest {

	@Test
	public void userIsMadeListedAndWithdrawn() throws Exception {
		// The organization helper returns the new organization's id; item 0 of its sub-groups is
		// used as the group for new users.
		long organizationId = UsersRest.organization("Org5", "org5admin");
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"user5\",\"password\":\"User2026!x\","
				+ "\"userName\":\"User Five\",\"email\":\"user5@example.com\",\"team\":\"\",\"jobPosition\":\"\",\"phoneNum\":\"\","
				+ "\"mobileNum\":\"\"},\"roleName\":\"Content Manager\",\"groupId\":" + groupId + ",\"organizationName\":\"Org5\"}");

		JsonNode user = UsersRest.get("/restapi/v2.0/ums/users/user5").path("items");
		assertEquals("Org5", user.path("organizationName").asText());
		assertEquals("Content Manager", user.path("roleName").asText());
		// A user made by the administrator is expected to be approved at once, with no pending
		// step.
		assertEquals("APPROVED", user.path("userStatus").asText());

		// The organization id is sent as groupId, so the list covers the whole organization;
		// startIndex 1 is the first row.
		JsonNode list = UsersRest.post("/restapi/v2.0/ums/users/filter", "{\"userStatus\":\"GROUPED\",\"groupId\":" + organizationId
				+ ",\"startIndex\":1,\"pageSize\":10,\"sortColumn\":\"user_id\",\"sortOrder\":\"asc\"}").path("items");
		// The organization's own administrator, made by the helper, is expected in the list beside
		// the new user.
		assertTrue(list.toString(), list.toString().contains("\"user5\"") && list.toString().contains("\"org5admin\""));

		// Signing in first shows that the withdrawal, not the password, is what blocks the later
		// login.
		assertNotNull(TestServer.login("user5", "User2026!x"));
		UsersRest.post("/restapi/v2.0/ums/users/withdrawn-users", "{\"ids\":[\"user5\"],\"reason\":\"left\"}");
		assertNull(TestServer.login("user5", "User2026!x"));
		// The withdrawn user's record can still be read, now with status WITHDRAWN.
		assertEquals("WITHDRAWN", UsersRest.get("/restapi/v2.0/ums/users/user5").path("items").path("userStatus").asText());
	}

	@Test
	public void v1DetailShowsAUserWhoNeverSignedIn() throws Exception {
		UsersRest.organization("Org5v", "org5vadmin");
		String login = TestServer.mvc().perform(post("/auth").contentType(MediaType.APPLICATION_JSON).content("{\"username\":\""
				+ TestServer.ADMIN_ID + "\",\"password\":\"" + TestServer.ADMIN_PASSWORD + "\"}")).andReturn().getResponse().getContentAsString();
		String token = new ObjectMapper().readTree(login).path("token").asText();
		MockHttpServletResponse detail = TestServer.mvc().perform(get("/restapi/v1.0/users/org5vadmin").header("api_key", token))
				.andReturn().getResponse();
		assertEquals(detail.getContentAsString(), 200, detail.getStatus());
		// asText gives "" both for an empty string and for a missing field, so this only asserts
		// that no date is shown.
		assertEquals("", new ObjectMapper().readTree(detail.getContentAsString()).path("items").path("lastLoginDate").asText());
	}

	@Test
	public void aUserMadeThroughV1TakesNothingOfTheAdministratorWhoMadeHim() throws Exception {
		UsersRest.organization("Org5c", "org5cadmin");
		// the administrator has a language of his own; a new user made from his signed-in User would get it too
		TestServer.mvc().perform(put("/restapi/v2.0/ums/users/current-managed-locale?locale=ko")
				.header("api_key", TestServer.login("org5cadmin", "Admin2026!x")));
		String login = TestServer.mvc().perform(post("/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"org5cadmin\",\"password\":\"Admin2026!x\"}")).andReturn().getResponse().getContentAsString();
		MockHttpServletResponse created = TestServer.mvc().perform(post("/restapi/v1.0/ums/users")
				.header("api_key", new ObjectMapper().readTree(login).path("token").asText()).contentType(MediaType.APPLICATION_JSON)
				.content("{\"userId\":\"user5c\",\"password\":\"User2026!x\",\"confirmPassword\":\"User2026!x\",\"userName\":\"User Five C\","
						+ "\"email\":\"user5c@example.com\",\"organization\":\"Org5c\",\"groupName\":\"default\",\"role\":\"Content Manager\","
						+ "\"team\":\"\",\"position\":\"\",\"mobile\":\"\",\"phone\":\"\"}")).andReturn().getResponse();
		// The v1 create endpoint is expected to answer 201, not 200.
		assertEquals(created.getContentAsString(), 201, created.getStatus());

		JsonNode user = UsersRest.get("/restapi/v2.0/ums/users/user5c").path("items");
		assertEquals("Content Manager", user.path("roleName").asText());
		// The expected locale is empty, so the administrator's ko setting must not have been
		// copied to the new user.
		assertEquals("the administrator's language", "", user.path("locale").asText());
	}

	@Test
	public void laterPagesOfTheListHoldTheLaterUsers() throws Exception {
		long organizationId = UsersRest.organization("Org5p", "org5padmin");
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		// With the organization's administrator, these two users make three users in the
		// organization.
		for (String userId : new String[] {"user5p1", "user5p2"}) {
			UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"" + userId + "\",\"password\":\"User2026!x\","
					+ "\"userName\":\"" + userId + "\",\"email\":\"\",\"team\":\"\",\"jobPosition\":\"\",\"phoneNum\":\"\","
					+ "\"mobileNum\":\"\"},\"roleName\":\"Content Uploader\",\"groupId\":" + groupId + ",\"organizationName\":\"Org5p\"}");
		}
		// Sorted ascending by user_id the rows are org5padmin, user5p1, user5p2; a start of 3 with
		// page size 2 lands on the third row and only one row is left.
		JsonNode page = UsersRest.post("/restapi/v2.0/ums/users/filter", "{\"userStatus\":\"GROUPED\",\"groupId\":" + organizationId
				+ ",\"startIndex\":3,\"pageSize\":2,\"sortColumn\":\"user_id\",\"sortOrder\":\"asc\"}");
		// totalCount counts every matching row, not only those on the page.
		assertEquals(3, page.path("totalCount").asInt());
		assertEquals(1, page.path("items").size());
		assertEquals("user5p2", page.path("items").get(0).path("userInfo").path("userId").asText());
	}

	@Test
	public void anEditThatLeavesFieldsOutKeepsThem() throws Exception {
		long organizationId = UsersRest.organization("Org5e", "org5eadmin");
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"user5e\",\"password\":\"User2026!x\","
				+ "\"userName\":\"User Five E\",\"email\":\"user5e@example.com\",\"team\":\"Sales\",\"jobPosition\":\"Clerk\","
				+ "\"phoneNum\":\"0212345678\",\"mobileNum\":\"\"},\"roleName\":\"Content Manager\",\"groupId\":" + groupId
				+ ",\"organizationName\":\"Org5e\"}");
		// The edit sends only role, group and organization, with no userInfo at all.
		UsersRest.put("/restapi/v2.0/ums/users/user5e", "{\"roleName\":\"Content Uploader\",\"groupId\":" + groupId
				+ ",\"organizationName\":\"Org5e\"}");

		JsonNode user = UsersRest.get("/restapi/v2.0/ums/users/user5e").path("items");
		assertEquals("Content Uploader", user.path("roleName").asText());
		// Team, job position and phone number are checked to show that the fields left out of the
		// edit kept their values.
		assertEquals("Sales", user.path("userInfo").path("team").asText());
		assertEquals("Clerk", user.path("userInfo").path("jobPosition").asText());
		assertEquals("0212345678", user.path("userInfo").path("phoneNum").asText());
	}

	@Test
	public void anEditWithoutTheOrganizationGroupKeepsAMultiOrganizationUser() throws Exception {
		long first = UsersRest.organization("Org5m", "org5madmin");
		long second = UsersRest.organization("Org5n", "org5nadmin");
		// The organization group pairs both organizations; its id is kept as text for the cleanup
		// below.
		String pair = UsersRest.post("/restapi/v2.0/ums/organization-groups", "{\"organizationGroupName\":\"Pair5\",\"organizationIds\":["
				+ first + "," + second + "]}").path("items").path("organizationGroupId").asText();
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + first + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		// Naming the organization group at creation is what makes mu5 a multi-organization
		// manager.
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"mu5\",\"password\":\"User2026!x\","
				+ "\"userName\":\"mu5\",\"email\":\"mu5@example.com\"},\"roleName\":\"Content Manager\",\"groupId\":" + groupId
				+ ",\"organizationName\":\"Org5m\",\"organizationGroupName\":\"Pair5\"}");
		try {
			// This edit leaves out organizationGroupName and sends team at the top level of the
			// body.
			UsersRest.put("/restapi/v2.0/ums/users/mu5", "{\"roleName\":\"Content Manager\",\"groupId\":" + groupId
					+ ",\"organizationName\":\"Org5m\",\"team\":\"Sales\"}");

			JsonNode user = UsersRest.get("/restapi/v2.0/ums/users/mu5").path("items");
			assertEquals("Sales", user.path("userInfo").path("team").asText());
			// The whole user node is the failure message, so a failed check shows what came back.
			assertTrue(user.toString(), user.path("isMultiOrganizationManager").asBoolean());
			assertEquals("Pair5", user.path("multiOrganizationInfo").path("organizationGroupName").asText());
		} finally {
			// The cleanup runs even when an assertion fails: it withdraws the user, deletes the
			// organization group, then both organizations, and last deletes mu5 and the two
			// administrators.
			UsersRest.post("/restapi/v2.0/ums/users/withdrawn-users", "{\"ids\":[\"mu5\"],\"reason\":\"test\"}");
			UsersRest.post("/restapi/v2.0/ums/organization-groups/deleted-organizationGroups", "{\"ids\":[\"" + pair + "\"]}");
			UsersRest.ok(MockMvcRequestBuilders.delete("/restapi/v2.0/ums/organizations/" + first), null);
			UsersRest.ok(MockMvcRequestBuilders.delete("/restapi/v2.0/ums/organizations/" + second), null);
			UsersRest.post("/restapi/v2.0/ums/users/deleted-users", "{\"ids\":[\"mu5\",\"org5madmin\",\"org5nadmin\"]}");
		}
	}

	@Test
	public void pdfExportSendsOneDocumentOfItsStatedLength() throws Exception {
		// The raw response is kept so its bytes and stated length can be compared.
		MockHttpServletResponse pdf = TestServer.mvc().perform(post("/restapi/v2.0/ums/users/filter/export?exportType=PDF")
				.header("api_key", TestServer.adminToken()).contentType(MediaType.APPLICATION_JSON)
				.content("{\"groupType\":\"ALL\",\"sortColumn\":\"user_id\",\"sortOrder\":\"asc\"}")).andReturn().getResponse();
		// ISO-8859-1 maps each byte to exactly one char, so the string length equals the number of
		// bytes sent.
		String body = new String(pdf.getContentAsByteArray(), StandardCharsets.ISO_8859_1);
		assertEquals(pdf.getContentLength(), body.length());
		// Equal first and last positions mean the PDF header marker occurs no more than once, so
		// the body is not two documents joined together.
		assertEquals(body.indexOf("%PDF-"), body.lastIndexOf("%PDF-"));
	}
}
