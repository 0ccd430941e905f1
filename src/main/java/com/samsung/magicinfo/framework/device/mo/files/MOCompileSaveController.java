/*
 * Saves the MO tree file path and the MO node constraints file path for a device model, both taken
 * from request parameters, through the shared WSMOManager. It then redirects the browser to the MO
 * file list page.
 */
package com.samsung.magicinfo.framework.device.mo.files;

import com.samsung.magicinfo.protocol.util.mo.WSMOManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MOCompileSaveController {
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		String deviceModelId = request.getParameter("deviceModelId");
		String moTreeFilePath = request.getParameter("moTreeFilePath");
		String moNodeConstraintsFilePath = request.getParameter("moNodeConstraintsFilePath");
		
		try {
			WSMOManager wsMOManager = WSMOManager.getInstance();
			// The two paths are set one after the other, so if the second call throws, the tree
			// path may already be stored while msg is set to error.data.
			wsMOManager.setMOTreeFilePath(deviceModelId, moTreeFilePath);
			wsMOManager.setMONodeConstraintsFilePath(deviceModelId, moNodeConstraintsFilePath);
		} catch (Exception e) {
			e.getMessage();
			
			request.setAttribute("msg", "error.data");
			return null;
		}
		
		// Null is returned because the response is already a redirect and no view is rendered.
		response.sendRedirect("device/mo/files/list.htm");
		return null;
	}
}
