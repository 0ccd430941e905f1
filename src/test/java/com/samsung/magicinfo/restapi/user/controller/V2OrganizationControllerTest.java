/*
 * Checks organization management. Creating an organization also makes its administrator and a
 * single default group holding that administrator. Deleting it removes its users, so their login
 * stops working. An organization group lists the organizations put into it.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.common.TestServer;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Organizations, with their administrator and default group, and organization groups. */
public class V2OrganizationControllerTest {

	@Test
	public void organizationIsMadeWithItsAdministrator() throws Exception {
		long organizationId = UsersRest.organization("Org7", "org7admin");
		JsonNode admin = UsersRest.get("/restapi/v2.0/ums/users/org7admin").path("items");
		assertEquals("Org7", admin.path("organizationName").asText());
		assertEquals("Administrator", admin.path("roleName").asText());
		JsonNode groups = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items");
		assertEquals(1, groups.size());
		assertEquals("default", groups.get(0).path("groupName").asText());
		// Equal group ids show that the administrator sits in the default group.
		assertEquals(groups.get(0).path("groupId").asLong(), admin.path("groupId").asLong());
	}

	@Test
	public void removedOrganizationTakesItsUsersAlong() throws Exception {
		long organizationId = UsersRest.organization("Org7d", "org7dadmin");
		// A successful login before the delete shows that the failed login afterwards comes from
		// the removal, not from a wrong password.
		assertNotNull(TestServer.login("org7dadmin", "Admin2026!x"));
		UsersRest.ok(MockMvcRequestBuilders.delete("/restapi/v2.0/ums/organizations/" + organizationId), null);
		assertFalse(UsersRest.get("/restapi/v2.0/ums/organizations?subGroup=false&count=false").path("items").toString()
				.contains("\"Org7d\""));
		assertNull(TestServer.login("org7dadmin", "Admin2026!x"));
		// Listing all users must still succeed after the delete, since ok fails the test on any
		// non-2xx status.
		UsersRest.get("/restapi/v2.0/ums/users?startIndex=1&pageSize=100");
	}

	@Test
	public void organizationGroupListsItsOrganizations() throws Exception {
		long first = UsersRest.organization("Org7a", "org7aadmin");
		long second = UsersRest.organization("Org7b", "org7badmin");
		UsersRest.post("/restapi/v2.0/ums/organization-groups",
				"{\"organizationGroupName\":\"Pair7\",\"organizationIds\":[" + first + "," + second + "]}");
		JsonNode list = UsersRest.get("/restapi/v2.0/ums/organization-groups?startIndex=1&pageSize=10").path("items");
		// The list is checked as text. The message shows it when either the group name or the
		// second organization is missing.
		assertTrue(list.toString(), list.toString().contains("Pair7") && list.toString().contains("Org7b"));
	}
}
