/*
 * Removes one registered MO file path, or all of them, for the device model in the deviceModelId
 * parameter. It then reloads that model's MOFiles and passes it, along with the request choices,
 * to the uploadDelete view.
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
public class UploadDeleteController {
	
	static Logger logger = LoggingManagerV2.getLogger(UploadDeleteController.class);
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		String deviceModelId = request.getParameter("deviceModelId");
		
		try {
			String moFiles = request.getParameter("moFiles");
			String allDeleteYN = request.getParameter("allDeleteYN");
			WSMOManager wsMOManager = WSMOManager.getInstance();
			
			// Branch order matters: when allDeleteYN is Y, everything is cleared whatever moFiles
			// says. Otherwise moFiles must be exactly MFP, MSP or TSP, or begin with IFP, and an
			// unmatched value deletes nothing.
			if("Y".equals(allDeleteYN)){
				wsMOManager.removeAll(deviceModelId);
			} else if("MFP".equals(moFiles)){
				wsMOManager.delMOFilePath(deviceModelId);
			} else if("MSP".equals(moFiles)){
				wsMOManager.delMOSchemaPath(deviceModelId);
			} else if("TSP".equals(moFiles)){
				wsMOManager.delTypeSchemaPath(deviceModelId);
			} else if(moFiles.startsWith("IFP")){
				// Imported file index is the part after the last dot
				int index = Integer.parseInt(moFiles.substring(moFiles.lastIndexOf(".")+1));
				wsMOManager.delImportedFilePath(deviceModelId, index);
			}
			
			request.setAttribute("deviceModelId", deviceModelId);
			request.setAttribute("moFiles", moFiles);
			request.setAttribute("allDeleteYN", allDeleteYN);
			// After any deletion, isFirstUpload is reported as Y whatever was removed.
			request.setAttribute("isFirstUpload", "Y");
			MOFiles moFilesObject = wsMOManager.getMOFiles(deviceModelId);
			request.setAttribute("moFilesObject", moFilesObject);
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			logger.debug(errorMsg);
			
			request.setAttribute("msg", "error.data");
			return null;
		}
		
		ModelAndView mav = new ModelAndView();
 		mav.setViewName("device/mo/files/uploadDelete");
 		
		return mav;
	}
}
