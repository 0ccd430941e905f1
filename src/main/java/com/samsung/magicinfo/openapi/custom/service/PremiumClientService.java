/*
 * Handles the calls a player device makes through the open API. requestBootstrapping writes the
 * device record, keyed by its MAC address, and saves an FTP account whose password is a device
 * token. isApproval hands an approved device its storage paths and that FTP account. sendKeepAlive
 * refreshes connection and playing-content monitoring and redeploys content or message schedules
 * when the device's report differs from the server's. getTriggeringInfo dequeues one pending
 * request and returns its SOAP envelope as text. The last three look the device up again by id and
 * reject unknown devices with CL004 and unapproved ones with CL005.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.device.ApprovalResult;
import com.samsung.magicinfo.openapi.custom.openEntity.device.KeepAlive;
import com.samsung.magicinfo.openapi.custom.openEntity.device.TriggeringResult;
import com.samsung.magicinfo.openapi.impl.DeviceUtil;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.queue.RequestContext;
import com.samsung.magicinfo.protocol.queue.ReverseBindingQueueManager;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;

import java.io.File;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.w3.x2003.x05.soapEnvelope.Envelope;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

/**
 * Prototype scope gives each lookup of this bean a new instance, so the token held through
 * setToken belongs to that instance alone.
 */
@Service("openApiPremiumClientService")
@Scope(value="prototype")
public class PremiumClientService {

	static Logger logger = LoggingManagerV2.getLogger(PremiumClientService.class);

	private String token = null;

	public String getToken(){
		return token;
	}
	public void setToken(String token){
		this.token = token;
	}


