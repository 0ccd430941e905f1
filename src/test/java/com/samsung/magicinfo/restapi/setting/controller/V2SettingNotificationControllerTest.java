/*
 * Exercises the notification settings of organization 0. One test saves the administrator's mail
 * types with a PUT and reads them back from the users list. The other checks which ETC mail types
 * that organization is offered.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestServer;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** Which alarm mails each user receives; the server organization is offered only content and playlist mails of ETC. */
public class V2SettingNotificationControllerTest {

	private static final String NOTIFICATIONS = "/restapi/v2.0/ems/settings/notifications";

	@Test
	public void userNotificationsAreSavedAndRead() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		mvc.perform(put(NOTIFICATIONS + "/0").header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("[{\"userId\":\"admin\",\"notifications\":[\"DISCONNECTED_DEVICE\",\"ADD_CONTENT\"]}]"))
				.andExpect(status().isOk());
		String users = mvc.perform(get(NOTIFICATIONS + "/users/0").header("api_key", token)).andExpect(status().isOk())
				.andReturn().getResponse().getContentAsString();
		// A TreeSet sorts the names, so the comparison below does not depend on the order the
		// server returns them in, and a repeated type would collapse into one entry.
		Set<String> received = new TreeSet<String>();
		for (JsonNode user : new ObjectMapper().readTree(users).path("items")) {
			// The read side uses the snake-case field user_id, while the saved body used userId.
			if ("admin".equals(user.path("user_id").asText())) {
				user.path("notifications").forEach(type -> received.add(type.asText()));
			}
		}
		assertEquals("[ADD_CONTENT, DISCONNECTED_DEVICE]", received.toString());
	}

	@Test
	public void serverOrganizationGetsOnlyContentAndPlaylistMailsOfEtc() throws Exception {
		// Six ETC types are expected, and the filter expression must find no item whose type is
		// EXPIRE_PLAYLIST.
		TestServer.mvc().perform(get(NOTIFICATIONS + "/0/etc").header("api_key", TestServer.adminToken()))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items.length()").value(6))
				.andExpect(jsonPath("$.items[?(@.type == 'EXPIRE_PLAYLIST')]").doesNotExist());
	}
}
