/*
 * Drives the device-group REST endpoints through DeviceRest's MockMvc helpers and checks each step
 * against the group tables with raw SQL read by value. The first test takes one approved device
 * through a whole group lifecycle under an organization group. The second checks that adding an
 * iPLAYER device sets both the group's type and the device type of its default program. Each test
 * turns the licence on before its first request and off in finally, so a failed assertion still
 * leaves it off.
 */
package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.json;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;

/** Device groups are created under an organization's group, renamed, receive devices and are deleted. */
public class V2DeviceGroupControllerTest {
	/**
	 * Two distinct device ids: ID is still registered in the home group when the first test ends,
	 * while I_PLAYER is deleted in the second test's cleanup.
	 */
	private static final String ID = "25-00-00-00-00-01";
	private static final String I_PLAYER = "25-00-00-00-00-02";

	@Test
	public void groupIsCreatedRenamedFilledAndDeleted() throws Exception {
		// The licence has to be on before any group request; the finally block below turns it off
		// even when an assertion fails.
		DeviceRest.licence(true);
		try {
			// Id of the DEVORG25 organization group; it is the parent of the new group and the
			// place where the device starts and ends.
			long home = DeviceRest.orgGroup("DEVORG25");
			DeviceRest.addApprovedDevice(ID, "SPLAYER", home);

			JsonNode created = json(performJson(post(DEVICES + "/groups"), "{\"parentGroupId\":" + home + ",\"groupName\":\"Floor 1\"}")
					.andExpect(status().isOk()));
			assertEquals(created.toString(), "Success", created.path("items").path("status").asText());
			// The group id is taken from the response, and the SQL check confirms it was stored
			// with home as its parent rather than relying on the response alone.
			long group = created.path("items").path("groupId").asLong();
			assertEquals(String.valueOf(home), value("SELECT p_group_id FROM mi_dms_info_group WHERE group_id = " + group));

			JsonNode children = json(perform(get(DEVICES + "/groups/" + home + "/sub-groups")).andExpect(status().isOk()));
			assertTrue(children.toString(), children.toString().contains("Floor 1"));

			// Renaming sends only newGroupName; the stored name is then read back from the group
			// table.
			performJson(put(DEVICES + "/groups/" + group), "{\"newGroupName\":\"Floor 2\"}").andExpect(status().isOk());
			assertEquals("Floor 2", value("SELECT group_name FROM mi_dms_info_group WHERE group_id = " + group));

			// The move request takes a list of ids; success is read from items.successList, and
			// the mapping table must then point the device at the new group.
			JsonNode moved = json(performJson(post(DEVICES + "/groups/" + group + "/moved-devices"), "{\"ids\":[\"" + ID + "\"]}")
					.andExpect(status().isOk()));
			assertTrue(moved.toString(), moved.path("items").path("successList").toString().contains(ID));
			assertEquals(String.valueOf(group), value("SELECT group_id FROM mi_dms_map_group_device WHERE device_id = '" + ID + "'"));

			JsonNode detail = json(perform(get(DEVICES + "/groups/" + group)).andExpect(status().isOk()));
			assertTrue(detail.toString(), detail.toString().contains("Floor 2"));

			// back home, then the empty group goes
			performJson(post(DEVICES + "/groups/" + home + "/moved-devices"), "{\"ids\":[\"" + ID + "\"]}").andExpect(status().isOk());
			// The device was moved back first so that the group is empty here; afterwards the
			// group row must be gone while the device's mapping still names home.
			perform(delete(DEVICES + "/groups/" + group)).andExpect(status().isOk());
			assertNull(value("SELECT group_id FROM mi_dms_info_group WHERE group_id = " + group));
			assertEquals(String.valueOf(home), value("SELECT group_id FROM mi_dms_map_group_device WHERE device_id = '" + ID + "'"));

			// no group directly under the root: organizations are made by organization creation
			JsonNode refused = json(performJson(post(DEVICES + "/groups"), "{\"parentGroupId\":0,\"groupName\":\"Top\"}"));
			// Only the body's status is checked here, not the HTTP status: a group with
			// parentGroupId 0 must come back as Fail.
			assertEquals(refused.toString(), "Fail", refused.path("items").path("status").asText());
		} finally {
			DeviceRest.licence(false);
		}
	}

	/** A group that receives an iPLAYER takes that type, and its default program the same device type. */
	@Test
	public void defaultProgramOfAnIPlayerGroupIsOfTheIPlayerType() throws Exception {
		DeviceRest.licence(true);
		// Starts at 0 so that finally deletes a group only when the create call returned a
		// positive id.
		long group = 0;
		try {
			long home = DeviceRest.orgGroup("DEVORG25");
			group = json(performJson(post(DEVICES + "/groups"), "{\"parentGroupId\":" + home + ",\"groupName\":\"Players I\"}")
					.andExpect(status().isOk())).path("items").path("groupId").asLong();
			// The device is added straight into the new group rather than moved there, and the
			// group type is checked right after.
			DeviceRest.addApprovedDevice(I_PLAYER, "iPLAYER", group);
			assertEquals("iPLAYER", value("SELECT group_type FROM mi_dms_info_group WHERE group_id = " + group));
			assertEquals("iPLAYER", value("SELECT p.device_type FROM mi_cds_info_program p JOIN mi_dms_info_group g"
					+ " ON p.program_id = g.default_program_id WHERE g.group_id = " + group));
		} finally {
			// The device is removed and its cache entry dropped before the group delete, so the
			// group is empty when it is deleted.
			DeviceRest.deleteDevices(I_PLAYER);
			DeviceRest.forgetCached(I_PLAYER);
			if (group > 0) {
				perform(delete(DEVICES + "/groups/" + group)).andExpect(status().isOk());
			}
			DeviceRest.licence(false);
		}
	}
}
