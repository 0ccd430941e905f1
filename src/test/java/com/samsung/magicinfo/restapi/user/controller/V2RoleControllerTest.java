/*
 * Runs a role through the role endpoints. It is made with one ability, found in the list and by
 * filter, given a second ability by sending the full id set, and deleted. Abilities are addressed
 * by id, so abilityId looks each one up by name, and activeAbilities reads back the ones a role
 * has switched on.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** A role is made with abilities, listed, given other abilities and removed. */
public class V2RoleControllerTest {

	private static final String ROLES = "/restapi/v2.0/ums/roles";

	private static String abilityId(String name) throws Exception {
		// Scans the ability list for an exact name match and fails with that name when none is
		// found.
		for (JsonNode ability : UsersRest.get(ROLES + "/abilities").path("items").path("abilityList")) {
			if (name.equals(ability.path("abilityName").asText())) {
				return ability.path("abilityId").asText();
			}
		}
		throw new AssertionError(name);
	}

	private static List<String> activeAbilities(String roleId) throws Exception {
		List<String> names = new ArrayList<>();
		for (JsonNode ability : UsersRest.get(ROLES + "/" + roleId + "/abilities").path("items").path("abilityList")) {
			// Only entries with the active flag are kept, in the server's order, which the string
			// comparisons in the test rely on.
			if (ability.path("active").asBoolean()) {
				names.add(ability.path("abilityName").asText());
			}
		}
		return names;
	}

	@Test
	public void roleIsMadeListedChangedAndRemoved() throws Exception {
		String read = abilityId("Content Read Authority");
		String write = abilityId("Content Write Authority");
		String roleId = UsersRest.post(ROLES, "{\"roleName\":\"Viewer8\",\"abilityIds\":[\"" + read + "\"]}").path("items")
				.path("roleId").asText();
		assertTrue(UsersRest.get(ROLES + "?startIndex=1&pageSize=100").path("items").toString().contains("\"Viewer8\""));
		assertEquals("[Content Read Authority]", activeAbilities(roleId).toString());

		// The PUT sends both ids, read and write, and the read-back expects both to be active.
		UsersRest.put(ROLES + "/" + roleId + "/abilities", "{\"ids\":[\"" + read + "\",\"" + write + "\"]}");
		assertEquals("[Content Read Authority, Content Write Authority]", activeAbilities(roleId).toString());

		JsonNode found = UsersRest.post(ROLES + "/filter", "{\"searchText\":\"Viewer8\",\"search\":true,\"startIndex\":1,\"pageSize\":50}")
				.path("items");
		assertTrue(found.toString(), found.toString().contains("\"Viewer8\"") && !found.toString().contains("\"Content Manager\""));

		JsonNode deleted = UsersRest.post(ROLES + "/deleted-roles", "{\"ids\":[\"" + roleId + "\"]}").path("items");
		assertEquals("[\"" + roleId + "\"]", deleted.path("successList").toString());
		assertTrue(!UsersRest.get(ROLES + "?startIndex=1&pageSize=100").path("items").toString().contains("\"Viewer8\""));
	}
}
