package com.samsung.magicinfo.rms.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.file.ChecksumCRC32;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import com.samsung.magicinfo.rms.model.DeviceTagAssignment;
import com.samsung.magicinfo.rms.model.DeviceTagResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service("DeviceService")
@Transactional
public class DeviceServiceImpl  implements DeviceService {
	protected Logger logger = LoggingManagerV2.getLogger(DeviceServiceImpl.class);

	ResourceBundleMessageSource rms;
	DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
	
	DeviceSystemSetupConfManager deviceSetupConf = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
	
	public DeviceSystemSetupConfResource getDeviceSetupInfoFromDB(String deviceId) throws SQLException {
		DeviceSystemSetupConf systemSetup = deviceSetupConf.getDeviceSystemSetupConf(deviceId);
		DeviceSystemSetupConfResource systemSetupCamel = DeviceModelConverter.convertSystemSetupToCamelStyle(systemSetup);
		String deviceType = systemSetup.getDevice_type();
		List<HashMap<String,Object>> timzoneList      = new ArrayList<HashMap<String,Object>>();
		if(systemSetup != null){
			@SuppressWarnings("rawtypes")
			List<Map> timeZoneListItem = deviceSetupConf.getTimeZoneMapList(systemSetup.getTime_zone_version());
			if(deviceType != null && deviceType.equalsIgnoreCase("iPLAYER")){
				for (int i = 0; i < timeZoneListItem.size(); i++) {
					@SuppressWarnings("rawtypes")
					Map tmpTimezone = timeZoneListItem.get(i);
					HashMap<String,Object> timezone = new HashMap<String, Object>(); 
					timezone.put("index", tmpTimezone.get("display").toString());
					timezone.put("dst" , tmpTimezone.get("is_day_light_saving"));
					timzoneList.add(timezone);
				}
			} else {
				for (int i = 0; i < timeZoneListItem.size(); i++) {
					@SuppressWarnings("rawtypes")
					Map tmpTimezone = timeZoneListItem.get(i);
					HashMap<String,Object> timezone = new HashMap<String, Object>(); 
					timezone.put("index", tmpTimezone.get("display").toString());
					timezone.put("dst" , true);
					timzoneList.add(timezone);
				}
			}
		}
		systemSetupCamel.setTimeZoneList(timzoneList);
		if(!deviceType.equalsIgnoreCase("LPLAYER") && systemSetupCamel.getDayLightSaving() != null) {
			String dstManual = systemSetupCamel.getDayLightSavingManual();
			if(dstManual != null && dstManual.length()>0) {
				String[] dstArr = dstManual.split(";");
				if(dstArr.length>8) {
					systemSetupCamel.setDstStartMonth(dstArr[0]);
					systemSetupCamel.setDstStartWeek(dstArr[1]);
					systemSetupCamel.setDstStartDay(dstArr[2]);
					String[] starttimearr = dstArr[3].split(":");
					String dstStartTime = StrUtils.getLeftFilledString(starttimearr[0],"0",2)+":"+StrUtils.getLeftFilledString(starttimearr[1], "0", 2);
					systemSetupCamel.setDstStartTime(dstStartTime);
					systemSetupCamel.setDstEndMonth(dstArr[4]);
					systemSetupCamel.setDstEndWeek(dstArr[5]);
					systemSetupCamel.setDstEndDay(dstArr[6]);
					String[] endtimearr = dstArr[7].split(":");
					String dstEndTime = StrUtils.getLeftFilledString(endtimearr[0],"0",2)+":"+StrUtils.getLeftFilledString(endtimearr[1], "0", 2);
					systemSetupCamel.setDstEndTime(dstEndTime);
					systemSetupCamel.setDstTimeDifference(dstArr[8]);
				}				
			} else {
				systemSetupCamel.setDayLightSavingManual(null);
			}			
		}
		
		return systemSetupCamel;
	}

	
	
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	public Long uploadCustomizeFile(String softwareType, String swName, MultipartFile softwareFile) throws Exception{
		UserContainer userContainer = SecurityUtils.getUserContainer();
		userContainer.getUser().getUser_id();
		DeviceLogManagerImpl.getInstance();
		new ServerLogEntity();
		rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		String device_type = "SPLAYER"; 
		String device_model = "Default";
		
		Software software = new Software();
		if(swName.equals("")){
			swName = softwareFile.getOriginalFilename();
		}					
		software.setSoftware_name(swName);
		software.setFile_name(softwareFile.getOriginalFilename());
		software.setFile_size(softwareFile.getSize());
		software.setDevice_type(device_type);
		software.setDevice_model_name(device_model);
		software.setIs_auto_update(false);
		software.setCreator_id(userContainer.getUser().getUser_id());
		software.setUpgrade_version("multi");
		String fileSavePath ;
		boolean isFileSuccess;
		if (softwareType.equalsIgnoreCase("customLogo")) {
			String fileType = null;
			String[] acceptFiles = new String[] {
				".jpg",
				".jpeg",
				".bmp",
				".png",
				".gif"
			};
			
			String[] acceptFilesVideo = new String[] {
					".avi",
					".mpg",
					".mpeg",
					".mp4",
					".vob",
					".vro",
					".ts",
					".trp",
					".tp",
					".svi",
					".mkv",
					".wmv",
					".asf",
					".3gp",
					".divx",
					".flv",
					".m2ts", ".mov", ".rm", ".rmvb", ".mts", ".webm",
					".s4ud", ".ps", ".avs", ".um4", ".km4"
			};
			
			
			for(String str: acceptFiles) {
				if(softwareFile.getOriginalFilename().toLowerCase().indexOf(str)>0) {
					fileType = "picture";
				}
			}
			
			if(fileType == null) {
				for(String str: acceptFilesVideo) {
					if(softwareFile.getOriginalFilename().toLowerCase().indexOf(str)>0) {
						fileType = "video";
					}
				}
			}
						
			if(fileType == null) {
				throw new Exception("FileTypeError");
			}
			
			if( fileType.equals("picture") && softwareFile.getSize() > 50L*1024L*1024L) {
				throw new Exception("FileSizeExceed");
			}			
			if( fileType.equals("video") && softwareFile.getSize() > 150L*1024L*1024L){
				throw new Exception("FileSizeExceed");
			}
			
			fileSavePath = "sw.logo";
			software.setSoftware_type("03");				
			
			
		} else if(softwareType.equalsIgnoreCase("defaultContent")) {
			String[] acceptFiles = new String[] {
					
					".wmv", 
					".vro", 
					".vob", 
					".ts", 
					".trp", 
					".tp", 
					".svi", 
					".mts", 
					".mpg", 
					".mpeg",
					".mp4",
					".mov",
					".mkv",
					".m2ts",
					".flv",
					".divx",
					".avi",
					".asf",
					".3gp"
			};
			
			boolean typeMatch = false;
			
			for(String str: acceptFiles) {
				if(softwareFile.getOriginalFilename().toLowerCase().indexOf(str)>0) {
					typeMatch = true;
				}
			}
			
			if(typeMatch == false) {
				throw new Exception("FileTypeError");
			}
			
			fileSavePath = "sw.default_content";
			software.setSoftware_type("04");
		} else {
			throw new Exception("WrongSWType");
		}
		
		String savedFileName;
		savedFileName = ((Long)(System.currentTimeMillis())).toString() + baseFileName(softwareFile.getOriginalFilename());				
		isFileSuccess = FileUploadCommonHelper.saveFileToDisk(savedFileName, softwareFile, fileSavePath );						
		if(!isFileSuccess){
			throw new Exception("software_file_upload_fail");
		}
		software.setMime_type( ChecksumCRC32.getCRC32Value(savedFileName, fileSavePath));				
		software.setFile_path(FileUploadCommonHelper.getWebPath(fileSavePath) + "/" + savedFileName); 
		Long software_id = new Long( SequenceDB.getNextValue("MI_DMS_INFO_SOFTWARE"));
		software.setSoftware_id(software_id);
		String UPLOAD_HOME = "";
		UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
		UPLOAD_HOME = UPLOAD_HOME.replace('/', File.separatorChar);
		// 썸네일 이미지를 저장한다.
		if("03".equalsIgnoreCase(software.getSoftware_type())){
			FileManager fileManager = FileManagerImpl.getInstance();
			String filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.logo") + File.separator + savedFileName;
			File swFile = new File(filePath);
			fileManager.createThumbnailFile(swFile,  FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);						
		}else if("04".equalsIgnoreCase(software.getSoftware_type())){
			FileManager fileManager = FileManagerImpl.getInstance();
			String filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.default_content") + File.separator + savedFileName;
			File swFile = new File(filePath);
			fileManager.createThumbnailFile(swFile,  FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);			
		}else{
			throw  new Exception("WrongSWType");
		}
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		boolean result = softwareDao.addDeviceSoftware(software, "P");					
		if(!result){
			throw new Exception("software_file_upload_fail");
		}
		
		return software_id;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public void publishCustomizeFile(String softwareId, String groupID) throws Exception {			
		
		Long result = 0L;
		
		String rsvDate = "NOW";  
		String deployAppliedVer = ""; 
		String appliedType = "GROUP";
		String appliedGroupStr = groupID;
		UserContainer userContainer = SecurityUtils.getUserContainer();
		userContainer.getUser().getUser_id(); 
		try {
			SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
			Software software = swMgr.getSoftware(Long.parseLong(softwareId));
			
			if(rsvDate.equals("NOW")) {
				DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String timeStamp = dateFormatter.format(Calendar.getInstance().getTime());
				software.setRsv_date(Timestamp.valueOf(timeStamp));				
			} else {				
				software.setType(1L);
				software.setRsv_date(DateUtils.string2Timestamp(rsvDate, SecurityUtils.getUserDateFormat() +" "+ SecurityUtils.getUserTimeFormat()));
			} 
			software.setDeploy_applied_ver(deployAppliedVer);
			software.setApplied_type(appliedType);
			if(appliedType.equals("GROUP")){
				software.setDevice_group(appliedGroupStr);
			} 
			software.setSubscriber_id(userContainer.getUser().getUser_id());
			Object[] rtn = swMgr.deploySoftwareToDevices(software, null);
			
			if(rtn != null && rtn.length > 0){
				result = (Long)rtn[0];
			}				
		
		} catch(Exception e){
			logger.error("[SoftwareController] DEPLOY_SAVE fail! softwareId : " + softwareId, e );
			result = 0L;
		}
		
		boolean flag = result > 0;
		
		if(!flag){
			throw new Exception("software_file_deploy_fail");
		}
		
	}	

	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	public ResponseBody assignTag(String deviceId, DeviceTagAssignment tagInfo) throws Exception {

		ResponseBody responseBody = new ResponseBody();

		try {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);

			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
			DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();

			List<String> tagIdList = tagInfo.getTagIds();
			List<String> tagConditionList = null;
			String requestId = UUID.randomUUID().toString();

            String tagType = tagInfo.getTagType();
            if ("VARIABLE".equalsIgnoreCase(tagType)) {
                tagConditionList = new ArrayList<>();
                if(tagInfo.getTagConditionIds().isEmpty()){
                    tagConditionList.add("0");
                } else {
                    int tagConditionCount = tagInfo.getTagConditionIds().size();
                    for (int i = 0; i < tagConditionCount; i++) {
                        tagConditionList.add(tagInfo.getTagConditionIds().get(i));
                    }
                }
            }

			try{
				this.updateDeviceTag(deviceId, tagIdList,tagConditionList);
			} catch ( Exception e ) {
				throw new SQLException("Error during saving device tags");
			}
			
			// Check connection status
			if(DeviceUtils.isConnected(deviceId)){ 
				DeviceSystemSetupConf info = new DeviceSystemSetupConf();
				info.setDevice_id(deviceId);
				info.setTag_id_list(tagIdList);
                if (tagConditionList != null) {
                    info.setTag_condition_list(tagConditionList);
                }
				confManager.reqSetSystemSetupToDevice(info, requestId);
			}

			String[] deviceIds = {deviceId};
			List<DeviceTag> deviceTags = deviceInfo.getDeviceAndTagListByDeviceIds(deviceIds,
                    Boolean.valueOf("variable".equalsIgnoreCase(tagType)));
			List<DeviceTagResource> resources = new ArrayList<DeviceTagResource>();
			for (int i = 0; i < deviceTags.size(); i++) {
				if(deviceTags.get(i).getTag_id() != null) {
					DeviceTagResource resource = new DeviceTagResource();
					resource.setDeviceId(deviceTags.get(i).getDevice_id());
					resource.setDeviceName(deviceTags.get(i).getDevice_name());
					resource.setTagId(String.valueOf(deviceTags.get(i).getTag_id()));
					resource.setTagType(String.valueOf(deviceTags.get(i).getTag_type()));
					resource.setTagName(deviceTags.get(i).getTag_name());
					resource.setTagConditionId(String.valueOf(deviceTags.get(i).getTag_condition_id()));
					resource.setTagConditionName(deviceTags.get(i).getTag_condition());
					resource.setTagDescription(deviceTags.get(i).getTag_desc());
					resources.add(resource);
				}
			}

			responseBody.setTotalCount(resources.size());
			responseBody.setItems(resources);
			responseBody.setStatus("Success");
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		}

		return responseBody;
	}

