/*
 * Prepares the MO file insert form: it asks the shared WSMOManager for the device models that can
 * be added and hands that list to the insert view as the deviceModelList request attribute.
 */
package com.samsung.magicinfo.framework.device.mo.files;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.util.mo.WSMOManager;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class FinsertController {
	
	static Logger logger = LoggingManagerV2.getLogger(FinsertController.class);
	
	@SuppressWarnings("unchecked")
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		try {
			WSMOManager wsMOManager = WSMOManager.getInstance();
			// If the lookup throws, the message is logged at debug level, msg is set to error.data
			// and null is returned, so no insert view is shown.
			List deviceModelList = wsMOManager.getAddDeviceModelList();
			request.setAttribute("deviceModelList", deviceModelList);
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			logger.debug(errorMsg);
			
			request.setAttribute("msg", "error.data");
			return null;
		}
		
		ModelAndView mav = new ModelAndView();
 		mav.setViewName("device/mo/files/insert");
 		
		return mav;
	}
}
