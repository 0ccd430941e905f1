/*
 * Covers remote-control and datalink server settings and the organization's external links, mostly
 * through MockMvc with the admin token in the api_key header and partly through
 * ExternalLinkInfoImpl directly. Each test creates its own servers or links and removes them at
 * the end or in a finally block, so names such as rm1, dl1 or wiki can be used again on the next
 * run. TestServer.mvc() is also called first in tests that then use only ExternalLinkInfoImpl.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.framework.externallink.manager.ExternalLinkInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** Remote-control servers and the organization's external links. */
public class V2ExternalServerManagementControllerTest {

	@Test
	public void remoteControlServerIsRegisteredListedAndRemoved() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		String servers = "/restapi/v2.0/ems/settings/external-servers/remote-control-servers";
		mvc.perform(post(servers).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"serverName\":\"rm1\",\"ipAddress\":\"127.0.0.1\",\"port\":8080,\"useSsl\":false}"))
				.andExpect(status().isOk());
		// name-check answers true while rm1 is registered and false after the delete at the end of
		// the test.
		mvc.perform(get(servers + "/rm1/name-check").header("api_key", token)).andExpect(jsonPath("$.items").value(true));
		// items[0] assumes rm1 is the first server in the list, so other remote-control servers
		// left in the database would change what is checked.
		mvc.perform(get(servers).header("api_key", token))
				.andExpect(jsonPath("$.items[0].serverName").value("rm1")).andExpect(jsonPath("$.items[0].port").value(8080));
		mvc.perform(delete(servers + "/rm1").header("api_key", token)).andExpect(status().isOk());
		mvc.perform(get(servers + "/rm1/name-check").header("api_key", token)).andExpect(jsonPath("$.items").value(false));
	}

	@Test
	public void dataLinkBypassSwitchKeepsTheServersAddress() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		String servers = "/restapi/v2.0/ems/settings/external-servers/datalink-servers";
		mvc.perform(post(servers).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"serverName\":\"dl1\",\"ipAddress\":\"127.0.0.1\",\"port\":8091,\"period\":5,\"ftpPort\":21,\"useSsl\":false,\"bypass\":false}"))
				.andExpect(status().isOk());
		try {
			// The bypass request carries only the name and the flag; the listing below then checks
			// that address, port and period were kept.
			mvc.perform(put(servers + "/bypass").header("api_key", token).contentType(MediaType.APPLICATION_JSON)
					.content("{\"serverName\":\"dl1\",\"bypass\":true}")).andExpect(status().isOk());
			// The JsonPath filter picks dl1's entry by name, whatever its position among other
			// datalink servers.
			mvc.perform(get(servers).header("api_key", token))
					.andExpect(jsonPath("$.items[?(@.serverName == 'dl1')].bypass").value(true))
					.andExpect(jsonPath("$.items[?(@.serverName == 'dl1')].ipAddress").value("127.0.0.1"))
					.andExpect(jsonPath("$.items[?(@.serverName == 'dl1')].port").value(8091))
					.andExpect(jsonPath("$.items[?(@.serverName == 'dl1')].period").value(5));
		} finally {
			mvc.perform(delete(servers + "/dl1").header("api_key", token)).andExpect(status().isOk());
		}
	}

	@Test
	public void externalLinksShowOnlyWhenTheOrganizationEnablesThem() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		String links = "/restapi/v2.0/ems/settings/external-links";
		mvc.perform(post(links).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"linkId\":\"wiki\",\"linkUrl\":\"https://wiki.example.com\"}")).andExpect(status().isOk());
		// Right after the link is added the list is still empty, because external links are not
		// enabled for the organization yet.
		mvc.perform(get(links).header("api_key", token)).andExpect(jsonPath("$.items.length()").value(0));
		Map<String, Object> settings = new HashMap<String, Object>();
		// The settings map targets organization 0 and is reused in the finally block with the flag
		// set back to false.
		settings.put("ORGANIZATION_ID", 0L);
		settings.put("EXT_LINK_ENABLE", true);
		ServerSetupInfoImpl.getInstance().updateServerInfo(settings);
		try {
			mvc.perform(get(links).header("api_key", token))
					.andExpect(jsonPath("$.items[0].linkId").value("wiki")).andExpect(jsonPath("$.items[0].linkUrl").value("https://wiki.example.com"));
		} finally {
			// Switches the flag off first and then deletes the link, so later tests start with
			// links disabled and no wiki link.
			settings.put("EXT_LINK_ENABLE", false);
			ServerSetupInfoImpl.getInstance().updateServerInfo(settings);
			mvc.perform(delete(links + "/wiki").header("api_key", token)).andExpect(status().isOk());
		}
	}

	@Test
	public void deletingALinkKeepsItsUrlAllowedWhileAnotherOrganizationUsesIt() throws Exception {
		TestServer.mvc();
		String url = "https://shared.example.com";
		// The same URL is registered under organization 0 and organization 1.
		ExternalLinkInfoImpl.getInstance().addLink("shared0", url, 0L);
		ExternalLinkInfoImpl.getInstance().addLink("shared1", url, 1L);
		try {
			ExternalLinkInfoImpl.getInstance().deleteLink("shared0", 0L);
			// security.filter.src is read as a comma-separated list; after org 0's link is deleted
			// the URL must still be there, since org 1 still uses it.
			Assert.assertTrue(Arrays.asList(CommonConfig.get("security.filter.src").split(",")).contains(url));
		} finally {
			ExternalLinkInfoImpl.getInstance().deleteLink("shared1", 1L);
		}
	}

	@Test
	public void renamingALinkLeavesTheSameNamedLinkOfAnotherOrganization() throws Exception {
		TestServer.mvc();
		ExternalLinkInfoImpl.getInstance().addLink("same", "https://one.example.com", 0L);
		ExternalLinkInfoImpl.getInstance().addLink("same", "https://two.example.com", 1L);
		try {
			// setLink renames org 0's link; org 1's link of the same old name must keep its own
			// URL.
			Assert.assertTrue(ExternalLinkInfoImpl.getInstance().setLink("same", "renamed", "https://one.example.com", 0L));
			Assert.assertEquals("https://two.example.com", ExternalLinkInfoImpl.getInstance().getExistingLinkByName("same", 1L).get("link_url"));
		} finally {
			// Deletes every name and organization pair that could exist after the rename, so
			// cleanup works however far the rename reached.
			ExternalLinkInfoImpl.getInstance().deleteLink("renamed", 0L);
			ExternalLinkInfoImpl.getInstance().deleteLink("renamed", 1L);
			ExternalLinkInfoImpl.getInstance().deleteLink("same", 1L);
		}
	}

	@Test
	public void tableContentIsReadOnlyFromARegisteredServer() throws Exception {
		// The url points at an address that is not a registered datalink server, so the call must
		// fail with 400 and error code 400628 instead of fetching anything.
		TestServer.mvc().perform(get("/restapi/v2.0/ems/settings/external-servers/datalink-servers/table")
				.header("api_key", TestServer.adminToken()).param("url", "http://127.0.0.2:1/t.xml"))
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.errorCode").value("400628"));
	}
}
