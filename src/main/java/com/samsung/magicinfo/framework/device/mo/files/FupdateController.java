/*
 * Loads the MOFiles record for the device model named by the del_chk parameter from the shared
 * WSMOManager and exposes it as the moFiles request attribute for the update view. Any failure is
 * logged at debug level, sets msg to error.data and returns null instead of a view.
 */
package com.samsung.magicinfo.framework.device.mo.files;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.compiler.MOFiles;
import com.samsung.magicinfo.protocol.util.mo.WSMOManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class FupdateController {
	static Logger logger = LoggingManagerV2.getLogger(FupdateController.class);
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		try {
			// The same del_chk parameter that DeleteController reads is taken here as a single
			// model id.
			String deviuceModelId = request.getParameter("del_chk");
			WSMOManager wsMOManager = WSMOManager.getInstance();
			MOFiles moFiles = wsMOManager.getMOFiles(deviuceModelId);
			request.setAttribute("moFiles", moFiles);
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			logger.debug(errorMsg);
			
			request.setAttribute("msg", "error.data");
			return null;
		}
		
		ModelAndView mav = new ModelAndView();
 		mav.setViewName("device/mo/files/update");
 		
		return mav;
	}
}
