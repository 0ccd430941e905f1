/*
 * Receives a video wall command ("cmd") together with a comma-separated list of device ids
 * ("deviceList"), and forwards it to each device. Most branches skip devices that the monitoring
 * manager reports as disconnected and log them. The identity, pattern and unrecognised commands go
 * out through reqSetAuthorCmd. The layout commands read an uploaded file from the multipart body
 * into VWT_HOME/TEMP and pass a file path to deployVwlLayout. FINISH_LAYOUT and FINISH_VWL also
 * write layout data through the parser, content and device managers and then prune the temp
 * folder. Every failure becomes HTTP status 600.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.DOMVwtParserImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.DOMVwtWriterImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlParser;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlParserInfo;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlWriter;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlWriterInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Iterator;
import java.util.UUID;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * Handles video wall layout commands sent to a list of devices.
 */
@SuppressWarnings("unchecked")
public class vwlLayoutServlet extends HttpServlet{
	
	private static final long serialVersionUID = -3161866407287043152L;
	
	private static Logger logger = LoggingManagerV2.getLogger(vwlLayoutServlet.class);

	/**
	 * This method is doGet
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException{
		// GET goes through the same command handling as POST.
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");
		doPost(req, res);
	}
	
	/**
	 * This method is doPost
	 */
	@SuppressWarnings({ "rawtypes", "resource" })
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException{
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");

		VwlLayoutManager vwlLayoutManager = VwlLayoutManagerImpl.getInstance();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		try {
			
			final String cmd = req.getParameter("cmd");
			final String deviceList = req.getParameter("deviceList");
			logger.error("vwlLayout Servlet: cmd: " + cmd + " deviceList: " + deviceList);
			
			// Both parameters are required; if either is missing, status 600 is sent before any
			// device is contacted.
			if (cmd == null || deviceList == null) {
				logger.error("[servlet recieve error] cmd or deviceList is null");
				res.sendError(600, "servlet recieve error cmd or deviceList is null");
				return;
			}
			
			// String.split drops trailing empty strings, so "A,B," gives two ids and "," gives
			// none, while "" gives one empty id.
			final String[] deviceId = deviceList.split(",");
			int deviceNum = deviceId.length;
			// This only fires for lists made of commas alone, such as ",".
			if (deviceNum <= 0) {
				logger.error("[servlet recieve error] deviceList is invalied.");
				res.sendError(600, "deviceList is invalied.");
				return;
			}


			if("IDENTITY_START".equals(cmd)) { //Each device gets its 1-based position in deviceList as identity value.
				String deviceIndex = null;
				for(int i = 0; i < deviceNum; i++) {
					// Numbering follows the list position, not the count of connected devices: for
					// "A,B,C" with B offline, A gets "1" and C gets "3".
					deviceIndex = Integer.toString(i + 1);
					if(motMgr.isConnected(deviceId[i])) { //The connected devices on.
						vwlLayoutManager.reqSetAuthorCmd(deviceId[i], cmd, deviceIndex);
					} else {
						logger.error("vwlLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
					}
				}
			}
			
			else if("PATTERN_CHANGE".equals(cmd) || "PATTERN_START".equals(cmd)) { //The "value" request parameter is passed on to the devices.
				// The value is forwarded unchanged and may be null when the parameter is absent.
				final String value = req.getParameter("value");
				logger.error("vwlLayout Servlet: cmd: " + cmd + " value: " + value);
				for(int i = 0; i < deviceNum; i++) {
					if(motMgr.isConnected(deviceId[i])) { //The connected devices on.
						vwlLayoutManager.reqSetAuthorCmd(deviceId[i], cmd, value);
					} else {
						logger.error("vwlLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
					}
				}
			}
			
			else if("SET_LAYOUT".equals(cmd)) {
				// The temp folder is created on demand, because transferTo needs the parent
				// directory to exist.
				String vwtTempPath = CommonConfig.get("VWT_HOME") + File.separator + "TEMP" + File.separator;
	        	File f = SecurityUtils.getSafeFile(vwtTempPath);
	        	if(!f.exists()){
	        		File dir = SecurityUtils.getSafeFile(vwtTempPath);
	        		dir.mkdirs();
	        	}
	        	
	        	CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
	        	MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(req);
	        	Iterator<String> files = multiRequest.getFileNames();
	        	String fName;
	        	MultipartFile multipartFile;
	        	String vwtFilePath = null;
	        	// Only the first non-null file name is saved (break); any other uploaded files are
	        	// ignored.
	        	while(files.hasNext())
	        	{
	        		fName = files.next();
					if (fName!=null) {
						multipartFile = multiRequest.getFile(fName);
			    		vwtFilePath = vwtTempPath + getUploadFileName(multipartFile.getOriginalFilename());
			        	multipartFile.transferTo(SecurityUtils.getSafeFile(vwtFilePath));
			        	break;
					}
	        	}
	        	// Releases the resolver's temporary storage for the parsed multipart request once
	        	// the file has been written.
	        	multiPartResolver.cleanupMultipart(multiRequest);

	        	for(int i = 0; i < deviceNum; i++) {
	        		if(motMgr.isConnected(deviceId[i])) { //The connected devices on.
	        			// The layout id argument is "0" here; only FINISH_LAYOUT passes a
	        			// generated id.
	        			vwlLayoutManager.deployVwlLayout(deviceId[i] ,cmd,"0", vwtFilePath);	        			
	        		} else {
	        			logger.error("vwlLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
	        		}
	        	}
        		return;
			}

			else if("SET_VWL".equals(cmd)) {
				String vwtTempPath = CommonConfig.get("VWT_HOME") + File.separator + "TEMP" + File.separator;
	        	File f = SecurityUtils.getSafeFile(vwtTempPath);
	        	if(!f.exists()){
	        		File dir = SecurityUtils.getSafeFile(vwtTempPath);
	        		dir.mkdirs();
	        	}
	        	
	        	CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
	        	MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(req);
	        	Iterator<String> files = multiRequest.getFileNames();
	        	String fName;
	        	MultipartFile multipartFile;
	        	String vwtFilePath = null;
	        	
	        	// The uploaded file is renamed to a random name before it is deployed
	        	String fakeFilePath = vwtTempPath + UUID.randomUUID().toString()  + ".VWL";
	        	while(files.hasNext())
	        	{
	        		fName = files.next();
					if (fName==null) {
						continue;
					}
					multipartFile = multiRequest.getFile(fName);
		    		vwtFilePath = vwtTempPath + getUploadFileName(multipartFile.getOriginalFilename());
		        	multipartFile.transferTo(SecurityUtils.getSafeFile(vwtFilePath));
					
					File encodedFile = SecurityUtils.getSafeFile(vwtFilePath);
					File decodedFile = SecurityUtils.getSafeFile(fakeFilePath);
					// Devices are sent the UUID path, so the name the client uploaded never
					// reaches them.
					encodedFile.renameTo(decodedFile);
		        	break;
	        	}
	        	
	        	multiPartResolver.cleanupMultipart(multiRequest);
	        	for(int i = 0; i < deviceNum; i++) {
	        		if(motMgr.isConnected(deviceId[i])) { //The connected devices on.
	        			vwlLayoutManager.deployVwlLayout(deviceId[i] ,cmd,"0", fakeFilePath);
	        		} else {
	        			logger.error("vwlLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
	        		}
				}
        		return;
			}

			else if("FINISH_LAYOUT".equals(cmd)) { //Upload the vwt file, parse its xml data and deploy it to the devices.
				// The "id" parameter is handed to the parser together with the layout id.
				final String userid = req.getParameter("id");
				String vwtTempPath = CommonConfig.get("VWT_HOME") + File.separator + "TEMP" + File.separator;
	        	File f = SecurityUtils.getSafeFile(vwtTempPath);
	        	if(!f.exists()){
	        		File dir = SecurityUtils.getSafeFile(vwtTempPath);
	        		dir.mkdirs();
	        	}
	        	
	        	CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
	        	MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(req);
	        	Iterator<String> files = multiRequest.getFileNames();
	        	String vwtFilePath = null;
	        	String vwtFileName = null;
	        	String fName;
	        	MultipartFile multipartFile;
	        	while(files.hasNext())
	        	{
	        		fName = files.next();
					if (fName==null) {
						continue;
					}
					multipartFile = multiRequest.getFile(fName);
		    		vwtFileName = getUploadFileName(multipartFile.getOriginalFilename());
		    		vwtFilePath = vwtTempPath + vwtFileName;
		        	multipartFile.transferTo(SecurityUtils.getSafeFile(vwtFilePath));
		        	break;
	        	}
	        	multiPartResolver.cleanupMultipart(multiRequest);

				VwtXmlWriterInfo domXmlWriter = new DOMVwtWriterImpl();
				new VwtXmlWriter(domXmlWriter);

				// The id returned by the writer ties together the parsed layout, its monitor info
				// and the deploy call below.
				final String VWTid = domXmlWriter.writeVWTFile(vwtFilePath, vwtFileName);
				VwtXmlParserInfo domVwtXmlParser = new DOMVwtParserImpl();
				VwtXmlParser vwtXmlParser = new VwtXmlParser(domVwtXmlParser);
				vwtXmlParser.getVwtParsing(VWTid,vwtFileName,userid);
				vwtXmlParser.setVwtMonitorInfo(VWTid,vwtFileName);

				// Unlike the other branches, this loop has no connection check, so every listed
				// device gets a deploy call.
				for(int i = 0; i < deviceNum; i++) {
					vwlLayoutManager.deployVwlLayout(deviceId[i],cmd,VWTid, vwtFilePath);
				}
				
				DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();		
				// Refreshes the cached device groups after the new layout data has been stored.
				groupInfo.updateCacheDeviceGroup();
				
				// Pruning removes only files older than one hour, so the file uploaded by this
				// request is kept.
				cleanTempLayoutFile();
        		return;

			}
			
			else if("REMOVE_LAYOUT".equals(cmd)) {
				// The empty layout file lives directly in VWT_HOME; forward slashes in the
				// configured path are turned into the platform separator.
				String file_path = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar)+File.separator +"EMPTY_LAYOUT.VWL";
				for(int i = 0; i < deviceNum; i++) {
					// Sent to all listed devices without a connection check.
					vwlLayoutManager.deployVwlLayout(deviceId[i] ,cmd,"0", file_path);
				}
			}
			else if("FINISH_VWL".equals(cmd)) { //Replace the stored VWL content file with the uploaded one and map it to the device groups.
				System.out.println("FINISH_VWL");

				String vwtTempPath = CommonConfig.get("VWT_HOME") + File.separator + "TEMP" + File.separator;
	        	File f = SecurityUtils.getSafeFile(vwtTempPath);
	        	if(!f.exists()){
	        		File dir = SecurityUtils.getSafeFile(vwtTempPath);
	        		dir.mkdirs();
	        	}
	        	
	        	CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
	        	MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(req);
	        	Iterator<String> files = multiRequest.getFileNames();
	        	String vwtFilePath = null;
	        	String vwtFileName = null;
	        	String fName;
	        	MultipartFile multipartFile;
	        	String realFilePath = null;
	        	while(files.hasNext())
	        	{
	        		fName = files.next();
					if (fName==null) {
						continue;
					}
					multipartFile = multiRequest.getFile(fName);
		    		vwtFileName = getUploadFileName(multipartFile.getOriginalFilename());
		    		vwtFilePath = vwtTempPath + vwtFileName;
		        	multipartFile.transferTo(SecurityUtils.getSafeFile(vwtFilePath));
		        	
		    		VwtXmlParserInfo domVwtXmlParser = new DOMVwtParserImpl();
					VwtXmlParser vwtXmlParser = new VwtXmlParser(domVwtXmlParser);
					// The upload is parsed first to learn which content item it belongs to.
					String content_id = vwtXmlParser.getVwlDevMappingParsing(vwtFilePath);

					ContentDao contentDao = new ContentDao();
					long vwl_version = contentDao.getVersionInfoByContentId(content_id);
					String fileId = contentDao.getFileInfoByContentIdVersionId(content_id, String.valueOf(vwl_version));
					// Stored file name of that content's current version, found by looking up its
					// version, then its file id, then the file name.
					String realFileName = contentDao.getFileName(fileId);
					
					realFilePath = vwtTempPath + realFileName;
					File encodedFile = SecurityUtils.getSafeFile(vwtFilePath);
					File decodedFile = SecurityUtils.getSafeFile(realFilePath);
					// The upload now takes the stored file's name inside the temp folder, and the
					// later steps read it from that path.
					encodedFile.renameTo(decodedFile);
		        	break;
	        	}
	        	
	        	VwtXmlParserInfo domVwtXmlParser = new DOMVwtParserImpl();
				VwtXmlParser vwtXmlParser = new VwtXmlParser(domVwtXmlParser);
				// The renamed file is parsed again to get the content id and file id that the
				// update steps below use.
				String content_id = vwtXmlParser.getVwlDevMappingParsing(realFilePath);
				
				ContentDao contentDao = new ContentDao();
				long vwl_version = contentDao.getVersionInfoByContentId(content_id);
				String fileId = contentDao.getFileInfoByContentIdVersionId(content_id, String.valueOf(vwl_version));
				
				// The path is passed through the traversal check, along with the caller's address,
				// before it is opened.
				realFilePath = SecurityUtils.directoryTraversalChecker(realFilePath, req.getRemoteAddr());
				File TempFile = SecurityUtils.getSafeFile(realFilePath);
				Vector<Long> group_id_vector = new Vector<Long>();
				DeviceDao deviceDao = new DeviceDao();
				// Keeps each group once: devices in groups 5, 5 and 7 give the list [5, 7].
				for(int i = 0; i < deviceId.length; i++) {
					Long device_gorup_id =  deviceDao.getDeviceGroupId(deviceId[i]);
					if(!group_id_vector.contains(device_gorup_id))
						group_id_vector.add(device_gorup_id);
				}
				
				String fileName = contentDao.getFileName(fileId);
				String filePath = contentDao.getFilePath(fileId); 
				Long old_total_size = null;
				try{
					File newFile = SecurityUtils.getSafeFile(filePath+File.separator +fileName);
		        	// The old size is taken before the delete; File.length returns 0 for a file
		        	// that does not exist.
		        	old_total_size = newFile.length();
		        	if(newFile.exists()){
		        		newFile.delete();
		        	}
		        	copyFile(TempFile,newFile);
		        }catch(Exception e){
		        	logger.error("", e);
		        	// Rethrown so that the outer catch answers with status 600, and the size and
		        	// mapping updates are skipped.
		        	throw e;
		        }

				// Records the new file size alongside the size it replaced.
				contentDao.updateFileSize(fileId, TempFile.length(), old_total_size);
				contentDao.updateMultiVWL(content_id);
				// Maps the VWL content to each distinct group once.
				for(int i = 0; i < group_id_vector.size(); i++)
					contentDao.addMapVwlDevice(content_id, group_id_vector.get(i));
				
	    		String file_path = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar)+File.separator +"EMPTY_LAYOUT.VWL";
				
				
				// Connected devices are then sent the empty layout file.
				for (int i = 0; i < deviceNum; i++) {
					if(motMgr.isConnected(deviceId[i])) { //The connected devices on.
						vwlLayoutManager.deployVwlLayout(deviceId[i] ,cmd,"0", file_path);
	        		} else {
	        			logger.error("vwlLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
	        		}
				}
				cleanTempLayoutFile();
        		return;

			}
			else {
				// Any other command is forwarded with a null value.
				for(int i = 0; i < deviceNum; i++)
				{
					if(motMgr.isConnected(deviceId[i])) { //The connected devices on.
						vwlLayoutManager.reqSetAuthorCmd(deviceId[i], cmd, null);
					} else {
						logger.error("vwlLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
					}
				}
			}
			
		}catch(Exception e) {
			logger.error("", e);
			// Every exception in any branch ends here as status 600, with the exception text as
			// the message.
			res.sendError(500+100, e.toString());
		}
	}
	
	/**
	 * Keeps only the text after the last '/' or '\\' of the client-supplied name, so directory
	 * parts are dropped; a null name gives null.
	 */
	private static String getUploadFileName(String originalFileName) {
		if (originalFileName == null) {
			return null;
		}
		// For "C:\\a\\b.VWL" the last separator is at index 4, so the name becomes "b.VWL"; for
		// "x/../y.vwl" it becomes "y.vwl".
		int idx = Math.max(originalFileName.lastIndexOf('/'), originalFileName.lastIndexOf('\\'));
		String name = originalFileName.substring(idx + 1);
		// A name that ends in a separator, or is only "." or "..", is rejected with
		// IllegalArgumentException, which doPost turns into status 600.
		if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
			throw new IllegalArgumentException("invalid file name");
		}
		return name;
	}

	/**
	 * Deletes files in VWT_HOME/TEMP whose last-modified time is more than one hour before now;
	 * any error is logged, not thrown.
	 */
	public static void cleanTempLayoutFile(){
		try{
			String vwtTempPath = CommonConfig.get("VWT_HOME") + File.separator + "TEMP" + File.separator;
			
			// Delete temp files older than one hour
			Calendar cal = Calendar.getInstance();
			// If now is 14:30, the cutoff is 13:30, so a file modified at 13:00 is deleted and one
			// modified at 14:00 is kept.
			cal.add(Calendar.HOUR, -1);
			long tmComp = cal.getTimeInMillis();
			
			File dir = SecurityUtils.getSafeFile(vwtTempPath);
			// listFiles returns null when the folder does not exist, and the NullPointerException
			// that follows is caught below.
			File[] fileList = dir.listFiles();
			int len = fileList.length;
			File file = null;
			for(int i = 0 ; i < len ; i ++){
				file = fileList[i];
				if(tmComp > file.lastModified()){
					file.delete();
				}
			}
				
		}catch(Exception e){
			logger.error("", e);
		}
	}

	/**
	 * Copies source into dest byte by byte, creating dest first if needed and overwriting whatever
	 * it holds.
	 */
	public static void copyFile(File source, File dest) throws IOException {
	    if(!dest.exists()){
	        dest.createNewFile();
	    }
	    InputStream in = null;
	    OutputStream out = null;
	    try {
	        in = new FileInputStream(source);
	        out = new FileOutputStream(dest);

	        byte[] buf = new byte[1024];
	        int len;
	        // read returns -1 at end of stream, which ends the loop; each chunk is at most 1024
	        // bytes.
	        while ((len = in.read(buf)) > 0) {
	            out.write(buf, 0, len);
	        }
	    } finally {
	        // Errors from closing are ignored, so only read and write failures reach the caller.
	        if (out != null) try {out.close();} catch (Exception e) {} 
	        if (in != null) try {in.close();} catch (Exception e) {}
	    }
	}  


}
