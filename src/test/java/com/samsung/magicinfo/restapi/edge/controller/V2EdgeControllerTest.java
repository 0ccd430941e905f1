package com.samsung.magicinfo.restapi.edge.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.ok;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.magicinfo.restapi.device.controller.DeviceRest;
import org.junit.Test;

/**
 * An edge server registers itself (and gets the same id when it registers again), reports its licence,
 * completes its registration with its name, moves to another address, is listed among the master edge servers and is
 * removed.
 */
public class V2EdgeControllerTest {
	private static final String EDGE = "/restapi/v2.0/edge";

	@Test
	public void edgeServerRegistersUpdatesAndIsRemoved() throws Exception {
		DeviceRest.licence(true);
		try {
			String registration = "{\"uuid\":\"\",\"ipAddress\":\"10.0.42.1\",\"httpPort\":7001,\"httpsPort\":7002}";
			String uuid = ok(performJson(post(EDGE + "/edge-server"), registration)).path("items").asText();
			assertFalse(uuid.isEmpty());
			assertEquals(uuid, ok(performJson(post(EDGE + "/edge-server"), registration)).path("items").asText());

			String settings = "{\"uuid\":\"" + uuid + "\",\"hostName\":\"edge42\",\"ipAddress\":\"10.0.42.1\","
					+ "\"httpPort\":7001,\"httpsPort\":7002,\"master\":true,\"connectedMasterUuid\":\"" + uuid + "\",\"status\":\"NEED_REGISTRATION\"}";
			// a new edge server takes no settings until it reports an activated licence of its own
			JsonNode refused = DeviceRest.json(performJson(put(EDGE + "/edge-server"), settings));
			assertEquals(refused.toString(), "400904", refused.path("errorCode").asText());
			ok(performJson(put(EDGE + "/license"), "{\"uuid\":\"" + uuid + "\",\"edgeStatus\":\"NEED_REGISTRATION\"}"));
			ok(performJson(put(EDGE + "/edge-server"), settings));
			assertEquals("REGISTRATION_COMPLETE", value("SELECT status FROM mi_system_info_edge_server WHERE uuid = '" + uuid + "'"));
			JsonNode edge = ok(perform(get(EDGE + "/edge-server/uuid/" + uuid)));
			assertEquals(edge.toString(), "edge42", edge.path("items").path("hostName").asText());
			JsonNode masters = ok(perform(get(EDGE + "/master-edge-servers")));
			assertTrue(masters.toString(), masters.path("items").toString().contains("edge42"));

			ok(performJson(put(EDGE + "/ip"), "{\"uuid\":\"" + uuid + "\",\"ip\":\"10.0.42.2\"}"));
			assertEquals("10.0.42.2", ok(perform(get(EDGE + "/edge-server/uuid/" + uuid))).path("items").path("ipAddress").asText());

			ok(perform(delete(EDGE + "/edge-server/" + uuid)));
			assertNull(value("SELECT uuid FROM mi_system_info_edge_server WHERE uuid = '" + uuid + "'"));
		} finally {
			DeviceRest.licence(false);
		}
	}

	@Test
	public void mappedDeviceKeepsItsEdgeServerWhenTheServerMoves() throws Exception {
		String device = "42-00-00-00-00-02";
		DeviceRest.licence(true);
		try {
			String registration = "{\"uuid\":\"\",\"ipAddress\":\"10.0.43.1\",\"httpPort\":7001,\"httpsPort\":7002}";
			String uuid = ok(performJson(post(EDGE + "/edge-server"), registration)).path("items").asText();
			ok(performJson(put(EDGE + "/license"), "{\"uuid\":\"" + uuid + "\",\"edgeStatus\":\"NEED_REGISTRATION\"}"));
			ok(performJson(put(EDGE + "/edge-server"), "{\"uuid\":\"" + uuid + "\",\"hostName\":\"edge43\",\"ipAddress\":\"10.0.43.1\","
					+ "\"httpPort\":7001,\"httpsPort\":7002,\"master\":true,\"connectedMasterUuid\":\"" + uuid + "\",\"status\":\"NEED_REGISTRATION\"}"));
			DeviceRest.addApprovedDevice(device, "SPLAYER", DeviceRest.orgGroup("DEVORG42"));
			DeviceRest.sql("UPDATE mi_dms_info_device SET only_dn_server = false WHERE device_id = '" + device + "'",
					"INSERT INTO mi_system_map_edge_device (device_id, hostName, uuid) VALUES ('" + device + "', 'edge43', '" + uuid + "')");

			ok(performJson(put(EDGE + "/ip"), "{\"uuid\":\"" + uuid + "\",\"ip\":\"10.0.43.2\"}"));
			assertEquals("edge43", value("SELECT hostName FROM mi_system_map_edge_device WHERE device_id = '" + device + "'"));
			ok(perform(delete(EDGE + "/edge-server/" + uuid)));
		} finally {
			DeviceRest.deleteDevices("42-00-00");
			DeviceRest.licence(false);
		}
	}
}
