package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.json;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;

/**
 * Job 24: device settings go through request tickets: the server queues a request for the device, the device
 * collects and answers it, and the ticket then answers with the values the device reported.
 */
public class V2DeviceDisplayControllerTest {
	private static final String ID = "24-00-00-00-00-01";

	@Test
	public void displayTicketIsAnsweredOnceTheDeviceReplied() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(ID, "SPLAYER", DeviceRest.orgGroup("DEVORG24"));
			JsonNode ticket = json(performJson(post(DEVICES + "/current-display-info/request-ticket"), "{\"ids\":[\"" + ID + "\"]}")
					.andExpect(status().isOk()));
			String requestId = ticket.path("items").path("requestId").asText();
			assertTrue(ticket.toString(), ticket.path("items").path("successList").toString().contains(ID));
			String result = "{\"deviceIds\":[\"" + ID + "\"],\"requestId\":\"" + requestId + "\"}";

			// the device has not answered yet
			JsonNode pending = json(performJson(post(DEVICES + "/current-display-info"), result));
			assertTrue(pending.toString(), pending.path("items").path("failList").toString().contains(ID));

			// the device collects the request (after those approval sent) and answers it
			String request = DeviceRest.pollFor(ID, "<srm:GET>");
			assertTrue(request, request.contains(".MO.DISPLAY_CONF"));
			DeviceRest.answer(ID, request, "http://samsung.com/sec/ws/2005/05/rm/Device/Get/Response",
					DeviceRest.getResponse(".MO.DISPLAY_CONF.BASIC.POWER", "1", ".MO.DISPLAY_CONF.BASIC.VOLUME", "15",
							".MO.DISPLAY_CONF.BASIC.MUTE", "0"));

			JsonNode answered = json(performJson(post(DEVICES + "/current-display-info"), result).andExpect(status().isOk()));
			JsonNode display = answered.path("items").path("successList").path(0);
			assertEquals(answered.toString(), ID, display.path("deviceId").asText());
			assertEquals(answered.toString(), 15, display.path("basicVolume").asInt());
			assertEquals("15", DeviceRest.value("SELECT basic_volume FROM mi_dms_info_display WHERE device_id = '" + ID + "'"));

			// a change is queued for the device with the new value
			JsonNode change = json(performJson(put(DEVICES + "/current-display-info"), "{\"deviceIds\":[\"" + ID + "\"],\"basicVolume\":20}")
					.andExpect(status().isOk()));
			assertTrue(change.toString(), change.path("items").path("successList").toString().contains(ID));
			String set = DeviceRest.pollFor(ID, ".MO.DISPLAY_CONF.BASIC.VOLUME");
			assertTrue(set, set.contains("<srm:MO_VALUE>20</srm:MO_VALUE>"));
		} finally {
			DeviceRest.licence(false);
		}
	}
}
