package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.json;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.ok;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;

/**
 * Warning rules are made from the known elements only and mapped to device groups; a fault a device
 * reports shows in the error list and in the device's error history.
 */
public class V2DeviceWarningControllerTest {
	private static final String ID = "30-00-00-00-00-01";

	private static String rule(String elementId, long group) {
		return "{\"ruleName\":\"Hot 30\",\"deviceType\":\"LEDBOX\",\"ruleDescription\":\"too hot\",\"thresholdList\":[{\"elementId\":\""
				+ elementId + "\",\"elementValue\":\"70\",\"elementType\":\"NUMBER\",\"condition\":\">\",\"maxValue\":100}],"
				+ "\"deviceGroupIds\":[" + group + "]}";
	}

	@Test
	public void warningRulesAndReportedFaults() throws Exception {
		DeviceRest.licence(true);
		try {
			long group = DeviceRest.orgGroup("DEVORG30");
			DeviceRest.addApprovedDevice(ID, "SPLAYER", group);

			JsonNode elements = ok(perform(get(DEVICES + "/warning-rules/elements")));
			assertTrue(elements.toString(), elements.toString().contains("TEMPERATURE"));

			JsonNode created = ok(performJson(post(DEVICES + "/warning-rules"), rule("TEMPERATURE", group)));
			long ruleId = created.path("items").path("ruleId").asLong();
			JsonNode stored = ok(perform(get(DEVICES + "/warning-rules/" + ruleId)));
			assertEquals(stored.toString(), "Hot 30", stored.path("items").path("warningRule").path("ruleName").asText());
			assertTrue(stored.toString(), stored.path("items").path("warningRule").path("thresholdList").toString().contains("TEMPERATURE"));
			assertEquals(String.valueOf(ruleId), DeviceRest.value("SELECT rule_id FROM mi_dms_map_group_warning_rule WHERE group_id = " + group));
			JsonNode rules = ok(perform(get(DEVICES + "/warning-rules").param("startIndex", "1").param("pageSize", "20")));
			assertTrue(rules.toString(), rules.path("items").toString().contains("Hot 30"));

			// an element the server does not know is refused
			JsonNode refused = json(performJson(post(DEVICES + "/warning-rules"), rule("HUMIDITY", group)).andExpect(status().isBadRequest()));
			assertTrue(refused.toString(), refused.toString().contains("elementId"));

			// the device reports a fault (category;code;level;time)
			DeviceRest.notify(ID, ".MO.FAULT_INFO.CLIENT_FAULT_STATUS", ".MO.FAULT_INFO.CLIENT_FAULT_STATUS", "HW;101;E;2024-01-01 10:00:00");
			assertNotNull(DeviceRest.awaitValue("SELECT device_id FROM mi_dms_info_error_warning WHERE device_id = '" + ID + "'"));
			JsonNode errors = ok(perform(get(DEVICES + "/status").param("startIndex", "1").param("pageSize", "20").param("type", "ERROR")));
			assertTrue(errors.toString(), errors.path("items").toString().contains(ID));
			JsonNode history = ok(perform(get(DEVICES + "/" + ID + "/warning-error-info").param("startIndex", "1").param("pageSize", "20").param("type", "ERROR")));
			assertTrue(history.toString(), history.toString().contains("101"));
		} finally {
			DeviceRest.licence(false);
		}
	}

	/** A rule without thresholds can be renamed: the rule row is updated even though no threshold row is deleted. */
	@Test
	public void ruleWithoutThresholdsIsRenamed() throws Exception {
		DeviceRest.licence(true);
		try {
			JsonNode created = ok(performJson(post(DEVICES + "/warning-rules"),
					"{\"ruleName\":\"Empty 30\",\"deviceType\":\"LEDBOX\",\"ruleDescription\":\"none\",\"thresholdList\":[]}"));
			long ruleId = created.path("items").path("ruleId").asLong();
			ok(performJson(put(DEVICES + "/warning-rules/" + ruleId),
					"{\"ruleName\":\"Renamed 30\",\"deviceType\":\"LEDBOX\",\"ruleDescription\":\"none\",\"thresholdList\":[]}"));
			JsonNode stored = ok(perform(get(DEVICES + "/warning-rules/" + ruleId)));
			assertEquals(stored.toString(), "Renamed 30", stored.path("items").path("warningRule").path("ruleName").asText());
		} finally {
			DeviceRest.licence(false);
		}
	}
}
