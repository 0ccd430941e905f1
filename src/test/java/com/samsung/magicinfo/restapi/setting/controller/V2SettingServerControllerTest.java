/*
 * Round-trips the server configuration: a PUT stores SMTP settings and a mail retention period,
 * and a following GET must return each of those values.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.samsung.common.TestServer;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** The server settings are saved to the server's own settings row and read back. */
public class V2SettingServerControllerTest {

	private static final String CONFIGURATIONS = "/restapi/v2.0/ems/settings/servers/configurations";

	@Test
	public void mailSettingsAreSavedAndReadBack() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		// Only the smtpServer and alarmMailing sections are sent. The GET checks just the four
		// fields set here, so other sections are not asserted.
		mvc.perform(put(CONFIGURATIONS).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"smtpServer\":{\"useSmtpServer\":true,\"smtpServerAddress\":\"mail.example.com\",\"smtpServerPort\":2525},"
						+ "\"alarmMailing\":{\"mailRetentionPeriod\":30}}"))
				.andExpect(status().isOk());
		// This is a separate GET after the PUT, so the values it checks must have been stored, not
		// just echoed by the PUT's own answer.
		mvc.perform(get(CONFIGURATIONS).header("api_key", token))
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.items.smtpServer.useSmtpServer").value(true))
				.andExpect(jsonPath("$.items.smtpServer.smtpServerAddress").value("mail.example.com"))
				.andExpect(jsonPath("$.items.smtpServer.smtpServerPort").value(2525))
				.andExpect(jsonPath("$.items.alarmMailing.mailRetentionPeriod").value(30));
	}
}
