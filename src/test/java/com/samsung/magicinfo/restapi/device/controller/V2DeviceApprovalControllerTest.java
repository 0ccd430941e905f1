/*
 * Drives the device approval endpoints through MockMvc and checks each outcome twice: in the JSON
 * reply, and in the device tables read back with SQL through the value helper. A seeded device is
 * listed as unapproved. It is refused until it posts its unique code to the init endpoint, and is
 * then approved into an organization group. A second test caps approval with a licence row sized
 * to the devices already approved, and a third pages the V1 filter list. Tests that switch licence
 * on switch it off again in finally, so a failing assertion does not carry that state into the
 * next test.
 */
package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.json;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.common.TestServer;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import org.junit.Test;
import org.springframework.http.MediaType;

/** A registered player waits unapproved until it has its unique code and an administrator approves it into a group. */
public class V2DeviceApprovalControllerTest {
	/**
	 * Each test has its own device id, so rows one test leaves in the device tables do not change
	 * what another test lists or counts.
	 */
	private static final String ID = "22-00-00-00-00-01";
	private static final String OVER = "22-00-00-00-00-02";
	private static final String WAIT_1 = "22-00-00-00-00-03";
	private static final String WAIT_2 = "22-00-00-00-00-04";

	@Test
	public void unapprovedDeviceIsApprovedIntoAGroupOnceItHasItsCode() throws Exception {
		DeviceRest.licence(true);
		try {
			long group = DeviceRest.orgGroup("DEVORG22");
			DeviceRest.addDevice(ID, "SPLAYER");
			JsonNode list = json(perform(get(DEVICES + "/unapproved-devices").param("startIndex", "1").param("pageSize", "50"))
					.andExpect(status().isOk()));
			// Searching the serialised items for the id passes whatever the order or shape of the
			// list entries.
			assertTrue(list.toString(), list.path("items").toString().contains(ID));

			// The same body is posted twice: it is refused before the code exists and accepted
			// after, so only the registered code changes the outcome.
			String approval = "{\"deviceIds\":[\"" + ID + "\"],\"groupId\":\"" + group
					+ "\",\"deviceName\":\"Lobby\",\"location\":\"Hall\",\"expiredDate\":\"INFINITE\"}";
			// without its unique code (a player of the old protocol) the device is refused
			performJson(post(DEVICES + "/approved-devices"), approval).andExpect(status().isBadRequest());
			// The boolean column reads back as the text "f" or "t", and the refusal must leave the
			// device unapproved.
			assertEquals("f", value("SELECT is_approved FROM mi_dms_info_device WHERE device_id = '" + ID + "'"));

			// the player registers its code once, without a user login
			TestServer.mvc().perform(get(DEVICES + "/" + ID + "/init")).andExpect(status().isForbidden());
			String code = "{\"data\":\"0123456789abcdefghij\"}";
			TestServer.mvc().perform(post(DEVICES + "/" + ID + "/init").contentType(MediaType.APPLICATION_JSON).content(code))
					.andExpect(status().isOk());
			TestServer.mvc().perform(post(DEVICES + "/" + ID + "/init").contentType(MediaType.APPLICATION_JSON).content(code))
					.andExpect(status().isForbidden());
			TestServer.mvc().perform(get(DEVICES + "/" + ID + "/init")).andExpect(status().isOk());

			JsonNode approved = json(performJson(post(DEVICES + "/approved-devices"), approval).andExpect(status().isOk()));
			assertTrue(approved.toString(), approved.path("items").path("approvedList").toString().contains(ID));
			assertEquals("t", value("SELECT is_approved FROM mi_dms_info_device WHERE device_id = '" + ID + "'"));
			assertEquals("Lobby", value("SELECT device_name FROM mi_dms_info_device WHERE device_id = '" + ID + "'"));
			assertEquals(String.valueOf(group), value("SELECT group_id FROM mi_dms_map_group_device WHERE device_id = '" + ID + "'"));
			// The organization column must hold the name given to orgGroup, so approval carries
			// the group's organization onto the device.
			assertEquals("DEVORG22", value("SELECT organization FROM mi_dms_info_device WHERE device_id = '" + ID + "'"));

			JsonNode usage = json(perform(get(DEVICES + "/license-usage")).andExpect(status().isOk()));
			assertTrue(usage.toString(), usage.path("items").isArray());
		} finally {
			DeviceRest.licence(false);
		}
	}

