package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.log.entity.LogCondition;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.log.LogIF;
import com.samsung.magicinfo.openapi.custom.domain.log.LogImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.service.builder.SoftwareUpdateFileUploaderJnlpStringBuilder;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceService")
@Scope("prototype")
public class PremiumDeviceService {
	/** The logger. */
    static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);

    String token = null;

    private UserContainer user = null;
    private TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
    
    /**
     * Get a device thumbnail image URL.
     * @param device_id
     * @return String( Thumbnail image URL string )
    */
    @PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceThumbnailURL(String device_id)
			throws SQLException, OpenApiServiceException
	{
		// Get a thumbnail image url for a device
        String image_url = "";
        
        String imageId = "";
        String imageFilename = "";

        DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
        Device device = null;
        String magicInfoServerUrl = "";
        boolean panelStatus = false;
        
        device = deviceMgr.getDevice(device_id);
        if (device != null)
        {
            magicInfoServerUrl = device.getMagicinfo_server_url();
            
            List<DeviceMonitoring> monitoringList = deviceMgr.getMonitoringInfoListByDeviceId(device_id);
            DeviceMonitoring monitoring = monitoringList.get(0);
            int basicSource = 32;
            if (DeviceUtils.getPlayingContent(monitoring.getDevice_id()) != null) {
            	// Get playing content info
            	CurrentPlayingEntity playingEntity = DeviceUtils.getPlayingContent(monitoring.getDevice_id());
            	if (playingEntity.getPanelStatus() == 0l)
                    panelStatus = true;
                List<ContentList> playingContentList = playingEntity.getContentLists();
                
                basicSource = playingEntity.getInputSource();
                
                for (int j=0;playingContentList != null && j<playingContentList.size();j++) 
                {
                    ContentList playingContent = playingContentList.get(j);
                    // use the thumbnail of the first frame's named content or of the main frame
                    if ((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName() != null && !playingContent.getContentName().equals(""))
                    		|| (playingContent.getFrameIndex() != null && playingContent.isMainFrame()) ) 
                    {
                            monitoring.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
                            monitoring.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
                            break;
                    }
                }
            }
            
            boolean monitoringStatus = DeviceUtils.isConnected(monitoring.getDevice_id());
            
            // status image from connection and panel state
            if(!monitoringStatus)
            	image_url = magicInfoServerUrl + "/images/device/power_off.png";
            else if (image_url == "" && monitoringStatus && panelStatus) {
                image_url = magicInfoServerUrl + "/images/device/power_on.png";
            }
            else if (monitoringStatus && !panelStatus) {
                image_url = magicInfoServerUrl + "/images/device/panel_off.png";
            }
            // input source codes that have a fixed source image
            switch (basicSource) {
	            case 48:
	            case 64:
	                image_url = magicInfoServerUrl + "/images/device/device_tv_on.png";
	                break;
	            case 12:
	                image_url = magicInfoServerUrl + "/images/device/device_av_on.png";
	                break;
	            case 4:
	            	image_url = magicInfoServerUrl + "/images/device/device_s_video_on.png";
	                break;
	            case 8:
	            	image_url = magicInfoServerUrl + "/images/device/device_component_on.png";
	                break;
	            case 24:
	            case 31:
	            	image_url = magicInfoServerUrl + "/images/device/device_dvi_on.png";
	                break;
	            case 33:
	            case 34:
	            	image_url = magicInfoServerUrl + "/images/device/device_hdmi1_on.png";
	                break;
	            case 35:
	            case 36:
	            	image_url = magicInfoServerUrl + "/images/device/device_hdmi2_on.png";
	                break;
	            case 37:
	            	image_url = magicInfoServerUrl + "/images/device/device_display_port_on.png";
	                break;
	            case 20:
	            	image_url = magicInfoServerUrl + "/images/device/device_pc_on.png";
	                break;
	            case 30:
	            	image_url = magicInfoServerUrl + "/images/device/device_bnc_on.png";
	                break;
	            case 102:
	            	image_url = magicInfoServerUrl + "/images/device/device_samsungworkspace.png";
	                break;
	            default:
	            	if(!StrUtils.nvl(monitoring.getThumb_file_id()).equals("") && !StrUtils.nvl(monitoring.getThumb_file_name()).equals("")) {
		            	// Get a thumbnail for a device
			            image_url = magicInfoServerUrl + "/servlet/ContentThumbnail?";
			            imageId = "thumb_id=" + monitoring.getThumb_file_id();
			            imageFilename = "&thumb_filename=" + monitoring.getThumb_file_name() + "_MEDIUM.PNG";
			            image_url +=  imageId + imageFilename;
	            	}
	                break;
            }
            
            return image_url;
        }
        else
            throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);    //No matching device information exists.
	}
	
    /**
     * Get device log list
     * @param condition
     * @return ResultList, or null if the period is invalid
     */
    @PreAuthorize("hasRole('Device Log Authority')")
	public ResultList getDeviceLogList(LogCondition condition)
			throws Exception
	{   
    	if (condition.getToDate() == null)
			throw new OpenApiServiceException(OpenApiExceptionCode.V105[0], OpenApiExceptionCode.V105[1]);    // Period end date is missing.
    	if (condition.getFromDate() == null)
			throw new OpenApiServiceException(OpenApiExceptionCode.V104[0], OpenApiExceptionCode.V104[1]);    // Period start date is missing.
    	if (condition.getOrder_dir() == null)
    		condition.setOrder_dir("asc");
    	
    	// validate parameters
    	OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
    	if(!openApiParameterValidator.checkPeriod(condition.getFromDate(), condition.getToDate()))
    		return null;

    	LogIF mgr = LogImpl.getInstance();
    	DeviceLogManagerImpl.getInstance();
    	ResultList resultList = new ResultList();
		user.getUser().getOrganization();
        String userId = user.getUser().getUser_id();
		int startPos = condition.getStart_index();
		int pageSize = condition.getPage_size();
		
		PagedListInfo pagedList = null;
		String fromMinNsec = ":00:00";
		String toMinNsec = ":59:59";
		String strFromHour = (StrUtils.nvl(condition.getFromHour()).equals("") || StrUtils.nvl(condition.getFromHour()).equals("-1") )?"0":condition.getFromHour();
		String strToHour = (StrUtils.nvl(condition.getToHour()).equals("") || StrUtils.nvl(condition.getToHour()).equals("-1") )?"23":condition.getToHour();
		strFromHour += fromMinNsec;
		strToHour += toMinNsec;
		condition.setFromHour(strFromHour);
		condition.setToHour(strToHour);
		condition.setUser_id(userId);
		Timestamp startTime = new Timestamp(DateUtils.string2Timestamp(condition.getFromDate() + " " + strFromHour, "yyyy-MM-dd HH:mm:ss").getTime());
		Timestamp finishTime = new Timestamp(DateUtils.string2Timestamp(condition.getToDate() + " " + strToHour, "yyyy-MM-dd HH:mm:ss").getTime());
		condition.setStart_time(startTime);
		condition.setFinish_time(finishTime);
		if (condition.getDevice_id() == null)
			pagedList = mgr.getDeviceLogList(condition, startPos, pageSize, "getAllDeviceLogList");
		else
			pagedList = mgr.getDeviceLogList(condition, startPos, pageSize, "getServerLogList");
		if (pagedList != null) {
			List tmpList = pagedList.getPagedResultList();
			new ArrayList<>();
			System.currentTimeMillis();
			
			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}

		return resultList;
	}

	/**
	 * Register a software update.
	 * @param locale
	 * @return String( URL of the generated uploader JNLP file )
	 */
	@PreAuthorize("hasRole('Software Write Authority')")
	public String registerUpdateSoftware(String locale, String deviceType, String deviceModelName)
			throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
		if(!openApiParameterValidator.isLocale(locale))
			throw new OpenApiServiceException(OpenApiExceptionCode.C104[0], OpenApiExceptionCode.C104[1]);    // Invalid locale information.
		
		if (deviceType.equals("SPLAYER") && deviceModelName == null)
			throw new OpenApiServiceException(OpenApiExceptionCode.D020[0], OpenApiExceptionCode.D020[1]); // SPLAYER Model name is missing
		
		String ret = "";
		try{
			String user_id = user.getUser().getUser_id();
			String jnlpFileName = "swUpdateFileUploader_" + user_id + "_"+ DateUtils.date2String(user.getUser().getCreate_date(), "yyyyMMddHHmmss")+".jnlp";
			String sessionId = getToken();
	
			if(deviceType.equals("iPLAYER"))
				deviceModelName = "iPLAYER";
			
			URL urlValue = Thread.currentThread().getContextClassLoader().getResource("/");
			if( urlValue == null) 
				return null;
	
			String topPath = urlValue.getPath();
			topPath = topPath.replaceAll("%20", " ");
			topPath += "../../uploader/jnlp/";
	
			logger.debug("addContent = " + topPath + jnlpFileName);
	
			SecurityUtils.getSafeFile(topPath).mkdirs();
	
			File jnlpFile = SecurityUtils.getSafeFile(topPath + jnlpFileName);
			jnlpFile.createNewFile();
	
			String ftpPort = CommonConfig.get("download.server.ftp.port");
	
			String url = CommonConfig.get("web_url");
			
			String newToken = issueToken();
			String newTokenEncode = Base64.encode(newToken.getBytes());
			
			// builder pattern
			SoftwareUpdateFileUploaderJnlpStringBuilder swUpdaterJnlpBuilder = new SoftwareUpdateFileUploaderJnlpStringBuilder()
			.addServerUrl(url)
			.addUrlToken(newTokenEncode)
			.addJnlpFilename(jnlpFileName)
			.addLocale(locale)
			.addSessionId(sessionId)
			.addUserId(user_id)
			.addToken(newToken)
			.addFtpPort(Integer.valueOf(ftpPort))
			.addDeviceType(deviceType)
			.addDeviceModelName(deviceModelName);
	
			FileWriter writer = new FileWriter(jnlpFile);
			PrintWriter fout = new PrintWriter(writer);
			fout.write(swUpdaterJnlpBuilder.build());
			fout.close();
			writer.close();
	
			ret = url + "/uploader/" + newTokenEncode + "/jnlp/" + jnlpFileName;
		}catch(IOException e){
			logger.error(e);
		}catch(ConfigException e){
            logger.error(e);
        }
	
		return ret;
	}

	/**
	 * Register a software update for MEGA.
	 * @param software
	 * @return String( new software id, or "Fail" )
	 */
	@PreAuthorize("hasRole('Software Write Authority')")
	public String registerUpdateSoftwareForMega(Software software)
			throws OpenApiServiceException, SQLException
	{
		Long software_id = new Long(SequenceDB.getNextValue("MI_DMS_INFO_SOFTWARE"));
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		software.setSoftware_id(software_id);
		
		// Set MEGA's values
		software.setDevice_type("SPLAYER");
		software.setSoftware_type("02");
		software.setIs_auto_update(false);
		software.setUpgrade_version("single");
		software.setStatus("done");
		software.setCreator_id("admin");
		software.setSubscriber_id("admin");

		boolean result = softwareDao.addDeviceSoftware(software, "P");

		if (result) {
			return String.valueOf(software_id);
		}

		return "Fail";
	}

	public ResultList getUpdateSoftwareList(int startPos, int pageSize, String sortName, String sortDir, String searchText)
			throws Exception
	{
		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortName);
		condition.setOrder_dir(sortDir);
		condition.setSrc_name(searchText);
		Hashtable searchParam = new Hashtable();
		searchParam.put("condition", condition);
		ResultList resultList = new ResultList();
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		PagedListInfo pagedList = softwareDao.getPagedList(startPos, pageSize, searchParam, "getSoftwareFileList");

		if (pagedList != null) {
			List tmpList = pagedList.getPagedResultList();

			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}
		return resultList;
	}

	public String deployUpdateSoftware(String softwareId, String deployTime) throws Exception {
		String organization = user.getUser().getOrganization();
		int orgId = Integer.valueOf(String.valueOf(user.getUser().getGroup_id()));
		
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		List<Long> longGroupIdList = deviceGroupInfo.getChildGroupIdList(orgId, true);
		
		String groupIdStr = "";
		if (longGroupIdList != null && longGroupIdList.size() > 0) {
			for (int i=0; i<longGroupIdList.size(); i++) {
				if(i>0)
					groupIdStr += ",";
				groupIdStr += String.valueOf(longGroupIdList.get(i));
			}
        } else {
            return "software_file_deploy_fail";
        }
		
		boolean flag = false;
		
		SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
		
		// getSoftware result
		Software software = swMgr.getSoftware(Long.parseLong(softwareId));
		software.setSubscriber_id(user.getUser().getUser_id());
		if (deployTime.equalsIgnoreCase("NOW")) 
			software.setRsv_date(new Timestamp(System.currentTimeMillis() + 1 * 60 * 1000));	// set the reservation date for 1 minute after
		else 
			software.setRsv_date(DateUtils.string2Timestamp(deployTime, "yyyy-MM-dd HH:mm:ss"));
		software.setDeploy_applied_ver("VERSION_ALL");
		software.setApplied_type("GROUP");
		software.setDevice_group(groupIdStr);
		Long result = (long) 0;
		Object[] obj = swMgr.deploySoftwareToDevices(software, organization);
		if (obj != null && obj.length > 0)
             result = (Long)obj[0];
        flag = result > 0 ? true : false;
		
		if(flag)
			return "software_file_deploy_success";
		else
			return "software_file_deploy_fail";
	}
    
	/**
	 * get update software reservation list
	 * @param startPos
	 * @param pageSize
	 * @param sortName
	 * @param sortDir
	 * @param searchText
	 * @return
	 * @throws Exception
	 */
	public ResultList getUpdateSoftwareStatusList(int startPos, int pageSize, String sortName, String sortDir, String searchText)
			throws Exception
	{
		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortName);
		condition.setOrder_dir(sortDir);
		condition.setSrc_name(searchText);
		Hashtable searchParam = new Hashtable();
		searchParam.put("condition", condition);
		ResultList resultList = new ResultList();
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		PagedListInfo pagedList = softwareDao.getPagedList(startPos, pageSize, searchParam, "getSoftwareReservationList");

		if (pagedList != null) {
			List tmpList = pagedList.getPagedResultList();

			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}
		return resultList;
	}
	
	/**
	 * get software deploy detail status list
	 * @param startPos
	 * @param pageSize
	 * @param sortName
	 * @param sortDir
	 * @param swReservationId
	 * @return
	 * @throws Exception
	 */
	public ResultList getSoftwareDeployDetailStatusList(int startPos, int pageSize, String sortName, String sortDir, String swReservationId)
			throws Exception
	{
		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortName);
		condition.setOrder_dir(sortDir);
		Hashtable searchParam = new Hashtable();
		searchParam.put("condition", condition);
		searchParam.put("software_rsv_id", Long.valueOf(swReservationId));
		ResultList resultList = new ResultList();
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		PagedListInfo pagedList = softwareDao.getPagedList(startPos, pageSize, searchParam, "getReservedDeviceList");

		if (pagedList != null) {
			List tmpList = pagedList.getPagedResultList();

			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}
		return resultList;
	}
	
    /**
     * Get the minimum device priority of the given device groups.
     * @param deviceGroupIds
     * @return Long
    */
	public Long getMinimumPriority(String deviceGroupIds)
			throws Exception
	{
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        return deviceGroupInfo.getMinimumPriority(deviceGroupIds);
	}
	
    /**
     * Get the priority of a device type and version.
     * @param String deviceType
     * @param Float deviceTypeVersion
     * @return Long
    */
	public Long getPriority(String deviceType, Float deviceTypeVersion) throws Exception {
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		return deviceGroupInfo.getPriority(deviceType, deviceTypeVersion);
	}
	
	/**
     * Get a device type by mininum priority.
     * @param Long minimumPriority
     * @return String
    */
	public String getDeviceTypeByMinimumPriority(Long minimumPriority)
			throws Exception
	{
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        return deviceGroupInfo.getDeviceTypeByMinimumPriority(minimumPriority);
	}
	
	/**
     * Get a device type version by mininum priority.
     * @param Long minimumPriority
     * @return Float
    */
	public Float getDeviceTypeVersionByMinimumPriority(Long minimumPriority)
			throws Exception
	{
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        return deviceGroupInfo.getDeviceTypeVersionByMinimumPriority(minimumPriority);
	}
	
	/**
	 * get token
	 * @return
	 */
	public String getToken() {
		return token;
	}

	/**
	 * set token and the user bound to it
	 * @param token
	 */
	public void setToken(String token) {
		this.token = token;
		this.user = (UserContainer)tokenRegistry.getUserObject(token);
	}
	
	private String issueToken() throws ConfigException {
		// in no-token mode the user container is loaded instead of issuing a new token
		boolean no_token_enable = StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE"); 
		String newToken = no_token_enable ? tokenRegistry.onloadUserContainer(this.user) : tokenRegistry.issueToken(this.user);
		return newToken;
	}
}
