/*
 * Posts device messages to a WSServlet set up with the service configuration path and descriptor,
 * and checks the SOAP responses and the device table. Envelopes come from DeviceMessages.envelope
 * with a device id, an action and a body built from mo pairs; a full bootstrap body registers its
 * device, and later messages from that device are answered with SUCCESS. Each test uses its own
 * device id so registrations and throttling do not run into each other. The throttling test swaps
 * static fields of ThrottlingServiceOperationDispatcher by reflection and puts them back in
 * finally, and the username-token test drives WSSecurityParser directly, not through the servlet.
 */
package com.samsung.magicinfo.protocol.http.service;

import static com.samsung.magicinfo.protocol.DeviceMessages.COMMAND_ACTION;
import static com.samsung.magicinfo.protocol.DeviceMessages.NOTIFY_ACTION;
import static com.samsung.magicinfo.protocol.DeviceMessages.envelope;
import static com.samsung.magicinfo.protocol.DeviceMessages.mo;
import static com.samsung.magicinfo.protocol.DeviceMessages.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.common.TestServer;
import com.samsung.common.exception.BasicException;
import com.samsung.common.utils.RateLimiterThrottler;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.handlers.modules.security.WSSecurityParser;
import com.samsung.magicinfo.protocol.operation.ThrottlingServiceOperationDispatcher;
import com.samsung.magicinfo.protocol.security.passwd.PasswordManagerImpl;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