	/** 
	 * FUNC	: 장치에서 처음으로 부팅 시 장치에 대한 정보가 장치테이블과 디스플레이 장치테이블에 저장된다.
	 * ARG		: Device deviceIn
	 * RETURN	: String
	 */
	@PreAuthorize("#deviceIn != null")
	public String requestBootstrapping(Device deviceIn) throws OpenApiServiceException,FtpException {

		// Mac address, device name and IP must be non-empty and port non-null and non-zero;
		// otherwise CL001 is thrown before anything touches the database.
		if (deviceIn.getMac_address() == null || deviceIn.getMac_address().equals("") || // MAC address
				deviceIn.getDevice_name() == null || deviceIn.getDevice_name().equals("") || // device_name
				deviceIn.getIp_address() == null || deviceIn.getIp_address().equals("") || // ip_address
				deviceIn.getPort() == null || deviceIn.getPort() == 0) // port
			throw new OpenApiServiceException(OpenApiExceptionCode.CL001[0],OpenApiExceptionCode.CL001[1]);

		// The new record starts from DeviceUtil's defaults, and the optional copies below
		// overwrite a field only when the caller supplied a value, so absent input keeps the
		// default rather than becoming null.
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = new Device();
		DeviceUtil.setDefaultDevice(device);

		/**
		 * device_id 에 mac_address 값을 저장한다.
		 */
		String deviceId = deviceIn.getMac_address();
		// The MAC address doubles as the device id, so the later calls and the FTP account name
		// all key on this same string.
		device.setDevice_id(deviceId);
		device.setMac_address(deviceId);


		// Device name
		device.setDevice_name(deviceIn.getDevice_name());

		// IP Address
		device.setIp_address(deviceIn.getIp_address());

		// Subnet Mask
		device.setSubnet_mask(deviceIn.getSubnet_mask());

		// Port
		device.setPort(deviceIn.getPort());


		// Model code and type version are fixed here whatever the device sends.
		device.setDevice_model_code("7000");
		device.setDevice_type_version(1.0f);

		//Device type 이 없으면 iPLAYER 상수값이다.
		if (deviceIn.getDevice_type() != null && !deviceIn.getDevice_type().isEmpty()) {
			device.setDevice_type(deviceIn.getDevice_type());
		} else {
			device.setDevice_type("iPLAYER");
		}

		// One timestamp feeds both the last connection time and the create date, so the two values
		// are identical on this write.
		Timestamp toDate = new Timestamp(System.currentTimeMillis());

		// Last connection time
		device.setLast_connection_time(toDate);

		// Create Date
		device.setCreate_date(toDate);

		//없을시 ExtraDisplay 상수값이다.
		if (deviceIn.getDevice_model_name() != null && !deviceIn.getDevice_model_name().equals(""))
			device.setDevice_model_name(deviceIn.getDevice_model_name());
		else
			device.setDevice_model_name("ExtraDisplay");

		// String fields are copied only when non-null and non-empty, and numeric wrappers only
		// when non-null; for example a gateway of "" leaves the default gateway in place.
		if (deviceIn.getDisk_space_repository() != null)
			device.setDisk_space_repository(deviceIn.getDisk_space_repository());
		if (deviceIn.getMagicinfo_server_url() != null && !deviceIn.getMagicinfo_server_url().equals(""))
			device.setMagicinfo_server_url(deviceIn.getMagicinfo_server_url());
		if (deviceIn.getCabinet_group_layout() != null && !deviceIn.getCabinet_group_layout().equals(""))
			device.setCabinet_group_layout(deviceIn.getCabinet_group_layout());
		if (deviceIn.getTrigger_interval() != null)
			device.setTrigger_interval(deviceIn.getTrigger_interval());
		if (deviceIn.getScreen_capture_interval() != null)
			device.setScreen_capture_interval(deviceIn.getScreen_capture_interval());
		if (deviceIn.getChild_monitoring_interval() != null)
			device.setChild_monitoring_interval(deviceIn.getChild_monitoring_interval());
		if (deviceIn.getMonitoring_interval() != null)
			device.setMonitoring_interval(deviceIn.getMonitoring_interval());
		if (deviceIn.getCpu_type() != null && !deviceIn.getCpu_type().equals(""))
			device.setCpu_type(deviceIn.getCpu_type());
		if (deviceIn.getIp_setting_type() != null && !deviceIn.getIp_setting_type().equals(""))
			device.setIp_setting_type(deviceIn.getIp_setting_type());
		if (deviceIn.getGateway() != null && !deviceIn.getGateway().equals(""))
			device.setGateway(deviceIn.getGateway());
		if (deviceIn.getDns_server_main() != null && !deviceIn.getDns_server_main().equals(""))
			device.setDns_server_main(deviceIn.getDns_server_main());
		if (deviceIn.getDns_server_sub() != null && !deviceIn.getDns_server_sub().equals(""))
			device.setDns_server_sub(deviceIn.getDns_server_sub());
		if (deviceIn.getApplication_version() != null && !deviceIn.getApplication_version().equals(""))
			device.setApplication_version(deviceIn.getApplication_version());
		if (deviceIn.getFirmware_version() != null && !deviceIn.getFirmware_version().equals(""))
			device.setFirmware_version(deviceIn.getFirmware_version());
		if (deviceIn.getOs_image_version() != null && !deviceIn.getOs_image_version().equals(""))
			device.setOs_image_version(deviceIn.getOs_image_version());
		if (deviceIn.getFtp_connect_mode() != null && !deviceIn.getFtp_connect_mode().equals(""))
			device.setFtp_connect_mode(deviceIn.getFtp_connect_mode());
		if (deviceIn.getHdd_size() != null)
			device.setHdd_size(deviceIn.getHdd_size());
		if (deviceIn.getMem_size() != null)
			device.setMem_size(deviceIn.getMem_size());
		if (deviceIn.getLocation() != null && !deviceIn.getLocation().equals(""))
			device.setLocation(deviceIn.getLocation());
		if (deviceIn.getScreen_rotation() != null)
			device.setScreen_rotation(deviceIn.getScreen_rotation());
		if (deviceIn.getScreen_size() != null && !deviceIn.getScreen_size().equals(""))
			device.setScreen_size(deviceIn.getScreen_size());
		if (deviceIn.getSerial_decimal() != null && !deviceIn.getSerial_decimal().equals(""))
			device.setSerial_decimal(deviceIn.getSerial_decimal());
		if (deviceIn.getSystem_restart_interval() != null && !deviceIn.getSystem_restart_interval().equals(""))
			device.setSystem_restart_interval(deviceIn.getSystem_restart_interval());
		if (deviceIn.getTunneling_server() != null && !deviceIn.getTunneling_server().equals(""))
			device.setTunneling_server(deviceIn.getTunneling_server());
		if (deviceIn.getNetwork_adapter() != null && !deviceIn.getNetwork_adapter().equals(""))
			device.setNetwork_adapter(deviceIn.getNetwork_adapter());
		if (deviceIn.getVideo_adapter() != null && !deviceIn.getVideo_adapter().equals(""))
			device.setVideo_adapter(deviceIn.getVideo_adapter());
		if (deviceIn.getVideo_memory() != null)
			device.setVideo_memory(deviceIn.getVideo_memory());

		try {
			// An update is tried first, and a false result is taken to mean no row exists, so the
			// record is inserted. setDevicePostBootstrap then runs for new and existing devices
			// alike. Any failure becomes CL003, and the FTP account is then never created.
			boolean result = deviceDao.setDeviceOperationInfo(device);
			if (result == false) {
				// 장치정보 입력
				deviceDao.addDeviceOperationInfo(device);
				MonitoringManagerImpl.getInstance();
			}
			// 장치를 참가
			deviceDao.setDevicePostBootstrap(device);
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL003[0],OpenApiExceptionCode.CL003[1]);
		}

