package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;

/** Job 5: an administrator makes a user in an organization, finds it in the list and withdraws it. */
public class V2UserControllerTest {

	@Test
	public void userIsMadeListedAndWithdrawn() throws Exception {
		long organizationId = UsersRest.organization("Org5", "org5admin");
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"user5\",\"password\":\"User2026!x\","
				+ "\"userName\":\"User Five\",\"email\":\"user5@example.com\",\"team\":\"\",\"jobPosition\":\"\",\"phoneNum\":\"\","
				+ "\"mobileNum\":\"\"},\"roleName\":\"Content Manager\",\"groupId\":" + groupId + ",\"organizationName\":\"Org5\"}");

		JsonNode user = UsersRest.get("/restapi/v2.0/ums/users/user5").path("items");
		assertEquals("Org5", user.path("organizationName").asText());
		assertEquals("Content Manager", user.path("roleName").asText());
		assertEquals("APPROVED", user.path("userStatus").asText());

		JsonNode list = UsersRest.post("/restapi/v2.0/ums/users/filter", "{\"userStatus\":\"GROUPED\",\"groupId\":" + organizationId
				+ ",\"startIndex\":1,\"pageSize\":10,\"sortColumn\":\"user_id\",\"sortOrder\":\"asc\"}").path("items");
		assertTrue(list.toString(), list.toString().contains("\"user5\"") && list.toString().contains("\"org5admin\""));

		UsersRest.post("/restapi/v2.0/ums/users/withdrawn-users", "{\"ids\":[\"user5\"],\"reason\":\"left\"}");
		assertEquals("WITHDRAWN", UsersRest.get("/restapi/v2.0/ums/users/user5").path("items").path("userStatus").asText());
	}
}
