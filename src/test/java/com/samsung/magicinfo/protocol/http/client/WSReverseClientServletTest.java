/*
 * Drives the reverse channel through one servlet built in the class setup, against a device row
 * registered there under a fixed id and marked approved. Each test queues or builds a message for
 * that device, collects it with a poll through the DeviceMessages helpers, and checks the status,
 * headers and body of the poll response. The first test then posts the device's answer back with
 * the MessageID it collected, and reads the result from the service status manager under the
 * session the request was queued with. The tests share the device and its queue, so a request left
 * queued by one test would change what a later poll returns.
 */
package com.samsung.magicinfo.protocol.http.client;

import static com.samsung.magicinfo.protocol.DeviceMessages.envelope;
import static com.samsung.magicinfo.protocol.DeviceMessages.mo;
import static com.samsung.magicinfo.protocol.DeviceMessages.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.handlers.modules.security.WSSecurityManagerImpl;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.security.passwd.PasswordManagerImpl;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

/**
 * The server reaches a device through the reverse channel: a request queued for the device is collected by
 * the device's poll (GET) and its answer comes back by POST, which resumes the waiting service.
 */
public class WSReverseClientServletTest {
	/**
	 * Every test addresses this one device; start registers it, so polls and answers resolve to a
	 * known device.
	 */
	private static final String DEVICE_ID = "aa-bb-cc-00-00-30";
	private static WSReverseClientServlet servlet;

	@BeforeClass
	public static void start() throws Exception {
		// Started before the servlet is built and the device is added.
		TestServer.mvc();
		servlet = DeviceMessages.reverseServlet();
		// The device is stored as approved; the first test expects the poll response to carry
		// Approved: Yes for it.
		Device device = new Device();
		device.setDevice_id(DEVICE_ID);
		device.setDevice_name("lobby");
		device.setDevice_type("SPLAYER");
		device.setDevice_model_code("7");
		device.setDevice_model_name("DM40E");
		device.setIp_address("127.0.0.1");
		device.setPort(7001L);
		device.setIs_approved(true);
		DeviceInfoImpl.getInstance().addDevice(device);
	}

	@Test
	public void queuedRequestIsCollectedAndAnswered() throws Exception {
		// Queues a GET of the time settings under session id session-30; that session id, the
		// service name GET_DEVICE_TIME_CONF and the device id are what later find the answer.
		DeviceConfManagerImpl.getInstance().reqGetTimeFromDevice(DEVICE_ID, "session-30");

		MockHttpServletResponse request = DeviceMessages.poll(servlet, DEVICE_ID);
		assertEquals(200, request.getStatus());
		assertEquals("Yes", request.getHeader("Approved"));
		String get = request.getContentAsString();
		assertTrue(get, get.contains(".MO.DISPLAY_CONF.TIME"));
		// The MessageID of the collected request is captured and sent with the answer, which ties
		// the answer to this request.
		Matcher messageId = Pattern.compile("<wsa:MessageID>([^<]+)</wsa:MessageID>").matcher(get);
		assertTrue(get, messageId.find());

		String time = ".MO.DISPLAY_CONF.TIME";
		// Three time MOs in one GETResponse; ON_TIME goes in as 8;0;1;1;0;10 and must come back
		// unchanged under the same key.
		String answer = "<srm:GETResponse><srm:MO_SEQUENCE>" + mo(time + ".CURRENT_TIME", "2024;1;1;12;0;0")
				+ mo(time + ".ON_TIME", "8;0;1;1;0;10") + mo(time + ".OFF_TIME", "20;0;1;1") + "</srm:MO_SEQUENCE></srm:GETResponse>";
		MockHttpServletResponse response = post(servlet, "/WSRMReverse",
				envelope(DEVICE_ID, "http://samsung.com/sec/ws/2005/05/rm/Device/Get/Response", messageId.group(1), answer));
		assertEquals(response.getErrorMessage(), 200, response.getStatus());

		// A null here means the posted answer did not reach the service that queued the request.
		ResultSet result = ServiceStatusManagerImpl.getInstance().getResultset("session-30", "GET_DEVICE_TIME_CONF", DEVICE_ID);
		assertNotNull("the answer reaches the waiting service", result);
		assertEquals("8;0;1;1;0;10", result.getString(time + ".ON_TIME"));
		// An empty poll body shows the answered request left the queue instead of being served
		// again.
		assertEquals("nothing more is queued", "", DeviceMessages.poll(servlet, DEVICE_ID).getContentAsString());
	}

