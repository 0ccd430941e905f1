/*
 * Stores one uploaded MO-related XML file under a per-model directory and registers its path with
 * the shared WSMOManager by file type. handle reads the XmlFilesForm command and builds the target
 * path from the configured mo.files.upload.savepath. It checks the path with isWithin and copies
 * the upload in 8 KB chunks. On a model's first upload it creates the empty property set before
 * any type-specific path is stored. Finally it passes MOFiles and the upload details to the upload
 * view.
 */
package com.samsung.magicinfo.framework.device.mo.files;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.compiler.MOFiles;
import com.samsung.magicinfo.protocol.util.mo.WSMOManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindException;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class UploadController {
	
	static Logger logger = LoggingManagerV2.getLogger(UploadController.class);
	
	protected ModelAndView handle(HttpServletRequest request,
			HttpServletResponse response, Object command, BindException errors)
			throws Exception {
		XmlFilesForm xmlFilesForm = (XmlFilesForm)command;
		String isFirstUpload = xmlFilesForm.getIsFirstUpload();
		String deviceModelId = xmlFilesForm.getDeviceModelId();
		String deviceModelName = xmlFilesForm.getDeviceModelName();
		String moFileType = xmlFilesForm.getMoFileType();
		MultipartFile file = xmlFilesForm.getXmlFile();
		String fileName = file.getOriginalFilename();

		String savePath = CommonConfig.get("mo.files.upload.savepath");
		
		// Example: with savePath /data/mo, deviceModelId M1 and file a.xml, the file is written to
		// /data/mo/M1/a.xml.
		String dirPath = savePath + File.separator + deviceModelId;
		File dir = SecurityUtils.getSafeFile(dirPath);

		String filePath = dirPath +  File.separator + fileName;
		
		File baseDir = new File(savePath + File.separator);
		// Both checks compare canonical paths, so a model id or file name that resolves through ..
		// to a place outside its parent fails here before any directory is created or any byte is
		// written.
		if (!isWithin(baseDir, new File(dirPath)) || !isWithin(new File(dirPath), new File(filePath))) {
			logger.debug("Upload path is outside of the upload directory");
			request.setAttribute("msg", "error.data");
			return null;
		}
		
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		InputStream stream = null;
		OutputStream bos = null;
		try{
			stream = file.getInputStream();
			
			bos = new FileOutputStream(filePath);
			int bytesRead = 0;
			byte[] buffer = new byte[8192];
			// The copy runs until read returns -1 and writes only bytesRead bytes each time, so a
			// short final read writes no stale buffer data.
			while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
				bos.write(buffer, 0, bytesRead);
			}
			bos.close();
			stream.close();
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			logger.debug(errorMsg);
			
			request.setAttribute("msg", "error.data");
			
			// The close calls inside the try were skipped when the copy failed, so the streams are
			// closed here.
			if(bos != null){
				bos.close();
			}
			
			if(stream != null){
				stream.close();
			}
			
			return null;
		}
		
		try{		
			
			File uploadFile = SecurityUtils.getSafeFile(filePath);
			// If no file exists after the copy, manager state is left unchanged and the upload
			// view renders without the moFiles attributes.
			if(uploadFile.exists()){
				WSMOManager wsMOManager = WSMOManager.getInstance();
				
				// First upload for a model: create its empty property set and record the model name
				if("Y".equals(isFirstUpload) && (!wsMOManager.hasProperties(deviceModelId))){
					if(wsMOManager.addAllEmptyProperties(deviceModelId)){
						wsMOManager.setModelName(deviceModelId, deviceModelName);
					}
					// The flag becomes N even when addAllEmptyProperties returns false, and that
					// value is what the view receives.
					isFirstUpload = "N";
				}
				
				// This is checked again so that no path is stored if the first-upload setup
				// failed. MFP, MSP and TSP each set one path and IFP adds an imported file path.
				// Any other type stores nothing.
				if(wsMOManager.hasProperties(deviceModelId)){
					if("MFP".equals(moFileType)){						
						wsMOManager.setMOFilePath(deviceModelId, filePath);						
					} else if("MSP".equals(moFileType)){
						wsMOManager.setMOSchemaPath(deviceModelId, filePath);
					} else if("TSP".equals(moFileType)){
						wsMOManager.setTypeSchemaPath(deviceModelId, filePath);
					} else if("IFP".equals(moFileType)){
						wsMOManager.addImportedFilePath(deviceModelId, filePath);
					}
				}
				
				MOFiles moFiles = wsMOManager.getMOFiles(deviceModelId);
				request.setAttribute("isFirstUpload", isFirstUpload);
				request.setAttribute("moFiles", moFiles);
				request.setAttribute("deviceModelId", deviceModelId);
				request.setAttribute("filePath", filePath);
				request.setAttribute("uploadFileName", fileName);
				request.setAttribute("moFileType", moFileType);
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			logger.debug(errorMsg);
			
			request.setAttribute("msg", "error.data");
			return null;
		}
		
		ModelAndView mav = new ModelAndView();
 		mav.setViewName("device/mo/files/upload");
 		
		return mav;
	}
	
	/**
	 * Returns true when target is base itself or lies under it. The separator added to the prefix
	 * keeps a sibling such as /data/mo2 from matching the base /data/mo.
	 */
	private static boolean isWithin(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (targetPath.equals(basePath)) {
			return true;
		}
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}
}
