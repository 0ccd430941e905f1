package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Job 6: user groups of an organization are made, renamed, moved and removed. */
public class V2UserGroupControllerTest {

	private static final String GROUPS = "/restapi/v2.0/ums/users/groups";

	private static long create(long parentId, String name) throws Exception {
		return UsersRest.post(GROUPS, "{\"parentGroupId\":" + parentId + ",\"groupName\":\"" + name + "\"}").path("items")
				.path("groupId").asLong();
	}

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
		UsersRest.put(GROUPS + "/" + sub + "/destination-groups/" + organizationId, null);
		assertEquals("[Sub6b, Team6, default]", subGroups(organizationId).toString());
		assertEquals(2, UsersRest.get(GROUPS + "/" + sub).path("items").path("groupDepth").asInt());

		UsersRest.ok(MockMvcRequestBuilders.delete(GROUPS + "/" + team), null);
		assertEquals("[Sub6b, default]", subGroups(organizationId).toString());
	}
}