/** Devices talk to the server through WSServlet: a new device bootstraps, then sends keepalives. */
public class WSServletTest {
	/**
	 * Action of a REPORT message, used with the report body in reportOfACommandIsAnswered.
	 */
	private static final String REPORT_ACTION = "http://samsung.com/sec/ws/2005/05/rm/Server/Report";
	/**
	 * Shared by all tests; built once in start.
	 */
	private static WSServlet servlet;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.mvc();
		// Set up with CONF_PATH and SERVICE_DESCRIPTOR and their values, after the test server is
		// started.
		servlet = DeviceMessages.init(new WSServlet(), "CONF_PATH", "/WEB-INF/conf", "SERVICE_DESCRIPTOR", "samsung-wsf-service-descriptor.xml");
		// Called for its setup only; the returned servlet is not kept here.
		DeviceMessages.reverseServlet();
	}

	@Test
	public void newDeviceBootstrapsAndItsKeepaliveIsAnswered() throws Exception {
		String deviceId = "aa-bb-cc-00-00-01";
		String boot = ".MO.MONITOR_OPERATION.BOOTSTRAP";
		// A full bootstrap: model code, model name, type, name, MAC (the device id itself), IP,
		// port, CPU type and application version, each under the BOOTSTRAP path.
		String bootstrap = "<srm:COMMAND><srm:MO_CMD>" + boot + "</srm:MO_CMD><srm:MO_SEQUENCE>"
				+ mo(boot + ".DEV_CODE", "7") + mo(boot + ".DEV_MDNM", "DM40E") + mo(boot + ".DEV_TYPE", "SPLAYER")
				+ mo(boot + ".DEV_NM", "lobby") + mo(boot + ".DEV_MAC", deviceId) + mo(boot + ".DEV_IP", "127.0.0.1") + mo(boot + ".DEV_PORT", "7001")
				+ mo(boot + ".CPU_TYPE", "2.0;x86") + mo(boot + ".APPLICATION_VERSION", "T-1.0")
				+ "</srm:MO_SEQUENCE></srm:COMMAND>";
		MockHttpServletResponse response = post(servlet, "/WSRMService", envelope(deviceId, COMMAND_ACTION, bootstrap));
		assertEquals(response.getContentAsString(), 200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("COMMANDResponse"));
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("SUCCESS"));
		// A newly bootstrapped device is not yet approved, so the response carries Approved: No.
		assertEquals("No", response.getHeader("Approved"));
		// Read back from the device table to prove the bootstrap stored the name it sent.
		Device device = DeviceInfoImpl.getInstance().getDeviceMinInfo(deviceId);
		assertNotNull("bootstrap registers the device", device);
		assertEquals("lobby", device.getDevice_name());

		// A NOTIFY of the current schedule event; it is answered with SUCCESS only because the
		// bootstrap above registered the device first.
		String keepalive = "<srm:NOTIFY><srm:MO_EVENT>.MO.MONITORING_INFO.CURRENT_SCHEDULE</srm:MO_EVENT><srm:EVENT_ID>1</srm:EVENT_ID>"
				+ "<srm:EVENT_STATE>OCCUR</srm:EVENT_STATE><srm:EVENT_LEVEL>1</srm:EVENT_LEVEL><srm:EVENT_DATE>2024-01-01T00:00:00</srm:EVENT_DATE>"
				+ "</srm:NOTIFY>";
		response = post(servlet, "/WSRMService", envelope(deviceId, NOTIFY_ACTION, keepalive));
		assertEquals(response.getContentAsString(), 200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("NOTIFYResponse"));
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("SUCCESS"));
	}

	/** bootstrap.throttling.enable with one bootstrap a second: a second bootstrap within the second is turned away. */
	@Test
	public void bootstrapsOverTheRateAreTurnedAway() throws Exception {
		// Both fields are static, which is why get(null) and set(null, ...) work on them;
		// setAccessible opens them for this test.
		Field enabled = ThrottlingServiceOperationDispatcher.class.getDeclaredField("enabled");
		Field throttler = ThrottlingServiceOperationDispatcher.class.getDeclaredField("throttler");
		enabled.setAccessible(true);
		throttler.setAccessible(true);
		// The configured throttler is kept so finally can put it back; enabled is set back to
		// false there.
		Object configured = throttler.get(null);
		enabled.set(null, true);
		// One permit a second: the first bootstrap takes it, and the second, sent right after,
		// finds none and gets fault value 825.
		throttler.set(null, new RateLimiterThrottler(1));
		try {
			String bootstrap = "<srm:COMMAND><srm:MO_CMD>.MO.MONITOR_OPERATION.BOOTSTRAP</srm:MO_CMD></srm:COMMAND>";
			// The two bootstraps come from different device ids, so the refusal of the second
			// shows the limit is shared across devices, not kept per device.
			String first = post(servlet, "/WSRMService", envelope("aa-bb-cc-00-00-03", COMMAND_ACTION, bootstrap)).getContentAsString();
			String second = post(servlet, "/WSRMService", envelope("aa-bb-cc-00-00-04", COMMAND_ACTION, bootstrap)).getContentAsString();
			assertFalse(first, first.contains("<env:Value>825</env:Value>"));
			assertTrue(second, second.contains("<env:Value>825</env:Value>"));
			// A RESTART from the device that was just refused must pass, so the limit covers
			// bootstraps only.
			String other = "<srm:COMMAND><srm:MO_CMD>.MO.MONITOR_OPERATION.RESTART</srm:MO_CMD></srm:COMMAND>";
			String third = post(servlet, "/WSRMService", envelope("aa-bb-cc-00-00-04", COMMAND_ACTION, other)).getContentAsString();
			assertFalse("only bootstraps are throttled", third.contains("<env:Value>825</env:Value>"));
		} finally {
			enabled.set(null, false);
			throttler.set(null, configured);
		}
	}

	/** A display reports the result of a command it was sent: the server answers with a REPORTResponse. */
	@Test
	public void reportOfACommandIsAnswered() throws Exception {
		String deviceId = "aa-bb-cc-00-00-05";
		String boot = ".MO.MONITOR_OPERATION.BOOTSTRAP";
		// Device 05 is registered first, so the report below comes from a known device.
		String bootstrap = "<srm:COMMAND><srm:MO_CMD>" + boot + "</srm:MO_CMD><srm:MO_SEQUENCE>"
				+ mo(boot + ".DEV_CODE", "7") + mo(boot + ".DEV_MDNM", "DM40E") + mo(boot + ".DEV_TYPE", "SPLAYER")
				+ mo(boot + ".DEV_NM", "hall") + mo(boot + ".DEV_MAC", deviceId) + mo(boot + ".DEV_IP", "127.0.0.1") + mo(boot + ".DEV_PORT", "7001")
				+ mo(boot + ".CPU_TYPE", "2.0;x86") + mo(boot + ".APPLICATION_VERSION", "T-1.0")
				+ "</srm:MO_SEQUENCE></srm:COMMAND>";
		assertEquals(200, post(servlet, "/WSRMService", envelope(deviceId, COMMAND_ACTION, bootstrap)).getStatus());

		// A report names the command it answers by id, with its result, time and a description.
		String report = "<srm:REPORT><srm:COMMAND_ID>cmd-05</srm:COMMAND_ID><srm:RESULT>SUCCESS</srm:RESULT>"
				+ "<srm:COMMAND_TIME>2024-01-01T10:00:00</srm:COMMAND_TIME><srm:DESC>done</srm:DESC></srm:REPORT>";
		MockHttpServletResponse response = post(servlet, "/WSRMService", envelope(deviceId, REPORT_ACTION, report));
		assertEquals(response.getContentAsString(), 200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("REPORTResponse"));
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("SUCCESS"));
	}

	/** A fault to a message that names only its ReplyTo address is addressed to that ReplyTo. */
	@Test
	public void faultToAMessageWithoutFromGoesToItsReplyTo() throws Exception {
		String restart = "<srm:COMMAND><srm:MO_CMD>.MO.MONITOR_OPERATION.RESTART</srm:MO_CMD></srm:COMMAND>";
		// The From element is cut out by its exact text, leaving ReplyTo as the only address; the
		// replace does nothing unless envelope writes From in exactly this form.
		String message = envelope("aa-bb-cc-00-00-06", COMMAND_ACTION, restart)
				.replace("<wsa:From><wsa:Address>http://127.0.0.1:7001/WSRMDevice</wsa:Address></wsa:From>", "");
		MockHttpServletResponse response = post(servlet, "/WSRMService", message);
		// The fault comes back with status 500, and its wsa:To must hold the device address taken
		// from ReplyTo.
		assertEquals(500, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("Fault"));
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("http://127.0.0.1:7001/WSRMDevice</wsa:To>"));
	}

	/** A display that writes its envelope one attribute a line: the line breaks are kept, so its bootstrap is understood. */
	@Test
	public void envelopeWrittenOverSeveralLinesIsAnswered() throws Exception {
		String deviceId = "aa-bb-cc-00-00-07";
		String boot = ".MO.MONITOR_OPERATION.BOOTSTRAP";
		String bootstrap = "<srm:COMMAND><srm:MO_CMD>" + boot + "</srm:MO_CMD><srm:MO_SEQUENCE>"
				+ mo(boot + ".DEV_CODE", "7") + mo(boot + ".DEV_MDNM", "DM40E") + mo(boot + ".DEV_TYPE", "SPLAYER")
				+ mo(boot + ".DEV_NM", "stairs") + mo(boot + ".DEV_MAC", deviceId) + mo(boot + ".DEV_IP", "127.0.0.1") + mo(boot + ".DEV_PORT", "7001")
				+ mo(boot + ".CPU_TYPE", "2.0;x86") + mo(boot + ".APPLICATION_VERSION", "T-1.0")
				+ "</srm:MO_SEQUENCE></srm:COMMAND>";
		// Each space before an xmlns declaration becomes a line break, so every namespace
		// declaration starts a new line.
		String message = envelope(deviceId, COMMAND_ACTION, bootstrap).replace(" xmlns:", "\nxmlns:");
		MockHttpServletResponse response = post(servlet, "/WSRMService", message);
		assertEquals(response.getContentAsString(), 200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("COMMANDResponse"));
		assertNotNull("bootstrap registers the device", DeviceInfoImpl.getInstance().getDeviceMinInfo(deviceId));
	}

	/** With the username-token security on, a device's message is taken once: the same message sent again is refused. */
	@Test
	public void usernameTokenSentAgainIsRefused() throws Exception {
		String deviceId = "aa-bb-cc-00-00-08";
		// The password is stored so the parser can check the digest against it.
		PasswordManagerImpl.getInstance().setDevicePasswd(deviceId, "device-secret-08");
		// nanoTime makes the nonce differ between runs, so the first process is not refused for a
		// nonce seen earlier.
		String nonce = "nonce-" + System.nanoTime();
		String created = TimeUtil.dateTimeCreator();
		// The digest is SHA-1 over nonce, creation time and password joined in that order, then
		// Base64; the nonce itself is sent Base64-encoded, while the digest uses its raw text.
		String digest = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA1")
				.digest((nonce + created + "device-secret-08").getBytes(StandardCharsets.UTF_8)));
		// Password, Nonce and Created are placed right after the Username element of the envelope.
		String message = envelope(deviceId, NOTIFY_ACTION, "").replace("</wsse:Username>", "</wsse:Username><wsse:Password>" + digest
				+ "</wsse:Password><wsse:Nonce>" + Base64.getEncoder().encodeToString(nonce.getBytes(StandardCharsets.UTF_8)) + "</wsse:Nonce>"
				+ "<wsu:Created xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">" + created + "</wsu:Created>");
		// The parser runs in WS_SEC mode; the first process must pass and the identical second one
		// must throw BasicException.
		WSSecurityParser parser = WSSecurityParser.getInstance(Collections.singletonMap("SECURITY_MODE", "WS_SEC"));
		parser.process(EnvelopeDocument.Factory.parse(message), new WSAddressInfo(), null);
		try {
			parser.process(EnvelopeDocument.Factory.parse(message), new WSAddressInfo(), null);
			fail("the same message is taken twice");
		} catch (BasicException refused) {
			// refused as a username token that does not hold
		}
	}

	@Test
	public void envelopeOutsideTheSchemaIsAnsweredWithAFault() throws Exception {
		// A body element in a namespace outside the protocol schema; the answer must be a fault
		// with status 500 and 515 in its body.
		String foreign = "<x:REPORT xmlns:x=\"urn:not-the-protocol\"/>";
		MockHttpServletResponse response = post(servlet, "/WSRMService", envelope("aa-bb-cc-00-00-02", NOTIFY_ACTION, foreign));
		assertEquals(500, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("Fault"));
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("515"));
	}
}
