/*
 * Compiles the MO files stored for the device model in the deviceModelId parameter by calling
 * compileMoFiles on the shared WSMOManager. The resulting CompileResult is shown in the
 * compileResult view.
 */
package com.samsung.magicinfo.framework.device.mo.files;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.util.mo.CompileResult;
import com.samsung.magicinfo.protocol.util.mo.WSMOManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MOCompileController {
	
	static Logger logger = LoggingManagerV2.getLogger(MOCompileController.class);
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		String deviceModelId = request.getParameter("deviceModelId");
		
		try {
			WSMOManager wsMOManager = WSMOManager.getInstance();
			// The CompileResult is passed on as a request attribute. If compiling throws, the
			// message is logged at debug level, msg is set to error.data and no view is returned.
			CompileResult compileResult = wsMOManager.compileMoFiles(deviceModelId);
			request.setAttribute("compileResult", compileResult);
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			logger.debug(errorMsg);
			
			request.setAttribute("msg", "error.data");
			return null;
		}
		
		ModelAndView mav = new ModelAndView();
 		mav.setViewName("device/mo/files/compileResult");
 		
		return mav;
	}
}