	private void updateDeviceTag(String deviceId, List<String> tagIdList, List<String> tagConditionList) throws SQLException {
		DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
		if(tagConditionList!=null) {
			// key value로 처리되는 variable 태그
			systemSetupDao.deleteDeviceVarTagAll(deviceId); // remove old device var tag
			if(tagIdList.size()>0 && !tagIdList.get(0).equals("0")) { // assign device tag
				for(int i=0; i < tagIdList.size(); i++) {
					if(tagConditionList != null && tagConditionList.size() > i)
						systemSetupDao.setDeviceTag(deviceId, (Long.parseLong(tagIdList.get(i))), (Long.parseLong(tagConditionList.get(i))));
				}
			} 
		} else {
			// key 없이 설정되는 일반 태그
			systemSetupDao.deleteDeviceTagAll(deviceId); // remove old tag
			if(tagIdList.size()>0) { // assign device tag
				for(int i=0; i < tagIdList.size(); i++) {
					if(!tagIdList.get(0).equals("0"))
						systemSetupDao.setDeviceTag(deviceId, (Long.parseLong(tagIdList.get(i))));
					
				}
			}		
		}

	}
	
	/**
	 * Rule Manager 적용 파일 외부 업로드 처리
	 * @param file
	 * @return name of the saved file
	 * @throws Exception
	 */
	@Override
	public String saveRmRuleFile(MultipartFile file) throws Exception {

		if(file == null) {
			throw new Exception("FileIsEmpty");
		}
		String contentType = file.getContentType();
		if(!"text/xml".equalsIgnoreCase(contentType)  ) {
			throw new Exception("NotValidFile");
		}

		String rmRuleFilePath = CommonConfig.get("CONTENTS_HOME") + File.separator+ "rm_rule";
		File uploadFileChecker = SecurityUtils.getSafeFile(rmRuleFilePath);

		InputStream is = null;
		FileOutputStream fos = null;

		String originalFilename = baseFileName(file.getOriginalFilename());
		int tmp = originalFilename.lastIndexOf(".");
		String ext = tmp > 0 ? originalFilename.substring(tmp) : ".xml";

		if (!uploadFileChecker.exists()) {
			boolean fSuccess = uploadFileChecker.mkdir();
			if (!fSuccess) {
				logger.fatal(fSuccess);
				throw new Exception("FilePathError");
			}
		}
		int index = 0;
		String filename = "rm_rule_"+System.currentTimeMillis();
		uploadFileChecker = SecurityUtils.getSafeFile(rmRuleFilePath + File.separator + filename+ext);
		while (uploadFileChecker.exists()) {
			uploadFileChecker = SecurityUtils.getSafeFile(rmRuleFilePath + File.separator + filename+ ++index + ext);
		}

		String finalFilename = filename +  (index > 0 ? index : "") + ext;
		try {
			is = file.getInputStream();
			fos = new FileOutputStream(rmRuleFilePath+File.separator + finalFilename, false);

			byte[] buf = new byte[1024 * 1024];
			int binaryRead = 0;
			while ((binaryRead = is.read(buf)) != -1) {
				fos.write(buf, 0, binaryRead);
			}

		} catch (Exception e) {
			logger.error("", e);
			throw e;
		} finally {
			if (is != null)
				is.close();
			if (fos != null)
				fos.close();
		}

		return finalFilename;
	}	

	private static String baseFileName(String name) {
		if (name == null) {
			return "";
		}
		int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(idx + 1);
	}
}
