/*
 * Follows a log request from the REST call through the device message, the upload and the listing,
 * and separately checks a screen capture thumbnail. The upload calls the servlet directly with
 * mock requests and the token that the log process table holds for the device. PUT log/process
 * must therefore run before any upload.
 */
package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.ok;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.file.DeviceLogUploadServlet;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * An administrator asks a device for its logs; the device is told, uploads them to
 * /servlet/DeviceLogUploadServlet with the token of the request, and the collected files are listed and cleared.
 */
public class V2DeviceLogTest {
	private static final String ID = "29-00-00-00-00-01";

	/**
	 * Posts one upload step to the servlet with the device id, token and status as headers, adds
	 * the body only when it is not null, and returns the HTTP status the servlet set.
	 */
	private static int upload(DeviceLogUploadServlet servlet, String token, String status, String body) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/DeviceLogUploadServlet");
		// The mock request does not derive the servlet path from its URI, so it is set here.
		request.setServletPath("/servlet/DeviceLogUploadServlet");
		request.addHeader("deviceId", ID);
		request.addHeader("token", token);
		request.addHeader("status", status);
		if (body != null) {
			request.setContent(body.getBytes(StandardCharsets.UTF_8));
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getStatus();
	}

	@Test
	public void collectedLogIsUploadedListedAndCleared() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(ID, "SPLAYER", DeviceRest.orgGroup("DEVORG29"));

			JsonNode asked = ok(performJson(put(DEVICES + "/" + ID + "/log/process"), "{\"script\":\"platform\",\"duration\":\"1\",\"packetSize\":\"1\"}"));
			assertEquals(asked.toString(), "success", asked.path("items").path("status").asText());
			String told = DeviceRest.pollFor(ID, ".MO.CONF_INFO.DEVICE_LOG");
			assertTrue(told, told.contains("DEVICE_LOG.FILE_NAME"));
			// The uploads below send the token stored for this device's log request.
			String token = value("SELECT token FROM mi_dms_info_log_process WHERE device_id = '" + ID + "'");

			DeviceLogUploadServlet servlet = DeviceMessages.init(new DeviceLogUploadServlet());
			// The steps go START, then PROCESSING with one log line, then END, and the table
			// status must read END afterwards.
			assertEquals(200, upload(servlet, token, "START", null));
			assertEquals(200, upload(servlet, token, "PROCESSING", "12:00:01 player started\n"));
			assertEquals(200, upload(servlet, token, "END", null));
			assertEquals("END", value("SELECT status FROM mi_dms_info_log_process WHERE device_id = '" + ID + "'"));

			JsonNode collected = ok(perform(get(DEVICES + "/" + ID + "/log/collected")));
			// A collected file is named with the device id and the token joined by an underscore.
			assertTrue(collected.toString(), collected.path("items").toString().contains(ID + "_" + token));

			// Clearing asks for the same platform script as the request, and the list must then be
			// the empty array.
			ok(perform(delete(DEVICES + "/" + ID + "/log/clear-collected").param("script", "platform")));
			assertEquals("[]", ok(perform(get(DEVICES + "/" + ID + "/log/collected"))).path("items").toString());
		} finally {
			DeviceRest.licence(false);
		}
	}

	/** A screen capture a device uploaded is shown to a user with the device read authority (the administrator). */
	@Test
	public void uploadedCaptureIsShownToTheAdministrator() throws Exception {
		DeviceRest.server();
		// The capture folder is UPLOAD_HOME joined with CAPTURE_DIR and is created if absent. The
		// file is named after the device so that capturedFileName finds it.
		File folder = new File(CommonConfig.get("UPLOAD_HOME"), CommonConfig.get("CAPTURE_DIR"));
		folder.mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, ID + ".jpg"));
		JsonNode capture = ok(perform(get("/restapi/v2.0/cms/contents/thumbnails/CAPTURE").param("capturedFileName", ID + ".jpg")));
		// The image must come back inline as a data: URI in items.src.
		assertTrue(capture.toString(), capture.path("items").path("src").asText().startsWith("data:"));
	}
}
