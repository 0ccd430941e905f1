package com.samsung.magicinfo.restapi.device.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.openapi.auth.DefaultTokenFactory;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.http.client.WSReverseClientServlet;
import com.samsung.magicinfo.protocol.http.service.WSServlet;
import com.samsung.magicinfo.restapi.user.controller.UsersRest;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Test support for the device APIs (/restapi/v2.0/rms/...): the administrator's token, a registered licence
 * (without one the device menus answer 405), device groups of an organization, and devices as a player
 * registers them (unapproved in group 999999, then approved through the API).
 */
public final class DeviceRest {
	public static final String DEVICES = "/restapi/v2.0/rms/devices";
	private static final String LICENCE = "01015A-DEV000-DEV000-0000";

	private DeviceRest() {
	}

	/**
	 * Made once on the first server() call and reused by every later call in the same JVM.
	 */
	private static WSReverseClientServlet reverseClient;
	private static WSServlet service;

	/**
	 * The server as it runs: the Spring contexts, and what web.xml starts with them: the device channel
	 * (WSReverseClientServlet with the client descriptor through which the server's requests to devices are queued,
	 * WSServlet for the devices' messages) and the token issuer of OpenApiPlugin.
	 */
	public static synchronized void server() throws Exception {
		// The Spring contexts come up before the device servlets are made.
		TestServer.mvc();
		// Only the first call sets up the device channel; server() is synchronized, so it happens
		// only once.
		if (reverseClient == null) {
			reverseClient = DeviceMessages.init(new WSReverseClientServlet(), "CONF_PATH", "/WEB-INF/conf", "CLIENT_DESCRIPTOR",
					"samsung-wsf-client-descriptor.xml");
			service = DeviceMessages.init(new WSServlet(), "CONF_PATH", "/WEB-INF/conf", "SERVICE_DESCRIPTOR",
					"samsung-wsf-service-descriptor.xml");
			// the token issuer OpenApiPlugin (web.xml, load-on-startup 8) installs with its default factory
			TokenRegistry.getTokenRegistry().setTokenFactory(new DefaultTokenFactory());
			// the folders an installation has under its runtime home
			new File(CommonConfig.get("CONTENTS_HOME")).mkdirs();
		}
	}

	public static ResultActions perform(MockHttpServletRequestBuilder request) throws Exception {
		server();
		// Every call carries the administrator's token in the token header.
		return TestServer.mvc().perform(request.header(TokenUtils.tokenHeader, TestServer.adminToken()));
	}

	public static ResultActions performJson(MockHttpServletRequestBuilder request, String body) throws Exception {
		return perform(request.contentType(MediaType.APPLICATION_JSON).content(body));
	}

	public static JsonNode json(ResultActions result) throws Exception {
		return new ObjectMapper().readTree(result.andReturn().getResponse().getContentAsString());
	}

	/** The JSON answer of a call that must succeed (200); otherwise fails with the status and the answer. */
	public static JsonNode ok(ResultActions result) throws Exception {
		int status = result.andReturn().getResponse().getStatus();
		String body = result.andReturn().getResponse().getContentAsString();
		if (status != 200) {
			throw new AssertionError("status " + status + ": " + body);
		}
		return new ObjectMapper().readTree(body);
	}