		// This GMT time string, captured after the database writes, is the method's only result.
		String currentGMTTimeStr = TimeUtil.getCurrentGMTTimeStr();

		/**
		 * ftp 계정을 생성한다.
		 */
		BaseUser user = new BaseUser();
		// A SQLException here is only logged; deviceCode stays null, the FTP step is skipped and
		// bootstrap still returns the time string.
		DeviceCode deviceCode = null;
		try {
			deviceCode = deviceDao.getDeviceCode(deviceId);
		} catch (SQLException e) {
			logger.error("",e);
		}

		// deviceCode 가 있을 때만 ftp 계정을 생성한다.
		if(deviceCode != null) {
			//장치 token 을 ftp 계정의 비밀번호로 사용한다.
			try {

				// The FTP password is the token made from the device id, and the user name is the
				// device id, which is how isApproval later finds this account through
				// DownloadInfo.
				String password =  RESTDeviceUtils.makeToken(deviceId);  

				user.setName(deviceId);
				user.setPassword(password);

				UserManager userMgr;
				userMgr = new DbUserManagerFactory().createUserManager();

				// Token or save failures are logged and not rethrown, so bootstrap reports success
				// even without an FTP account; isApproval then rejects the device because no
				// account is found.
				userMgr.save(user);

			} catch (Exception e) {
				logger.error(e);
			}
		}