	@Test
	public void approvalBeyondTheLicensedDevicesIsRefused() throws Exception {
		DeviceRest.licence(false);
		// The inserted licence allows exactly as many clients as there are approved devices at
		// this moment. With 5 approved, max_clients is 5 and approving OVER would make 6, one past
		// it. The row is deleted by its key in finally.
		String key = "01015A-DEV022-DEV022-0000";
		// a licence for exactly the devices already approved
		DeviceRest.sql("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) SELECT '" + key
				+ "', '01015A', '11', COUNT(*) FROM mi_dms_info_device WHERE is_approved = TRUE");
		try {
			long group = DeviceRest.orgGroup("DEVORG22");
			DeviceRest.addDevice(OVER, "SPLAYER");
			// The code is registered first so the refusal below comes from the licence count, not
			// from a missing code as in the first test.
			DeviceRest.registerCode(OVER);
			JsonNode refused = json(performJson(post(DEVICES + "/approved-devices"), "{\"deviceIds\":[\"" + OVER + "\"],\"groupId\":\"" + group
					+ "\",\"deviceName\":\"Extra\",\"expiredDate\":\"INFINITE\"}").andExpect(status().isBadRequest()));
			// A refused device is reported as an entry of unapprovedList carrying its id and a
			// reasonCode, and path(0) takes the first entry.
			JsonNode item = refused.path("items").path("unapprovedList").path(0);
			assertEquals(refused.toString(), OVER, item.path("deviceId").asText());
			assertEquals(refused.toString(), RestExceptionCode.BAD_REQUEST_LICENSE_QUANTITY_EXCEED.getCode(), item.path("reasonCode").asText());
			assertEquals("f", value("SELECT is_approved FROM mi_dms_info_device WHERE device_id = '" + OVER + "'"));
		} finally {
			DeviceRest.sql("DELETE FROM mi_system_info_slm_license WHERE license_key = '" + key + "'");
		}
	}

	/** The V1 list of devices waiting for approval answers the page that was asked for. */
	@Test
	public void v1UnapprovedListAnswersTheRequestedPage() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addDevice(WAIT_1, "SPLAYER");
			DeviceRest.addDevice(WAIT_2, "SPLAYER");
			// The keyword is the id prefix shared by both waiting devices, and the %d slots take
			// startIndex, then pageSize.
			String filter = "{\"isApproved\":\"true\",\"commonSearchKeyword\":\"22-00-00-00-00-0\",\"startIndex\":%d,\"pageSize\":%d}";
			JsonNode all = json(performJson(post("/restapi/v1.0/rms/devices/filter"), String.format(filter, 1, 1000))
					.andExpect(status().isOk())).path("items");
			assertTrue(all.toString(), all.toString().contains(WAIT_1) && all.toString().contains(WAIT_2));
			// With pageSize 1, startIndex 2 must return one device, the same one found at index 1
			// of the full list fetched with startIndex 1 and pageSize 1000. The server must
			// therefore order both requests the same way.
			JsonNode second = json(performJson(post("/restapi/v1.0/rms/devices/filter"), String.format(filter, 2, 1))
					.andExpect(status().isOk())).path("items");
			assertEquals(second.toString(), 1, second.size());
			assertEquals(second.toString(), all.path(1).path("deviceId").asText(), second.path(0).path("deviceId").asText());
		} finally {
			DeviceRest.licence(false);
		}
	}
}
