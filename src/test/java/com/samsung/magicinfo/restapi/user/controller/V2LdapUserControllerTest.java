/*
 * Binds a remote LDAP unit to the default group of a new organization and checks the listed
 * binding. A second identical bind must fail with status 500. The binding is then deleted by the
 * id returned when it was made.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** An LDAP organization is bound to a user group, listed, refused a second time and removed. */
public class V2LdapUserControllerTest {

	private static final String LDAP = "/restapi/v2.0/ums/ldap-organizations";

	@Test
	public void ldapOrganizationIsBoundListedAndRemoved() throws Exception {
		long organizationId = UsersRest.organization("Org9", "org9admin");
		// The first sub-group of a fresh organization is taken as its default group. The list
		// check below confirms this by its name.
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		String body = "{\"groupId\":" + groupId + ",\"roleName\":\"Content Manager\","
				+ "\"remoteLdapOrganization\":\"ou=Sales,dc=example,dc=com\",\"isContentApporver\":\"Y\"}";
		String id = UsersRest.post(LDAP, body).path("items").path("ldapOrganizationId").asText();

		JsonNode list = UsersRest.get(LDAP + "?startIndex=1&pageSize=25").path("items");
		// Exactly one entry is expected, so no other test may leave an LDAP binding listed.
		assertEquals(1, list.size());
		assertEquals("Org9", list.get(0).path("organizationName").asText());
		assertEquals("default", list.get(0).path("groupName").asText());
		assertEquals("Content Manager", list.get(0).path("roleName").asText());
		assertEquals("ou=Sales,dc=example,dc=com", list.get(0).path("remoteLdapOrganization").asText());

		assertEquals(500, UsersRest.call(MockMvcRequestBuilders.post(LDAP), body).getStatus());

		UsersRest.post(LDAP + "/deleted-ldap-organizations", "{\"ldapOrganizationIds\":[\"" + id + "\"]}");
		assertEquals(0, UsersRest.get(LDAP + "?startIndex=1&pageSize=25").path("items").size());
	}
}
