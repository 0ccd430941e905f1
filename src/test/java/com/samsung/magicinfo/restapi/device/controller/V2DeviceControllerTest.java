/*
 * Covers approved devices through the V2 endpoints under DEVICES and through the V1 path:
 * filtering by group, text and connection status, detail, the connection check, the memo, and
 * deletion. Each test seeds approved devices into an organization group with DeviceRest. It then
 * edits columns with raw SQL to build its case (a new name, reported disk space, an old last
 * connection time, mapping rows) before asserting on the JSON and the tables.
 */
package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.json;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;

/** Approved devices are found by group and text, show their details and connection, and carry a memo. */
public class V2DeviceControllerTest {
	private static final String A = "23-00-00-00-00-0a";
	private static final String B = "23-00-00-00-00-0b";
	private static final String OLD = "23-00-00-00-00-0c";
	private static final String GONE = "23-00-00-00-00-0d";
	/**
	 * V1 base path, used beside DEVICES to check the older list and detail on the same device.
	 */
	private static final String V1 = "/restapi/v1.0/rms/devices";

	@Test
	public void approvedDevicesAreListedFilteredAndShown() throws Exception {
		DeviceRest.licence(true);
		try {
			long group = DeviceRest.orgGroup("DEVORG23");
			DeviceRest.addApprovedDevice(A, "SPLAYER", group);
			DeviceRest.addApprovedDevice(B, "SPLAYER", group);
			// addApprovedDevice gives a device a name made of "Lobby" and its id, as the detail
			// check below shows, so renaming B leaves A as the only Lobby device in the group.
			DeviceRest.sql("UPDATE mi_dms_info_device SET device_name = 'Kiosk' WHERE device_id = '" + B + "'");

			// A totalCount of exactly 2 requires the DEVORG23 group to hold only A and B.
			JsonNode all = json(performJson(post(DEVICES + "/filter"), "{\"groupId\":\"" + group + "\",\"startIndex\":1,\"pageSize\":25}")
					.andExpect(status().isOk()));
			assertEquals(all.toString(), 2, all.path("totalCount").asInt());
			// searchText Lobby must match A by its name and drop B, now named Kiosk.
			JsonNode lobby = json(performJson(post(DEVICES + "/filter"),
					"{\"groupId\":\"" + group + "\",\"startIndex\":1,\"pageSize\":25,\"searchText\":\"Lobby\"}").andExpect(status().isOk()));
			assertTrue(lobby.toString(), lobby.path("items").toString().contains(A));
			assertFalse(lobby.toString(), lobby.path("items").toString().contains(B));

			JsonNode detail = json(perform(get(DEVICES + "/" + A)).andExpect(status().isOk()));
			assertTrue(detail.toString(), detail.path("items").toString().contains("Lobby " + A));
			// the V1 list and detail of a device as it registered itself (no child flag, no software update flag reported),
			// with the storage it reports after its bootstrap
			DeviceRest.sql("UPDATE mi_dms_info_device SET disk_space_repository = 8000000000 WHERE device_id = '" + A + "'");
			JsonNode v1 = json(performJson(post(V1 + "/filter"), "{\"startIndex\":1,\"pageSize\":25,\"groupId\":\"" + group + "\"}")
					.andExpect(status().isOk()));
			assertTrue(v1.toString(), v1.toString().contains(A));
			JsonNode v1Detail = json(perform(get(V1 + "/" + A)).andExpect(status().isOk()));
			assertTrue(v1Detail.toString(), v1Detail.toString().contains("Lobby " + A));

			// the player was seen a moment ago (its last connection), within its monitoring interval
			JsonNode connected = json(performJson(post(DEVICES + "/connections-checked"), "{\"ids\":[\"" + A + "\"]}")
					.andExpect(status().isOk()));
			// A must come back in successList because its last connection falls within its
			// monitoring interval.
			assertTrue(connected.toString(), connected.path("items").path("successList").toString().contains(A));

			// The memo is written, read back through items.memo, then deleted, and the delete is
			// checked only by its status.
			performJson(put(DEVICES + "/" + A + "/memo"), "{\"memo\":\"check the cable\"}").andExpect(status().isOk());
			JsonNode memo = json(perform(get(DEVICES + "/" + A + "/memo")).andExpect(status().isOk()));
			assertEquals(memo.toString(), "check the cable", memo.path("items").path("memo").asText());
			perform(delete(DEVICES + "/" + A + "/memo")).andExpect(status().isOk());
		} finally {
			DeviceRest.licence(false);
		}
	}

	/** A device is connected while it reported within its monitoring interval plus a minute. */
	@Test
	public void deviceSilentLongerThanItsIntervalIsListedAsDisconnected() throws Exception {
		DeviceRest.licence(true);
		try {
			long group = DeviceRest.orgGroup("DEVORG23B");
			DeviceRest.addApprovedDevice(OLD, "SPLAYER", group);
			// Two hours of silence is past the monitoring interval plus a minute for any interval
			// under 119 minutes. With a 60 minute interval the limit is 61 minutes, and 120 is
			// past it.
			DeviceRest.sql("UPDATE mi_dms_info_device SET last_connection_time = CURRENT_TIMESTAMP - INTERVAL '2 hours' WHERE device_id = '" + OLD + "'");
			// The %s slot takes the status key, and the same group is filtered once for each key,
			// so OLD must appear only under disconnection.
			String filter = "{\"groupId\":\"" + group + "\",\"startIndex\":1,\"pageSize\":25,\"connectionStatus\":\"%s\"}";
			JsonNode off = json(performJson(post(DEVICES + "/filter"), String.format(filter, "device_status_view_disconnection"))
					.andExpect(status().isOk()));
			assertTrue(off.toString(), off.path("items").toString().contains(OLD));
			JsonNode on = json(performJson(post(DEVICES + "/filter"), String.format(filter, "device_status_view_connection"))
					.andExpect(status().isOk()));
			assertFalse(on.toString(), on.path("items").toString().contains(OLD));
		} finally {
			DeviceRest.licence(false);
		}
	}

	/** A deleted device takes its tag and RM-rule mappings with it, so the tag can be deleted afterwards. */
	@Test
	public void deletedDeviceLeavesNoTagOrRuleMapping() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(GONE, "SPLAYER", DeviceRest.orgGroup("DEVORG23B"));
			// Mapping rows for tag 923 and RM rule 923 are inserted with plain SQL, so the delete
			// must also remove rows that it did not create itself.
			DeviceRest.sql("INSERT INTO mi_tag_map_device (device_id, tag_id) VALUES ('" + GONE + "', 923)",
					"INSERT INTO mi_dms_map_rmrule_device (device_id, rmrule_id) VALUES ('" + GONE + "', 923)");
			// The delete body is a bare JSON array of ids, and the reply must name the deleted
			// device.
			JsonNode deleted = json(performJson(post(DEVICES + "/deleted-devices"), "[\"" + GONE + "\"]").andExpect(status().isOk()));
			assertTrue(deleted.toString(), deleted.toString().contains(GONE));
			// COUNT reads back as the text "0" once no mapping row is left.
			assertEquals("0", DeviceRest.value("SELECT COUNT(*) FROM mi_tag_map_device WHERE device_id = '" + GONE + "'"));
			assertEquals("0", DeviceRest.value("SELECT COUNT(*) FROM mi_dms_map_rmrule_device WHERE device_id = '" + GONE + "'"));
		} finally {
			DeviceRest.licence(false);
		}
	}
}
