/*
 * Runs an in-memory LDAP directory for this test class, points the server's LDAP settings at it,
 * then checks that the server can read the directory's units, search one person, synchronize one
 * unit into a new organization and let that person sign in with the directory password. The
 * directory is static state shared by all three methods: startDirectory must run first, because it
 * gives the directory the listen port the test writes into the settings, and stopDirectory turns
 * LDAP use off in the settings before it shuts the directory down.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.common.TestServer;
import com.samsung.common.utils.DeviceUtils;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import java.io.File;
import java.net.InetAddress;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * LDAP users through a directory: an in-memory LDAP directory on 127.0.0.1 loaded from ldap/directory.ldif is the
 * server's LDAP server; its tree and people are read, one unit is synchronized into an organization and its
 * person signs in with the directory password.
 */
public class V2LdapDirectoryTest {

	private static final String SETTINGS = "/restapi/v2.0/ems/settings/servers/configurations";
	/**
	 * Kept static so the test can read its listen port and the after-class method can stop it.
	 */
	private static InMemoryDirectoryServer directory;

	@BeforeClass
	public static void startDirectory() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		config.addAdditionalBindCredentials("cn=Directory Manager", "Manager2026!x");
		// Port 0 lets the operating system pick a free port; the actual port is read back with
		// getListenPort when the settings are written.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
		directory = new InMemoryDirectoryServer(config);
		// The true argument clears the base entry before the LDIF from the test classpath is
		// loaded.
		directory.importFromLDIF(true, new File(V2LdapDirectoryTest.class.getResource("/ldap/directory.ldif").toURI()));
		directory.startListening();
	}

	@AfterClass
	public static void stopDirectory() throws Exception {
		// LDAP use is switched off while the directory is still running.
		UsersRest.put(SETTINGS, "{\"ldapServer\":{\"useLdap\":false}}");
		directory.shutDown(true);
	}

	@Test
	public void directoryPeopleAreFoundSyncedAndSignIn() throws Exception {
		// The address joins the host with the port chosen at start, and the manager DN and
		// password must match the extra bind credentials given in startDirectory, so changing one
		// means changing the other.
		UsersRest.put(SETTINGS, "{\"ldapServer\":{\"useLdap\":true,\"ldapServerAddress\":\"127.0.0.1:" + directory.getListenPort()
				+ "\",\"ldapRootDN\":\"dc=example,dc=com\",\"ldapManagerDN\":\"cn=Directory Manager\","
				+ "\"ldapManagerPassword\":\"Manager2026!x\",\"useLdapSSL\":false,\"useOrganizationSync\":false}}");

		// The items node is turned into one string and checked for all three unit names at once.
		String tree = UsersRest.get("/restapi/v2.0/ums/users/groups/0/remote-ldap-organizations").path("items").toString();
		assertTrue(tree, tree.contains("ou=Sales") && tree.contains("ou=Seoul") && tree.contains("ou=Engineering"));

		String found = UsersRest.post("/restapi/v2.0/ums/organizations/remote-ldap-organizations/searched-ldap-user",
				"{\"remoteLdapOrganizationName\":\"ou=Sales\",\"searchName\":\"sales1\",\"organizationName\":\"ROOT\"}")
				.path("items").toString();
		assertTrue(found, found.contains("sales1@example.com"));

		// The new organization's first sub-group becomes the target group for the synchronized
		// unit.
		long organizationId = UsersRest.organization("Org9d", "org9dadmin");
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		// Maps the Sales unit to that group with the Content Manager role; the returned id is read
		// as text and sent as the only entry of the synchronization list.
		String id = UsersRest.post("/restapi/v2.0/ums/ldap-organizations", "{\"groupId\":" + groupId + ",\"roleName\":\"Content Manager\","
				+ "\"remoteLdapOrganization\":\"ou=Sales\",\"isContentApporver\":\"N\"}").path("items")
				.path("ldapOrganizationId").asText();
		UsersRest.post("/restapi/v2.0/ums/ldap-organizations/synchronization", "{\"ldapOrganizationIds\":[\"" + id + "\"]}");

		// the synchronization runs on a thread of its own
		MockHttpServletResponse user = null;
		// Polls at most 50 times with a 200 ms pause, about 10 seconds in all, and stops at the
		// first 200; after one pass user is never null, so the assertion below can read it.
		for (int i = 0; i < 50 && (user == null || user.getStatus() != 200); i++) {
			Thread.sleep(200);
			user = UsersRest.call(MockMvcRequestBuilders.get("/restapi/v2.0/ums/users/sales1"), null);
		}
		assertEquals(user.getContentAsString(), 200, user.getStatus());
		JsonNode sales1 = UsersRest.get("/restapi/v2.0/ums/users/sales1").path("items");
		assertEquals("Org9d", sales1.path("organizationName").asText());

		// The password is the one the LDIF gives this person, not one set through the server.
		assertNotNull(TestServer.login("sales1", "Ldap2026!x"));
		// its FTP account, which the file servlets also take as HTTP Basic, has no fixed password
		assertFalse(DeviceUtils.checkDeviceAuthorizationUtil("sales1", "LDAP"));
	}
}