	/** Runs SQL statements on the test database. */
	public static void sql(String... statements) throws Exception {
		server();
		// Statements run in the given order on one connection. The first one that throws stops the
		// rest.
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			for (String statement : statements) {
				st.execute(statement);
			}
		}
	}

	/** The first column of the first row of a query, or null. */
	public static String value(String query) throws Exception {
		TestServer.mvc();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery(query)) {
			// Only the first column of the first row is read. A SQL NULL also gives null.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** A licence for 100 devices of every type (product 01015A), as the device menus need. */
	public static void licence(boolean registered) throws Exception {
		// Deleting first means registering twice leaves one row, and false leaves none.
		sql("DELETE FROM mi_system_info_slm_license WHERE license_key = '" + LICENCE + "'");
		if (registered) {
			sql("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) VALUES ('" + LICENCE
					+ "', '01015A', '11', 100)");
		}
	}

	/**
	 * An organization made through the users API, which gives it its device groups (its group under the
	 * root and a 'default' group with a default program); returns the id of the 'default' device group.
	 */
	public static long orgGroup(String organization) throws Exception {
		// The 'default' group whose parent is a top-level group (p_group_id 0) named like the
		// organization.
		String query = "SELECT g.group_id FROM mi_dms_info_group g JOIN mi_dms_info_group o ON g.p_group_id = o.group_id"
				+ " WHERE o.p_group_id = 0 AND o.group_name = '" + organization + "' AND g.group_name = 'default'";
		// The organization is made only when missing, so repeated calls reuse it. Its
		// administrator id is the lowercased name plus "adm" (e.g. "Org1" gives "org1adm").
		if (value(query) == null) {
			UsersRest.organization(organization, organization.toLowerCase() + "adm");
		}
		// Throws NumberFormatException if the group is still missing.
		return Long.parseLong(value(query));
	}

	/**
	 * Forgets what the cache (Redis, shared by the test runs) holds for a device: requests queued for it, results
	 * and connection state of an earlier run.
	 */
	public static void forgetCached(String deviceId) throws Exception {
		// This Lua script deletes every key matching the pattern in ARGV[1], scanning the whole
		// keyspace with KEYS.
		String script = "for _,k in ipairs(redis.call('keys', ARGV[1])) do redis.call('del', k) end return 0";
		// No KEYS arguments (numkeys 0). The pattern matches any key containing the device id.
		String[] command = {"EVAL", script, "0", "*" + deviceId + "*"};
		// A Redis protocol array: "*4\r\n", then each part as "$<byte length>\r\n<part>\r\n" (e.g.
		// "$4\r\nEVAL\r\n"). The length counts UTF-8 bytes, not characters.
		StringBuilder resp = new StringBuilder("*" + command.length + "\r\n");
		for (String part : command) {
			resp.append("$").append(part.getBytes(StandardCharsets.UTF_8).length).append("\r\n").append(part).append("\r\n");
		}
		// Expects Redis on localhost at its default port; no AUTH command is sent.
		try (Socket redis = new Socket("127.0.0.1", 6379)) {
			OutputStream out = redis.getOutputStream();
			out.write(resp.toString().getBytes(StandardCharsets.UTF_8));
			out.flush();
			InputStream in = redis.getInputStream();
			int c;
			// Reads to the end of the reply line, so the script has run before the socket closes.
			while ((c = in.read()) != -1 && c != '\n') {
				// the reply line (":0")
			}
		}
	}

	/** A device as it registers itself: unapproved, in the group of devices waiting for approval. */
	public static Device addDevice(String deviceId, String deviceType) throws Exception {
		server();
		// The cache is cleared first, so nothing from an earlier run reaches this device.
		forgetCached(deviceId);
		Device device = new Device();
		device.setDevice_id(deviceId);
		device.setDevice_name("player " + deviceId);
		device.setDevice_type(deviceType);
		device.setDevice_type_version(4.0f);
		device.setDevice_model_name("QM55R");
		device.setDevice_model_code("7");
		device.setMac_address(deviceId);
		// The last octet comes from the id's hash, so the same id always gets the same address;
		// different ids may share one.
		device.setIp_address("10.0.0." + (Math.abs(deviceId.hashCode()) % 250 + 1));
		device.setPort(7001L);
		device.setMonitoring_interval(1L);
		device.setPre_config_version("1.0");
		device.setIs_approved(false);
		device.setCreate_date(new Timestamp(System.currentTimeMillis()));
		device.setLast_connection_time(new Timestamp(System.currentTimeMillis()));
		DeviceInfoImpl.getInstance().addDevice(device);
		return device;
	}

	/** The player registers its unique code (POST /rms/devices/{id}/init, without a user login). */
	public static void registerCode(String deviceId) throws Exception {
		// Sent without the administrator token, as a player sends it.
		TestServer.mvc().perform(post(DEVICES + "/" + deviceId + "/init").contentType(MediaType.APPLICATION_JSON)
				.content("{\"data\":\"" + "0123456789abcdefghij" + "\"}")).andExpect(status().isOk());
	}

	/** A device registered and approved into a group through the API (unique code, then approval). */
	public static void addApprovedDevice(String deviceId, String deviceType, long groupId) throws Exception {
		addDevice(deviceId, deviceType);
		// Approval follows code registration, as it does for a player.
		registerCode(deviceId);
		performJson(post(DEVICES + "/approved-devices"), "{\"deviceIds\":[\"" + deviceId + "\"],\"groupId\":\"" + groupId
				+ "\",\"deviceName\":\"Lobby " + deviceId + "\",\"location\":\"Hall\",\"expiredDate\":\"INFINITE\"}")
				.andExpect(status().isOk());
	}

	/** Removes test devices (ids starting with prefix) with their group mapping. */
	public static void deleteDevices(String prefix) throws Exception {
		// Mapping and code rows are deleted before the device rows. In LIKE, an underscore or
		// percent sign in the prefix acts as a wildcard.
		sql("DELETE FROM mi_dms_map_group_device WHERE device_id LIKE '" + prefix + "%'",
				"DELETE FROM mi_dms_info_device_code WHERE device_id LIKE '" + prefix + "%'",
				"DELETE FROM mi_dms_info_device WHERE device_id LIKE '" + prefix + "%'");
	}

	/** The device collects what the server queued for it (GET /WSRMReverse); returns the SOAP message, "" when nothing waits. */
	public static String poll(String deviceId) throws Exception {
		server();
		// The servlet is called directly, so the servlet path must be set by hand.
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/WSRMReverse");
		request.setServletPath("/WSRMReverse");
		request.addHeader("Host", "127.0.0.1:8080");
		request.addHeader("SWS", "ver=\"urn:sws:reverse:http:binding:2006-03\"");
		// DEV_SN selects the device whose queue is read.
		request.setParameter("DEV_SN", deviceId);
		MockHttpServletResponse response = new MockHttpServletResponse();
		reverseClient.service(request, response);
		return response.getContentAsString();
	}

	/** The message id of a SOAP message from the server. */
	public static String messageId(String message) {
		// Takes the first MessageID in the message.
		Matcher id = Pattern.compile("<wsa:MessageID>([^<]+)</wsa:MessageID>").matcher(message);
		if (!id.find()) {
			throw new AssertionError("no message id in " + message);
		}
		return id.group(1);
	}

	/** The device answers a request of the server (POST /WSRMReverse) with the given action and body. */
	public static void answer(String deviceId, String request, String action, String body) throws Exception {
		MockHttpServletResponse response = DeviceMessages.post(reverseClient, "/WSRMReverse",
				DeviceMessages.envelope(deviceId, action, messageId(request), body));
		if (response.getStatus() != 200) {
			throw new AssertionError("answer refused: " + response.getStatus() + " " + response.getErrorMessage());
		}
	}

	/** A GET answer of the device holding MO path / value pairs. */
	public static String getResponse(String... pathValues) {
		StringBuilder mos = new StringBuilder();
		// Pairs are read two at a time; an odd count throws on the last path.
		for (int i = 0; i < pathValues.length; i += 2) {
			mos.append(DeviceMessages.mo(pathValues[i], pathValues[i + 1]));
		}
		return "<srm:GETResponse><srm:MO_SEQUENCE>" + mos + "</srm:MO_SEQUENCE></srm:GETResponse>";
	}

	/**
	 * The device collects its queued requests until one holds marker, which is returned; the requests before it
	 * are answered as a device answers them (a SET with its values), since the server sends the next request
	 * only after the answer. Fails when none arrives.
	 */
	public static String pollFor(String deviceId, String marker) throws Exception {
		// At most 40 polls. Empty polls wait 250 ms and answered ones do not, so waiting totals
		// about 10 seconds.
		for (int i = 0; i < 40; i++) {
			String request = poll(deviceId);
			if (request.contains(marker)) {
				return request;
			}
			if (request.isEmpty()) {
				Thread.sleep(250);
				continue;
			}
			// Answered so the server sends its next request.
			answerAsEchoed(deviceId, request);
		}
		throw new AssertionError("no request with " + marker + " reached device " + deviceId);
	}

	/** The device collects and answers (as pollFor does) every request queued for it so far. */
	public static void drain(String deviceId) throws Exception {
		// Stops at the first empty poll. At most 40 requests are answered; any beyond that stay
		// queued.
		for (int i = 0; i < 40; i++) {
			String request = poll(deviceId);
			if (request.isEmpty()) {
				return;
			}
			answerAsEchoed(deviceId, request);
		}
	}

	private static void answerAsEchoed(String deviceId, String request) throws Exception {
		Matcher action = Pattern.compile("<wsa:Action>([^<]+)</wsa:Action>").matcher(request);
		Matcher sequence = Pattern.compile("(?s)<srm:MO_SEQUENCE>.*</srm:MO_SEQUENCE>").matcher(request);
		// A request without an action is left unanswered.
		if (action.find()) {
			// An action ending in /Set gets a SETResponse and anything else a GETResponse, sent
			// under the action plus "/Response".
			String operation = action.group(1).endsWith("/Set") ? "SETResponse" : "GETResponse";
			// Echoes the request's MO sequence, greedily from the first opening tag to the last
			// closing tag, or an empty sequence when there is none.
			String body = "<srm:" + operation + ">" + (sequence.find() ? sequence.group() : "<srm:MO_SEQUENCE/>") + "</srm:" + operation + ">";
			DeviceMessages.post(reverseClient, "/WSRMReverse",
					DeviceMessages.envelope(deviceId, action.group(1) + "/Response", messageId(request), body));
		}
	}

	/** The device reports an event (POST /WSRMService, NOTIFY) with MO path / value pairs. */
	public static void notify(String deviceId, String moEvent, String... pathValues) throws Exception {
		server();
		StringBuilder mos = new StringBuilder();
		for (int i = 0; i < pathValues.length; i += 2) {
			mos.append(DeviceMessages.mo(pathValues[i], pathValues[i + 1]));
		}
		// The event id, state, level and date are fixed for every notify.
		String body = "<srm:NOTIFY><srm:MO_EVENT>" + moEvent + "</srm:MO_EVENT><srm:EVENT_ID>1</srm:EVENT_ID>"
				+ "<srm:EVENT_STATE>OCCUR</srm:EVENT_STATE><srm:EVENT_LEVEL>1</srm:EVENT_LEVEL><srm:EVENT_DATE>2024-01-01T00:00:00</srm:EVENT_DATE>"
				+ "<srm:MO_SEQUENCE>" + mos + "</srm:MO_SEQUENCE></srm:NOTIFY>";
		MockHttpServletResponse response = DeviceMessages.post(service, "/WSRMService",
				DeviceMessages.envelope(deviceId, DeviceMessages.NOTIFY_ACTION, body));
		// Needs both status 200 and SUCCESS in the answer.
		if (response.getStatus() != 200 || !response.getContentAsString().contains("SUCCESS")) {
			throw new AssertionError("notify refused: " + response.getStatus() + " " + response.getContentAsString());
		}
	}

	/** The first column of the first row of a query once it has one (background work), or null after a few seconds. */
	public static String awaitValue(String query) throws Exception {
		// 40 tries 250 ms apart, about 10 seconds.
		for (int i = 0; i < 40; i++) {
			String found = value(query);
			if (found != null) {
				return found;
			}
			Thread.sleep(250);
		}
		return null;
	}
}
