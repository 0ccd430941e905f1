/*
 * Posts a finished video wall layout straight to the layout servlet with a hand-built multipart
 * request. It then checks the layout tables, the group and device rows, and the vwl-info and
 * vwl-preview replies, and checks that approval into the wall's group is refused. The layout XML
 * is put together from two Monitor elements side by side, A at x 0 and B at x 1210.
 */
package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.json;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.http.vwlLayoutServlet;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The video wall tool sends the finished layout (a VWT file) to /servlet/vwlLayoutServlet; the layout is
 * stored, its devices and their group take the layout id, and the group then takes no new device by approval.
 */
public class V2DeviceVWLControllerTest {
	private static final String A = "26-00-00-00-00-01";
	private static final String B = "26-00-00-00-00-02";
	private static final String NEW = "26-00-00-00-00-03";

	/**
	 * Builds one Monitor element for a 1920 by 1080 display with a 1210 by 680 panel. x is its
	 * horizontal position and mapId its place in the wall, so a second monitor at x 1210 sits
	 * right beside the first.
	 */
	private static String monitor(String deviceId, int x, int mapId) {
		return "<Monitor><Name>QM55R_1</Name><Resolution><Width>1920</Width><Height>1080</Height></Resolution>"
				+ "<Panel><Width>1210</Width><Height>680</Height></Panel><PositionX>" + x + "</PositionX><PositionY>0</PositionY>"
				+ "<Angle>0</Angle><MapID>" + mapId + "</MapID><BezelSize><LeftRight>5</LeftRight><TopBottom>5</TopBottom></BezelSize>"
				+ "<DevID>" + deviceId + "</DevID></Monitor>";
	}

	@Test
	public void finishedLayoutMakesTheGroupAVideoWall() throws Exception {
		DeviceRest.licence(true);
		try {
			long group = DeviceRest.orgGroup("DEVORG26");
			DeviceRest.addApprovedDevice(A, "SPLAYER", group);
			DeviceRest.addApprovedDevice(B, "SPLAYER", group);

			// RegularForm gives a grid 2 wide and 1 high, matching the two monitors placed side by
			// side.
			String vwt = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VideoWall id=\"new\"><RegularForm width=\"2\" height=\"1\">true</RegularForm>"
					+ "<Models><Model><Name>QM55R_1</Name></Model><Model><Name>QM55R_2</Name></Model></Models>"
					+ monitor(A, 0, 1) + monitor(B, 1210, 2) + "</VideoWall>";
			String boundary = "----vwl26";
			// The multipart body uses CRLF line endings and a blank line after the part headers,
			// and closes with the boundary plus a trailing --. The boundary must be the same as
			// the one in the content type set below.
			String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"wall.VWT\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n" + vwt + "\r\n--" + boundary + "--\r\n";
			MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/vwlLayoutServlet");
			request.setServletPath("/servlet/vwlLayoutServlet");
			request.setContentType("multipart/form-data; boundary=" + boundary);
			request.setContent(body.getBytes(StandardCharsets.UTF_8));
			// The mock request never parses parameters out of its body, so cmd, the
			// comma-separated device list and the user id are set as parameters directly.
			request.setParameter("cmd", "FINISH_LAYOUT");
			request.setParameter("deviceList", A + "," + B);
			request.setParameter("id", "admin");
			MockHttpServletResponse response = new MockHttpServletResponse();
			DeviceMessages.init(new vwlLayoutServlet()).service(request, response);
			// The servlet's error message, if any, becomes the assertion message.
			assertEquals(response.getErrorMessage(), 200, response.getStatus());

			String vwtId = value("SELECT vwt_id FROM mi_dms_info_group WHERE group_id = " + group);
			assertNotNull("the group takes the layout", vwtId);
			// The layout id begins with the grid size, 2X1_ for 2 wide by 1 high, and x_count
			// stores the width, 2.
			assertTrue(vwtId, vwtId.startsWith("2X1_"));
			assertEquals("2", value("SELECT x_count FROM mi_dms_info_vwl_layout WHERE vwt_id = '" + vwtId + "'"));
			assertEquals(vwtId, value("SELECT vwt_id FROM mi_dms_info_device WHERE device_id = '" + B + "'"));
			// B takes MapID 2 from its Monitor element.
			assertEquals("2", value("SELECT map_id FROM mi_dms_info_device WHERE device_id = '" + B + "'"));

			JsonNode info = json(perform(get(DEVICES + "/groups/" + group + "/vwl-info")).andExpect(status().isOk()));
			assertEquals(info.toString(), vwtId, info.path("items").path("currVwtId").asText());

			// the preview shows the wall's devices; a child of a display, in the group but outside the layout, is left out
			DeviceRest.sql("INSERT INTO mi_dms_info_device (device_id, device_name, is_child, is_approved) VALUES ('" + A + "_1', 'child', TRUE, TRUE)",
					"INSERT INTO mi_dms_map_group_device (group_id, device_id) VALUES (" + group + ", '" + A + "_1')");
			// Both wall devices must appear, and the child, whose id is A with _1 appended, must
			// not.
			JsonNode preview = json(perform(get(DEVICES + "/groups/" + group + "/vwl-preview")).andExpect(status().isOk()));
			assertTrue(preview.toString(), preview.toString().contains(A) && preview.toString().contains(B));
			assertFalse(preview.toString(), preview.toString().contains(A + "_1"));

			// a video wall group takes no device by approval
			DeviceRest.addDevice(NEW, "SPLAYER");
			// The code is registered first so the refusal comes from the group being a video wall,
			// not from a missing code.
			DeviceRest.registerCode(NEW);
			JsonNode refused = json(performJson(post(DEVICES + "/approved-devices"), "{\"deviceIds\":[\"" + NEW + "\"],\"groupId\":\"" + group
					+ "\",\"deviceName\":\"Extra\",\"expiredDate\":\"INFINITE\"}").andExpect(status().isBadRequest()));
			assertTrue(refused.toString(), refused.path("items").path("unapprovedList").toString().contains(NEW));
		} finally {
			DeviceRest.licence(false);
		}
	}
}
