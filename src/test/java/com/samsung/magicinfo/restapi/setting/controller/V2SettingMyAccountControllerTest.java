/*
 * Tests a user's changes to his own account through the v2 my-account endpoint and the v1 users/me
 * endpoint. UsersRest sets up an organization with its administrator and, where needed, a Content
 * Manager user in the organization's first sub-group. TestServer.login then shows which password
 * is valid, and the tests treat a null token as a refused login. Each test uses its own
 * organization and user names, so the tests do not depend on each other's data.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestServer;
import com.samsung.magicinfo.restapi.user.controller.UsersRest;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;

/** A user changes his own name and password in my account. */
public class V2SettingMyAccountControllerTest {

	private static final String MY_ACCOUNT = "/restapi/v2.0/ems/settings/my-account";

	@Test
	public void userChangesHisNameAndPassword() throws Exception {
		// Creates organization Org4 with administrator org4admin and returns its id.
		long organizationId = UsersRest.organization("Org4", "org4admin");
		// The new user goes into the first sub-group listed for the organization.
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"user4\",\"password\":\"User2026!x\","
				+ "\"userName\":\"User Four\",\"email\":\"user4@example.com\",\"team\":\"\",\"jobPosition\":\"\",\"phoneNum\":\"\","
				+ "\"mobileNum\":\"\"},\"roleName\":\"Content Manager\",\"groupId\":" + groupId + ",\"organizationName\":\"Org4\"}");
		String token = TestServer.login("user4", "User2026!x");
		assertNotNull(token);

		// The change sends the current password together with the new name and a matching password
		// confirmation.
		MockHttpServletResponse updated = TestServer.mvc().perform(put(MY_ACCOUNT).header("api_key", token)
				.contentType(MediaType.APPLICATION_JSON).content("{\"currentPassword\":\"User2026!x\",\"userName\":\"Four B\","
						+ "\"password\":\"Four2026!y\",\"passwordConfirm\":\"Four2026!y\"}"))
				.andReturn().getResponse();
		// The response body is the assertion message, so a refusal shows why it failed.
		assertEquals(updated.getContentAsString(), 200, updated.getStatus());

		// After the change the old password must no longer give a token.
		assertNull(TestServer.login("user4", "User2026!x"));
		String newToken = TestServer.login("user4", "Four2026!y");
		assertNotNull(newToken);
		String account = TestServer.mvc().perform(get(MY_ACCOUNT).header("api_key", newToken)).andReturn().getResponse()
				.getContentAsString();
		// The name is read back through the same my-account path using the token from the new
		// password.
		assertEquals("Four B", new ObjectMapper().readTree(account).path("items").path("userName").asText());
	}

	@Test
	public void v1TooShortNewPasswordIsRefusedAsABadRequest() throws Exception {
		UsersRest.organization("Org4v", "org4vadmin");
		// The v1 login at /auth returns its token in the token field, which is then used as
		// api_key.
		String login = TestServer.mvc().perform(post("/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"org4vadmin\",\"password\":\"Admin2026!x\"}")).andReturn().getResponse().getContentAsString();
		// "Ab1!" is four characters long; the v1 endpoint must refuse it with 400 and status Fail.
		MockHttpServletResponse updated = TestServer.mvc().perform(put("/restapi/v1.0/ums/users/me")
				.header("api_key", new ObjectMapper().readTree(login).path("token").asText()).contentType(MediaType.APPLICATION_JSON)
				.content("{\"userName\":\"org4vadmin\",\"password\":\"Ab1!\",\"confirmPassword\":\"Ab1!\"}")).andReturn().getResponse();
		assertEquals(updated.getContentAsString(), 400, updated.getStatus());
		assertEquals("Fail", new ObjectMapper().readTree(updated.getContentAsString()).path("status").asText());
		// The old administrator password must still work, so the refused request changed nothing.
		assertNotNull(TestServer.login("org4vadmin", "Admin2026!x"));
	}

	@Test
	public void userWhoIsNoAdministratorCannotTakeTheAdministratorRole() throws Exception {
		long organizationId = UsersRest.organization("Org4r", "org4radmin");
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"user4r\",\"password\":\"User2026!x\","
				+ "\"userName\":\"User Four\",\"email\":\"user4r@example.com\",\"team\":\"\",\"jobPosition\":\"\",\"phoneNum\":\"\","
				+ "\"mobileNum\":\"\"},\"roleName\":\"Content Manager\",\"groupId\":" + groupId + ",\"organizationName\":\"Org4r\"}");

		// A Content Manager asks for newRoleId 2 and hands the administrator role to org4radmin;
		// the call must be refused with 403.
		MockHttpServletResponse updated = TestServer.mvc().perform(put(MY_ACCOUNT).header("api_key", TestServer.login("user4r", "User2026!x"))
				.contentType(MediaType.APPLICATION_JSON).content("{\"currentPassword\":\"User2026!x\",\"newRoleId\":2,\"nextAdminId\":\"org4radmin\"}"))
				.andReturn().getResponse();
		assertEquals(updated.getContentAsString(), 403, updated.getStatus());
		// Both roles are read back to show that nothing changed after the refusal.
		assertEquals("Content Manager", UsersRest.get("/restapi/v2.0/ums/users/user4r").path("items").path("roleName").asText());
		assertEquals("Administrator", UsersRest.get("/restapi/v2.0/ums/users/org4radmin").path("items").path("roleName").asText());
	}
}
