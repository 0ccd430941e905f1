/*
 * Implements the device-software REST service. It uploads software and certificate files, lists,
 * edits and deletes them, manages deployment reservations, reports per-device deployment progress,
 * exports lists to Excel or PDF, and streams stored files back. Each upload is validated, written
 * to disk under a storage key chosen by its software type, checksummed, and for certificates and
 * two-file archives handed to a background thread before the row is added through SoftwareManager.
 * publishSave starts a deployment and yields a reservation, whose id the scheduling, cancel, retry
 * and status methods then take. Most methods carry @PreAuthorize checks, and the only instance
 * state is the logger and downloadService, which the export methods overwrite.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDao;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDaoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.software.dao.SoftwareDao;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareType;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareFileExtractThread;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareFileZipThread;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.file.ChecksumCRC32;
import com.samsung.magicinfo.protocol.file.FileLoaderServlet;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2DeviceModelNameResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareDeploy;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareDeployResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareItem;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSwDeployInfoItem;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSwDeployInfoResource;
import com.samsung.magicinfo.restapi.device.model.V2ReservedSoftwareResource;
import com.samsung.magicinfo.restapi.device.model.V2SoftwareDeploymentStatus;
import com.samsung.magicinfo.restapi.device.model.V2SoftwareFileResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jodd.util.StringUtil;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Service("V2DeviceSoftwaresService")
@Transactional
public class V2DeviceSoftwaresServiceImpl implements V2DeviceSoftwaresService {
	protected Logger         logger = LoggingManagerV2.getLogger(V2DeviceSoftwaresServiceImpl.class);
    /**
     * Excel writer for softwareExport and softwareDepolyExport. Both methods assign a new
     * DeviceStatisticsDownloadService here on every Excel export, so a value injected through
     * setDownloadService is replaced by the first such call.
     */
    private DeviceStatisticsDownloadService downloadService = null;

    public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
        this.downloadService = downloadService;
    }
    
    /**
     * Validates the uploaded file and any key file, then writes them to disk under a timestamped
     * name and builds a Software row. Its type code and status depend on softwareType: thumbnails
     * for logos and default content, zip threads for certificates, and version reading and
     * optional extraction for applications. The row is then inserted through SoftwareManager. Any
     * failure ends as INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD, after queuing the recorded
     * main-file and thumbnail paths for deletion. The returned resource echoes only the normalised
     * device type, model, software type and name.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceSoftwareResource saveSw(String deviceType, String swName, String softwareType, String deviceModel, MultipartFile file,
    		MultipartFile keyFile, String passphrase, HttpServletRequest request) throws SQLException {
    	UserContainer uc = null;
    	MultipartFile softwareFile = null;
    	MultipartFile keySoftwareFile = null;
    	String fileName = null;
    	int pos = 0;
    	String ext = null;
    	SoftwareManager swMgr = null;
    	Software software = null;
    	Long software_id = null;
    	String savedFileName = null;
    	String savedKeyFileName = "";
    	String originalFileName = "";
    	String filePath = null;
    	String thumbFilePath = null;
    	String version = null;
    	V2DeviceSoftwareResource resource = new V2DeviceSoftwareResource();
    	
    	uc = SecurityUtils.getUserContainer();
    	Locale locale = SecurityUtils.getLocale();
    	LinkedHashMap<String, Object> hash = new LinkedHashMap<String, Object>();
		// These extension lists are matched case-sensitively below. "CRT" or "PFX" in upper case
		// therefore fail the mTLS checks, unlike the blocked list, which lower-cases first.
		List<String> mTLSPFXCertificateFileExtensions = Arrays.asList("pfx", "p12");
		List<String> mTLSOtherCertificateFileExtensions = Arrays.asList("cer", "crt", "pem");
		List<String> mTLSKeyFileExtensions = Arrays.asList("key");
    	try {
    		DeviceLogManagerImpl.getInstance();
    		ServerLogEntity serverLogEntity = new ServerLogEntity();

    		HttpSession session=request.getSession();
    		// Sets the idle timeout of the whole HTTP session, not just this request, to 60*60 =
    		// 3600 seconds.
    		session.setMaxInactiveInterval(60*60);
    		
    		// Blank or null inputs get defaults: device type "iPLAYER", model "Default", and empty
    		// strings for name and software type. An empty software type later selects the generic
    		// sw.application branch.
    		deviceType = StrUtils.nvl(deviceType).equals("") ? "iPLAYER":deviceType;
    		swName = StrUtils.nvl(swName).equals("") ? "":swName;
    		softwareType = StrUtils.nvl(softwareType).equals("") ? "":softwareType;
    		deviceModel = StrUtils.nvl(deviceModel).equals("")?"Default":deviceModel;
    		
    		softwareFile = file;
    		keySoftwareFile = keyFile;

    		fileName = softwareFile.getOriginalFilename();  
    		// Strips any trailing run of dots, whitespace or "::$NAME" stream suffixes before the
    		// extension is taken. For example, "app.jsp::$DATA" becomes "app.jsp" and "fw.zip. "
    		// becomes "fw.zip", so a suffix cannot hide a blocked extension.
    		String checkName = fileName.replaceAll("(::\\$[A-Za-z]*|[.\\s])+$", "");
    		pos = checkName.lastIndexOf(".");
    		
    		// With no dot, pos is -1 and ext becomes the whole cleaned name. For example,
    		// "firmware" yields ext "firmware", which passes the blocked list.
    		ext = checkName.substring(pos+1);

			List<String> blockedExtensions = Arrays.asList("html", "htm", "xhtml", "xht", "shtml", "svg", "js", "mjs", "jsp", "jspx", "jspf");
			// The comparison is case-insensitive via Locale.ENGLISH lower-casing. "App.JSP" is
			// rejected just like "app.jsp".
			if (blockedExtensions.contains(ext.toLowerCase(Locale.ENGLISH))) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD);
			}
			// mTLS uploads take one of two shapes. With a key file, the key must end in exactly
			// "key" and the certificate in cer, crt or pem. Without one, a non-empty passphrase of
			// at most 128 UTF-8 bytes and a pfx or p12 certificate are required. For example, a
			// 130-byte passphrase with "client.pfx" is rejected.
			if (softwareType.equalsIgnoreCase("mtlsCertificate")) {
				if (keyFile != null && !keyFile.isEmpty()) {
					String keyFileName = keyFile.getOriginalFilename();
					String keyFileExtension = keyFileName.substring(keyFileName.lastIndexOf(".") + 1);
					if (!(mTLSKeyFileExtensions.contains(keyFileExtension) && mTLSOtherCertificateFileExtensions.contains(ext))) {
						throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD);
					}
				} else {
					if (StringUtils.isEmpty(passphrase)) {
						throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD);
					} else if (passphrase.getBytes(StandardCharsets.UTF_8).length <= 128 && mTLSPFXCertificateFileExtensions.contains(ext)) {
						// valid
					} else {
						throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD);
					}
				}
			}

    		//file type check 
    		if(softwareFile.getContentType().split("/")[1].equals("html") || softwareFile.getContentType().split("/")[1].equals("javascript")){
    			// Reached when the subtype of the client-sent Content-Type is html or javascript,
    			// e.g. "text/html". A Content-Type without "/" makes the [1] index throw, and the
    			// catch below turns that into the same upload error.
    			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD);
    		}

			software = new Software();
			// An empty display name falls back to the original file name as sent by the client,
			// directory part included.
			if(swName.equals("")){
				swName = softwareFile.getOriginalFilename();
			}
			software.setSoftware_name(swName);
			software.setFile_name(softwareFile.getOriginalFilename());
			software.setFile_size(softwareFile.getSize());
			software.setDevice_type(deviceType);
			// Lite players store a model name converted by StrUtils.getLiteDeviceModelName. Every
			// other device type stores the given or defaulted model unchanged.
			if("LPLAYER".equalsIgnoreCase(deviceType)){
				software.setDevice_model_name(StrUtils.getLiteDeviceModelName(deviceModel));
			}else{
				software.setDevice_model_name(deviceModel);
			}
			software.setIs_auto_update(false);
			software.setCreator_id(uc.getUser().getUser_id());
			// "multi" is the default. Only the application branch below switches it to "single",
			// when the archive holds exactly two files.
			software.setUpgrade_version("multi");
			
			// timestamp prefix keeps stored file names unique
			savedFileName = System.currentTimeMillis() + getBaseFileName(softwareFile.getOriginalFilename());
			if(keySoftwareFile != null) {
				savedKeyFileName = "mtls_key_" + System.currentTimeMillis() + getBaseFileName(keySoftwareFile.getOriginalFilename());
			}
			// The storage key and the two-digit type code go together, and the branches below
			// depend on the code: 03 and 04 get thumbnails, 06, 07 and 08 get zip threads, and
			// everything else has its version read. Names are matched case-insensitively. An
			// unknown type is stored under sw.application with an empty code.
			String fileSavePath;
			// software type 6: wifi_cert, 7: ssl cert
			if (softwareType.equalsIgnoreCase("customLogo")) {
				fileSavePath = "sw.logo";
				software.setSoftware_type("03");
			} else if (softwareType.equalsIgnoreCase("defaultContent")) {
				fileSavePath = "sw.default_content";
				software.setSoftware_type("04");
			} else if (softwareType.equalsIgnoreCase("wifiCertificate")) {
				fileSavePath = "sw.wifi_certificate";
				software.setSoftware_type("06");
			} else if (softwareType.equalsIgnoreCase("sslCertificate")) {
				fileSavePath = "sw.ssl_certificate";
				software.setSoftware_type("07");
			} else if (softwareType.equalsIgnoreCase("webApp")) {
				fileSavePath = "sw.application";
				software.setSoftware_type("05");
			} else if (softwareType.equalsIgnoreCase("mtlsCertificate")) {
				fileSavePath = "sw.mtls_certificate";
				software.setSoftware_type("08");
			} else {
				fileSavePath = "sw.application";
				software.setSoftware_type("");
			}
			// The key file shares the storage key of the main file. The CRC32 of the main file
			// alone is what goes into the mime_type field, which later methods hand out as the
			// CRC.
			boolean isFileSuccess = FileUploadCommonHelper.saveFileToDisk(savedFileName, softwareFile, fileSavePath);
			boolean isKeyFileSuccess = true;
			if(keySoftwareFile != null) {
				isKeyFileSuccess = FileUploadCommonHelper.saveFileToDisk(savedKeyFileName, keySoftwareFile, fileSavePath);
			}
			if(isFileSuccess && isKeyFileSuccess){
				software.setMime_type(ChecksumCRC32.getCRC32Value(savedFileName, fileSavePath));
			}else{
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD);
			}

			// add software table
			software.setFile_path(FileUploadCommonHelper.getWebPath(fileSavePath) + "/" +  savedFileName);
			// Only the encrypted passphrase is stored on the row. For mTLS uploads the zip thread
			// below still receives the plain passphrase argument.
			if (!StringUtils.isEmpty(passphrase)) {
				EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
				String encryptPassphrase = encMgr.getEncryptionPassword("", passphrase);
				software.setPassphrase(encryptPassphrase);
			}

			// The id is taken from the sequence before any background thread starts, because those
			// threads are constructed with software_id and must refer to the row inserted below.
			software_id = new Long(SequenceDB.getNextValue("MI_DMS_INFO_SOFTWARE"));
			software.setSoftware_id(software_id);

			String UPLOAD_HOME = "";
			UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
			// UPLOAD_HOME is converted to the platform separator, while software.getFile_path()
			// comes from getWebPath, so the concatenated paths below may mix separators.
			UPLOAD_HOME = UPLOAD_HOME.replace('/',File.separatorChar);
			
			// Logos and default content get a thumbnail next to the saved file. filePath and
			// thumbFilePath are set here so that the catch block can queue both for deletion if
			// the insert later fails.
			if("03".equalsIgnoreCase(software.getSoftware_type()) ){
				FileManager fileManager = FileManagerImpl.getInstance();
				filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.logo") + File.separator + savedFileName;
				File swFile = new File(filePath);
				thumbFilePath = fileManager.createThumbnailFile(swFile, FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);
				thumbFilePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.logo") + File.separator + thumbFilePath;
			}else if("04".equalsIgnoreCase(software.getSoftware_type())){
				FileManager fileManager = FileManagerImpl.getInstance();
				filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.default_content") + File.separator + savedFileName;
				File swFile = new File(filePath);
				thumbFilePath = fileManager.createThumbnailFile(swFile, FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);
				thumbFilePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.default_content") + File.separator + thumbFilePath;
			}else if("06".equalsIgnoreCase(software.getSoftware_type())){
				// WiFi certificates are zipped on a separate thread that runs independently of
				// this request. The row is saved with status "zipping" while that thread works.
				Runnable fileExtract = new SoftwareFileZipThread(UPLOAD_HOME, 
						software.getFile_path(), savedFileName, softwareFile.getOriginalFilename(), 
						fileSavePath, software_id);
				Thread threadFileExtract = new Thread(fileExtract);
				threadFileExtract.start();
				software.setStatus("zipping");
			}
			else if ("07".equalsIgnoreCase(software.getSoftware_type())) {
				// SSL certificates follow the same zip-thread path as WiFi certificates, with
				// status "zipping".
				Runnable fileExtract = new SoftwareFileZipThread(UPLOAD_HOME,
						software.getFile_path(), savedFileName, softwareFile.getOriginalFilename(),
						fileSavePath, software_id);
				Thread threadFileExtract = new Thread(fileExtract);
				threadFileExtract.start();
				software.setStatus("zipping");
			} else if ("08".equalsIgnoreCase(software.getSoftware_type())) {
				// For mTLS the zip thread gets the original certificate name prefixed with
				// "mtls_cert_", the original key file name (empty when there is none), the saved
				// key file name and the plain passphrase.
				String keyFileName = "";
				originalFileName = "";
				originalFileName = "mtls_cert_" + softwareFile.getOriginalFilename();
				if (keyFile != null) {
					keyFileName = keyFile.getOriginalFilename();
				}
				Runnable fileExtract = new SoftwareFileZipThread(UPLOAD_HOME,
						software.getFile_path(), savedFileName, originalFileName,
						fileSavePath, software_id, keyFileName, savedKeyFileName, passphrase);
				Thread threadFileExtract = new Thread(fileExtract);
				threadFileExtract.start();
				software.setStatus("zipping");
			}
			else{
				// Application-type uploads must carry readable version information. KIOSK web apps
				// use the custom version format, and any other combination uses the standard
				// reader.
				filePath = UPLOAD_HOME + software.getFile_path();
				if("webApp".equalsIgnoreCase(softwareType) && "KIOSK".equalsIgnoreCase(deviceType)) {
					version = DeviceUtils.getSoftwareVersionCustomFormat(filePath);
				} else {
					version = DeviceUtils.getSoftwareVersion(filePath);
				}
				if(version != null && !version.equals("")){
					// version 
					software.setSoftware_version(version);
					software.setFirmware_indicators(DeviceUtils.getFirmwareIndicators(version));
					
					// check file count
					int count = DeviceUtils.getFileNumberfromZip(UPLOAD_HOME + software.getFile_path());

					// Status depends on the archive. KIOSK web apps are "done" straight away. An
					// archive with exactly two entries is extracted on a background thread and
					// marked "extract" and "single". Any other count, including one, is "done"
					// with upgrade version "multi".
					if ("webApp".equalsIgnoreCase(softwareType) && "KIOSK".equalsIgnoreCase(deviceType)) {
						software.setStatus("done");
					}else if(count == 2){
						Runnable  fileExtract = new SoftwareFileExtractThread(UPLOAD_HOME, 
								software.getFile_path(), savedFileName, fileSavePath, software_id);
						Thread threadFileExtract = new Thread(fileExtract);
						threadFileExtract.start();
						software.setStatus("extract");
						
						software.setUpgrade_version("single");
					}else{
						software.setStatus("done");
					}
				}else{
					// The catch below replaces this exception too, so the client receives the
					// generic upload error rather than this parameter error.
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "The version information of file");
				}
			}

			swMgr = SoftwareManagerImpl.getInstance();
			// Insertion comes last. By this point the files are on disk and any background thread
			// is already running with software_id.
			boolean result = swMgr.addDeviceSoftware(software, "P");

			if(!result){
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD);
			}
			// Sets a request attribute holding a message key for whatever reads the request after
			// this service returns.
			request.setAttribute("msg",  "software_file_upload_success");
    		resource.setDeviceModelName(deviceModel);
    		resource.setDeviceType(deviceType);
    		resource.setSoftwareType(softwareType);
    		resource.setSoftwareName(swName);
    		return resource;
		} catch (Exception e) {
			// Every exception from the try block lands here, including the RestServiceExceptions
			// from the validation steps above. The caller therefore always sees
			// INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD.
			logger.error("Fail to add new software" , e);
			
			// queue already written files for deletion
			DeleteFileDao deleteFileDao = DeleteFileDaoImpl.getInstance();
			// Only paths recorded in filePath and thumbFilePath are queued. Both stay null for the
			// certificate branches and for any failure before the thumbnail or version step.
			if(filePath != null)
				deleteFileDao.insert(filePath);
			if(thumbFilePath != null)
				deleteFileDao.insert(thumbFilePath);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPLOAD);
		}
    }

    /**
     * Deletes each id on its own, never throwing per item. Success ids and failure entries are
     * collected into one bulk result. A non-numeric id, a missing row or a false return from
     * deleteSoftware each become a failure entry with the software-delete error code.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2CommonBulkResultResource<String, V2CommonDeleteFail> deleteSw(List<String> swIds, HttpServletRequest request) throws Exception {
    	UserContainer uc = null;
    	uc = SecurityUtils.getUserContainer();
    	Locale locale = SecurityUtils.getLocale();
    	V2CommonBulkResultResource<String, V2CommonDeleteFail> resource = new V2CommonBulkResultResource<String, V2CommonDeleteFail>();
		List<String> successList = new ArrayList<String>();
		List<V2CommonDeleteFail> failList = new ArrayList<V2CommonDeleteFail>();
		
    	SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
    	ServerLogEntity serverLogEntity = new ServerLogEntity();
    	DeviceLogManagerImpl.getInstance();
    	for(int i=0; i<swIds.size(); i++) {
			try {
				// A missing id makes getSoftware_name() fail on the returned row, and the per-item
				// catch records that id as failed while the loop continues.
				Software software = swMgr.getSoftware(Long.parseLong(swIds.get(i)));
				String softwareName = software.getSoftware_name();
				
				boolean result = swMgr.deleteSoftware(Long.parseLong(swIds.get(i)));
				if(!result){
					V2CommonDeleteFail fail = new V2CommonDeleteFail();
	    			fail.setId(swIds.get(i));
	    			fail.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_DELETE_FAIL.getMessage());
	    			fail.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_DELETE_FAIL.getCode());
	    			failList.add(fail);
				}else{
					successList.add(swIds.get(i));
				}
			}	catch (Exception e) {
				logger.error("", e);
				V2CommonDeleteFail fail = new V2CommonDeleteFail();
    			fail.setId(swIds.get(i));
    			fail.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_DELETE_FAIL.getMessage());
    			fail.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_DELETE_FAIL.getCode());
    			failList.add(fail);
			}
		}
    	resource.setSuccessList(successList);
    	resource.setFailList(failList);
		return resource;
    }
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceSoftwareResource editSwSave(V2DeviceSoftwareItem body, String softwareId) throws Exception {
    	UserContainer uc = null;
    	V2DeviceSoftwareResource resource = new V2DeviceSoftwareResource();
    	
    	uc = SecurityUtils.getUserContainer();
		
    	SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
    	Software software = swMgr.getSoftware(Long.parseLong(softwareId));
    	if (software == null) {
    		throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "device software information");
		}

		// The name is overwritten unconditionally, so a null or empty name in the body replaces
		// the stored one. The model is only changed when non-empty.
		software.setSoftware_name(body.getSoftwareName());
		if(body.getDeviceModelName() != null && !body.getDeviceModelName().equals(""))
			software.setDevice_model_name(body.getDeviceModelName());

		boolean result = swMgr.setDeviceSoftware(software);
		if(!result) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_UPDATE);
			
		}
		// The response echoes the body values, so an empty model name comes back empty even though
		// the stored model was kept.
		resource.setSoftwareName(body.getSoftwareName());
		resource.setDeviceModelName(body.getDeviceModelName());
		resource.setSoftwareId(softwareId);
		return resource;
    }
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceSoftwareDeployResource editSwDeploy(String softwareId) throws Exception {
    	V2DeviceSoftwareDeployResource resource = new V2DeviceSoftwareDeployResource();
    	SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
    	SoftwareReservation software = softwareDao.getReservationInfo(Long.parseLong(softwareId));
    	if (software == null) {
    		throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "device software information");
		}

    	List<Map<String, String>> groupList = null;
		List<String> groupNameList = new ArrayList<String>();
		
    	if("GROUP".equalsIgnoreCase(software.getDeploy_type())) {
    		// Each row of getRsvGroupName is a map, and only its "group_name" value is collected,
    		// in the order returned.
    		groupList = softwareDao.getRsvGroupName(software.getSoftware_rsv_id());
        	for(int i=0; i<groupList.size(); i++) {
        		String temp = groupList.get(i).get("group_name");
        		groupNameList.add(temp);
        	}
    	}
    	
    	resource.setSoftwareId(softwareId);
    	resource.setDeviceModelName(software.getDevice_model_name());
    	resource.setSoftwareType(software.getSoftware_type());
    	resource.setSoftwareName(software.getSoftware_name());
    	resource.setFileName(software.getFile_name());
    	resource.setSoftwareVersion(software.getSoftware_version());
    	resource.setMimeType(software.getCrcInfo());
    	resource.setReservationDate(software.getReservation_date());
    	resource.setDeployAppliedVer(software.getDeploy_applied_ver());
    	resource.setDeviceType(software.getDevice_type());
    	resource.setType(software.getType());
    	resource.setGroupNameList(groupNameList);
		return resource;
    }
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceSoftwareDeployResource cancelSwDeploy(String swRsvId, HttpServletRequest request) throws Exception {
    	UserContainer uc = null;
    	
    	uc = SecurityUtils.getUserContainer();
    	V2DeviceSoftwareDeployResource resource = new V2DeviceSoftwareDeployResource();
		SoftwareManager softwareMgr = SoftwareManagerImpl.getInstance();
    	Locale locale = SecurityUtils.getLocale();
    	try {
    		if(!softwareMgr.checkDeploiedSoftware(Long.valueOf(swRsvId))){
    			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_DEPOLY_CHECK);
			}
			boolean result = softwareMgr.deleteReservation(Long.parseLong(swRsvId));
			if (!result) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_JOB_CANCEL_FAIL);
    		 }
    		// This runs only after deleteReservation returned true, so the type change follows a
    		// successful delete.
    		softwareMgr.updateReservationTypeBySwRsvId(Long.parseLong(swRsvId), 3L);
    	} catch(Exception e) {
    		logger.error("", e);
    		throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_RESERVATION_FAIL);
    	}
    	resource.setSwReservationId(Long.valueOf(swRsvId));
		return resource;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceSoftwareDeployResource saveSwDeploy(String swRsvId, String rsvDate) throws Exception {
    	SoftwareManager softwareMgr = SoftwareManagerImpl.getInstance();

    	String creatorId;
		String startDate = rsvDate;
		long rsvType = 0;
		Timestamp serviceStartDate = null;
		V2DeviceSoftwareDeployResource resource = new V2DeviceSoftwareDeployResource();
		UserContainer uc = SecurityUtils.getUserContainer();

    	if(startDate == null || startDate.equals("")) {
    		throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "deploy start date");
		}

    	creatorId = uc.getUser().getUser_id();

		if (startDate.equals("NOW")) {
			// Formatting with "yyyy-MM-dd HH:mm:ss" and parsing back with Timestamp.valueOf drops
			// the milliseconds. A current time of 12:00:05.789 is stored as 12:00:05.000.
			String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
			serviceStartDate = Timestamp.valueOf(timeStamp);
			rsvType = 0;
		} else {
			// For example, "1000" would be one second after the epoch. validateReservationTime
			// rejects it because the current time is after it.
			serviceStartDate = new Timestamp(Long.parseLong(rsvDate));
			rsvType = 1;
			validateReservationTime(serviceStartDate);
		}
		
		SoftwareReservation reservation = new SoftwareReservation();
		reservation.setSoftware_rsv_id(Long.parseLong(swRsvId));
		reservation.setReservation_date(serviceStartDate);
		reservation.setCreator_id(creatorId);
		reservation.setType(rsvType);

		boolean result = softwareMgr.updateReservation(reservation);
		
		if (result) {
			resource.setSoftwareId(swRsvId);
			return resource;
		} else {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND);
		}
    }
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceSoftwareResource publishPopup(String softwareId) throws Exception {
    	V2DeviceSoftwareResource resource = new V2DeviceSoftwareResource();
    	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
       	SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
       	Software software = softwareDao.getSoftware(Long.parseLong(softwareId));
    	if (software == null) {
    		throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "device software information");
		}
    	
    	// The same two-key map feeds both getAppVersionListBy and getDeviceModelNameListBy, so
    	// both lists are filtered alike.
    	Map map = new HashMap();
    	map.put("deviceType", software.getDevice_type());
    	map.put("firmwareIndicators", software.getFirmware_indicators());

    	List<Map<String, String>> verList = deviceDao.getAppVersionListBy(map);
    	
    	Date today = new Date();
		
    	resource.setSoftwareId(softwareId);
    	resource.setDeviceType(software.getDevice_type());
    	resource.setSoftwareName(software.getSoftware_name());
    	resource.setSoftwareType(software.getSoftware_type());
    	resource.setDeviceModelName(software.getDevice_model_name());
    	resource.setSoftwareVersion(software.getSoftware_version());
    	resource.setSoftwareFileName(software.getFile_name());
    	resource.setCrc(software.getMime_type());
    	resource.setFirmwareIndicators(software.getFirmware_indicators());
    	
		List<String> deviceModelNameList = deviceDao.getDeviceModelNameListBy(map);
		
		resource.setDeviceModelNameList(deviceModelNameList);
		
		List<String> list = new ArrayList<String>();
		// Only the "VERSION" value of each row is kept, inserted at the row's own index. Null rows
		// are not added.
		for(int i=0; i<verList.size(); i++) {
			if(verList.get(i) != null) {
				String temp = verList.get(i).get("VERSION");
				list.add(i, temp);
			}
		}
    	
    	resource.setVersionList(list);
    	resource.setCurrentDate(today);
		return resource;
    }
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2CommonUpdateResult publishSave(V2DeviceSoftwareDeploy body) throws Exception {
    	String rsvDate = body.getRsvDate();
		String deployAppliedVer = body.getDeployAppliedVer();
		String appliedType = body.getAppliedType();
		
    	List<String> appliedGroupIds = body.getGroupIds();
		// The group ids are joined with commas, e.g. ["3", "7"] becomes "3,7". That string is
		// stored as device_group for GROUP deployments.
		String appliedGroupId = ConvertUtil.convertListToStringWithSeparator(appliedGroupIds, ",");
		String msg = "";
		
		// A null group list, or any group whose authority check throws, stops the loop and raises
		// the device authority error. A single denied group blocks the whole deployment.
		if("GROUP".equalsIgnoreCase(appliedType)) {
			boolean checkFlag = false;
			if (appliedGroupIds != null) {
				for (String groupId : appliedGroupIds) {
					try {
						RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(Long.parseLong(groupId)));
					} catch (Exception e) {
						checkFlag = true;
						break;
					}
				}
			} else {
				checkFlag = true;
			}
			if(checkFlag) {
				// RestServiceException 전파
				RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
			}
		}
		V2CommonUpdateResult resource = new V2CommonUpdateResult();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
    	Timestamp serviceStartDate = null;
    	SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
		Long result = 0L;
		Object obj[] = null;

			String softwareId = body.getSoftwareId();
			Software software = swMgr.getSoftware(Long.parseLong(softwareId));
			if (software == null) {
				logger.error("Failed to deploy software to devices. softwareId : " + softwareId);
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "device software information");
			}

			// "NOW" stores the current second without setting a type. Any other value is parsed as
			// epoch milliseconds, marks the row type 1 and must not lie in the past, otherwise
			// FAIL_TO_DEPLOY_SOFTWARE_FOR_WRONG_TIME is thrown.
			if (rsvDate.equals("NOW")) {
				String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
				software.setRsv_date(Timestamp.valueOf(timeStamp));
			} else {
				software.setType(1L);
				serviceStartDate = new Timestamp(Long.parseLong(rsvDate));
				validateReservationTime(serviceStartDate);
			}

			software.setDeploy_applied_ver(deployAppliedVer);
			software.setApplied_type(appliedType);

			if (serviceStartDate != null) {
				software.setRsv_date(serviceStartDate);
			}

			// DEVICE deployments need a device id list, or NO_TARGET is thrown before anything is
			// sent. An appliedType other than DEVICE or GROUP sets neither target.
			if ("DEVICE".equals(appliedType)) {
				if (null == body.getDeviceIds()) {
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FIRMWARE_FAIL_NO_TARGET);
				}
				software.setDeviceIds(body.getDeviceIds());
			} else if ("GROUP".equals(appliedType)) {
				software.setDevice_group(appliedGroupId);
			}
			UserContainer uc = SecurityUtils.getUserContainer();
			software.setSubscriber_id(uc.getUser().getUser_id());

        	// deploySoftwareToDevices returns an array. Element 0 is a Long result, and element 1,
        	// when present, is a map of error details. A null or short array leaves result at 0
        	// and the map empty, which counts as failure below.
        	obj = swMgr.deploySoftwareToDevices(software, null);
        	if(obj != null && obj.length > 0) {
        		result = (Long) obj[0];
        	}
        	HashMap<String, Object> errHash= new HashMap<String, Object>();
        	if(obj != null && obj.length > 1) {
        		errHash = (HashMap<String, Object>) obj[1];
        	}
   	
    	// Failure is checked in a fixed order: ALREADY_FIRMWARE, then OFFLINE_DEVICE, then
    	// NO_TARGET, then the generic deploy error. Each one passes the map value on as the
    	// exception detail.
    	boolean flag = result > 0 ? true: false;
    	
    	if(!flag) {
    		failList = appliedGroupIds;
    		logger.error("Failed to deploy software to devices.(" + result + ") appliedGroupIds : " + appliedGroupIds);
    		if(errHash.get("ALREADY_FIRMWARE") != null) {
    			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FIRMWARE_FAIL_ALREADY_FIRMWARE, String.valueOf(errHash.get("ALREADY_FIRMWARE")));
    			
    		} else if(errHash.get("OFFLINE_DEVICE") != null) {
    			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FIRMWARE_FAIL_OFFLINE_DEVICE, String.valueOf(errHash.get("OFFLINE_DEVICE")));
    			
    		} else if(errHash.get("NO_TARGET") != null) {
    			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FIRMWARE_FAIL_NO_TARGET, String.valueOf(errHash.get("NO_TARGET")));
    			
    		} else {
    			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_DEPLOY);
    		}
    	}

    	// On success the listed targets are the groups, when device_group was set, or else the
    	// device ids. An applied type matching neither leaves the list empty.
    	if(software.getDevice_group() != null) {
    		successList = ConvertUtil.convertRepeatedDaysFromArrayToList(software.getDevice_group());
    	} else if(software.getDeviceIds() != null) {
    		successList = software.getDeviceIds();
    	}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
    	return resource;
    }
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    @SuppressWarnings("unused")
    public V2DeviceSwDeployInfoResource swPublishDetail(String swReservationId, int startIndex, int pageSize, String searchText, 
    		String sortColumn, String sortOrder) throws Exception {
    	Locale locale = SecurityUtils.getLocale();
        V2DeviceSwDeployInfoResource resources = new V2DeviceSwDeployInfoResource();
        List<V2DeviceSwDeployInfoItem> list = new ArrayList<V2DeviceSwDeployInfoItem>();
		V2DeviceSwDeployInfoItem resource;
		
    	SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		ListManager listMgr = new ListManager(softwareDao, "commonlist");
	    SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortColumn);
		condition.setOrder_dir(sortOrder);

		// escape LIKE wildcards in the search text
		searchText = StrUtils.nvl(searchText);
		// The characters [, ] and % are prefixed with ^ so that the query treats them literally.
		// For example, "50%[a]" becomes "50^%^[a^]".
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		
		condition.setSrc_name(searchText);
		listMgr.addSearchInfo("condition", condition);
		listMgr.addSearchInfo("software_rsv_id", Long.valueOf(swReservationId));
		listMgr.setLstSize(Integer.valueOf(pageSize));
		listMgr.setSection("getReservedDeviceList");

		// Only the rows of the requested page are returned, so the power-on count below covers
		// this page, not the whole reservation.
		List<SoftwareReservation> reservationList = listMgr.V2dbexecute(startIndex, pageSize);
		listMgr.getPageManager();
		
        Integer powerOnCount = 0;

		for (int i = 0; i < reservationList.size(); i++) {
			SoftwareReservation reservation = reservationList.get(i);
	    	resource = new V2DeviceSwDeployInfoItem();
			resource.setDeviceId(reservation.getDevice_id());
			resource.setDeviceName(reservation.getDevice_name());
			resource.setDeviceModelName(reservation.getDevice_model_name()!= null ? reservation.getDevice_model_name():"");
			resource.setGroupName(reservation.getGroup_name());
			resource.setSoftwareName(reservation.getSoftware_name());

			// Dates use the logged-in user's own date and time formats, joined by a single space.
			SimpleDateFormat sdf = new SimpleDateFormat(SecurityUtils.getUserDateFormat() + " " + SecurityUtils.getUserTimeFormat());

			String start_date = "";
			String end_date = "";
			if (reservation.getService_start_date() != null) {
				start_date = sdf.format(reservation.getService_start_date());
				// When the formatted start date has exactly one space, e.g. "D T", it becomes
				// "D<br>T" for display. Formats that produce more spaces are left unsplit.
				String[] date_array = start_date.split(" ");
				if (date_array.length == 2)
					start_date = date_array[0] + "<br>" + date_array[1];
			}

			resource.setServiceStartDate(start_date);

			if (reservation.getService_end_date() != null)
				end_date = sdf.format(reservation.getService_end_date());

			resource.setServiceEndDate(end_date);
			
			String application_version = "";
			if (reservation.getApplication_version() != null) {
				application_version = reservation.getApplication_version();
				// Only text before the first ";" is kept. "A1.2;extra" gives "A1.2", while a
				// leading ";" (index 0) leaves the whole value unchanged.
				if (application_version.indexOf(";") > 0) {
					String [] application_split = application_version.split(";");
					application_version = application_split[0];
				}
			}
			
			resource.setApplicationVersion(application_version);
			
			String progress_value = null;
			
			progress_value = reservation.getProgress();
			
			// An empty progress shows "Unknown". A numeric one gets a percent sign, e.g. "42.5"
			// becomes "42.5%". Any other text is passed through as it is.
			if (progress_value == null || progress_value.equals("")) {
					try {
						resource.setProgress("Unknown");
					} catch (Exception e) {
						logger.error("", e);
					}
			} else {
				if(isStringDouble(progress_value)){
					resource.setProgress(progress_value+'%');
				}else{
					resource.setProgress(progress_value);
				}
			}
			
			// Converts the raw download status into a display label. For example,
			// "download_finished" becomes "Download Completed", and a missing status becomes
			// "Standby".
			String download_status = getDownloadStatus(reservation);

			try {
				resource.setDownloadStatus(download_status);
			} catch (Exception e) {
				logger.error("", e);
			}

			String fail_status = null;
			fail_status = reservation.GetFail_status();
			
			if (fail_status == null || fail_status.equals("")) {
				resource.setFailStatus("");
			} else {
				resource.setFailStatus(fail_status);
			}
			
			resource.setRegistTime(reservation.getRegist_time());
			
			// Connection state is checked per device at call time through DeviceUtils.isConnected,
			// so the result reflects the moment of the request.
			Boolean power = DeviceUtils.isConnected(reservation.getDevice_id());
			if(power){
				powerOnCount++;
			}
			resource.setPower(power);

	        list.add(resource);
		}
        resources.setList(list);
        resources.setRecordsPowerOn(powerOnCount);

		// Each status count is a separate query over the whole reservation, independent of paging
		// and search text.
		int cntDevices = softwareDao.getCntDownloadStatus(Long.valueOf(swReservationId) ,"reserved");
		int cntStandBy = softwareDao.getCntDownloadStatus(Long.valueOf(swReservationId) ,"stand_by");
		int cntDownloading = softwareDao.getCntDownloadStatus(Long.valueOf(swReservationId) ,"downloading");
		int cntFinished = softwareDao.getCntDownloadStatus(Long.valueOf(swReservationId) ,"download_finished");
		int cntUpgradeSuccess = softwareDao.getCntDownloadStatus(Long.valueOf(swReservationId) ,"upgrade_success");
		int cntUpgradeFail = softwareDao.getCntDownloadStatus(Long.valueOf(swReservationId) ,"upgrade_fail");
        
        
		resources.setCntDevices(cntDevices);
		resources.setCntStandBy(cntStandBy);
		resources.setCntDownloading(cntDownloading);
		resources.setCntFinished(cntFinished);
		resources.setCntUpgradeSuccess(cntUpgradeSuccess);
		resources.setCntUpgradeFail(cntUpgradeFail);
		
    	return resources;
	}
    
    @Override
    public V2DeviceSoftwareDeployResource swDeployRetry(String swReservationId, String rsvDate) throws Exception {
    	
    	V2DeviceSoftwareDeployResource resource = new V2DeviceSoftwareDeployResource();
		Long result = 0L;
		Object obj[] = null;
		SoftwareReservation reservation = null;
		String msg = "";
		HashMap<String, Object> errHash= new HashMap<String, Object>();
    	try {
    		SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
    		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
    		reservation = softwareDao.getReservationInfo(Long.valueOf(swReservationId));
    		if (reservation != null) {
				if (rsvDate.equals("NOW")) {
					reservation.setType(0L);
					reservation.setReservation_date(new Timestamp(System.currentTimeMillis()+30000));
				} else {
					reservation.setType(1L);
					reservation.setReservation_date(new Timestamp(Long.parseLong(rsvDate)));
				}
				obj = swMgr.retryDeploySoftware(reservation);
				if(obj != null && obj.length > 0) {
		    		result = (Long) obj[0];
		    	}
		    	if(obj != null && obj.length > 1) {
		    		errHash = (HashMap<String, Object>) obj[1];
		    	}
    		}
    	} catch (Exception e) {
    		// The exception is logged without its stack trace. Resetting result to 0 sends the
    		// flow into the failure branch below.
    		logger.error("[SoftwareController] PUBLISH_RETRY fail! softwareRsvId : " + swReservationId);
    		result = 0L;
    	}
    	
    	// Failure is checked in a fixed order: ALREADY_FIRMWARE, then OFFLINE_DEVICE, then the
    	// generic deploy error. When the call threw, errHash stays empty and the generic error is
    	// used.
    	boolean flag = result > 0 ? true: false;
    	
    	if(!flag) {
    		logger.error("Failed to deploy software to devices.(" + result + ")");
    		if(errHash.get("ALREADY_FIRMWARE") != null) {
    			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FIRMWARE_FAIL_ALREADY_FIRMWARE, String.valueOf(errHash.get("ALREADY_FIRMWARE")));
    		} else if(errHash.get("OFFLINE_DEVICE") != null) {
    			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FIRMWARE_FAIL_OFFLINE_DEVICE, String.valueOf(errHash.get("OFFLINE_DEVICE")));
    		}
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SOFTWARE_FILE_DEPLOY);
    		
    	}
    	resource.setSwReservationId(Long.valueOf(swReservationId));
    	return resource;
	}
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceSoftwareResource editSw(String softwareId) throws Exception {
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        V2DeviceSoftwareResource resource = new V2DeviceSoftwareResource();
        UserContainer uc = SecurityUtils.getUserContainer();
    	SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
    	Software software = softwareDao.getSoftware(Long.parseLong(softwareId));
    	if (software == null) {
    		throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "device software information");
		}

		String deviceType = software.getDevice_type();
		
		List<Map<String, String>> modelNameList = null;
		String organization=uc.getUser().getOrganization();
		
		// Model names are fetched only when the device type is neither iPLAYER nor APLAYER and the
		// stored model is not "Default". Otherwise the model list is returned empty.
		if(!"iPLAYER".equalsIgnoreCase(deviceType) && !"APLAYER".equalsIgnoreCase(deviceType) && !"Default".equalsIgnoreCase(software.getDevice_model_name())){
			modelNameList = deviceInfo.getConnectedDeviceModelNameListTypeS(deviceType,organization);
		}

		resource.setSoftwareId(softwareId);
		resource.setDeviceType(deviceType);
		resource.setSoftwareName(software.getSoftware_name());
		resource.setSoftwareType(software.getSoftware_type());
		if(!"03".equalsIgnoreCase(software.getSoftware_type()) && !"04".equalsIgnoreCase(software.getSoftware_type())){
			resource.setSoftwareVersion(software.getSoftware_version());
			resource.setDeviceModelName(software.getDevice_model_name());
			resource.setCrc(software.getMime_type());
			
			List<String> list = new ArrayList<String>();
			if(modelNameList != null) {
				for(int i=0; i<modelNameList.size(); i++) {
					String temp = modelNameList.get(i).get("device_model_name");
					list.add(i, temp);
				}
			}
			resource.setDeviceModelNameList(list);
		}
		return resource;
	}
    
    /**
     * Translates an API software type into the filter value for the list queries. LOGO, DEFAULT
     * and CUSTOM map to themselves, and the certificate types, spelled with or without underscore,
     * map to their codes 06, 07 and 08. Anything else, null included, gives "APPLICATION". The
     * condition object is modified and returned.
     */
    public SelectCondition setSoftwareType(SelectCondition selectCondition, String softwareType) {
    	
		if ("LOGO".equalsIgnoreCase(softwareType)) {
			selectCondition.setType("LOGO");
		} else if ("DEFAULT".equalsIgnoreCase(softwareType)) {
			selectCondition.setType("DEFAULT");
		} else if ("CUSTOM".equalsIgnoreCase(softwareType)) {
			selectCondition.setType("CUSTOM");
		} else if ("WIFI_CERTIFICATE".equalsIgnoreCase(softwareType) || "WIFICERTIFICATE".equalsIgnoreCase(softwareType)) {
			selectCondition.setType("06");
		} else if ("SSL_CERTIFICATE".equalsIgnoreCase(softwareType) || "SSLCERTIFICATE".equalsIgnoreCase(softwareType)) {
			selectCondition.setType("07");
		} else if ("MTLS_CERTIFICATE".equalsIgnoreCase(softwareType) || "MTLSCERTIFICATE".equalsIgnoreCase(softwareType)) {
			selectCondition.setType("08");
		} else {
			selectCondition.setType("APPLICATION");
		}
		return selectCondition;
    }
 
    /**
     * Returns a page of registered software. Missing sort values default to create_date desc. The
     * search text is escaped, the type filter comes from setSoftwareType, and each Software row is
     * mapped to a V2SoftwareFileResource with the total taken from the PagedListInfo.
     */
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	@Override
	public V2PageResource<V2SoftwareFileResource> getRegisteredSoftwareList(int startIndex, int pageSize, String softwareType, String searchText, String sortColumn, String sortOrder)
			throws Exception {
		String sort_name = "create_date";
		if (StrUtils.nvl(sortColumn).equals(""))
			sortColumn = sort_name;

		String order_dir = "desc";
		if (StrUtils.nvl(sortOrder).equals(""))
			sortOrder = order_dir;
		if (StrUtils.nvl(searchText).equals(""))
			searchText = "";

		SecurityUtils.getLocale();

    	String userDateTimeFormat = SecurityUtils.getUserDateFormat() + " " + SecurityUtils.getUserTimeFormat();
		
		SelectCondition selectCondition = new SelectCondition();
		selectCondition.setSort_name(sortColumn);
		selectCondition.setOrder_dir(sortOrder);
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		selectCondition.setSrc_name(searchText);

		selectCondition = setSoftwareType(selectCondition, softwareType);
		
		Map condition = new HashMap();
		condition.put("condition", selectCondition);

    	SoftwareDao dao = new SoftwareDao();
		PagedListInfo result = dao.getRegisteredSoftwareList(startIndex, pageSize, condition);

		List<Software> swList = result.getPagedResultList();
		List<V2SoftwareFileResource> list = new ArrayList<V2SoftwareFileResource>();
		for (int i = 0; i < swList.size(); i++) {
			Software software = swList.get(i);
			V2SoftwareFileResource dataItem = new V2SoftwareFileResource();
	        dataItem.setDeviceName(software.getDevice_model_name());
	        dataItem.setDeviceType(software.getDevice_type());
	        dataItem.setFileName(software.getFile_name());
	        dataItem.setSoftwareId(software.getSoftware_id());
	        dataItem.setSoftwareName(software.getSoftware_name());
	        dataItem.setSoftwareType(software.getSoftware_type());
	        dataItem.setCrcInfo(StrUtils.nvl(software.getMime_type()));
	        dataItem.setSoftwareVersion(software.getSoftware_version());
			dataItem.setFileSize(software.getFile_size());
			dataItem.setCreatorId(software.getCreator_id());
			dataItem.setFilePath(software.getFile_path());
			dataItem.setStatus(software.getStatus());
			dataItem.setCreateDate(software.getCreate_date());

		// Logos and default content get a detail of "Image" for bmp, gif, jpg, jpeg or png, and
		// "Video" otherwise. The match is case-sensitive, so "LOGO.PNG" is reported as Video, and
		// a name without a dot uses the whole name as extension.
		if ("03".equalsIgnoreCase(software.getSoftware_type()) || "04".equalsIgnoreCase(software.getSoftware_type())) {
			String ext = null;
			String fileType = null;
			if (software.getFile_name() != null) {
				ext = software.getFile_name().substring(software.getFile_name().lastIndexOf(".") + 1);
				switch (ext) {
				case "bmp":
				case "gif":
				case "jpg":
				case "jpeg":
				case "png":
					fileType = "Image";
					break;
				default:
					fileType = "Video";
				}
			}
			dataItem.setDetail(fileType);
			dataItem.setFileSize(software.getFile_size());
			dataItem.setContent("");
		} else if ("06".equalsIgnoreCase(software.getSoftware_type())) {
			// Certificate rows have their two-digit type code replaced by the SoftwareType enum's
			// type string, and the detail set to a fixed label.
			dataItem.setDetail("WIFI Certificate");
			dataItem.setSoftwareType(SoftwareType.WIFI_CERTIFICATE.getType());
		} else if ("07".equalsIgnoreCase(software.getSoftware_type())) {
			dataItem.setDetail("SSL Certificate");
			dataItem.setSoftwareType(SoftwareType.SSL_CERTIFICATE.getType());
		} else if ("08".equalsIgnoreCase(software.getSoftware_type())) {
			dataItem.setDetail("MTLS Certificate");
			dataItem.setSoftwareType(SoftwareType.MTLS_CERTIFICATE.getType());
		} else {
			dataItem.setDeviceModelName(software.getDevice_model_name());
		}
			list.add(dataItem);
		}
			
		// The page resource is built from this page's items together with the paging totals in
		// result. startIndex is set separately.
		V2PageResource newResource = V2PageResource.createPageResource(list, result, pageSize);
		newResource.setStartIndex(startIndex);
		return newResource;
	}
	
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	@Override
	public V2SoftwareDeploymentStatus getReservedSoftwareDeploymentStatusDetail(String reservationId, String status, int startIndex, int pageSize)
			throws Exception {
		String rsv_id = reservationId;
		// The status filter is translated by getSourceName. "ALL" becomes an empty filter, and an
		// unrecognised status becomes the literal "ALL".
		String src_name = getSourceName(status);
		String order_dir = "ASC";
		String sort_name = "device_name";
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		
		Locale locale = SecurityUtils.getLocale();

		SelectCondition selectCondition = new SelectCondition();
		selectCondition.setSort_name(sort_name);
		selectCondition.setOrder_dir(order_dir);
		selectCondition.setSrc_name(src_name);
		
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("condition", selectCondition);
		condition.put("software_rsv_id", Long.valueOf(rsv_id));
		
		SoftwareDao dao = new SoftwareDao();
		PagedListInfo info = dao.getReservedDeviceListByOrganization(startIndex, pageSize, condition, true);

		List<SoftwareReservation> reservationList = info.getPagedResultList();
		
		V2SoftwareDeploymentStatus deploymentStatus = new V2SoftwareDeploymentStatus();
		
		// The counts use the organization-scoped variant and cover the whole reservation,
		// regardless of status filter and page.
		int cntDevices = softwareDao.getCntDownloadStatusByOrganization(Long.valueOf(rsv_id) ,"reserved");
		int cntStandBy = softwareDao.getCntDownloadStatusByOrganization(Long.valueOf(rsv_id) ,"stand_by");
		int cntDownloading = softwareDao.getCntDownloadStatusByOrganization(Long.valueOf(rsv_id) ,"downloading");
		int cntFinished = softwareDao.getCntDownloadStatusByOrganization(Long.valueOf(rsv_id) ,"download_finished");
		int cntUpgradeSuccess = softwareDao.getCntDownloadStatusByOrganization(Long.valueOf(rsv_id) ,"upgrade_success");
		int cntUpgradeFail = softwareDao.getCntDownloadStatusByOrganization(Long.valueOf(rsv_id) ,"upgrade_fail");
		
		deploymentStatus.setCountOfReserved(cntDevices);
		deploymentStatus.setCountOfStandBy(cntStandBy);
		deploymentStatus.setCountOfDownloading(cntDownloading);
		deploymentStatus.setCountOfDownloadFinished(cntFinished);
		deploymentStatus.setCountOfUpgradeSuccess(cntUpgradeSuccess);
		deploymentStatus.setCountOfUpgradeFail(cntUpgradeFail);
		
    	List<V2ReservedSoftwareResource> resources = new ArrayList<>();
    	
		for (int i = 0; i < reservationList.size(); i++) {
			SoftwareReservation reservation = reservationList.get(i);
			
			SimpleDateFormat sdf = new SimpleDateFormat(SecurityUtils.getUserDateFormat() + " " + SecurityUtils.getUserTimeFormat());

			Timestamp start_date = null;
			Timestamp end_date = null;
			
			String application_version = "";
			if (reservation.getApplication_version() != null) {
				application_version = reservation.getApplication_version();
				if (application_version.indexOf(";") > 0) {
					String [] application_split = application_version.split(";");
					application_version = application_split[0];
				}
			}

			String download_status = softwareDao.getDownloadStatus(reservation);
			
			String progress = null;
			
			// An empty progress is reported as "100" when the download status is upgrade_success
			// (case-insensitive), and "Unknown" otherwise. A non-empty progress is returned as
			// stored, without a percent sign.
			if (reservation.getProgress() == null || reservation.getProgress().equals("")) {
				if ("upgrade_success".equalsIgnoreCase(download_status)) {
					progress = "100";
				} else {
						progress = "Unknown";
				}
			} else {
				if(isStringDouble(reservation.getProgress())){
					progress = reservation.getProgress();
				}else{
					progress = reservation.getProgress();
				}
			}
			
			String fail_status = null;
			
			// The failure reason is returned only for rows whose status is UPGRADE_FAIL. Every
			// other status gets an empty string.
			if ("UPGRADE_FAIL".equalsIgnoreCase(download_status)) {
				if (reservation.GetFail_status() == null || reservation.GetFail_status().equals("")) {
					fail_status = "";
				} else {
					fail_status = reservation.GetFail_status();
				}
			} else {
				fail_status = "";
			}
			
			// "-" stands for a missing registration time. Present times use the user's date and
			// time format, while start and end dates are passed on unformatted.
			String regist_time = "-";
			
			if (reservation.getRegist_time() != null) {
				regist_time = sdf.format(reservation.getRegist_time());
			}
			
			Boolean power = DeviceUtils.isConnected(reservation.getDevice_id());
			
			V2ReservedSoftwareResource resource = new V2ReservedSoftwareResource();         
			resource.setDeviceId(reservation.getDevice_id());
			resource.setDeviceName(reservation.getDevice_name());
			resource.setDeviceModelName(reservation.getDevice_model_name() != null ? reservation.getDevice_model_name():"");
			resource.setDeviceType(reservation.getDevice_type());
			resource.setGroupName(reservation.getGroup_name());
			resource.setSoftwareName(reservation.getSoftware_name());
			resource.setServiceStartDate(reservation.getService_start_date());
			resource.setServiceEndDate(reservation.getService_end_date());
			resource.setApplicationVersion(application_version);
			resource.setProgress(progress);
			resource.setDownloadStatus(download_status);
			resource.setFailStatus(fail_status);
			resource.setRegistTime(regist_time);
			resource.setPowerOn(power);
			
			resources.add(resource);
		}
		deploymentStatus.setReservedDevices(resources);
		return deploymentStatus;
	}
	
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	@Override
    public V2PageResource<V2ReservedSoftwareResource> getReservedSoftwareDeploymentStatusList(String softwareType, int startIndex, int pageSize, String searchText, String sortColumn, 
    		String sortOrder) throws Exception {
    		
		String order_dir = sortOrder;
		String sort_name = sortColumn;
		String src_name = searchText;
		Locale locale = SecurityUtils.getLocale();
    	
    	String userDateTimeFormat = SecurityUtils.getUserDateFormat() + " " + SecurityUtils.getUserTimeFormat();
    	SimpleDateFormat sdf =  new SimpleDateFormat(userDateTimeFormat);
    	SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();

		SelectCondition selectCondition = new SelectCondition();
		selectCondition.setSort_name(sort_name);
		selectCondition.setOrder_dir(order_dir);
		selectCondition.setSrc_name(src_name);

		selectCondition = setSoftwareType(selectCondition, softwareType);
		
		Map condition = new HashMap();
		condition.put("condition", selectCondition);
		SoftwareDao dao = new SoftwareDao();
		PagedListInfo info = dao.getSoftwareReservationList(startIndex, pageSize, condition);

		List<SoftwareReservation> reservationList = info.getPagedResultList();		
		List<V2ReservedSoftwareResource> list = new ArrayList<V2ReservedSoftwareResource>();
		
		for(SoftwareReservation reservation:reservationList){
			int i = reservationList.indexOf(reservation);
		
			V2ReservedSoftwareResource resource = new V2ReservedSoftwareResource();
			resource.setSoftwareReservationId(reservation.getSoftware_rsv_id());
			resource.setSoftwareName(StrUtils.nvl(reservation.getSoftware_name()));
			resource.setSoftwareVersion(StrUtils.nvl(reservation.getSoftware_version()));
			resource.setSoftwareType(StrUtils.nvl(reservation.getSoftware_type()));
			resource.setDeviceModelName(StrUtils.nvl(reservation.getDevice_model_name()));
			resource.setDeviceType(reservation.getDevice_type());
			resource.setCreateDate(reservation.getCreate_date());
			// A reservation date is returned only for type 1 (scheduled) reservations. Other types
			// leave it unset.
			if(reservation.getType() == 1) {
				resource.setReservationDate(reservation.getReservation_date());
			}
			// The raw deploy type "TYPE" is shown as "Device Type". Other deploy types are
			// returned unchanged.
			if("TYPE".equalsIgnoreCase(reservation.getDeploy_type())){
				resource.setDeployType("Device Type");
			}else{
				resource.setDeployType(reservation.getDeploy_type());
			}
			resource.setSubscriberId(reservation.getSubscriber_id());
			resource.setDownloadStatus(softwareDao.getReservationDownloadStatus(reservation));
			resource.setCountOfAllState(reservation.getCnt_all_state());
			resource.setCountOfFinishedState(reservation.getCnt_finish_state());
			resource.setCountOfUpgradeFailedState(reservation.getCnt_upgrade_fail_state());
			// The in-progress count is all minus finished minus failed. For example, 10 devices
			// with 6 finished and 1 failed give 3 downloading.
			resource.setCountOfDownloadingState(reservation.getCnt_all_state() - reservation.getCnt_finish_state() - reservation.getCnt_upgrade_fail_state());
			list.add(resource);
		}
		V2PageResource newResource = V2PageResource.createPageResource(list, info, pageSize);
		newResource.setStartIndex(startIndex);
		return newResource;
    }	
	
	
	/**
	 * Maps an API status name to the database status value, ignoring case: "upgrade_fail" gives
	 * "upgrade_fail" and "ALL" gives an empty filter. Any other value falls through to the initial
	 * "ALL".
	 */
	private String getSourceName(String status){
		String srcName = "ALL";
		
        if(status.equalsIgnoreCase("ALL")){
            srcName = "";
        }else if(status.equalsIgnoreCase("DOWNLOADING")){
        	srcName = "downloading";
        }else if(status.equalsIgnoreCase("DOWNLOAD_FINISHED")){
        	srcName = "download_finished";
        }else if(status.equalsIgnoreCase("UPGRADE_SUCCESS")){
        	srcName = "upgrade_success";
        }else if(status.equalsIgnoreCase("UPGRADE_FAIL")){
        	srcName = "upgrade_fail";
        }
        
        return srcName;		
	}
	
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	@Override
	public ModelAndView softwareExport(String exportType, String softwareType, String searchText, String sortColumn, String sortOrder, HttpServletResponse response, String localeData) {

		if (StrUtils.nvl(sortColumn).equals(""))
			sortColumn = "create_date";
		if (StrUtils.nvl(sortOrder).equals(""))
			sortOrder = "asc";
		if (StrUtils.nvl(searchText).equals(""))
			searchText = "";
		if (StrUtils.nvl(exportType).equals("")) 
			exportType = "EXCEL";

		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortColumn);
		condition.setOrder_dir(sortOrder);
		
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		
		// The search text is escaped with ^ like the other list queries and also upper-cased
		// before it is used.
		condition.setSrc_name(searchText.toUpperCase());

		// Only LOGO, the WiFi certificate type and the SSL certificate type are recognised, each
		// compared with the SoftwareType enum's type string. Every other value exports the
		// "APPLICATION" list.
		if("LOGO".equalsIgnoreCase(softwareType)){
			condition.setType("LOGO");
		} else if (SoftwareType.WIFI_CERTIFICATE.getType().equalsIgnoreCase(softwareType)) {
			condition.setType(SoftwareType.WIFI_CERTIFICATE.getType());
		} else if (SoftwareType.SSL_CERTIFICATE.getType().equalsIgnoreCase(softwareType)) {
			condition.setType(SoftwareType.SSL_CERTIFICATE.getType());
		} else {
			condition.setType("APPLICATION");
		}

		Map<String, Object> map = new HashMap<String, Object>();
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();

		String fileExtension = "xls";
		if (exportType.toUpperCase().equals("PDF")) {
			fileExtension = "pdf";
		}
		Timestamp nowTime = new Timestamp(System.currentTimeMillis());

		Map<String, Object> dataMap = new HashMap<String, Object>();
		
		// The locale comes from localeData, or else from the user's saved locale, or else "en". It
		// only affects the header and label text.
		if(StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
			if(userLocale != null && !userLocale.equalsIgnoreCase("")) {
				localeData = userLocale;
			} else {
				localeData = "en";
			}
		}
		
		Locale locale = new Locale(localeData);
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		String strSWName = rms.getMessage("COM_TEXT_SOFTWARE_NAME_P", null, locale);
		String strIPTV = rms.getMessage("MIS_SID_PREMIUM_LOGO_NAME", null, locale);
		String strVersion = rms.getMessage("TABLE_SOFTWARE_VERSION_P", null, locale);
		String strFileName = rms.getMessage("TEXT_FILE_NAME_P", null, locale);
		String strFilePath = rms.getMessage("MIS_SID_20_STORAGE_PATH", null, locale);
		String strFileSize = rms.getMessage("ADMIN_CONTENT_REGISTRATION_CONTENTS_LIST_JSP_FILESIZE", null, locale);
		String strSWType = rms.getMessage("TEXT_SOFTWARE_TYPE_P", null, locale);
		String strMimeType = rms.getMessage("TEXT_CRC_INFO_P", null, locale);
		String strCreateDate = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P", null, locale);
		String strCreateId = rms.getMessage("TABLE_AUTHOR_P", null, locale);
		String strIsAutoUpdate = rms.getMessage("TEXT_AUTO_UPDATE_P", null, locale);
		String strApplication = rms.getMessage("TEXT_APPLICATION_P", null, locale);
		String strFirmware = rms.getMessage("COM_TEXT_FIRMWARE_P", null, locale);
		String strDirver = rms.getMessage("TEXT_DRIVER_P", null, locale);
		String strWebApp = rms.getMessage("MIS_SID_WEB_APP", null, locale);
		String strDeviceType = rms.getMessage("MIS_TEXT_DEVICE_TYPE_P", null, locale);
		map.put("condition", condition);
		String strApply = rms.getMessage("BUTTON_APPLY", null, locale);	
		String strNotApply = rms.getMessage("TEXT_NOT_APPLY_P", null, locale);	
		
		String fileName = "SoftwareList_" + nowTime.toString() + "." + fileExtension;
		String sheetName = "Software";

		// columnNames and fieldNames are parallel arrays, so entry k of fieldNames is the
		// localised header for property k of columnNames. Both must keep the same length and
		// order.
		String[] columnNames = { "device_type", "software_name", "software_version", "create_date", "str_auto_update",
				"software_type", "file_name", "file_path", "file_size", "mime_type", "creator_id" };
		String[] fieldNames = { strDeviceType, strSWName, strVersion, strCreateDate, strIsAutoUpdate, strSWType, strFileName,
				strFilePath, strFileSize, strMimeType, strCreateId };
		List<Software> resultList;
		try {
			resultList = softwareDao.getSoftwareListToExport(map);
			int dataListSize = 0;
			Object[] dataList = null;

			Software software = null;

			if (resultList != null) {
				dataListSize = resultList.size();
				dataList = new Object[dataListSize];

				for (int index = 0; index < dataListSize; index++) {
					software = resultList.get(index);

					// auto update
					if (software.getIs_auto_update() == true) {
						software.setStr_auto_update(strApply);
					} else if (software.getIs_auto_update() == false) {
						software.setStr_auto_update(strNotApply);
					}

					// software type
					if (software.getSoftware_type() != null) {
						// Codes 02, 00, 01 and 05 are labelled application, driver, firmware and
						// web app. Any other non-null code, such as 03, is labelled firmware. A
						// null type is left null.
						if (software.getSoftware_type().equalsIgnoreCase("02")) {
							software.setSoftware_type(strApplication);
						} else if (software.getSoftware_type().equalsIgnoreCase("00")) {
							software.setSoftware_type(strDirver);
						} else if (software.getSoftware_type().equalsIgnoreCase("01")) {
							software.setSoftware_type(strFirmware);
						} else if (software.getSoftware_type().equalsIgnoreCase("05")) {
							software.setSoftware_type(strWebApp);
						} else {
							software.setSoftware_type(strFirmware);
						}
					}
					dataList[index] = software;
				}
			}

			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", sheetName);
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);
		} catch (SQLException e) {
			// On a query failure only a log entry is made. dataMap stays empty, and the export
			// below still runs with it.
			logger.error("", e);
		}
		
		if (exportType.equalsIgnoreCase("PDF")) {
			PdfBuilder pdfView = new PdfBuilder();
			return new ModelAndView(pdfView, dataMap);
		} else {
			// export excel
			downloadService = new DeviceStatisticsDownloadService();
			downloadService.downloadExcelFile(dataMap, response);
			return null;
		}
	}
	
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	@Override
	public ModelAndView softwareDepolyExport(String exportType, String softwareType, String searchText, String sortColumn, String sortOrder, HttpServletResponse response, String localeData) {

		if (StrUtils.nvl(sortColumn).equals(""))
			sortColumn = "create_date";
		if (StrUtils.nvl(sortOrder).equals(""))
			sortOrder = "asc";
		if (StrUtils.nvl(searchText).equals(""))
			searchText = "";
		if (StrUtils.nvl(exportType).equals("")) 
			exportType = "EXCEL";

		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortColumn);
		condition.setOrder_dir(sortOrder);
		
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		
		condition.setSrc_name(searchText.toUpperCase());

		if("LOGO".equalsIgnoreCase(softwareType)){
			condition.setType("LOGO");
		}else{
			condition.setType("APPLICATION");
		}

		Map<String, Object> map = new HashMap<String, Object>();
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();

		String fileExtension = "xls";
		if (exportType.toUpperCase().equals("PDF")) {
			fileExtension = "pdf";
		}
		Timestamp nowTime = new Timestamp(System.currentTimeMillis());

		Map<String, Object> dataMap = new HashMap<String, Object>();
		
		if(StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
			if(userLocale != null && !userLocale.equalsIgnoreCase("")) {
				localeData = userLocale;
			} else {
				localeData = "en";
			}
		}
		
		Locale locale = new Locale(localeData);
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		String strSWName = rms.getMessage("COM_TEXT_SOFTWARE_NAME_P", null, locale);
		String strVersion = rms.getMessage("TABLE_SOFTWARE_VERSION_P", null, locale);
		String strFileName = rms.getMessage("TEXT_FILE_NAME_P", null, locale);
		String strRsvId = rms.getMessage("TABLE_RSV_ID_P", null, locale);
		String strSCRId = rms.getMessage("TABLE_SUBSCRIBER_P", null, locale);
		String strRsvDate = rms.getMessage("DID_ADMIN_DEVICE_REGDATE", null, locale);
		String strSVCStartDate = rms.getMessage("TABLE_RESERVATION_DATE_P", null, locale);
		String strTotalCnt = rms.getMessage("LIST_TITLE_TOTAL", null, locale);
		String strFinishCnt = rms.getMessage("MSG_FINISHED", null, locale);
		String strType = rms.getMessage("TABLE_TYPE_P", null, locale);
		String strModel = rms.getMessage("ADMIN_DEVICEEVENT_ALARMRULE_ASSIGNRULE_CONTENTS_MODEL", null, locale);
		String strGroup = rms.getMessage("TEXT_GROUP_P", null, locale);
		String strDeviceType = rms.getMessage("MIS_TEXT_DEVICE_TYPE_P", null, locale);
		
		String fileName = "SoftwareReservationList_"  + nowTime.toString() + "." + fileExtension;
		String sheetName = "SoftwareReservation";

		// As in softwareExport, each columnNames entry must line up with the header at the same
		// index of fieldNames.
		String[] columnNames = { "software_rsv_id", "device_type", "software_name", "software_version", "create_date", 
				 "reservation_date", "deploy_type", "subscriber_id","cnt_finish_state", "cnt_all_state", "file_name" };
		String[] fieldNames = { strRsvId, strDeviceType, strSWName, strVersion, strRsvDate,
				strSVCStartDate, strType, strSCRId, strFinishCnt, strTotalCnt, strFileName };
		
		map.put("condition", condition);

		List<SoftwareReservation> resultList;
		try {
			resultList = softwareDao.getReservedDeviceList(map);
			int dataListSize = 0;
			Object[] dataList = null;

			if (resultList != null) {
				dataListSize = resultList.size();
				dataList = new Object[dataListSize];
				
				for (int index = 0; index < dataListSize; index++) {
					SoftwareReservation reservation = resultList.get(index);
					
					// Only MODEL and GROUP deploy types are relabelled, matched
					// case-insensitively. Other values, such as TYPE, are exported as stored.
					if(reservation.getDeploy_type() != null){
						if(reservation.getDeploy_type().equalsIgnoreCase("MODEL"))
							reservation.setDeploy_type(strModel);
						else if (reservation.getDeploy_type().equalsIgnoreCase("GROUP"))	
							reservation.setDeploy_type(strGroup);
					}
					dataList[index] = reservation;
				}
			}

			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", sheetName);
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);
		} catch (SQLException e) {
			logger.error("", e);
		}

		if (exportType.equalsIgnoreCase("PDF")) {
			PdfBuilder pdfView = new PdfBuilder();
			return new ModelAndView(pdfView, dataMap);
		} else {
			// export excel
			downloadService = new DeviceStatisticsDownloadService();
			downloadService.downloadExcelFile(dataMap, response);
			return null;
		}
	}
	
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	@Override
	public void softwareDownload(String param_filepath, HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		BufferedOutputStream os = null;
		FileInputStream fileIS = null;
		FileChannel fileChannel = null;
		
		String fullpath = null;
		String contentType = null;
		
		File m_file = null;

		try {
			request.setCharacterEncoding("UTF-8");
			BufferedReader br = request.getReader();

			// The body line wins over param_filepath. The parameter is only used when that line is
			// null or empty.
			String filepath = br.readLine();
			String topPath = CommonConfig.get("UPLOAD_HOME");
			if (filepath == null || filepath.equals(""))
				filepath = StrUtils.nvl(param_filepath);

			filepath = filepath.replace("\\", "/");
			String file_tm1 = filepath;
			String[] tmp = filepath.split("/");

			topPath = topPath.replace("\\", "/");

			String realname = file_tm1;
			String file_id = file_tm1;
			// For a path such as "123/app.zip", file_id is "123" and realname is "app.zip". A path
			// without a slash uses the whole string for both.
			if (tmp != null && tmp.length > 1) {
				file_id = tmp[tmp.length - 2];
				realname = tmp[tmp.length - 1];
			}

			URLEncoder.encode(realname, "UTF-8");
			// The file name is URL-encoded into Content-Disposition. The setContentType call below
			// then replaces the octet-stream Content-Type with the type looked up for the
			// lower-cased extension.
			response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(realname, "UTF-8") + ";");
			response.setHeader("Content-Type", "application/octet-stream; charset=UTF-8");
			
			int dotIdx = realname.lastIndexOf(".");
			String extension = realname.substring(dotIdx+1, realname.length());
			contentType = FileLoaderServlet.getContentType(extension.toLowerCase());
			response.setContentType(contentType);
			
			os = new BufferedOutputStream (response.getOutputStream());
			// The joined path goes through directoryTraversalChecker with the client address and
			// then through getSafeFile before it is opened. The headers above are already set by
			// this point.
			fullpath = topPath + "/" + file_tm1;
			fullpath = SecurityUtils.directoryTraversalChecker(fullpath, request.getRemoteAddr());
									
			m_file = SecurityUtils.getSafeFile(fullpath);
			fileIS = new FileInputStream(m_file);
			fileChannel = fileIS.getChannel();
			
			String fileoffset = "0";
			
			long fileOffsetLong = Long.parseLong(fileoffset);
			if(m_file.length() > 0) {
				// Reads with an explicit position in 1024-byte chunks and advances the offset by
				// each count. A 2500-byte file is written as 1024, 1024 and 452 bytes before read
				// returns -1. An empty file writes nothing.
				ByteBuffer buf = ByteBuffer.allocate(1024);  
				int binaryRead;
				while ((binaryRead = fileChannel.read(buf, fileOffsetLong)) != -1) {
					buf.flip();  
					os.write(buf.array(), 0, binaryRead); 
					buf.clear();  
					fileOffsetLong += binaryRead;
				}
			}
			
			os.close();
			fileChannel.close();
			fileIS.close();
		} catch (FileNotFoundException fne) {
			// The "id" request parameter, when present, is passed to deleteFileInfoIfNoExistFile.
			// No error response is sent in this case.
			String fileId = request.getParameter("id");
			if(!StringUtil.isEmpty(fileId)){
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				contentInfo.deleteFileInfoIfNoExistFile(fileId);
			}
		} catch (Exception e) {
			try {
				// Client aborts are neither logged nor answered. Any other failure sends status
				// 609 with the APP609 message, and a failure of sendError itself is only logged.
				if(!(e instanceof ClientAbortException)) {
					response.sendError(609, CMSExceptionCode.APP609[2]);
					logger.error("", e);
				}
			} catch(Exception e2) {
				logger.error(e2);
			}
		} finally {
			if (os != null) os.close();
			if (fileChannel != null) fileChannel.close();
			if (fileIS != null) fileIS.close();
		}
	}

    /**
     * Returns the part after the last '/' or '\', whichever comes later, and "" for null. For
     * example, "a/b\c.zip" gives "c.zip", and a name with no separator comes back unchanged.
     */
    private static String getBaseFileName(String name) {
        if (name == null) {
            return "";
        }
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(idx + 1);
    }

    /**
     * Returns true for anything Double.parseDouble accepts, including "NaN" or "1e3". Callers
     * check for null first, because parseDouble(null) throws NullPointerException, which this
     * catch does not handle.
     */
    public static boolean isStringDouble(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    @Override
	public V2SoftwareFileResource registeredDetail(String softwareId) throws Exception {
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		Software software = new Software();

		software = softwareDao.getSoftware(Long.parseLong(softwareId));

        V2SoftwareFileResource resource = new V2SoftwareFileResource();
        resource.setDeviceName(software.getDevice_model_name());
        resource.setDeviceType(software.getDevice_type());
        resource.setFileName(software.getFile_name());
        resource.setSoftwareId(software.getSoftware_id());
        resource.setSoftwareName(software.getSoftware_name());
        resource.setSoftwareType(software.getSoftware_type());
        resource.setCrcInfo(StrUtils.nvl(software.getMime_type()));
        resource.setSoftwareVersion(software.getSoftware_version());
		resource.setFileSize(software.getFile_size());
		resource.setCreatorId(software.getCreator_id());
		resource.setFilePath(software.getFile_path());
		resource.setStatus(software.getStatus());
		resource.setCreateDate(software.getCreate_date());

		if ("03".equalsIgnoreCase(software.getSoftware_type()) || "04".equalsIgnoreCase(software.getSoftware_type())) {
			String ext = null;
			String fileType = null;
			if (software.getFile_name() != null) {
				ext = software.getFile_name().substring(software.getFile_name().lastIndexOf(".") + 1);
				switch (ext) {
				case "bmp":
				case "gif":
				case "jpg":
				case "jpeg":
				case "png":
					fileType = "IMAGE";
					break;
				default:
					fileType = "MOVIE";
				}
			}
			resource.setDetail(fileType);
			resource.setFileSize(software.getFile_size());
			resource.setContent("");
		} else {
			if (software.getDevice_type().equals("iPLAYER") && software.getDevice_model_name().equals("Default")) {
				resource.setDeviceModelName("All Devices");
			} else {
				resource.setDeviceModelName(software.getDevice_model_name());
			}
		}

		return resource;
	}


    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceModelNameResource getDeviceNameListByDeviceType(String deviceType) throws Exception {
    	DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
    	
        UserContainer uc = SecurityUtils.getUserContainer();        	
        String organization = uc.getUser().getOrganization();
    	List<Map<String, String>> modelNameList = deviceInfo.getConnectedDeviceModelNameListTypeS(deviceType, organization);
    	
        V2DeviceModelNameResource list = new V2DeviceModelNameResource();
        String temp = "";
        List<String> resource = new ArrayList<String>();
        for (int i = 0; i < modelNameList.size(); i++) {
        	temp = modelNameList.get(i).get("device_model_name");
        	resource.add(i, temp);
				}
		list.setDeviceModelName(resource);
        return list;
    }

    /**
     * Maps a raw download status to a display label: upgrade_success becomes "Upgrade Success",
     * upgrade_fail "Upgrade Fail", downloading "Downloading" and download_finished "Download
     * Completed". A null reservation, an empty status or any other value, such as "stand_by",
     * gives "Standby".
     */
    public static String getDownloadStatus(SoftwareReservation reservation){
    	String download_status = "Standby";
    	
    	if (reservation == null  || reservation.getDownload_status() == null || reservation.getDownload_status().equals(""))
    		return download_status;
		
		switch (reservation.getDownload_status()) {
		case "upgrade_success":
			download_status = "Upgrade Success";
			break;
		case "upgrade_fail":
			download_status = "Upgrade Fail";
			break;
		case "downloading":
			download_status = "Downloading";
			break;
		case "download_finished":
			download_status = "Download Completed";
			break;
		}
        
    	return download_status;
    }

	/**
	 * Rejects only start times strictly before now, so a time equal to the current moment passes.
	 * The error details carry the server's zone offset in "Z" form, e.g. "+0000", and the current
	 * epoch milliseconds.
	 */
	private void validateReservationTime(Timestamp serviceStartDate){
		if(Calendar.getInstance().getTime().after(serviceStartDate)){
			Map<String, Object> details = new HashMap<String, Object>();
			Date current = new Date();
			details.put("timeZone", new SimpleDateFormat("Z").format(current));
			details.put("timestamp", current.getTime());
			throw new RestServiceException(RestExceptionCode.FAIL_TO_DEPLOY_SOFTWARE_FOR_WRONG_TIME, details);
		}
	}
}