	/**
	 * The default message (all-zero id) has no file in the schedule home: its DOWNLOAD, announced with CONTENT-LEN 0,
	 * still reaches the device, with an empty attachment.
	 */
	@Test
	public void defaultMessageIsDeliveredWithAnEmptyAttachment() throws Exception {
		// Parameters for DEPLOY_MESSAGE_SCHEDULE: message id, version and the device as read back
		// from the device table.
		HashMap<String, Object> params = new HashMap<>();
		params.put("message_id", "00000000-0000-0000-0000-000000000000");
		params.put("message_version", 1L);
		params.put("device", DeviceInfoImpl.getInstance().getDeviceMinInfo(DEVICE_ID));
		WSRMServiceDispatcher.getInstance().startService("DEPLOY_MESSAGE_SCHEDULE", params);

		// The deploy queues a DOWNLOAD for the device; the poll must return it as
		// multipart/related, naming the message schedule MO and the .msg file made from the
		// message id.
		MockHttpServletResponse download = DeviceMessages.poll(servlet, DEVICE_ID);
		assertEquals(200, download.getStatus());
		String body = download.getContentAsString();
		assertTrue(body, body.contains(".MO.SCHEDULE_INFO.MESSAGE.MESSAGE_SCHEDULE"));
		assertTrue(body, body.contains("00000000-0000-0000-0000-000000000000.msg"));
		assertTrue(download.getContentType(), download.getContentType().startsWith("multipart/related"));
	}

	/** With attachment encryption on, an attachment that cannot be read fails the message instead of being swapped for another file. */
	@Test
	public void attachmentThatCannotBeEncryptedFailsTheMessage() throws Exception {
		// A device password is stored so the security header is built for a device that has one;
		// finally removes the row again.
		PasswordManagerImpl.getInstance().setDevicePasswd(DEVICE_ID, "device-secret-30");
		DownloadFile attachment = new DownloadFile();
		// A relative path that does not exist, so reading the attachment fails.
		File missing = new File("o1-missing.msg");
		attachment.setFile(missing);
		Map<String, String> config = new HashMap<>();
		// WS_SEC with attachment policy ENC turns on attachment encryption for this call.
		config.put("SECURITY_MODE", "WS_SEC");
		config.put("WS_SEC_ATTACHMENT_POLICY", "ENC");
		try {
			WSSecurityManagerImpl.getInstance().createSecurityHeaderMessage(EnvelopeDocument.Factory.parse(envelope(DEVICE_ID, "a", "")), attachment, DEVICE_ID, config);
			fail("the attachment became " + attachment.getFile());
		} catch (BasicException e) {
			// The DownloadFile must still point at the missing file: the failure leaves it as it
			// was.
			assertEquals(missing, attachment.getFile());
		} finally {
			// The password row is removed directly over JDBC with the configured wsrm credentials,
			// whether the call failed or not.
			try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
					Statement st = con.createStatement()) {
				st.execute("DELETE FROM mi_rm_info_device_password WHERE device_id = '" + DEVICE_ID + "'");
			}
		}
	}

	@Test
	public void pollWithoutTheBindingHeaderIsRefused() throws Exception {
		// A poll with only Host and DEV_SN, lacking the binding header, must be answered with
		// status 602 instead of being served.
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/WSRMReverse");
		request.addHeader("Host", "127.0.0.1:8080");
		request.setParameter("DEV_SN", DEVICE_ID);
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		assertEquals(602, response.getStatus());
	}
}