		return currentGMTTimeStr;
	}

	/** 
	 * FUNC	: 장치 ID 승인이 되었는지 여부를 판단하여 장치 이름, 저장경로, ftpuser, ftppassword 를
	 * 			ApprovalResult 에 담아서 리턴한다.
	 * ARG		: String deviceId
	 * RETURN	: ApprovalResult
	 */
	public ApprovalResult isApproval(String deviceId) throws OpenApiServiceException{
		// DeviceId가 없으면 exception을 던진다.
		if (deviceId == null || deviceId.equals("")) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL001[0],OpenApiExceptionCode.CL001[1]);
		}

		// 기등록 여부 체크
		Device device = null;
		// The device must exist before approval is checked, so an unknown id yields CL004 before
		// the approval test can yield CL005.
		try {
			//장치 정보를 가져온다.
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			device = deviceDao.getDeviceMinInfo(deviceId);
			if(device == null) { // 에러 처리해야 된다.
				throw new OpenApiServiceException(OpenApiExceptionCode.CL004[0],OpenApiExceptionCode.CL004[1]);
			}

		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL004[0],OpenApiExceptionCode.CL004[1]);
		}
		// is_approved가 Y 인 경우에만 처리한다.
		if(!device.getIs_approved()) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL005[0],OpenApiExceptionCode.CL005[1]);
		}

		//ftp 계정 정보에서 ftp user 와 ftp password를 가져온다.

		//deviceId 와 ftp 정보를 가지고 있는 유저 객체 
		Map user;
		try {
			// The FTP account saved during bootstrap is read back by the device id; a missing
			// account or a lookup failure stops the call here.
			DownloadInfo downloadDao = DownloadInfoImpl.getInstance();
			user = downloadDao.getUserByName(deviceId);
			if(user == null){ // 에러 처리해야 된다.
				throw new OpenApiServiceException(OpenApiExceptionCode.CL006[0],OpenApiExceptionCode.CL006[1]);
			}
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL002[0],OpenApiExceptionCode.CL002[1]);
		}

		// Approval 결과를 모두 담고 있을 객체 
		ApprovalResult approvalResult = new ApprovalResult();
		try {
			/**
			 * Device name 을 저장한다.
			 */
			approvalResult.setDeviceName(device.getDevice_name());
			// Paths are relative and use the server's own separator; on a Unix-like server the
			// schedule path is "upload/schedule/", and on Windows it uses backslashes.
			approvalResult.setContentsPath("contents_home"+File.separatorChar);
			approvalResult.setSchedulePath("upload"+File.separatorChar+"schedule"+File.separatorChar);
			approvalResult.setCapturePath("upload"+File.separatorChar+"capture"+File.separatorChar);

			/**
			 * FTP user 와 FTP password 를 저장한다.
			 */
			approvalResult.setFtpUser((String)user.get("userid"));
			approvalResult.setFtpPwd((String)user.get("userpassword"));
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL002[0],OpenApiExceptionCode.CL002[1]);
		}

		return approvalResult;
	}

	/**
	 * 장치의 KeepAlive 를 받아 모니터링 정보를 갱신하고, 필요하면 콘텐츠 스케줄과 메시지 스케줄을 배포한다.
	 * @param keepAlive
	 * @return SUCCESS
	 * @throws OpenApiServiceException
	 */
	public String sendKeepAlive(KeepAlive keepAlive) throws OpenApiServiceException {

		// 파라미터 유효성 검사 
		if(keepAlive.getDeviceId() == null || keepAlive.getDeviceId().equals("")||keepAlive.getPanelStatus() == null ||keepAlive.getPanelStatus().equals("")) {
			// Device id and panel status are required. Panel status is only checked for emptiness
			// here, so a non-numeric value passes this test but fails when parsed below, surfacing
			// as CL004.
			throw new OpenApiServiceException(OpenApiExceptionCode.CL001[0],OpenApiExceptionCode.CL001[1]);
		}
		// 기등록 여부 체크
		DeviceInfo deviceDao = null;
		Device device = null;
		String deviceId = keepAlive.getDeviceId();
		try {
			//장치 정보를 가져온다.
			deviceDao = DeviceInfoImpl.getInstance();
			// Unlike isApproval, this loads the full device record, which is then passed to the
			// monitoring manager.
			device = deviceDao.getDevice(deviceId);
			if(device == null) { // 에러 처리해야 된다.
				throw new OpenApiServiceException(OpenApiExceptionCode.CL004[0],OpenApiExceptionCode.CL004[1]);
			}

		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL004[0],OpenApiExceptionCode.CL004[1]);
		}
		// 승인되어 있을때만 처리 되어야 한다.
		if(!device.getIs_approved()) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL005[0],OpenApiExceptionCode.CL005[1]);
		}

		//Monitoring table update
		MonitoringManager mgr = MonitoringManagerImpl.getInstance();		
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();	
		ContentInfo conInfo = ContentInfoImpl.getInstance();
		try {
			// Connection state and last connection time are written before any report parsing, so
			// they persist even when a later step fails with CL004.
			mgr.setConnectionNow(device);
			deviceDao.setLastConnectionTime(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL004[0],OpenApiExceptionCode.CL004[1]);
		}

		//Default값 설정
		CurrentPlayingEntity curEntity = new CurrentPlayingEntity();
		// These defaults cover fields the report may omit; panel status is always overwritten
		// because it was validated as non-empty.
		curEntity.setPanelStatus(0);
		curEntity.setInputSource(0x60);
		curEntity.setDirectChannel("");
		curEntity.setProgramId("");
		curEntity.setProgramName("");
		curEntity.setVersion(0);

		try {
			// Any NumberFormatException from these parses is caught by the outer handler and
			// reported as CL004.
			if (keepAlive.getPanelStatus() != null && !keepAlive.getPanelStatus().equals("")) 
				curEntity.setPanelStatus(Integer.parseInt(keepAlive.getPanelStatus()));

			if (keepAlive.getInputSorce() != null && !keepAlive.getInputSorce().equals("")) 
				curEntity.setInputSource(Integer.parseInt(keepAlive.getInputSorce()));

			String programId = keepAlive.getContentProgramId();
			if (keepAlive.getContentProgramId() != null && !keepAlive.getContentProgramId().equals("")) {
				curEntity.setProgramId(programId);
				String programName = schInfo.getProgramName(programId);
				curEntity.setProgramName(programName);
			}

			if (keepAlive.getContentVersion() != null && !keepAlive.getContentVersion().equals(""))
				curEntity.setVersion(Long.parseLong(keepAlive.getContentVersion()));

			// Frames are loaded for the reported program id even when that id is null or empty;
			// they serve only to name each content entry's frame.
			List<FrameEntity> frameList = schInfo.getFramesInfo(programId, 0);
			List<ContentList> contentList = new ArrayList();
			// The content string holds ';'-separated entries, each split into at most three ':'
			// parts: part 1 is the frame index and part 2 the content id. "x:1:A;y:0:B" yields
			// content A in frame 1 and content B in frame 0. An entry with fewer than three parts
			// throws and ends in CL004.
			String contentStr = keepAlive.getContentId();
			if (contentStr != null && !contentStr.equals("")) {
				String contents[] = contentStr.split(";");
				for (int i=0; i<contents.length; i++) {
					if (contents[i] == null || contents[i].equals(""))
						continue;
					String contentId[] = contents[i].split(":",3);
					ContentList content = new ContentList();

					// Background 콘텐츠는 콘텐츠 정보 없이 프레임 정보만 담는다.
					if (contentId[2].equals("C0C336FC-0EAA-416c-AC92-697C4A103EDF")) {
						content.setFrameIndex(contentId[1]);
						content.setContentId(contentId[2]);

						// The first frame whose index equals the entry's index supplies the frame
						// name and main-frame flag. With no match both stay unset, and the index
						// is parsed only when the frame list is non-empty.
						for (int j=0; j<frameList.size();j++) {
							if (frameList.get(j).getFrame_index() == Integer.parseInt(contentId[1])) {
								content.setFrameName(frameList.get(j).getFrame_name());
								if (frameList.get(j).getIs_main_frame().equals("Y"))
									content.setMainFrame(true);
								else
									content.setMainFrame(false);
								break;
							}
						}
					} else {
						// The name is fetched before the thumbnail check, but an entry without
						// active thumbnail info is dropped entirely and never added to the list.
						String contentName = conInfo.getContentName(contentId[2]);
						Map contentThumbnail = conInfo.getThumbFileInfoOfActiveVersion(contentId[2]);
						// null 이면 콘텐츠 리스트에서 삭제된 콘텐츠이다. 이 콘텐츠 정보는 넣지 않도록 한다.
						if (contentThumbnail == null) {
							continue;
						}

						content.setFrameIndex(contentId[1]);
						content.setContentId(contentId[2]);
						content.setContentName(contentName);
						content.setThumbnailFileId((String) contentThumbnail.get("FILE_ID"));
						content.setThumbnailFileName((String) contentThumbnail.get("FILE_NAME"));

						for (int j=0; j<frameList.size();j++) {
							if (frameList.get(j).getFrame_index() == Integer.parseInt(contentId[1])) {
								content.setFrameName(frameList.get(j).getFrame_name());
								if (frameList.get(j).getIs_main_frame().equals("Y"))
									content.setMainFrame(true);
								else
									content.setMainFrame(false);
								break;
							}
						}
					} 

					contentList.add(content);					
				}
			} 
			// The list is empty when no content ids were reported. The whole entity then replaces
			// the device's playing-content record in monitoring.
			curEntity.setContentLists(contentList);

			//Monitoring 설정
			mgr.setPlayingContent(deviceId, curEntity);

			//update device table
			/**
			 * diskspace 정보가 있으면 업데이트 한다.
			 */
			if (keepAlive.getDiskSpaceRepository() != null && !keepAlive.getDiskSpaceRepository().equals(""))
				deviceDao.updateDiskspaceChannel(deviceId,Long.parseLong(keepAlive.getDiskSpaceRepository()),"");

			// The program assigned to the device on the server and that program's version are what
			// the device's report is compared against.
			String pId = "";
			long version = 1;
			pId = deviceDao.getProgramIdByDeviceId(deviceId);
			version = deviceDao.getVersionByProgramId(pId);

			// A redeploy happens when the reported program differs from the assigned one, or when
			// the reported program is not the fixed id below and its version differs. For example,
			// assigned P at version 5 and reported P at version 4 redeploys P at version 5. For
			// the fixed id, only a program mismatch triggers a redeploy.
			if (!pId.equals(curEntity.getProgramId()) || 
					(!curEntity.getProgramId().equals("dd328c1a-19ab-4bd8-a604-5073dadd1382") &&
							version != curEntity.getVersion())) {

				logger.info("KeepAlive openAPI:deploy content schedule");
				schInfo.deploySchedule(deviceId,pId,version);
			}
			//Schedule update
			ScheduleInfoEntity schEntity = mgr.getScheduleStatus(deviceId);
			String messageId = keepAlive.getMessageId();
			// A missing or empty message version counts as 0. A device that reports none against a
			// stored version of 3 therefore counts as a mismatch.
			long messageVersion = Long.parseLong(keepAlive.getMessageVersion() == null || keepAlive.getMessageVersion().equals("") ? "0" : keepAlive.getMessageVersion()) ;

			// With no stored schedule status for the device, the message comparison and deployment
			// are skipped altogether.
			if (schEntity != null && (!schEntity.getMessageId().equals(messageId) || 
					schEntity.getMessageVersion() != messageVersion)) {
				MessageInfo msgInfo = MessageInfoImpl.getInstance();
				// Deployment proceeds only if the device has a group and none of that group's
				// mapped message ids equals the fixed id compared below. A missing group, an empty
				// group id or any lookup error also blocks it.
				boolean isDeployed = true;
				String gId = "";
				try {
					gId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
					if(gId != null && !gId.equals("")){
						MessageInfo minfo = MessageInfoImpl.getInstance();
						List mlist = minfo.getMappedMessageIdByGroupId(gId);
						for(int i = 0 ; i < mlist.size(); i++) {
							Map temp = (Map)mlist.get(i);
							String msgId = (String)temp.get("message_id");
							if(msgId.equals("00000000-0000-0000-0000-000000000000")){
								isDeployed = false;
								break;
							}
						}
					}else {
						isDeployed = false;
					}
				} catch(Exception ex){
					logger.info("[PremiumDeviceService] No gId by deviceId");
					isDeployed = false;
				}

				if (isDeployed) {
					logger.info("KeepAlive openAPI:deploy message schedule");
					// The server's stored message id and version are deployed, not the ones the
					// device reported.
					msgInfo.deployMessage(deviceId,schEntity.getMessageId(),schEntity.getMessageVersion());
				}

			}

			// Every failure after the connection update, including number parsing and missing
			// colon-separated parts, is reported as CL004.
			return "SUCCESS";
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL004[0],OpenApiExceptionCode.CL004[1]);
		}
	}



	/**
	 * FUNC	: 장치의 대기 중인 리퀘스트를 하나 꺼내서 조회하는 기능 
	 *				조회된 리퀘스트 정보가 있으면 SOAP 메시지를 변환해서 TriggeringResult에 담아서 리턴한다.
	 *				조회된 정보가 없으면 빈 TriggeringResult 를 리턴한다.
	 *ARG		: String deviceId
	 *				
	 *RETURN	: 리퀘스트의 SOAP 메시지 본문을 담은 TriggeringResult
	 */
	public TriggeringResult getTriggeringInfo(String deviceId) throws OpenApiServiceException {
		// 승인되지 않았거나 , 기등록 장치가 아니면 exception을 던진다.
		DeviceInfo deviceDao = null;
		Device device = null;
		try {
			deviceDao = DeviceInfoImpl.getInstance();
			// Unlike the other calls, the id is not checked for null or emptiness first; a failed
			// or empty lookup is reported as CL004.
			device = deviceDao.getDevice(deviceId);
			if(device == null) { // 에러 처리해야 된다.
				throw new OpenApiServiceException(OpenApiExceptionCode.CL004[0],OpenApiExceptionCode.CL004[1]);
			}
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL004[0],OpenApiExceptionCode.CL004[1]);
		}

		// MPD 승인 값이 Y 일 경우에만 리퀘스트를 될 수 있다.  
		if(!device.getIs_approved()) {
			throw new OpenApiServiceException(OpenApiExceptionCode.CL005[0],OpenApiExceptionCode.CL005[1]);
		}

		TriggeringResult triggeringResult =  new TriggeringResult();

		try{

			// 해당 장치가 가진 리퀘스트를 하나 꺼낸다. 
			RequestContext req = ReverseBindingQueueManager.getInstance().dequeueFromWaitingQueue(deviceId);


			// 처리할 리퀘스트 정보가 없으면, 빈 결과로 리턴한다. 
			if(req == null) {
				return triggeringResult; 
			}

			// TriggerCycle 또는 PlayerRequest 가 있으면 에러 로그로 남기고 리턴한다.
			if(req.getTriggerCycle() != null || req.getPlayerRequest() != null)
			{
				logger.error("deviceId=" + deviceId + " req set playerRequest." + req.getPlayerRequest() );
				return triggeringResult;
			}


			// 조회된 웹 서비스 리퀘스트에서 SOAP 메시지를 가져온다. see more RequestContext 
			EnvelopeDocument requestEnvelope = req.getWebServiceContext().getMessageContext().getSOAPMessage().getMessage();
			// The empty header is added to the envelope taken from the request's message, and the
			// text below is read from the same message through the same getter chain.
			Envelope envelope = requestEnvelope.getEnvelope();
			// 리퀘스트에서 가져온 SOAP Message에 빈 HEADER를 추가한다. 
			envelope.addNewHeader();

			// The returned text is the message document's string form with an XML declaration
			// prepended.
			triggeringResult.setSoapMessage("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>\n" +  req.getWebServiceContext().getMessageContext().getSOAPMessage().getMessage().toString());



		}catch (Exception e){
			// 아무것도 하지 않는다. 
		}

		// Exceptions in the dequeue and conversion steps are caught without rethrowing, so a
		// failure returns an empty result indistinguishable from an empty queue.
		return triggeringResult;
	}

}
