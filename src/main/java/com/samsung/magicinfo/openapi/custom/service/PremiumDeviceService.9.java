package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareId;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.file.ChecksumCRC32;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;
import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceService")
@Scope("prototype")
public class PremiumDeviceService {
	
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);
	private UserContainer user = null;

	@PreAuthorize("hasAnyRole('Device Read Authority')")
	public String getVWTFileByDeviceId(String deviceId, String type) throws Exception {

		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		VwlLayoutManager vwlLayoutDao = VwlLayoutManagerImpl.getInstance();

		Device device = deviceInfo.getDevice(deviceId);
		
		String vwtId = "";
		String vwtFileName = "";

		if( type.equalsIgnoreCase("GROUP")){
			vwtId = device.getVwt_id();
			VwlLayout vwlLayout = vwlLayoutDao.getVwlLayoutInfo(vwtId);
			vwtFileName = vwlLayout.getVwt_file_name();
		}
		else if( type.equalsIgnoreCase("SBOX")){
			vwtId = device.getLed_vwt_id();
			vwtFileName = device.getLed_vwt_file_name();
		}
		
		if (vwtId == null || vwtId.equals("") || vwtFileName == null	|| vwtFileName.equals(""))
			return "";

		return CommonConfig.get("web_url")
				+ "/servlet/FileLoader?paramPathConfName=VWT_HOME&download=D&filepath="
				+ vwtId + "/" + vwtFileName;
	}

	@PreAuthorize("hasAnyRole('Device Write Authority')")
	public SoftwareId uploadCustomizeFile(File file, String type,String name) throws Exception {
		/* type[1 : Default Content, 2: Custom Logo] */
		String swType = null;
		if( type.equals("1")) {
			swType = "defaultContent";
		} 
		else if( type.equals("2")){
			swType = "customLogo";
		}

		String userID = user.getUser().getUser_id();

		DeviceLogManagerImpl.getInstance();
		new ServerLogEntity();
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		String device_type = "SPLAYER";
		String device_model = "Default";

		Software software = new Software();
		
		if( name.equals(""))
			name = file.getPath();
		
		software.setSoftware_name(name);
		software.setFile_name(file.getName());
		software.setFile_size(file.length());
		software.setDevice_type(device_type);
		software.setDevice_model_name(device_model);
		software.setIs_auto_update(false);
		software.setCreator_id(userID);
		software.setUpgrade_version("multi");
		
		String fileSavePath;
		if ("customLogo".equalsIgnoreCase(swType)) {
			String fileType = null;
			String acceptFiles[] = { ".jpg", ".jpeg", ".bmp", ".png", ".gif" };
			String acceptFilesVideo[] = { ".avi", ".mpg", ".mpeg", ".mp4", ".vob", ".vro", ".ts", ".trp", ".tp", ".svi", ".mkv", ".wmv", ".asf", ".3gp", ".divx", ".flv", ".m2ts", ".mov", ".rm", ".rmvb", ".mts", ".webm", ".s4ud", ".ps", ".avs", ".um4", ".km4" };
			for (String str : acceptFiles) {
				if (file.getName().toLowerCase().indexOf(str) > 0) {
					fileType = "picture";
				}
			}
			if( fileType == null ) {
				for (String str : acceptFilesVideo) {
					if (file.getName().toLowerCase().indexOf(str) > 0) {
						fileType = "video";
					}
				}				
			}

			if( fileType == null ) {
					throw new OpenApiServiceException(OpenApiExceptionCode.D701[0], OpenApiExceptionCode.D701[1]);
			}
			else if (fileType.equals("picture") && file.length() > 50 * 1024 * 1024) {
					throw new OpenApiServiceException(OpenApiExceptionCode.D700[0], OpenApiExceptionCode.D700[1]);
			} else if (fileType.equals("video") && file.length() > 150 * 1024 * 1024) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D700[0], OpenApiExceptionCode.D700[1]);
			}

			fileSavePath = "sw.logo";
			software.setSoftware_type("03");
		} else if ("defaultContent".equalsIgnoreCase(swType)) {
			String acceptFiles[] = { ".wmv", ".vro", ".vob", ".ts", ".trp",".tp", ".svi", ".mts", ".mpg", ".mpeg", ".mp4", ".mov", ".mkv",".m2ts", ".flv", ".divx", ".avi", ".asf", ".3gp" };
			boolean typeMatch = false;
			for (String str : acceptFiles) {
				if (file.getName().toLowerCase().indexOf(str) > 0) {
					typeMatch = true;
				}
			}
			if (!typeMatch) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D701[0], OpenApiExceptionCode.D701[1]);
			}

			fileSavePath = "sw.default_content";
			software.setSoftware_type("04");
		} else {
			throw new OpenApiServiceException(OpenApiExceptionCode.D702[0], OpenApiExceptionCode.D702[1]);	
		}

		String savedFileName = System.currentTimeMillis() + file.getName();
		boolean isFileSuccess = FileUploadCommonHelper.saveFileToDisk(
				savedFileName, file, fileSavePath);

		if (!isFileSuccess){
			throw new OpenApiServiceException(OpenApiExceptionCode.D703[0], OpenApiExceptionCode.D703[1]);
		}

		software.setMime_type(ChecksumCRC32.getCRC32Value(savedFileName,
				fileSavePath));
		software.setFile_path(FileUploadCommonHelper.getWebPath(fileSavePath) + "/" + savedFileName);

		// software 테이블 시퀀스 지정
		Long software_id = new Long(SequenceDB.getNextValue( "MI_DMS_INFO_SOFTWARE"));
		software.setSoftware_id(software_id);
		String UPLOAD_HOME = "";
		UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
		UPLOAD_HOME = UPLOAD_HOME.replace('/', File.separatorChar);

		if ("03".equalsIgnoreCase(software.getSoftware_type())) {
			FileManager fileManager = FileManagerImpl.getInstance();
			String filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.logo")
					+ File.separator + savedFileName;

			File swFile = new File(filePath);

			fileManager.createThumbnailFile(swFile, 
					FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);
		} else if ("04".equalsIgnoreCase(software.getSoftware_type())) {
			FileManager fileManager = FileManagerImpl.getInstance();
			
			String filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.default_content")
					+ File.separator + savedFileName;
			
			File swFile = new File(filePath);
			
			fileManager.createThumbnailFile(swFile,
					FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);
		} else {
			throw new OpenApiServiceException(OpenApiExceptionCode.D702[0], OpenApiExceptionCode.D702[1]);
		}

		// Service add
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();

		boolean result = softwareDao.addDeviceSoftware(software, "P");

		if( !result ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D703[0], OpenApiExceptionCode.D703[1]);
		}
		
		SoftwareId sId = new SoftwareId();
		sId.setSoftware_id(software_id);		
		return sId;
	}

    @PreAuthorize("hasAnyRole('Device Write Authority')")
	public boolean publishCustomizeFile( String softwareId, String groupID) throws Exception {

        Long result = 0L;
        String rsvDate = "NOW";
		String deployAppliedVer = "";
		String appliedType = "GROUP";
		String appliedGroupStr = groupID;
        String userID = user.getUser().getUser_id();
        String organization = user.getUser().getOrganization();
        try
        {
            SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
            Software software = swMgr.getSoftware(Long.parseLong(softwareId));
            
            if( rsvDate.equals("NOW") )
            {
            	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	String time = sdf.format(Calendar.getInstance().getTime());
            	software.setRsv_date(Timestamp.valueOf(time));
            }
            else
            {
                software.setType(1L);
                software.setRsv_date( DateUtils.string2Timestamp(rsvDate,	SecurityUtils.getUserDateFormat() + " " + SecurityUtils.getUserTimeFormat()) );
            }
            software.setDeploy_applied_ver(deployAppliedVer);                    
            software.setApplied_type(appliedType);			                    

			if (appliedType.equals("GROUP"))
				software.setDevice_group(appliedGroupStr);

			software.setSubscriber_id(userID);
			Object[] obj = swMgr.deploySoftwareToDevices(software, organization);
            if (obj != null && obj.length > 0) {
                result = (Long)obj[0];
            }
        }
        catch (Exception e)
        {
            logger.error( "[SoftwareController] DEPLOY_SAVE fail! softwareId : " + softwareId );
            result = 0L;
        }
		boolean flag = result > 0 ? true : false;
		
		if( !flag ){
			throw new OpenApiServiceException(OpenApiExceptionCode.D704[0], OpenApiExceptionCode.D704[1]);
		}
		
		return true;		
	}

}
