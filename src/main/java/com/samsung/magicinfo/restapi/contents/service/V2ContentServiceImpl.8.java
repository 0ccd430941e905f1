package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitor;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitorImpl;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;
import com.samsung.magicinfo.protocol.file.FtpFileDownloadThread;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2FtpContentSettingResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	/*FTP*/
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Upload Authority', 'Content Manage Authority')")
	public V2FtpContentSettingResource createFtpContent(V2FtpContentSettingResource resource) throws Exception {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		SecurityUtils.getLocale();
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		Long rootGroupId = cInfo.getRootId(this.getLoginUserId());

		String user_id = resource.getUserId();
		String group_id = resource.getGroupId(); 

		String ftpContentName = resource.getFtpContentName(); 
		String ftpIP = resource.getFtpIP(); 
		String ftpLoginId = resource.getFtpLoginId(); 
		String ftpPassword = resource.getFtpPassword(); 
		String ftpDirectory = resource.getFtpDirectory(); 
		String portStr = resource.getPortStr().isEmpty() ? "21" : resource.getPortStr();
		if(portStr != null && !portStr.isEmpty() ) {
			long portNumber = Long.parseLong(portStr);
			int minPortNumber = 0;
			int maxPortNumber = 65535;

			if( portNumber < minPortNumber || maxPortNumber < portNumber) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
			}			
		}
		int port = Integer.parseInt(portStr); 
		
		String  ftpRefreshInterval = resource.getFtpRefreshInterval().isEmpty() ? "1" : resource.getFtpRefreshInterval();
		String canRefresh = resource.getCanRefresh(); 
		String loginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ? "1" : resource.getLoginRetryMaxCount(); 
		String canLoginRetry = resource.getCanLoginRetry(); 

		String miUserId = "";
		String contentId = "";
		miUserId = user_id;
		contentId = UUID.randomUUID().toString();
		int maxSizeOfDirectory = 50;
				
		if (miUserId == null || (miUserId != null && miUserId.isEmpty())){ miUserId = getLoginUserId();}
		if (group_id.equals("0")){group_id = rootGroupId.toString();} 

		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(group_id));
		String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

		if(ftpDirectory.length() > maxSizeOfDirectory) { ftpDirectory = ftpDirectory.substring(ftpDirectory.length() - maxSizeOfDirectory , ftpDirectory.length()); } 
		logger.debug("[CDV_FTP] " + ftpContentName + ftpIP + portStr + ftpLoginId + ftpDirectory + ftpRefreshInterval + " by " + miUserId + " in " + group_id);

		String tempIpAddress = "";
		if (ftpIP.contains(".")){tempIpAddress = ftpIP.replace('.', '_');}
		else if (ftpIP.contains(":")){tempIpAddress = ftpIP.replace(':', '_');}
		
		String localPathByIp = CONTENTS_HOME + File.separator + "FTP_" + tempIpAddress + '_'
				+ ftpLoginId.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_'
				+ ftpDirectory.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_')
				+ miUserId;			 

		// every parameter is required
		if (StringUtils.isEmpty(ftpContentName) || StringUtils.isEmpty(ftpIP) || StringUtils.isEmpty(ftpLoginId)
				|| StringUtils.isEmpty(ftpPassword) || StringUtils.isEmpty(ftpDirectory)
				|| StringUtils.isEmpty(ftpRefreshInterval) || StringUtils.isEmpty(canRefresh)
				|| StringUtils.isEmpty(loginRetryMaxCount) || StringUtils.isEmpty(canLoginRetry)
				) { 	throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMS); }
	
		//check exist same ftp item
		if( (resource.getType().equals("FTP")) && SecurityUtils.getSafeFile(localPathByIp).isDirectory() ) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_CONTENT_EXIST);
		}
		
		FTPClient client = null;
		int reply;
		try {
			try {
				client = new FTPClient();

				client.setControlEncoding("euc-kr");
				client.setDefaultPort(port);
				client.connect(ftpIP, port); 
			} catch (Exception except) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
			}
			reply = client.getReplyCode();
			if (!FTPReply.isPositiveCompletion(reply)) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);					
			} else if (!client.login(ftpLoginId, ftpPassword)) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
			}

			client.setFileType(FTP.BINARY_FILE_TYPE);
			client.enterLocalPassiveMode();
			if (!client.changeWorkingDirectory(ftpDirectory)) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PATH);
			}
			
			FTPFile[] ftpFiles = client.listFiles();
			try  // availability of list check
			{ 
				if (ftpFiles == null || ftpFiles.length <= 0)
				{	
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_AVAILABLE_FILES);
				}
				else
				{
					int fileCount = 0;
					for (FTPFile file : ftpFiles) {
						String ftpFileName = file.getName();
						if (file.isFile() && !file.isDirectory()) {							
							fileCount++;													
							boolean validType = false;
							String[] tempName = ftpFileName.split("[.]");
							int sizeOfSplitedName = 0;
							if(tempName.length > 0) {
								sizeOfSplitedName = tempName.length-1;
								validType = cInfo.getCodeFile(tempName[sizeOfSplitedName].toUpperCase()).equalsIgnoreCase("");
								logger.debug("[File checker] fileName validType " + ftpFileName + " " + validType);
							}
							if (validType){
								throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_AVAILABLE_FILES);
							} else { break; }
						}
					}
					//file is not exist or not valid.
					if(fileCount == 0) {
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_AVAILABLE_FILES);
					}
				}
			}
			catch (Exception e) {
				logger.error("", e);
				throw e;
			}

			client.logout();
		} catch (Exception ex) {
			logger.error("", ex);
			throw ex;
		}
		finally {
			if (client != null && client.isConnected()) {
				try {
					client.disconnect();
				} catch (IOException ioe) {
					System.out.println("Disconnected!");
				}
			}			
		}

		try
		{	
			if (AMQUtil.isEnabledRCDS()) {
				BrokerMonitor broker = BrokerMonitorImpl.getInstance();
				if(! broker.isAlive()) {
					logger.error("[MagicInfo_FTP] Message Queue Server is NOT alive... " + ftpContentName + "[" + contentId + "]");
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
				}
			}

			logger.info("[CList] Start FTP " + localPathByIp);

			long nGroupId = Long.parseLong(group_id);
			long nFtpRefreshInterval = Long.parseLong(ftpRefreshInterval);
			boolean scheduledJob = false;
			long nLoginRetryMaxCount = Long.parseLong(loginRetryMaxCount);
			
			Runnable runFTP = new FtpFileDownloadThread(miUserId, nGroupId, contentId, ftpContentName, ftpIP,
					port, ftpLoginId, ftpPassword, localPathByIp, ftpDirectory, nFtpRefreshInterval, scheduledJob, canRefresh, nLoginRetryMaxCount, canLoginRetry);
			Thread threadFTP = new Thread(runFTP);
			threadFTP.start();
		}
		catch (Exception e) {
			logger.error("", e);
			throw e;
		}
		
		//Email notification
		try
		{
			List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
			contentNotiDataList.add(this.makeNotificationData(contentId));

			if(contentNotiDataList.size() > 0)
			{
				MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
			}
			
		}
		catch(Exception e)
		{
			// a failed notification does not fail the request
			logger.error(e);
		}

		V2FtpContentSettingResource newResource = new V2FtpContentSettingResource();
		newResource.setContentId(contentId);
		newResource.setType("FTP");
		newResource.setUserId(miUserId);

		newResource.setFtpContentName(ftpContentName);
		newResource.setFtpIP(ftpIP);
		newResource.setPortStr(portStr);
		newResource.setFtpLoginId(ftpLoginId);
		newResource.setFtpPassword(ftpPassword);
		newResource.setFtpDirectory(ftpDirectory);

		newResource.setFtpRefreshInterval(ftpRefreshInterval);
		newResource.setCanRefresh(canRefresh);
		newResource.setLoginRetryMaxCount(loginRetryMaxCount);
		newResource.setCanLoginRetry(canLoginRetry);
	
		return newResource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2FtpContentSettingResource getFtpContent(String contentId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
		V2FtpContentSettingResource resource = new V2FtpContentSettingResource();


		List settings = contentInfo.getFtpContentSettingByContentId(contentId);
		
		if(settings.size() > 0)
		{
			Map setting = (Map)settings.get(0);

			resource.setContentId(contentId);
			resource.setType((String)setting.get("media_type"));
			resource.setUserId((String)setting.get("creator_id"));

			resource.setFtpContentName(content.getContent_name());
			resource.setFtpIP((String)setting.get("server_ip"));
			resource.setPortStr((String)setting.get("server_port"));
			resource.setFtpLoginId((String)setting.get("ftp_user_id"));
			resource.setFtpPassword(new String(Base64.decode((String)setting.get("ftp_user_password"))));
			resource.setFtpDirectory((String)setting.get("ftp_path"));
			resource.setFtpRefreshInterval(String.valueOf(setting.get("refresh_interval")));
			resource.setCanRefresh((String)setting.get("can_refresh"));
			resource.setLoginRetryMaxCount(String.valueOf(setting.get("login_retry_max_count")));
			resource.setCanLoginRetry((String)setting.get("can_login_retry"));            
		}	

		return resource;
	}
}
