/*
 * Drives device settings through the REST API and a simulated device. Each test registers an
 * approved SPLAYER device under the DEVORG24 organization group with the licence on, then asks for
 * or changes settings. DeviceRest then picks the queued message for the device and sends back a
 * Get or Set response. Results are read back through the REST result endpoints or straight from
 * mi_dms_info_display. Three tests set the device's model code to DEFAULT, through DeviceInfoImpl
 * or by SQL, and remove the device, its display row and its cached entry afterwards; every test
 * switches the licence off in finally.
 */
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
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/**
 * Device settings go through request tickets: the server queues a request for the device, the device
 * collects and answers it, and the ticket then answers with the values the device reported.
 */
public class V2DeviceDisplayControllerTest {
	/**
	 * Each test uses its own device id, so the queued messages and stored rows of one test are not
	 * seen by another.
	 */
	private static final String ID = "24-00-00-00-00-01";
	private static final String SETUP_ID = "24-00-00-00-00-02";
	private static final String POSITION_ID = "24-00-00-00-00-03";
	private static final String DEFAULT_SET_ID = "24-00-00-00-00-04";
	private static final String DEFAULT_GET_ID = "24-00-00-00-00-05";
	private static final String DEFAULT_READ_ID = "24-00-00-00-00-06";

	@Test
	public void displayTicketIsAnsweredOnceTheDeviceReplied() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(ID, "SPLAYER", DeviceRest.orgGroup("DEVORG24"));
			// Asking for a ticket queues a GET for the device and returns the requestId that later
			// reads of the result must quote.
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
			// The answer uses the GET response action and three path/value pairs; only the volume
			// is checked afterwards, in the ticket result and in the stored display row as the
			// string 15.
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
			// The change answers at once with the device in successList, and the queued SET
			// message must carry 20 for the volume path.
			assertTrue(change.toString(), change.path("items").path("successList").toString().contains(ID));
			String set = DeviceRest.pollFor(ID, ".MO.DISPLAY_CONF.BASIC.VOLUME");
			assertTrue(set, set.contains("<srm:MO_VALUE>20</srm:MO_VALUE>"));
		} finally {
			DeviceRest.licence(false);
		}
	}

	/**
	 * A request ticket stores the device's answer under the GET service, a change under the SET service; the result
	 * of each ticket reads the answer where it was stored.
	 */
	@Test
	public void setupTicketAndGeneralChangeAreAnsweredFromWhereTheAnswerIsStored() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(SETUP_ID, "SPLAYER", DeviceRest.orgGroup("DEVORG24"));
			// The device's queue is drained before the ticket, so the message polled next comes
			// from this test's request.
			DeviceRest.drain(SETUP_ID);

			JsonNode ticket = json(performJson(post(DEVICES + "/current-setup-info/request-ticket"), "{\"ids\":[\"" + SETUP_ID + "\"]}")
					.andExpect(status().isOk()));
			String result = "{\"deviceIds\":[\"" + SETUP_ID + "\"],\"requestId\":\"" + ticket.path("items").path("requestId").asText() + "\"}";
			String request = DeviceRest.pollFor(SETUP_ID, ".MO.DEVICE_CONF.SYSTEM_SETUP");
			// p is the shared prefix of the thirteen setup paths in the answer, of which only the
			// trigger interval of 13 is checked.
			String p = ".MO.DEVICE_CONF.SYSTEM_SETUP.";
			DeviceRest.answer(SETUP_ID, request, "http://samsung.com/sec/ws/2005/05/rm/Device/Get/Response",
					DeviceRest.getResponse(p + "TRIGGER_INTERVAL", "13", p + "MONITORING_INTERVAL", "1", p + "SUPPORT_FLAG", "00000000",
							p + "TIME_ZONE_INDEX", "0", p + "PRE_CONFIG_VERSION", "0", p + "RM_RULE_VERSION", "0", p + "AUTO_TIME_SETTING", "false",
							p + "DAY_LIGHT_SAVING", "false", p + "IS_REVERSE", "true", p + "OFF_TIMER_SETTING", "false", p + "ON_TIMER_SETTING", "false",
							p + "SCREEN_CAPTURE_INTERVAL", "9", p + "HAS_SIGNAGE_CHILD", "false"));
			JsonNode setup = json(performJson(post(DEVICES + "/current-setup-info"), result).andExpect(status().isOk()));
			assertEquals(setup.toString(), 13, setup.path("items").path("successList").path(0).path("triggerInterval").asInt());

			JsonNode change = json(performJson(put(DEVICES + "/current-general-info"),
					"{\"deviceIds\":[\"" + SETUP_ID + "\"],\"deviceName\":\"Renamed 24\",\"location\":\"Floor 2\"}").andExpect(status().isOk()));
			String set = DeviceRest.pollFor(SETUP_ID, ".MO.DEVICE_CONF.GENERAL.DEVICE_NAME");
			// The rename is confirmed with a SET response of SUCCESS for the device name path; the
			// general-info result, read with the change's own requestId, must then show the new
			// name.
			DeviceRest.answer(SETUP_ID, set, "http://samsung.com/sec/ws/2005/05/rm/Device/Set/Response",
					"<srm:SETResponse><srm:MO_SEQUENCE><srm:MO_RESPONSE><srm:MO_PATH>.MO.DEVICE_CONF.GENERAL.DEVICE_NAME</srm:MO_PATH>"
							+ "<srm:MO_RESULT>SUCCESS</srm:MO_RESULT></srm:MO_RESPONSE></srm:MO_SEQUENCE></srm:SETResponse>");
			JsonNode general = json(performJson(post(DEVICES + "/current-general-info"), "{\"deviceIds\":[\"" + SETUP_ID
					+ "\"],\"requestId\":\"" + change.path("items").path("requestId").asText() + "\"}").andExpect(status().isOk()));
			assertEquals(general.toString(), "Renamed 24", general.path("items").path("successList").path(0).path("deviceName").asText());
		} finally {
			DeviceRest.licence(false);
		}
	}

	/** A change of the image position reaches the device with the horizontal and the vertical value asked for. */
	@Test
	public void imagePositionChangeSendsBothValues() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(POSITION_ID, "SPLAYER", DeviceRest.orgGroup("DEVORG24"));
			DeviceRest.drain(POSITION_ID);
			JsonNode change = json(performJson(put(DEVICES + "/current-display-info"),
					"{\"deviceIds\":[\"" + POSITION_ID + "\"],\"imageHpos\":10,\"imageVpos\":20}").andExpect(status().isOk()));
			assertTrue(change.toString(), change.path("items").path("successList").toString().contains(POSITION_ID));
			// Polls for the vertical path, then reads both values out of that one message with
			// moValue, so both must arrive in the same SET.
			String set = DeviceRest.pollFor(POSITION_ID, ".MO.DISPLAY_CONF.IMAGE.V_POSITION");
			assertEquals(set, "10", moValue(set, ".MO.DISPLAY_CONF.IMAGE.H_POSITION"));
			assertEquals(set, "20", moValue(set, ".MO.DISPLAY_CONF.IMAGE.V_POSITION"));
		} finally {
			DeviceRest.licence(false);
		}
	}

	/** A device whose model code is DEFAULT (its model name an ordinary one) keeps a change it confirmed. */
	@Test
	public void changeConfirmedByADeviceOfTheDefaultModelCodeIsStored() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(DEFAULT_SET_ID, "SPLAYER", DeviceRest.orgGroup("DEVORG24"));
			DeviceRest.drain(DEFAULT_SET_ID);
			// The model code is switched to DEFAULT after the drain and before the change, so the
			// change is made for a device already reporting that code.
			defaultModelCode(DEFAULT_SET_ID);
			JsonNode change = json(performJson(put(DEVICES + "/current-display-info"),
					"{\"deviceIds\":[\"" + DEFAULT_SET_ID + "\"],\"basicVolume\":20}").andExpect(status().isOk()));
			assertTrue(change.toString(), change.path("items").path("successList").toString().contains(DEFAULT_SET_ID));
			String set = DeviceRest.pollFor(DEFAULT_SET_ID, ".MO.DISPLAY_CONF.BASIC.VOLUME");
			DeviceRest.answer(DEFAULT_SET_ID, set, "http://samsung.com/sec/ws/2005/05/rm/Device/Set/Response",
					"<srm:SETResponse><srm:MO_SEQUENCE><srm:MO_RESPONSE><srm:MO_PATH>.MO.DISPLAY_CONF.BASIC.VOLUME</srm:MO_PATH>"
							+ "<srm:MO_RESULT>SUCCESS</srm:MO_RESULT></srm:MO_RESPONSE></srm:MO_SEQUENCE></srm:SETResponse>");
			// The query matches only a row whose volume is already 20, so an older stored value
			// cannot satisfy it.
			assertEquals("20", DeviceRest.awaitValue("SELECT basic_volume FROM mi_dms_info_display WHERE device_id = '" + DEFAULT_SET_ID
					+ "' AND basic_volume = 20"));
		} finally {
			// Runs also on failure, deleting the device so its DEFAULT code is not left behind for
			// later runs.
			forget(DEFAULT_SET_ID);
			DeviceRest.licence(false);
		}
	}

	/** The stored display settings of a device whose model code is DEFAULT are read back. */
	@Test
	public void displayInfoOfADeviceOfTheDefaultModelCodeIsRead() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(DEFAULT_READ_ID, "SPLAYER", DeviceRest.orgGroup("DEVORG24"));
			// Here the code is set by SQL and the display row is replaced by one holding only
			// volume 12; forgetCached then drops any cached copy so the read sees these rows.
			DeviceRest.sql("UPDATE mi_dms_info_device SET device_model_code = 'DEFAULT' WHERE device_id = '" + DEFAULT_READ_ID + "'",
					"DELETE FROM mi_dms_info_display WHERE device_id = '" + DEFAULT_READ_ID + "'",
					"INSERT INTO mi_dms_info_display (device_id, basic_volume) VALUES ('" + DEFAULT_READ_ID + "', 12)");
			DeviceRest.forgetCached(DEFAULT_READ_ID);
			JsonNode read = json(performJson(post(DEVICES + "/display-info"), "{\"ids\":[\"" + DEFAULT_READ_ID + "\"]}")
					.andExpect(status().isOk()));
			assertEquals(read.toString(), 12, read.path("items").path("successList").path(0).path("basicVolume").asInt());
		} finally {
			forget(DEFAULT_READ_ID);
			DeviceRest.licence(false);
		}
	}

	/** A device whose model code is DEFAULT (its model name an ordinary one) answers a display ticket with its values. */
	@Test
	public void displayTicketOfADeviceOfTheDefaultModelCodeIsAnswered() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(DEFAULT_GET_ID, "SPLAYER", DeviceRest.orgGroup("DEVORG24"));
			DeviceRest.drain(DEFAULT_GET_ID);
			defaultModelCode(DEFAULT_GET_ID);
			JsonNode ticket = json(performJson(post(DEVICES + "/current-display-info/request-ticket"), "{\"ids\":[\"" + DEFAULT_GET_ID + "\"]}")
					.andExpect(status().isOk()));
			assertTrue(ticket.toString(), ticket.path("items").path("successList").toString().contains(DEFAULT_GET_ID));
			String request = DeviceRest.pollFor(DEFAULT_GET_ID, "<srm:GET>");
			// Only the volume is answered, and the ticket result must still report 15 for this
			// device.
			DeviceRest.answer(DEFAULT_GET_ID, request, "http://samsung.com/sec/ws/2005/05/rm/Device/Get/Response",
					DeviceRest.getResponse(".MO.DISPLAY_CONF.BASIC.VOLUME", "15"));
			JsonNode answered = json(performJson(post(DEVICES + "/current-display-info"), "{\"deviceIds\":[\"" + DEFAULT_GET_ID
					+ "\"],\"requestId\":\"" + ticket.path("items").path("requestId").asText() + "\"}").andExpect(status().isOk()));
			assertEquals(answered.toString(), 15, answered.path("items").path("successList").path(0).path("basicVolume").asInt());
		} finally {
			forget(DEFAULT_GET_ID);
			DeviceRest.licence(false);
		}
	}

	/** The device reports its model code as DEFAULT (as devices without a numeric model code do). */
	private static void defaultModelCode(String deviceId) throws Exception {
		// Reads the device, changes only its model code and writes the whole record back through
		// DeviceInfoImpl.
		Device device = DeviceInfoImpl.getInstance().getDevice(deviceId);
		device.setDevice_model_code("DEFAULT");
		DeviceInfoImpl.getInstance().setDevice(device);
	}

	private static void forget(String deviceId) throws Exception {
		// Removes the device, then its display row, then its cached entry, so a later test starts
		// without it in either place.
		DeviceRest.deleteDevices(deviceId);
		DeviceRest.sql("DELETE FROM mi_dms_info_display WHERE device_id = '" + deviceId + "'");
		DeviceRest.forgetCached(deviceId);
	}

	private static String moValue(String message, String path) {
		// (?s) lets .*? cross line breaks; quoting the path with its closing tag keeps dots
		// literal and makes the path match only in full, not as the start of a longer one. The
		// lazy .*? takes the first MO_VALUE after that path, with any attributes allowed on its
		// tag. For
		// "<srm:MO_PATH>.MO.DISPLAY_CONF.IMAGE.H_POSITION</srm:MO_PATH><srm:MO_VALUE>10</srm:MO_VALUE>"
		// it returns 10, and with no match it returns null.
		Matcher value = Pattern.compile("(?s)" + Pattern.quote(path + "</srm:MO_PATH>") + ".*?<srm:MO_VALUE[^>]*>([^<]*)</srm:MO_VALUE>")
				.matcher(message);
		return value.find() ? value.group(1) : null;
	}
}
