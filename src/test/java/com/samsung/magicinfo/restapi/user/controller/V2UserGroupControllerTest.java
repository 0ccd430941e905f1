/*
 * Checks user groups within a new organization: they are created under a parent, renamed, moved up
 * under the organization and deleted. Sub-group listings are read back as sorted name sets.
 * Deleting a group that holds a user leaves that user in the default group, and a group without
 * sub-groups reports its own users in userCount.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** User groups of an organization are made, renamed, moved and removed. */
public class V2UserGroupControllerTest {

	private static final String GROUPS = "/restapi/v2.0/ums/users/groups";

	private static long create(long parentId, String name) throws Exception {
		return UsersRest.post(GROUPS, "{\"parentGroupId\":" + parentId + ",\"groupName\":\"" + name + "\"}").path("items")
				.path("groupId").asLong();
	}

	/**
	 * A TreeSet sorts names with uppercase before lowercase, so expected strings read like Sub6b,
	 * Team6, default.
	 */
	private static Set<String> subGroups(long groupId) throws Exception {
		Set<String> names = new TreeSet<>();
		for (JsonNode group : UsersRest.get(GROUPS + "/" + groupId + "/sub-groups").path("items")) {
			names.add(group.path("groupName").asText());
		}
		return names;
	}

	@Test
	public void groupsAreMadeRenamedMovedAndRemoved() throws Exception {
		long organizationId = UsersRest.organization("Org6", "org6admin");
		long team = create(organizationId, "Team6");
		long sub = create(team, "Sub6");
		assertEquals("[Sub6]", subGroups(team).toString());

		UsersRest.put(GROUPS + "/" + sub, "{\"groupName\":\"Sub6b\"}");
		// This moves the renamed group from Team6 to directly under the organization. Its
		// groupDepth is then expected to be 2.
		UsersRest.put(GROUPS + "/" + sub + "/destination-groups/" + organizationId, null);
		assertEquals("[Sub6b, Team6, default]", subGroups(organizationId).toString());
		assertEquals(2, UsersRest.get(GROUPS + "/" + sub).path("items").path("groupDepth").asInt());

		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"user6\",\"password\":\"User2026!x\","
				+ "\"userName\":\"User Six\",\"email\":\"user6@example.com\"},\"roleName\":\"Content Manager\",\"groupId\":" + team
				+ ",\"organizationName\":\"Org6\"}");
		// Team6 still holds user6 when it is deleted. The checks below expect that user in the
		// default group afterwards.
		UsersRest.ok(MockMvcRequestBuilders.delete(GROUPS + "/" + team), null);
		assertEquals("[Sub6b, default]", subGroups(organizationId).toString());
		// This stays 0 if no group named default is listed.
		long defaultGroup = 0;
		for (JsonNode group : UsersRest.get(GROUPS + "/" + organizationId + "/sub-groups").path("items")) {
			if ("default".equals(group.path("groupName").asText())) {
				defaultGroup = group.path("groupId").asLong();
			}
		}
		assertEquals(defaultGroup, UsersRest.get("/restapi/v2.0/ums/users/user6").path("items").path("groupId").asLong());
		// The filter by organization and user id must still find exactly one user6 after the group
		// removal.
		JsonNode users = UsersRest.post("/restapi/v2.0/ums/users/filter", "{\"organizationId\":\"" + organizationId
				+ "\",\"searchText\":\"user6\",\"startIndex\":1,\"pageSize\":10}").path("items");
		assertEquals(users.toString(), 1, users.size());
	}

	@Test
	public void aGroupWithoutSubGroupsCountsItsOwnUsers() throws Exception {
		long organizationId = UsersRest.organization("Org6c", "org6cadmin");
		long team = create(organizationId, "Team6c");
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"user6c\",\"password\":\"User2026!x\","
				+ "\"userName\":\"User Six C\",\"email\":\"user6c@example.com\"},\"roleName\":\"Content Manager\",\"groupId\":" + team
				+ ",\"organizationName\":\"Org6c\"}");
		// Team6c has no sub-groups, so its userCount of 1 is the one user placed directly in it.
		assertEquals(1, UsersRest.get(GROUPS + "/" + team).path("items").path("userCount").asInt());
	}
}
