/*
 * Checks that an online licence activation refused by the licence server comes back as status 400
 * with error code 400803 and registers nothing. After the refusal the licence list must be empty
 * and the validation check for the same key must answer false, so no licence from another test may
 * outlive that test.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.samsung.common.TestServer;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** The licence list, and an online activation that the licence server refuses and the API reports. */
public class V2SettingLicenseControllerTest {

	private static final String LICENSES = "/restapi/v2.0/ems/settings/licenses";

	@Test
	public void refusedActivationIsReportedAndRegistersNothing() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		mvc.perform(post(LICENSES + "/01015A-TEST00-TEST00-0001/activations/on-line").header("api_key", token)
				.contentType(MediaType.APPLICATION_JSON)
				.content("{\"company_name\":\"company\",\"division\":\"div\",\"address\":\"addr\",\"phone\":\"1\",\"email\":\"a@b.c\"}"))
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.errorCode").value("400803"));
		// An empty list here is what shows that the refused activation left no licence behind.
		mvc.perform(get(LICENSES).header("api_key", token)).andExpect(status().isOk()).andExpect(jsonPath("$.items.length()").value(0));
		mvc.perform(get(LICENSES + "/01015A-TEST00-TEST00-0001/validation-check").header("api_key", token))
				.andExpect(jsonPath("$.items").value(false));
	}
}
