/*
 * Answers a device's request for the id of the device group it belongs to. The device id arrives
 * in the "deviceId" header and is looked up through the device-group manager singleton. The answer
 * has two parts: the group id in the "GroupId" response header, and a status word in the body. GET
 * requests are handled by the same code as POST.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

/**
 * Servlet implementation class SyncGroupServlet
 */
public class SyncGroupServlet extends HttpServlet {
	private static final long serialVersionUID = 3189854470867686139L;
	
	private Logger logger = LoggingManagerV2.getLogger(SyncGroupServlet.class);

	/**
	 * @see HttpServlet#HttpServlet()
	 */
	public SyncGroupServlet() {
		super();
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The encoding and content type are set here and set again in doPost; the second setting
		// has the same values.
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		
		// A missing header gives null, and null is still passed to the group lookup.
		String deviceId = request.getHeader("deviceId");
		logger.error("[SyncGroupServlet] Request Group Id. DeviceId : "+deviceId);

		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		try {
			DeviceGroup deviceGroup = deviceGroupDao.getGroupByDeviceId(deviceId);
			if(deviceGroup!=null) {
				// Only the header carries the group id; the body holds just the word SUCCESS, so
				// clients must read the header to get the id.
				response.setHeader("GroupId", String.valueOf(deviceGroup.getGroup_id()));
				response.getWriter().print("SUCCESS");
				logger.error("[SyncGroupServlet] SUCCESS! DeviceGroupId : "+String.valueOf(deviceGroup.getGroup_id()));
			}else {
				logger.error("[SyncGroupServlet] ERROR! No Group Info. DeviceId : "+deviceId);
				// An unknown device gets a normal response whose body is NOT_EXIST_DEVICEID, not
				// an HTTP error.
				response.getWriter().print("NOT_EXIST_DEVICEID");
			}
			
		} catch (SQLException e) {
			logger.error("[SyncGroupServlet] ERROR! Fail To Get Group Id. DeviceId : "+deviceId);
			// 500+100 sends the non-standard status 600, with the exception text as its message.
			response.sendError(500+100, e.toString());
			logger.error(e);
		}

	}

}
