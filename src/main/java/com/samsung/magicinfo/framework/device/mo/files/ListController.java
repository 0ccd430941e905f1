/*
 * Fetches the list of all MO file records from the WSMOManager instance and passes it to the list
 * view as the moFilesList request attribute.
 */
package com.samsung.magicinfo.framework.device.mo.files;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.util.mo.MOManager;
import com.samsung.magicinfo.protocol.util.mo.WSMOManager;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class ListController {
	
	static Logger logger = LoggingManagerV2.getLogger(ListController.class);
	
	@SuppressWarnings("unchecked")
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		try {
			// Only getMOFilesList is called, which the MOManager type offers, so the instance is
			// held through that type. On failure the message is logged, msg becomes error.data and
			// null is returned.
			MOManager moManager = WSMOManager.getInstance();
			List moFilesList = moManager.getMOFilesList();

			request.setAttribute("moFilesList", moFilesList);
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			logger.debug(errorMsg);
			
			request.setAttribute("msg", "error.data");
			return null;
		}
		
		ModelAndView mav = new ModelAndView();
 		mav.setViewName("device/mo/files/list");
 		
		return mav;
	}
}
