/*
 * Registers an approved display, then places an alert file and a status row as ALERT_REQUEST would
 * leave them. It drives DisasterAlertServlet, which is initialised on the copied WEB-INF/conf,
 * with three commands. PLAY must serve the file and move the status to ON-AIR. ALERT_REQUEST
 * carrying an executable must be answered with 600 and leave no status rows. CANCEL for a list of
 * displays must move the connected display's row to CANCELLED. PLAY takes its arguments as request
 * parameters, while the other two commands take them as headers.
 */
package com.samsung.magicinfo.protocol.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.restapi.device.controller.DeviceRest;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** A display plays a disaster alert: it fetches the alert file from the PLAY URL the server sent it. */
public class DisasterAlertServletTest {
	private static final String DEVICE_ID = "aa-bb-cc-00-00-44";
	private static final String ALERT_ID = "alert-44";

	@BeforeClass
	public static void start() throws Exception {
		TestServer.mvc();
		Device device = new Device();
		device.setDevice_id(DEVICE_ID);
		device.setDevice_name("hall");
		device.setDevice_type("SPLAYER");
		device.setDevice_model_code("7");
		device.setDevice_model_name("DM40E");
		device.setIp_address("127.0.0.1");
		device.setPort(7001L);
		device.setIs_approved(true);
		DeviceInfoImpl.getInstance().addDevice(device);
		// as ALERT_REQUEST leaves it: the file in the alert's own folder and the alert deployed to the display
		Path file = Paths.get(CommonConfig.get("UPLOAD_HOME"), "disaster_content_home", ALERT_ID, "alert.html");
		Files.createDirectories(file.getParent());
		Files.write(file, "<p>leave the building</p>".getBytes(StandardCharsets.UTF_8));
		DisasterAlertStatusEntity status = new DisasterAlertStatusEntity();
		status.setAlert_id(ALERT_ID);
		status.setDevice_id(DEVICE_ID);
		status.setFile_name("alert.html");
		status.setStatus("DEPLOY COMPLETED");
		// DEPLOY COMPLETED is the state that PLAY is expected to move on; this is the only row
		// stored for this alert.
		DeviceInfoImpl.getInstance().insertDisasterAlertStatus(status);
	}

	@Test
	public void playUrlServesTheAlertFileAndPutsTheAlertOnAir() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/servlet/DisasterAlertServlet");
		request.setParameter("cmd", "PLAY");
		request.setParameter("deviceId", DEVICE_ID);
		// file_name is relative to disaster_content_home: the alert id folder, then the file name,
		// matching the path written at start-up.
		request.setParameter("file_name", ALERT_ID + "/alert.html");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Each test initialises a new servlet through DeviceMessages.init, which gives it the mock
		// servlet context built over the copied conf folder.
		DeviceMessages.init(new DisasterAlertServlet()).service(request, response);
		assertEquals(200, response.getStatus());
		assertEquals("<p>leave the building</p>", response.getContentAsString());
		// get(0) is the single row inserted for this alert.
		assertEquals("ON-AIR", DeviceInfoImpl.getInstance().selectDisasterAlertStatus(ALERT_ID).get(0).getStatus());
	}

	/** An alert upload holding an executable is refused: no display is told to play the alert. */
	@Test
	public void alertRequestWithAnExecutableIsNotDeployed() throws Exception {
		String alertId = "alert-47";
		// A one-part multipart body with boundary b whose part is a file field named file holding
		// setup.exe; the content type set below names the same boundary, which is needed for the
		// parts to be split.
		String body = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"setup.exe\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\nMZ\r\n--b--\r\n";
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/DisasterAlertServlet");
		// ALERT_REQUEST reads its arguments from headers, and fileName repeats the name given in
		// the part.
		request.addHeader("cmd", "ALERT_REQUEST");
		request.addHeader("deviceMacList", DEVICE_ID);
		request.addHeader("alertId", alertId);
		request.addHeader("fileName", "setup.exe");
		request.setContentType("multipart/form-data; boundary=b");
		request.setContent(body.getBytes(StandardCharsets.UTF_8));
		MockHttpServletResponse response = new MockHttpServletResponse();
		DeviceMessages.init(new DisasterAlertServlet()).service(request, response);
		// The test expects status 600 for the refused upload; the empty status list shows that no
		// display was given the alert.
		assertEquals(600, response.getStatus());
		assertTrue(DeviceInfoImpl.getInstance().selectDisasterAlertStatus(alertId).isEmpty());
	}

	/** A cancel for several displays: one that is off with nothing pending leaves the connected one after it CANCELLED. */
	@Test
	public void cancelAfterADisconnectedDisplayCancelsTheConnectedOne() throws Exception {
		String alertId = "alert-45";
		String off = "aa-bb-cc-00-03-45";
		String on = "aa-bb-cc-00-03-46";
		// the server's requests to the displays go out through the reverse channel
		DeviceRest.server();
		// off is registered but never marked connected, while on is marked connected now; only on
		// gets a status row, and that row is ON-AIR.
		display(off);
		MonitoringManagerImpl.getInstance().setConnectionNow(display(on));
		DisasterAlertStatusEntity status = new DisasterAlertStatusEntity();
		status.setAlert_id(alertId);
		status.setDevice_id(on);
		status.setFile_name("alert.html");
		status.setStatus("ON-AIR");
		DeviceInfoImpl.getInstance().insertDisasterAlertStatus(status);

		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/DisasterAlertServlet");
		request.addHeader("cmd", "CANCEL");
		// off comes first in the list, so the test shows that a display with nothing pending does
		// not stop the cancel before it reaches the connected one.
		request.addHeader("deviceMacList", off + "," + on);
		request.addHeader("alertId", alertId);
		DeviceMessages.init(new DisasterAlertServlet()).service(request, new MockHttpServletResponse());
		assertEquals("CANCELLED", DeviceInfoImpl.getInstance().selectDisasterAlertStatus(alertId).get(0).getStatus());
	}

	private static Device display(String deviceId) throws Exception {
		DeviceRest.forgetCached(deviceId);
		Device device = new Device();
		device.setDevice_id(deviceId);
		device.setDevice_name("hall " + deviceId);
		device.setDevice_type("SPLAYER");
		device.setDevice_model_code("7");
		device.setDevice_model_name("DM40E");
		device.setIp_address("127.0.0.1");
		device.setPort(7001L);
		device.setMonitoring_interval(1L);
		device.setIs_approved(true);
		DeviceInfoImpl.getInstance().addDevice(device);
		return device;
	}
}
