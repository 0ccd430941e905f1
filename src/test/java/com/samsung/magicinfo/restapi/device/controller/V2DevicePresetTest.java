/*
 * Walks one preset through save, list, deploy status, copy and delete, then deploys an RM rule to
 * the same device. The preset's id is not taken from the reply but looked up by name in the
 * preconfig table. Every later step uses that id, so the steps must run in this order.
 */
package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.json;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** A preset for a device group is stored, sent to the group's connected devices, copied and deleted. */
public class V2DevicePresetTest {
	private static final String ID = "27-00-00-00-00-01";

	@Test
	public void presetIsSavedDeployedCopiedAndDeleted() throws Exception {
		DeviceRest.licence(true);
		try {
			long group = DeviceRest.orgGroup("DEVORG27");
			DeviceRest.addApprovedDevice(ID, "SPLAYER", group);

			JsonNode saved = DeviceRest.ok(performJson(post(DEVICES + "/preset"), "{\"name\":\"P27\",\"description\":\"lobby screens\","
					+ "\"deviceControl\":{\"display\":{\"basicVolume\":12}},\"deviceGroupIds\":[\"" + group + "\"]}"));
			// The saved reply echoes the display setting, volume 12, and maps the group; the group
			// id is sent as a string and comes back as a JSON number.
			assertEquals(saved.toString(), 12, saved.path("items").path("display").path("basicVolume").asInt());
			assertTrue(saved.toString(), saved.path("items").path("groupMapping").toString().contains("\"groupId\":" + group));
			// Lookup by name assumes only one preset is called P27.
			String preset = value("SELECT preconfig_id FROM mi_dms_info_preconfig WHERE name = 'P27'");
			assertNotNull(preset);

			JsonNode list = DeviceRest.ok(perform(get(DEVICES + "/preset").param("startIndex", "1").param("pageSize", "20")));
			assertTrue(list.toString(), list.path("items").toString().contains("P27"));

			// the group's device is told to fetch the preset
			JsonNode deployed = DeviceRest.ok(perform(get(DEVICES + "/preset/" + preset + "/deploy-status")));
			// deploy-status must list the group's device.
			assertTrue(deployed.toString(), deployed.toString().contains(ID));
			String notice = DeviceRest.pollFor(ID, ".MO.CONF_INFO.DEPLOY_INFO");
			// The message the device picks up must mention PRE_CONFIG.
			assertTrue(notice, notice.contains("PRE_CONFIG"));

			JsonNode copy = DeviceRest.ok(performJson(post(DEVICES + "/preset/" + preset + "/copy"), "{\"name\":\"P27 copy\"}"));
			// The copy keeps the original's volume of 12.
			assertEquals(copy.toString(), 12, copy.path("items").path("display").path("basicVolume").asInt());
			String copied = value("SELECT preconfig_id FROM mi_dms_info_preconfig WHERE name = 'P27 copy'");
			assertNotNull(copied);

			// Both ids go in one request, and only the copy is looked for in successList. The LIKE
			// 'P27%' query, which matches both P27 and P27 copy, must then find no row.
			JsonNode deleted = json(performJson(post(DEVICES + "/preset/deleted-presets"), "{\"ids\":[\"" + preset + "\",\"" + copied + "\"]}")
					.andExpect(status().isOk()));
			assertTrue(deleted.toString(), deleted.path("items").path("successList").toString().contains(copied));
			assertNull(value("SELECT preconfig_id FROM mi_dms_info_preconfig WHERE name LIKE 'P27%'"));

			// an RM rule is deployed to the device with a multipart form (the rule file and the device ids)
			MockMultipartFile rule = new MockMultipartFile("file", "rule27.xml", "text/xml",
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?><RMRule version=\"v27\"><Rule id=\"r27\"/></RMRule>".getBytes(StandardCharsets.UTF_8));
			// The version in the path, v27, matches the version attribute in the rule XML. The
			// stored rule's version is read through the device mapping joined to the rule table.
			DeviceRest.ok(perform(multipart(DEVICES + "/rmrule/v27/deploy").file(rule).param("deviceIds", ID).param("description", "rule 27")));
			assertEquals("v27", value("SELECT r.version FROM mi_dms_map_rmrule_device m JOIN mi_dms_info_rmrule r ON r.rmrule_id = m.rmrule_id"
					+ " WHERE m.device_id = '" + ID + "'"));
		} finally {
			DeviceRest.licence(false);
		}
	}
}
