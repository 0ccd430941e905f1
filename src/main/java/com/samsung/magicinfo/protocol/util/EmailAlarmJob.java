/*
 * Runs as a Quartz job that, for one organization per trigger, checks alarm settings and mails
 * Excel reports about problem devices and about schedules and playlists nearing expiry. execute
 * takes the organization id from the trigger group and calls sendEmailAlarm. That method loads
 * server settings and stops outside the configured hours or days. It then fills one EmailAlarm
 * with the organization's name, flags, group lists and a paged device ListManager. Eight send
 * steps run in a fixed order, each storing its own recipient list on that shared EmailAlarm before
 * reading it, writing an HSSF workbook and passing its file name to MailUtil.makeMail, either once
 * for all recipients or once per recipient after filtering by device permissions.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;
import com.samsung.magicinfo.framework.setup.manager.NotificationInfo;
import com.samsung.magicinfo.framework.setup.manager.NotificationInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.entity.EmailAlarm;

import java.io.FileOutputStream;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.support.ResourceBundleMessageSource;

public class EmailAlarmJob implements Job {
    private static Logger logger = LoggingManagerV2.getLogger(EmailAlarmJob.class);
    
    /**
     * Set as the list size of the shared ListManager built in sendEmailAlarm, which the three
     * device-check steps later run queries through.
     */
    public static final int LIST_SIZE = 100;
    
    /**
     * Message source for the mail body; the constructor points it at the resource/messages bundle,
     * and getMailContent always reads it with an English locale.
     */
    protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();	
    
    public EmailAlarmJob() {
    	// Setting the base name once per job instance lets getMailContent resolve its key; without
    	// it the message source has no bundle to read from.
    	rms.setBasename("resource/messages");
    }

    public void execute(JobExecutionContext jobexecutioncontext) throws JobExecutionException {
    	// The trigger group must contain an underscore with the numeric organization id as its
    	// second part, so a group such as "alarm_12" gives orgId 12. A group with no underscore
    	// throws an index error and a non-numeric part throws NumberFormatException, both before
    	// any mail work starts.
    	String trigger_group = jobexecutioncontext.getTrigger().getKey().getGroup();
    	String orgId = trigger_group.split("_")[1];
    	sendEmailAlarm(Long.valueOf(orgId));
    }
    
    /**
     * Device type codes left out of the default-content report; makeExcelFileDefaultContentPlaying
     * skips a device whose type equals one of these exactly.
     */
    private String[] unSupportedDevice = {"FLIP", "RKIOSK",};
	
	/**
	 * Returns false only for an exact, case-sensitive match against unSupportedDevice. A null type
	 * throws NullPointerException, which the caller's catch turns into a row with an empty name
	 * and group.
	 */
	private boolean isSupported(String deviceType) {
		for(String type : unSupportedDevice) {
			if(deviceType.equals(type)) { return false; }
		}
		
		return true;
	}
    
    /**
     * Reads device_permissions as text, and Boolean.valueOf gives true only for "true" in any
     * letter case. A missing key makes toString throw, which is swallowed, so the flag stays false
     * and every step sends one shared file to all its recipients.
     */
    private boolean isDevicePermission(Map serverInfoMap) {
        boolean devicePermissions = false;
        try {
        	devicePermissions = Boolean.valueOf(serverInfoMap.get("device_permissions").toString());
        }catch (Exception e) {
		}
        return devicePermissions;
    }
    
    /**
     * Any nonzero integer in ALARM_GROUPS_NOTIFY_TYPE turns group filtering on, so "0" gives false
     * and "2" gives true. A missing key or non-numeric text is caught, logged at debug level with
     * the raw value (null when the key is absent), and leaves group filtering off.
     */
    private boolean isDeviceGroupType(Map serverInfoMap) {
        boolean isDeviceGroupType = false;
    	
        String groupsNotifyMenuType = null;
        try {
        	groupsNotifyMenuType = serverInfoMap.get("ALARM_GROUPS_NOTIFY_TYPE").toString();
        	if(0 != Integer.valueOf(groupsNotifyMenuType).intValue()) isDeviceGroupType = true;			
		} catch (Exception e) {
			logger.debug("ALARM_GROUPS_NOTIFY_TYPE ERROR : ["+ groupsNotifyMenuType +"]");
		}
        
        return isDeviceGroupType;
    }
    
    /**
     * Returns null both when DeviceUtils.isDeviceGroupAuth rejects the user and when the
     * permission query throws, so a caller cannot tell the two apart; otherwise it returns the
     * groups permitted to the user's id.
     */
    public List<DeviceGroup> getDevicePermissionGroupList(User user) {
        try {
    		if(!DeviceUtils.isDeviceGroupAuth(user)) return null;
    		
    		DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
    		List<DeviceGroup> checkGroupList = deviceGroup.getPermissionsDeviceGroupList(user.getUser_id());
    		return checkGroupList;
        } catch (SQLException e) {
            logger.error(e);
            return null;
        }
    }

    /**
     * Converts the disconnect threshold from hours to milliseconds, so a stored 2 becomes
     * 2*60*60*1000 = 7,200,000. A missing key gives 0 and a value of zero or below is returned
     * unchanged; sendDisconnectDevice treats any value that is not positive as no threshold.
     * Non-numeric text throws NumberFormatException, which sendEmailAlarm does not catch around
     * this call.
     */
    private long getDisconnectedDuration(Map serverInfoMap) {
    	long disconnectedDuration = 0;
    	if (serverInfoMap.get("device_disconnected_duration") != null) {
            disconnectedDuration = Long.valueOf( serverInfoMap.get("device_disconnected_duration").toString() );
            if( disconnectedDuration > 0 ) disconnectedDuration = disconnectedDuration*60*60*1000;// 시간 -> 밀리초
		}
    	return disconnectedDuration;
    }
    
    /**
     * Treats null the same as an empty list, which lets every send step stop with one check
     * whether its query failed and left a list null or simply found nothing.
     */
    public boolean isEmpty(List list) {
        if (list != null && list.size() > 0) return false;
        return true;
    }
    
    /**
     * 메일 본문 내용
     */
    private String getMailContent() {
    	// The body text is the same for every notification type and always comes from the English
    	// locale, whatever the recipients' own settings.
    	return rms.getMessage("MIS_SID_SERVER_EMAIL_SENT_FORM_MIS_CHECK", null, new Locale("en"));
    }
    
    /**
     * Builds the shared EmailAlarm for one organization and runs every send step in order.
     * Returning early when settings or the organization name cannot be read, when the settings map
     * is null, or when the current time or day is outside the configured window means no step runs
     * and no mail goes out.
     */
    public void sendEmailAlarm(long orgId) {
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        
        Map serverInfoMap = null;
        EmailAlarm emailAlarm = new EmailAlarm();
        emailAlarm.setOrgId( orgId );
        logger.info("EmailAlarmJob execute orgId : " + emailAlarm.getOrgId());
        
        try {
        	// Both lookups share one catch, so a failure in either ends the run before the window
        	// is checked; the organization name set here is the key most later queries use.
        	serverInfoMap = serverSetupDao.getServerInfoByOrgId(emailAlarm.getOrgId());
        	emailAlarm.setOrgName( userGroupDao.getGroupNameByGroupId(emailAlarm.getOrgId()) );
        }catch (NumberFormatException | SQLException e) {
        	logger.error("serverInfomap or orgName error");
        	return;
        }
        
        if( null == serverInfoMap ) return;
        
        Timestamp startTime = (Timestamp)serverInfoMap.get("DISCONNECT_START_TIME");
        Timestamp endTime = (Timestamp)serverInfoMap.get("DISCONNECT_END_TIME");
        String activatedDays = (String) serverInfoMap.get("DISCONNECT_ACTIVATED_DAYS");
        // A missing EXPIRE_PLAYLIST_DAY or EXPIRE_SCHEDULE_DAY makes toString throw
        // NullPointerException, and non-numeric text throws NumberFormatException; neither is
        // caught here, so the whole run ends before the window checks.
        emailAlarm.setExpirePlaylistDay(Integer.parseInt(serverInfoMap.get("EXPIRE_PLAYLIST_DAY").toString()));
        emailAlarm.setExpireScheduleDay(Integer.parseInt(serverInfoMap.get("EXPIRE_SCHEDULE_DAY").toString()));
        
        // Hours are checked before days, so a run outside the hours on an inactive day logs only
        // the time message.
        if ( !MailUtil.checkTimeValidation(startTime, endTime) ) {
            // 현재 시간이 운영 시간이 아닌 경우
            logger.debug("Current time is not in operation time.");
            return;
        }

        if ( !MailUtil.checkDayValidation(activatedDays) ) {
            // 현재 요일이 운영 요일이 아닌 경우
            logger.debug("Current day is not in operation days.");
            return;
        }
        
        // These three flags are worked out once here and then read by every send step, so a
        // settings change takes effect only on the next run.
        emailAlarm.setDevicePermission( isDevicePermission(serverInfoMap) );
        emailAlarm.setDisconnectedDuration( getDisconnectedDuration(serverInfoMap) );
        emailAlarm.setDeviceGroupType( isDeviceGroupType(serverInfoMap) );
        
        DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
        try {
        	// This organization-wide device-to-group list is used later to fill in the group id
        	// and name of device rows that come back without one. A failure is only logged and
        	// leaves whatever EmailAlarm already held.
        	emailAlarm.setGroupAllDeviceList( deviceGroup.getGroupDeviceListByOrganName(emailAlarm.getOrgName()) );
		} catch (Exception e) {
			logger.error("select deviceGroup.getGroupDeviceList", e);
		}
        
        // The alarm group list is loaded only when group filtering is on, and every later step
        // reads it only under the same flag.
        if(emailAlarm.isDeviceGroupType()) { 
			try {
				emailAlarm.setCheckGroupList( deviceGroup.getAlarmDeviceGroupListByName(emailAlarm.getOrgName()) );
			} catch (Exception e) {
				logger.error("select deviceGroup.getAlarmDeviceGroupListByName", e);
			}
        }
        
        ListManager listMgr = null;
        PageManager pageMgr = null;
        SelectCondition condition = new SelectCondition();
        // The device search condition carries a fixed role and user id rather than any
        // recipient's, together with the organization id.
        condition.setRole_name( "Server Administrator" );
        condition.setUser_id( "admin" );
        condition.setOrg_id( orgId );
                
        try {
        	// The ListManager wraps the DeviceInfo instance with the "list" argument; the three
        	// device-check steps later choose a section on it and call dbexecute.
        	listMgr = new ListManager(deviceInfo, "list");
        	listMgr.addSearchInfo("condition", condition );
        	listMgr.setLstSize( LIST_SIZE );
        	
        	DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
        	// The organization's device group id is looked up by name and then used for the child
        	// group list, for the condition's org id and for both expiry queries.
        	emailAlarm.setDeviceOrgId( deviceGroupDao.getOrganGroupIdByName(emailAlarm.getOrgName()) );
			List<DeviceGroup> deviceGroupList = deviceGroupDao.getChildGroupList((int) emailAlarm.getDeviceOrgId(), true);
			
			listMgr.addSearchInfo("deviceGroupList", deviceGroupList);
						
        	// The condition's org id is replaced by the device group id only after both lookups
        	// succeed; if either throws, the condition keeps the plain orgId set earlier.
        	condition.setOrg_id( emailAlarm.getDeviceOrgId() );
        }catch (Exception e) {
        	logger.error("", e);
        }
        
        try {
        	// All eight steps share one try, so an exception escaping any step skips every step
        	// after it. Each step overwrites the shared mailing list, and the device checks also
        	// switch the ListManager's section. If ListManager construction failed, listMgr is
        	// null here and sendTimezoneNotSet is the first step that reads it.
        	emailAlarm.setListMgr(listMgr);
        	sendDisconnectDevice( emailAlarm );
			sendTimezoneNotSet( emailAlarm );
			sendScheduleNotPublish( emailAlarm );
			sendContentDownloadError( emailAlarm );
			sendDefaultContentPlaying( emailAlarm );
			sendErrorWarning( emailAlarm );
        	sendExpirePlaylist( emailAlarm );
			sendExpireSchedule( emailAlarm );
		} catch (Exception e) {
			logger.error(e);
		}
    }
    
    /**
     * 기기 알림 관리
     * @param emailAlarm
     */
    private void sendErrorWarning(EmailAlarm emailAlarm) {
    	// Gathers the organization's software warnings, device warnings and device errors into one
    	// list, then for each notification type collects the faults whose code matches it, narrows
    	// them to alarm groups when that is on, and hands each non-empty set to
    	// sendErrorWarningMail, which looks up recipients per type code.
    	AlarmManager alarmInfo = AlarmManagerImpl.getInstance();
    	NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
    	DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
    	
    	List<ErrorWarning> clientFaultList = null;
    	try {
    		// The first result is the list the next two are appended to, so it has to accept
    		// addAll; the false argument is passed the same way to all three queries.
    		clientFaultList = alarmInfo.getErrorWarningListByOrganization(
					emailAlarm.getOrgName(), false, "SOFTWAREWARNING");
    		clientFaultList.addAll(alarmInfo.getErrorWarningListByOrganization(
    				emailAlarm.getOrgName(), false, "DEVICEWARNING"));
    		clientFaultList.addAll(alarmInfo.getErrorWarningListByOrganization(
    				emailAlarm.getOrgName(), false, "DEVICEERROR"));
		} catch(Exception e) {
			logger.error("EmailAlarmJob Error : ", e);
		}
    	// If any of the three lookups throws, the list may be partial and the loop below runs
    	// with whatever was gathered; a null or empty list ends the pass.
    	if (isEmpty(clientFaultList)) return;
    	
    	try {
    		// Loops over every notification type NotificationInfo returns, not only those with
    		// subscribers, so a type with matching faults but no recipients still reaches
    		// sendErrorWarningMail, which returns once its recipient lookup comes back empty.
    		List<NotificationTypeEntity> notiTypeList = notificationInfo.getAllNotificationType();
			for(NotificationTypeEntity notiType : notiTypeList) {
				String type = notiType.getType();
				
				if(org.apache.commons.lang3.StringUtils.isBlank(type)) continue;

				// Collect faults matching the notification type code
				List<ErrorWarning> ewList = new ArrayList<>();
				// Two code shapes are matched. A three-character type starting with 'C' selects
				// every fault whose code begins with it, so a type "Cxy" takes the codes "Cxy" and
				// "Cxy12" alike, while a five-digit type must equal the code exactly. Any other
				// shape collects nothing and is skipped below.
				if(type.length() == 3 && type.charAt(0) == 'C') {
					for(ErrorWarning ew : clientFaultList) {
						if(ew.getCode().indexOf(type) == 0) {
							ewList.add(ew);
						}
					}
				} else if(type.length() == 5 && org.apache.commons.lang3.StringUtils.isNumeric(type)) {
					for(ErrorWarning ew : clientFaultList) {
						if(ew.getCode().equals(type)) {
							ewList.add(ew);
						}
					}
				}
				
				List<ErrorWarning> ewGroupList = new ArrayList<>();
				
				if(emailAlarm.isDeviceGroupType() && ewList.size() > 0) {
					for(ErrorWarning ew : ewList) {
						// The device's group id comes back as a string and is parsed; a null or
						// non-numeric value leaves the fault out.
						Long groupId;
						try {
							groupId = Long.parseLong(deviceInfo.getDeviceGroupIdByDeviceId(ew.getDevice_id()));
						} catch (NumberFormatException e) {
							continue;
						}
						// A fault is kept when its device's group id equals any id in the alarm
						// group list; the break stops after the first match so each fault is added
						// at most once.
						for(DeviceGroup group : emailAlarm.getCheckGroupList()) {
							if(groupId.equals(group.getGroup_id())) {
								ewGroupList.add(ew);
								break;
							}
						}
					}
				} else {
					// With group filtering off, the type's faults pass through unchanged; in both
					// branches an empty result means no mail for this type.
					ewGroupList.addAll(ewList);
				}
				if (isEmpty(ewGroupList)) continue;
				
				sendErrorWarningMail(emailAlarm, type, ewGroupList);
			}

		} catch (SQLException e) {
			logger.error("", e);
		} 
    	
    	
	}

    /**
     * 기본 콘텐츠 재생 알림
     * @param emailAlarm
     */
	private void sendDefaultContentPlaying(EmailAlarm emailAlarm) {
		// Reports devices recorded in the organization's default-content play history. The whole
		// organization's history is deleted as soon as at least one row survives group filtering,
		// rows filtered out included, and before any file or mail is made; when nothing survives,
		// the history stays for the next run.
		UserInfo userDao = UserInfoImpl.getInstance();
    	try {
			emailAlarm.setMailingUserList( userDao.getAlarmUserListByOrgIdAndType(emailAlarm.getOrgId(), "DEFAULT_CONTENT_PLAYED") );
		} catch (SQLException e) {
			logger.error( e );
		}
    	if( isEmpty(emailAlarm.getMailingUserList()) ) return;
    	
    	DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
    	List<Map<String,Object>> fetchPlayingDefaultContentList = null;
    	
    	try {
			fetchPlayingDefaultContentList = deviceInfo.getPlayingDefaultContentHistoryList( emailAlarm.getOrgName() );
		} catch (SQLException e) {
			logger.error( e );
			return;
		}
    	
    	List<Map<String,Object>> playingDefaultContentList = new ArrayList<>();
		// A failed query above ends the pass, so this loop runs only over a fetched result.
		for(Map<String, Object> item : fetchPlayingDefaultContentList) {
	    	// The group id is cast to Long straight from the row map. Under group filtering a row
	    	// is kept only when that id matches an alarm group, and the continue stops it from
	    	// being added a second time below.
	    	Long group_id = (Long) item.get("group_id");
			
			if(emailAlarm.isDeviceGroupType()) {
				for(DeviceGroup group : emailAlarm.getCheckGroupList()) {
					if(group_id.equals(group.getGroup_id())) {
						playingDefaultContentList.add(item);
						break;
					}
				}
				continue;
			}
			playingDefaultContentList.add(item);
		}
    	
    	if( isEmpty(playingDefaultContentList) ) return;
    	
    	try {
			// A failed delete is only logged, so the same rows are read and mailed again on the
			// next run.
			deviceInfo.deletePlayingDefaultContentHistoryByOrganizationName( emailAlarm.getOrgName() );
		} catch (SQLException e) {
			logger.error( e );
		}
    	
    	String toUserIdList = MailUtil.getUserIdList( emailAlarm.getMailingUserList() );
    	String userId = null;
    	String filename = null;
    	
    	// Without device permissions one file, named with a null user id, goes to every recipient
    	// in a single mail.
    	if( !emailAlarm.isDevicePermission() ) {
            filename = makeExcelFileDefaultContentPlaying( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, playingDefaultContentList );
            MailUtil.makeMail("DEFAULT_CONTENT_PLAYED", getMailContent(), toUserIdList, emailAlarm.getOrgId(), filename);
    	} else {
        	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
    		// Each recipient gets a file filtered to the devices their group permissions cover. A
    		// user with no permitted devices gets no mail, and neither does one whose lookup
    		// throws.
    		for (int i = 0; i < emailAlarm.getMailingUserList().size(); i++) { // 수신자 별
				// Each recipient is a map whose USER_ID value is cast to String and used both for
				// the permission lookup and as the single address of that recipient's mail.
				userId = (String) emailAlarm.getMailingUserList().get(i).get("USER_ID");
				try {
					List<String> deviceIdListByPermission = deviceGroupDao.getDeviceIdListByDeviceGroupPermission(userId);
					if( isEmpty(deviceIdListByPermission) ) continue;
					
					List<Map<String,Object>> playingDefaultContentListByUser = new ArrayList<>();;
					for(Map<String, Object> item : playingDefaultContentList) {
						// Permitted ids are compared as strings, so the row's device_id value is
						// turned into text with toString before the contains check.
						if( deviceIdListByPermission.contains( item.get("device_id").toString() ) ) {
							playingDefaultContentListByUser.add(item);
						}
					}
					filename = makeExcelFileDefaultContentPlaying( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, playingDefaultContentListByUser );
				} catch (SQLException e) {
					// A failed lookup skips this recipient.
					logger.error( e );
					continue;
				}
                MailUtil.makeMail("DEFAULT_CONTENT_PLAYED", getMailContent(), userId, emailAlarm.getOrgId(), filename);
    		}
    	}
	}

	/**
	 * 디바이스 ID로 그룹 이름 경로를 리턴
	 * @param deviceId
	 * @return
	 */
	private String getDeviceGroupNameList(String deviceId) {
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		
		String groupName = "";
		int groupId = 0;
		try {
			groupId = Integer.parseInt(deviceInfo.getDeviceGroupIdByDeviceId(deviceId));
		} catch (SQLException e) {
			logger.error( e );
		}
		List<DeviceGroup> groups = DeviceUtils.getGroupNamePath(groupId); // [Group > Group > Group]
		
		StringBuilder sb = new StringBuilder();
		for(int j = 0; j < groups.size(); j++) {
			if( j > 0 ) sb.append(" > ");
			sb.append(groups.get(j).getGroup_name());
		}
		groupName = sb.toString();
		return groupName;
	}

	/**
	 * 스케줄 만료 알림
	 * @param emailAlarm
	 */
	private void sendExpireSchedule(EmailAlarm emailAlarm) {
		// Sends one spreadsheet of the schedules that getCheckUpcomingExpiryDate returns to all
		// subscribed recipients in one mail; unlike the device steps, it applies neither group
		// filtering nor per-user permissions.
		UserInfo userDao = UserInfoImpl.getInstance();
		
    	try {
			emailAlarm.setMailingUserList( userDao.getAlarmUserListByOrgIdAndType(emailAlarm.getOrgId(), "EXPIRE_SCHEDULE") );
		} catch (SQLException e) {
			logger.error( e );
		}
    	
    	if( isEmpty(emailAlarm.getMailingUserList()) ) return;
    	
    	DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		FileOutputStream fileOut = null;
		try {
			// The query is bounded by EXPIRE_SCHEDULE_DAY from settings and by the device group
			// id, which keeps EmailAlarm's default if its lookup in sendEmailAlarm failed.
			List<ScheduleAdminEntity> expireSchList = deviceInfo.getCheckUpcomingExpiryDate(emailAlarm.getExpireScheduleDay(), emailAlarm.getDeviceOrgId());
			
			if( isEmpty(expireSchList) ) return;
			
			// The file name carries no user part because one file is shared by every recipient.
			String filename = MailUtil.getFileName(emailAlarm.getOrgName(), "EXPIRE_SCHEDULE");

    		String[] excelHeaderNames = new String[] {"Schedule Name", "Schedule Type", "Device Type", "Create Date", "Date Modified", "Expiration Date"};
    		HSSFWorkbook workbook = MailUtil.createExcelFile("EXPIRE_SCHEDULE", excelHeaderNames);
    		
    		HSSFSheet sheet = workbook.getSheetAt(0);
			// Data rows start at index 1, below row 0; as a short, the counter addresses rows up
			// to 32767.
			short rowIndex = 1;
									
			for (ScheduleAdminEntity item : expireSchList) {
				HSSFRow row = sheet.createRow(rowIndex++);							
				row.createCell(0).setCellValue( item.getProgram_name() );
				row.createCell(1).setCellValue( item.getProgram_type() );
				row.createCell(2).setCellValue( item.getDevice_type() );
				row.createCell(3).setCellValue( DateUtils.timestamp2String(item.getCreate_date(), "yyyy-MM-dd HH:mm:ss") );
				row.createCell(4).setCellValue( DateUtils.timestamp2String(item.getModify_date(), "yyyy-MM-dd HH:mm:ss") );
				// The stop date is written as returned, while the two timestamp columns are
				// formatted as yyyy-MM-dd HH:mm:ss.
				row.createCell(5).setCellValue( item.getStop_date() );
			}
			
			// The workbook is written and the stream closed before makeMail, so the attachment is
			// complete on disk when the mail is made. The finally block closes the stream again
			// for the case where write throws; a second close on a FileOutputStream has no effect.
			fileOut = new FileOutputStream(filename);
			workbook.write(fileOut);
			fileOut.close();
			
			String toUserIdList = MailUtil.getUserIdList( emailAlarm.getMailingUserList() );
			MailUtil.makeMail("EXPIRE_SCHEDULE", getMailContent(), toUserIdList, emailAlarm.getOrgId(), filename);
		} catch (Exception e) {
			logger.error( "", e );
		} finally {
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (Exception e2) { /* Ignore Exception */ }
			}
		}
	}

	/**
	 * 플레이리스트 만료 알림
	 * @param emailAlarm
	 */
	private void sendExpirePlaylist(EmailAlarm emailAlarm) {
		// Follows the same flow as sendExpireSchedule for playlists: one shared spreadsheet to all
		// recipients, bounded by EXPIRE_PLAYLIST_DAY, with no group or permission filtering.
		UserInfo userDao = UserInfoImpl.getInstance();
		
    	try {
			emailAlarm.setMailingUserList( userDao.getAlarmUserListByOrgIdAndType(emailAlarm.getOrgId(), "EXPIRE_PLAYLIST") );
		} catch (SQLException e) {
			logger.error( e );
		}
    	
    	if( isEmpty(emailAlarm.getMailingUserList()) ) return;
    	
    	List<Playlist> expirePlayList = null;
    	DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		FileOutputStream fileOut = null;
		try {
			// This query takes the device group id as a string, so the long is joined with an
			// empty string.
			expirePlayList = deviceInfo.getCheckUpcomingExpiryDatePlaylistList(emailAlarm.getExpirePlaylistDay(), (emailAlarm.getDeviceOrgId())+"");
			
			if( isEmpty(expirePlayList) ) return;
			
			String filename = MailUtil.getFileName(emailAlarm.getOrgName(), "EXPIRE_PLAYLIST");

    		String[] excelHeaderNames = new String[] {"Playlist Name", "Total Size", "Play Time", "Playlist Type", "Date Modified", "Creator"};
    		
    		HSSFWorkbook workbook = MailUtil.createExcelFile("EXPIRE_PLAYLIST", excelHeaderNames);
    		
    		HSSFSheet sheet = workbook.getSheetAt(0);
			short rowIndex = 1;
									
			for (Playlist item : expirePlayList) {
				HSSFRow row = sheet.createRow(rowIndex++);							
				row.createCell(0).setCellValue(item.getPlaylist_name());
				// Total size goes in as a numeric cell through longValue.
				row.createCell(1).setCellValue(item.getTotal_size().longValue());
				row.createCell(2).setCellValue(item.getPlay_time());
				row.createCell(3).setCellValue(item.getPlaylist_type());
				row.createCell(4).setCellValue(DateUtils.timestamp2String(item.getLast_modified_date(), "yyyy-MM-dd HH:mm:ss"));
				row.createCell(5).setCellValue(item.getCreator_id());
			}
			
			fileOut = new FileOutputStream(filename);
			workbook.write(fileOut);
			fileOut.close();
			
			String toUserIdList = MailUtil.getUserIdList( emailAlarm.getMailingUserList() );
			MailUtil.makeMail("EXPIRE_PLAYLIST", getMailContent(), toUserIdList, emailAlarm.getOrgId(), filename);
		} catch (Exception e) {
			logger.error( "", e );
		} finally {
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (Exception e2) { /* Ignore Exception */ }
			}
		}
	}

	/**
	 * 콘텐츠 다운로드 에러
	 * @param emailAlarm
	 */
	private void sendContentDownloadError(EmailAlarm emailAlarm) {
		// Runs the shared ListManager with the getCheckDeviceListContent section to fetch
		// candidate devices, fills in missing group data, narrows the list to alarm groups when
		// enabled, and mails one file to all or a filtered file per recipient.
		UserInfo userDao = UserInfoImpl.getInstance();
		
    	try {
			emailAlarm.setMailingUserList( userDao.getAlarmUserListByOrgIdAndType(emailAlarm.getOrgId(), "CONTENT_DOWNLOAD_ERROR") );
		} catch (SQLException e) {
			logger.error( e );
		}
    	
    	if( isEmpty(emailAlarm.getMailingUserList()) ) return;
    	    	
    	List<DeviceGeneralConf> fetchContentDownloadErrDeviceList = new ArrayList<>();
    	
    	// The section has to be set before dbexecute, because the same ListManager serves three
    	// steps with different sections. A failing query is logged and leaves the list empty, so
    	// the step ends at the isEmpty check.
    	emailAlarm.getListMgr().setSection("getCheckDeviceListContent");
		try {
			fetchContentDownloadErrDeviceList = emailAlarm.getListMgr().dbexecute();
		} catch (Exception e) {
			logger.error( e );
		}
		
		List<DeviceGeneralConf> contentDownloadErrDeviceList = new ArrayList<>();
		for(DeviceGeneralConf device : fetchContentDownloadErrDeviceList) {
			// 그룹 정보 없는 경우 처리
			if(null == device.getGroup_id()) {
				// A device row without a group id takes the id and name of the first entry in the
				// organization-wide device-group list with the same device id; a row with no match
				// keeps its null group id.
				for(DeviceGroup group : emailAlarm.getGroupAllDeviceList()) {
					if(group.getDeviceId().equals(device.getDevice_id())) {
						device.setGroup_id(group.getGroup_id());
						device.setGroup_name(group.getGroup_name());
						break;
					}
				}
			}
			
			if(emailAlarm.isDeviceGroupType()) {
				for(DeviceGroup group : emailAlarm.getCheckGroupList()) {
					// Under group filtering only devices whose group id equals an alarm group id
					// are kept, and the continue stops them from being added again below.
					if(device.getGroup_id().equals(group.getGroup_id())) {
						contentDownloadErrDeviceList.add(device);
						break;
					}
				}
				continue;
			}
			
			contentDownloadErrDeviceList.add(device);
		}
    	
    	if( isEmpty(contentDownloadErrDeviceList) ) return;
    	
    	String toUserIdList = MailUtil.getUserIdList( emailAlarm.getMailingUserList() );
    	String userId = null;
    	String filename = null;
    	
    	// Without device permissions one file goes to the whole recipient list in one mail. With
    	// them, each recipient gets a file limited to the device ids their groups allow, and a
    	// recipient whose permission list is empty, or whose lookup throws, gets nothing.
    	if( !emailAlarm.isDevicePermission() ) {
            filename = makeExcelFileDeviceGeneralConf(emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, contentDownloadErrDeviceList, "CONTENT_DOWNLOAD_ERROR");
            MailUtil.makeMail("CONTENT_DOWNLOAD_ERROR", getMailContent(), toUserIdList, emailAlarm.getOrgId(), filename);
    	} else {
        	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();

    		for (int i = 0; i < emailAlarm.getMailingUserList().size(); i++) { // 수신자 별
				userId = (String) emailAlarm.getMailingUserList().get(i).get("USER_ID");
				try {
					List<String> deviceIdListByPermission = deviceGroupDao.getDeviceIdListByDeviceGroupPermission(userId);
					if( isEmpty(deviceIdListByPermission) ) continue;
					
					List<DeviceGeneralConf> contentDownloadErrDeviceListByUser = new ArrayList<>();
					for(DeviceGeneralConf device : contentDownloadErrDeviceList) {
						if( deviceIdListByPermission.contains( device.getDevice_id() ) ) {
							contentDownloadErrDeviceListByUser.add(device);
						}
					}
					filename = makeExcelFileDeviceGeneralConf( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, contentDownloadErrDeviceListByUser, "CONTENT_DOWNLOAD_ERROR" );
				} catch (SQLException e) {
					logger.error( e );
					continue;
				}
                MailUtil.makeMail("CONTENT_DOWNLOAD_ERROR", getMailContent(), userId, emailAlarm.getOrgId(), filename);
    		}
    	}
	}

	/**
	 * 스케줄 미 배포 알림
	 * @param emailAlarm
	 */
	private void sendScheduleNotPublish(EmailAlarm emailAlarm) {
		// Follows the content-download flow with the getCheckDeviceListSchedule section, except
		// that in permission mode recipients with the Administrator role receive the full list
		// instead of a permission-filtered one.
		UserInfo userDao = UserInfoImpl.getInstance();
		
    	try {
			emailAlarm.setMailingUserList( userDao.getAlarmUserListByOrgIdAndType(emailAlarm.getOrgId(), "SCHEDULE_NOT_PUBLISHED") );
		} catch (Exception e) {
			logger.error( e );
		}
    	
    	if( isEmpty(emailAlarm.getMailingUserList()) ) return;
    	
    	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
    	
    	List<DeviceGeneralConf> fetchScheduleNotDeployDeviceList = new ArrayList<>();
		
		// Switching the shared ListManager to this section replaces the one the previous step
		// used.
		emailAlarm.getListMgr().setSection("getCheckDeviceListSchedule");
		try {
			fetchScheduleNotDeployDeviceList = emailAlarm.getListMgr().dbexecute();
		} catch (Exception e1) {
			logger.error(e1);
		}
		
		List<DeviceGeneralConf> scheduleNotDeployDeviceList = new ArrayList<>();
		for(DeviceGeneralConf device : fetchScheduleNotDeployDeviceList) {
			// 그룹 정보 없는 경우 처리
			if(null == device.getGroup_id()) {
				for(DeviceGroup group : emailAlarm.getGroupAllDeviceList()) {
					if(group.getDeviceId().equals(device.getDevice_id())) {
						device.setGroup_id(group.getGroup_id());
						device.setGroup_name(group.getGroup_name());
						break;
					}
				}
			}
			
			if(emailAlarm.isDeviceGroupType()) {
				for(DeviceGroup group : emailAlarm.getCheckGroupList()) {
					if(device.getGroup_id().equals(group.getGroup_id())) {
						scheduleNotDeployDeviceList.add(device);
						break;
					}
				}
				continue;
			}
			
			scheduleNotDeployDeviceList.add(device);
		}
    	
    	if( isEmpty(scheduleNotDeployDeviceList) ) return;
    	
    	String toUserIdList = MailUtil.getUserIdList( emailAlarm.getMailingUserList() );
    	String userId = null;
    	String filename = null;
    	
    	if( !emailAlarm.isDevicePermission() ) {
            filename = makeExcelFileDeviceGeneralConf( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, scheduleNotDeployDeviceList, "SCHEDULE_NOT_PUBLISHED" );
            MailUtil.makeMail("SCHEDULE_NOT_PUBLISHED", getMailContent(), toUserIdList, emailAlarm.getOrgId(), filename);
    	} else {
    		for (int i = 0; i < emailAlarm.getMailingUserList().size(); i++) { // 수신자 별
				userId = (String) emailAlarm.getMailingUserList().get(i).get("USER_ID");
				try {
					// The user is loaded per recipient. An exact, case-sensitive "Administrator"
					// role gets the whole group-filtered list and is mailed inside the branch, so
					// the continue skips the second makeMail below; StringUtils.equals treats a
					// null role as no match.
					User user = userDao.getAllByUserId(userId);
					
					// 관리자는 전체 목록을 받음
					if( org.apache.commons.lang3.StringUtils.equals(user.getRole_name(), "Administrator") ) {
						filename = makeExcelFileDeviceGeneralConf( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, scheduleNotDeployDeviceList, "SCHEDULE_NOT_PUBLISHED" );
						MailUtil.makeMail("SCHEDULE_NOT_PUBLISHED", getMailContent(), userId, emailAlarm.getOrgId(), filename);
						continue;
					}
					// Non-administrators fall through to the same permission filter the other
					// device steps use.
					List<String> deviceIdListByPermission = deviceGroupDao.getDeviceIdListByDeviceGroupPermission(userId);
					if( isEmpty(deviceIdListByPermission) ) continue;
					
					List<DeviceGeneralConf> scheduleNotDeployDeviceListByUser = new ArrayList<>();
					for(DeviceGeneralConf device : scheduleNotDeployDeviceList) {
						if( deviceIdListByPermission.contains( device.getDevice_id() ) ) {
							scheduleNotDeployDeviceListByUser.add(device);
						}
					}
					filename = makeExcelFileDeviceGeneralConf( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, scheduleNotDeployDeviceListByUser, "SCHEDULE_NOT_PUBLISHED" );
				} catch (SQLException e) {
					logger.error( e );
					continue;
				}
                MailUtil.makeMail("SCHEDULE_NOT_PUBLISHED", getMailContent(), userId, emailAlarm.getOrgId(), filename);
			}
    	}   	
	}

	/**
	 * Timezone 미 설정 알림
	 * @param emailAlarm
	 */
	private void sendTimezoneNotSet(EmailAlarm emailAlarm) {
		// Follows the content-download flow with the getCheckDeviceListTimezone section and with
		// no exception for administrators.
		UserInfo userDao = UserInfoImpl.getInstance();
    	try {
			emailAlarm.setMailingUserList( userDao.getAlarmUserListByOrgIdAndType(emailAlarm.getOrgId(), "TIMEZONE_NOT_SET") );
		} catch (SQLException e) {
			logger.error( e );
		}
    	
    	if( isEmpty(emailAlarm.getMailingUserList()) ) return;
    	
    	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
    	
    	List<DeviceGeneralConf> fetchTimezoneNotSetDeviceList = new ArrayList<>();
		
		// The section is set on the shared ListManager right before dbexecute; a failed query
		// leaves the list empty and ends the step.
		emailAlarm.getListMgr().setSection("getCheckDeviceListTimezone");
		try {
			fetchTimezoneNotSetDeviceList = emailAlarm.getListMgr().dbexecute();
		} catch (Exception e1) {
			logger.error(e1);
		}
		
		List<DeviceGeneralConf> timezoneNotSetDeviceList = new ArrayList<>();
		for(DeviceGeneralConf device : fetchTimezoneNotSetDeviceList) {
			// 그룹 정보 없는 경우 처리
			if(null == device.getGroup_id()) {
				for(DeviceGroup group : emailAlarm.getGroupAllDeviceList()) {
					if(group.getDeviceId().equals(device.getDevice_id())) {
						device.setGroup_id(group.getGroup_id());
						device.setGroup_name(group.getGroup_name());
						break;
					}
				}
			}
			
			if(emailAlarm.isDeviceGroupType()) {
				for(DeviceGroup group : emailAlarm.getCheckGroupList()) {
					if(device.getGroup_id().equals(group.getGroup_id())) {
						timezoneNotSetDeviceList.add(device);
						break;
					}
				}
				continue;
			}
			
			timezoneNotSetDeviceList.add(device);
		}
    	
    	if( isEmpty(timezoneNotSetDeviceList) ) return;
    	
    	String toUserIdList = MailUtil.getUserIdList( emailAlarm.getMailingUserList() );
    	String userId = null;
    	String filename = null;
    	
    	if( !emailAlarm.isDevicePermission() ) {
            filename = makeExcelFileDeviceGeneralConf( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, timezoneNotSetDeviceList, "TIMEZONE_NOT_SET");
            MailUtil.makeMail("TIMEZONE_NOT_SET", getMailContent(), toUserIdList, emailAlarm.getOrgId(), filename);
    	} else {
    		for (int i = 0; i < emailAlarm.getMailingUserList().size(); i++) { // 수신자 별
				userId = (String) emailAlarm.getMailingUserList().get(i).get("USER_ID");
				try {
					List<String> deviceIdListByPermission = deviceGroupDao.getDeviceIdListByDeviceGroupPermission(userId);
					if( isEmpty(deviceIdListByPermission) ) continue;
					
					List<DeviceGeneralConf> fetchTimezoneNotSetDeviceListByUser = new ArrayList<>();
					for(DeviceGeneralConf device : timezoneNotSetDeviceList) {
						if( deviceIdListByPermission.contains( device.getDevice_id() ) ) {
							fetchTimezoneNotSetDeviceListByUser.add(device);
						}
					}
					
					filename = makeExcelFileDeviceGeneralConf( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, fetchTimezoneNotSetDeviceListByUser, "TIMEZONE_NOT_SET" );
				} catch (SQLException e) {
					logger.error( e );
					continue;
				}
                MailUtil.makeMail("TIMEZONE_NOT_SET", getMailContent(), userId, emailAlarm.getOrgId(), filename);
			}
    	}
	}
	
	/**
	 * 기기 알림 Excel 생성 (소프트웨어, 클라이언트, 디바이스)
	 * @param orgId
	 * @param orgName
	 * @param userId
	 * @param ewList
	 * @param title
	 * @param description
	 * @return
	 */
    private String makeExcelFileErrorWarning(long orgId, String orgName, String userId, List<ErrorWarning> ewList, String title, String description) {
    	// Builds one row per fault: the device name from getDeviceMinInfo, the device id under the
    	// Mac Address header, the fault code, the type description and the last reported time. The
    	// file is written only when at least one row exists; otherwise the workbook is closed and
    	// no file is made. The name from getFileName is returned in both cases, and also when a
    	// later step throws.
    	FileOutputStream fileOut = null;
    	String filename = null;
        try {
			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        	
            filename = MailUtil.getFileName(orgName, title, userId);
            String[] excelHeaderNames = new String[] {"Device Name", "Mac Address", "Code", "Error Description", "Client Time"};
            HSSFWorkbook workbook = MailUtil.createExcelFile(title, excelHeaderNames);
            
            HSSFSheet sheet = workbook.getSheetAt(0);
            short rowIndex = 1;
            HSSFRow row = null;
            
            for (ErrorWarning item : ewList) {
            	row = sheet.createRow(rowIndex++);
            	// One device lookup per fault; if it throws, the outer catch ends the whole
            	// workbook, so no file is written for any fault.
            	Device device = deviceInfo.getDeviceMinInfo(item.getDevice_id());
            	
            	row.createCell(0).setCellValue( device.getDevice_name() );
                row.createCell(1).setCellValue( device.getDevice_id() );
                row.createCell(2).setCellValue( item.getCode() );
                // Every row carries the same description, the one sendErrorWarningMail fetched for
                // the type.
                row.createCell(3).setCellValue( description );
                row.createCell(4).setCellValue( item.getLast_reported() );
            }
            
            // rowIndex starts at 1, so a value above 1 means at least one data row was added.
            if (rowIndex > 1) {
            	fileOut = new FileOutputStream(filename);
            	workbook.write(fileOut);
            	fileOut.close();
            	
            	logger.debug("Sending an alarm mail for detecting disconnected devices.");
            } else {
            	workbook.close();
            	logger.debug("no disconnected device. org id = " + orgId);
            }
            
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (Exception e2) { logger.error(e2); }
            }
        }
        return filename;
    }
    
    /**
     * 기본콘텐츠 재생 Excel 생성
     * @param orgId
     * @param orgName
     * @param userId
     * @param playingDefaultContentList
     * @return
     */
    private String makeExcelFileDefaultContentPlaying(long orgId, String orgName, String userId, List<Map<String,Object>> playingDefaultContentList) {
		// Builds one row per history entry: device id, device name, the group path from
		// getDeviceGroupNameList and the formatted play time. Devices of a type in
		// unSupportedDevice get no row, and the file is written only when a row exists.
		FileOutputStream fileOut = null;
    	String filename = null;
        try {
			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        	
            filename = MailUtil.getFileName(orgName, "DEFAULT_CONTENT_PLAYED", userId);
            String[] excelHeaderNames = new String[] {"Device Id", "Device Name", "Group", "Time"};
            HSSFWorkbook workbook = MailUtil.createExcelFile("DEFAULT_CONTENT_PLAYED", excelHeaderNames);
            
            HSSFSheet sheet = workbook.getSheetAt(0);
            short rowIndex = 1;
            HSSFRow row = null;
            
            for (Map<String, Object> item : playingDefaultContentList) {
            	String deviceId = item.get("device_id").toString();
            	String deviceName = "";
            	String groupName = "";
            	// A failed device or group-path lookup is logged but the row is still written with
            	// an empty name or group, so only the unsupported-type check drops an entry.
            	try {
            		Device device = deviceInfo.getDevice(deviceId);
            		
            		// 미지원 기기는 목록에서 제외
            		if(!isSupported(device.getDevice_type())) {
            			continue;
            		}
            		
            		deviceName = device.getDevice_name();
            		groupName = getDeviceGroupNameList(deviceId);
            	} catch(Exception e) {
					logger.error( e );
				}
            	
            	row = sheet.createRow(rowIndex++);
	            row.createCell(0).setCellValue( deviceId );
	            row.createCell(1).setCellValue( deviceName );
	            row.createCell(2).setCellValue( groupName );
	            // The time value is cast to Timestamp before formatting as yyyy-MM-dd HH:mm:ss.
	            row.createCell(3).setCellValue( DateUtils.timestamp2String((Timestamp)item.get("time"), "yyyy-MM-dd HH:mm:ss") );
            }
            
            if (rowIndex > 1) {
            	fileOut = new FileOutputStream(filename);
            	workbook.write(fileOut);
            	fileOut.close();
            	
            	logger.debug("Sending an alarm mail for detecting disconnected devices.");
            } else {
            	workbook.close();
            	logger.debug("no disconnected device. org id = " + orgId);
            }
            
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (Exception e2) { logger.error(e2); }
            }
        }
        return filename;
	}

	/**
     * 콘텐츠 다운로드 에러, 스케줄 미 배포, Timezone 미 설정 기능의 Excel 생성
     * @param orgId
     * @param orgName
     * @param userId
     * @param deviceList
     * @param notificationType
     * @return
     */
    private String makeExcelFileDeviceGeneralConf(long orgId, String orgName, String userId, List<DeviceGeneralConf> deviceList, String notificationType) {
    	// Shared by the content-download, schedule and timezone steps; the notification type goes
    	// to both getFileName and createExcelFile, and each row uses the group name the caller may
    	// have filled in from the organization-wide list.
    	FileOutputStream fileOut = null;
    	String filename = null;
        try {
            filename = MailUtil.getFileName(orgName, notificationType, userId);
            String[] excelHeaderNames = new String[] {"Name", "Model Name", "Device ID", "IP Address", "Group Name", "Create Date"};
            HSSFWorkbook workbook = MailUtil.createExcelFile(notificationType, excelHeaderNames);
            
            HSSFSheet sheet = workbook.getSheetAt(0);
            short rowIndex = 1;
            HSSFRow row = null;
            
            for (DeviceGeneralConf device : deviceList) {
    			row = sheet.createRow(rowIndex++);
	            row.createCell(0).setCellValue( device.getDevice_name() );
	            row.createCell(1).setCellValue( device.getDevice_model_name() );
	            row.createCell(2).setCellValue( device.getDevice_id() );
	            row.createCell(3).setCellValue( device.getIp_address() );
	            row.createCell(4).setCellValue( device.getGroup_name() );
	            row.createCell(5).setCellValue( DateUtils.timestamp2String(device.getCreate_date(), "yyyy-MM-dd HH:mm:ss") );
            }
            
            // As in the other builders, the file is written only when at least one device row
            // exists, but the name is returned either way.
            if (rowIndex > 1) {
            	fileOut = new FileOutputStream(filename);
            	workbook.write(fileOut);
            	fileOut.close();
            	
            	logger.debug("Sending an alarm mail for detecting " + notificationType);
            } else {
            	workbook.close();
            	logger.debug("org id = " + orgId);
            }
            
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (Exception e2) { logger.error(e2); }
            }
        }
        return filename;
    }

    /**
     * 접속 해제 기기 Excel 생성
     * @param orgId
     * @param orgName
     * @param userId
     * @param disconnectedDeviceList
     * @return
     */
    private String makeExcelFileDisconnectDevice(long orgId, String orgName, String userId, List<Device> disconnectedDeviceList) {
    	// Builds the disconnect report, where the Disconnected Date column shows each device's
    	// last connection time.
    	FileOutputStream fileOut = null;
    	String filename = null;
        try {
            filename = MailUtil.getFileName(orgName, "DISCONNECTED_DEVICE", userId);
            String[] excelHeaderNames = new String[] {"Name", "Model Name", "Device ID", "IP Address", "Group Name", "Disconnected Date"};
            HSSFWorkbook workbook = MailUtil.createExcelFile("DISCONNECTED_DEVICE", excelHeaderNames);
            
            HSSFSheet sheet = workbook.getSheetAt(0);
            short rowIndex = 1;
            HSSFRow row = null;
            
            for (Device device : disconnectedDeviceList) {
            	row = sheet.createRow(rowIndex++);
                row.createCell(0).setCellValue( device.getDevice_name() );
                row.createCell(1).setCellValue( device.getDevice_model_name() );
                row.createCell(2).setCellValue( device.getDevice_id() );
                row.createCell(3).setCellValue( device.getIp_address() );
                row.createCell(4).setCellValue( device.getGroup_name() );
                row.createCell(5).setCellValue( DateUtils.timestamp2String(device.getLast_connection_time(), "yyyy-MM-dd HH:mm:ss") );
            }
            
            if (rowIndex > 1) {
            	fileOut = new FileOutputStream(filename);
            	workbook.write(fileOut);
            	fileOut.close();
            	
            	logger.debug("Sending an alarm mail for detecting disconnected devices.");
            } else {
            	workbook.close();
            	logger.debug("no disconnected device. org id = " + orgId);
            }
            
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (Exception e2) { logger.error(e2); }
            }
        }
        return filename;
    }
    
    /**
     * 접속 해제 알림
     * @param emailAlarm
     */
    private void sendDisconnectDevice(EmailAlarm emailAlarm) {
    	// Reports the organization's devices that are not connected now and, when a positive
    	// threshold is set, have been out of contact at least that long.
    	UserInfo userDao = UserInfoImpl.getInstance();
    	try {
			emailAlarm.setMailingUserList( userDao.getAlarmUserListByOrgIdAndType(emailAlarm.getOrgId(), "DISCONNECTED_DEVICE") );
		} catch (SQLException e) {
			logger.error( e );
		}
    	if( isEmpty(emailAlarm.getMailingUserList()) ) return;
    	
    	DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
    	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
    	
		List<Device> disconnectedDeviceList = new ArrayList<>();
		try {
			// This step reads the organization's devices directly by name instead of through the
			// ListManager, and fills in no missing group data.
			List<Device> fetchDeviceList = deviceInfo.getDeviceListByOrgName(emailAlarm.getOrgName());
			
			List<Device> deviceList = new ArrayList<>();
			if(emailAlarm.isDeviceGroupType()) {
				for(Device device : fetchDeviceList) {
					for(DeviceGroup group : emailAlarm.getCheckGroupList()) {
						if(device.getGroup_id().equals(group.getGroup_id())) {
							deviceList.add(device);
							break;
						}
					}
				}
			} else {
				deviceList.addAll(fetchDeviceList);
			}
			
			// The current time is taken once, so every device is measured against the same
			// instant.
			long currentTime = System.currentTimeMillis();
			
			// 접속 중이거나 설정된 접속 해제 시간이 지나지 않은 기기는 제외
			for (Device device : deviceList) {
				// With the threshold at 7,200,000 ms (two hours), a device last seen one hour ago
				// has an elapsed time of 3,600,000, below the threshold, so it is skipped; one
				// last seen three hours ago is reported. With the threshold at zero, every device
				// that DeviceUtils.isConnected reports as not connected is included.
				if( DeviceUtils.isConnected( device.getDevice_id() ) || 
						(emailAlarm.getDisconnectedDuration() > 0 && ( (currentTime - device.getLast_connection_time().getTime()) < emailAlarm.getDisconnectedDuration() )) ) {
					continue;
				}
				disconnectedDeviceList.add(device);
			}
			
		} catch (SQLException e) {
            // A query failure is only logged; devices added to the disconnected list before it are
            // still reported.
            logger.error( "", e );
		}
		
		if( isEmpty(disconnectedDeviceList) ) return;
		
		String toUserIdList = MailUtil.getUserIdList( emailAlarm.getMailingUserList() );
    	String userId = null;
    	String filename = null;
        
    	if( !emailAlarm.isDevicePermission() ) {
            filename = makeExcelFileDisconnectDevice(emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, disconnectedDeviceList);
            MailUtil.makeMail("DISCONNECTED_DEVICE", getMailContent(), toUserIdList, emailAlarm.getOrgId(), filename);
    	} else {
    		for (int i = 0; i < emailAlarm.getMailingUserList().size(); i++) { // 수신자 별
				userId = (String) emailAlarm.getMailingUserList().get(i).get("USER_ID");
				try {
					// Each recipient's permitted device ids come from their group permissions; an
					// empty list skips the recipient without a mail.
					List<String> deviceIdListByPermission = deviceGroupDao.getDeviceIdListByDeviceGroupPermission(userId);
					if( isEmpty(deviceIdListByPermission) ) continue;
					
					List<Device> disconnectedDeviceListByUser = new ArrayList<>();
					for(Device device : disconnectedDeviceList) {
						if( deviceIdListByPermission.contains( device.getDevice_id() ) ) {
							disconnectedDeviceListByUser.add(device);
						}
					}
					
					filename = makeExcelFileDisconnectDevice( emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, disconnectedDeviceListByUser );
				} catch (SQLException e) {
					logger.error( e );
					continue;
				}
                MailUtil.makeMail("DISCONNECTED_DEVICE", getMailContent(), userId, emailAlarm.getOrgId(), filename);
    		}
    	}
    }

    /**
     * 소프트웨어, 클라이언트, 디바이스 오류 발생 시 알림
     * @param emailAlarm 알림 설정 정보
     * @param type 알림 유형 코드
     * @param ewList 알림 대상 오류/경고 리스트
     */
	private void sendErrorWarningMail (
			EmailAlarm emailAlarm, 
			String type, 
			List<ErrorWarning> ewList
			) {
		// Sends one fault type's report. The description is looked up by type, and the message,
		// the type code, a space and the description, goes where the other steps pass a type key
		// as makeMail's first argument. Recipients are the users subscribed to this exact type
		// code.
		UserInfo userInfo = UserInfoImpl.getInstance();
		NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
		String description = "";
		try {
			// If getNotificationType throws, the description stays empty and the message is the
			// type code followed by a space.
			description = notificationInfo.getNotificationType(type).getDescription();
		} catch (SQLException e1) {
			logger.error( e1 );
		}
		
		String message = type + " " + description;
        
        if( isEmpty(ewList) ) return;

        
    	try {
			// The recipients replace, on the shared EmailAlarm, the list stored for the previous
			// type in sendErrorWarning's loop.
			emailAlarm.setMailingUserList( userInfo.getAlarmUserListByOrgIdAndType(emailAlarm.getOrgId(), type) );
		} catch (SQLException se) {
			logger.error("EmailAlarmJob Error : ", se);
		}
    	if( isEmpty(emailAlarm.getMailingUserList()) ) return;
    	
		
		String toUserIdList = MailUtil.getUserIdList( emailAlarm.getMailingUserList() );
    	String userId = null;
    	String filename = null;
    	// The title names both the file and the workbook sheet, so a type "12345" gives
    	// "Device_Health_12345".
    	String title = "Device_Health_" + type;
        if ( !emailAlarm.isDevicePermission() ) {
        	filename = makeExcelFileErrorWarning(emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, ewList, title, description);
            MailUtil.makeMail(message, getMailContent(), toUserIdList, emailAlarm.getOrgId(), filename);
        } else {
        	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
        	
    		for (int i = 0; i < emailAlarm.getMailingUserList().size(); i++) { // 수신자 별
				userId = (String) emailAlarm.getMailingUserList().get(i).get("USER_ID");
				try {
					// Same per-recipient permission filter as the device steps, matching each
					// fault's device id against the ids the recipient's groups allow.
					List<String> deviceIdListByPermission = deviceGroupDao.getDeviceIdListByDeviceGroupPermission(userId);
					if( isEmpty(deviceIdListByPermission) ) continue;
					
					List<ErrorWarning> ewListByUser = new ArrayList<>();
					for(ErrorWarning item : ewList) {
						if( deviceIdListByPermission.contains( item.getDevice_id() ) ) {
							ewListByUser.add(item);
						}
					}
					filename = makeExcelFileErrorWarning(emailAlarm.getOrgId(), emailAlarm.getOrgName(), userId, ewListByUser, title, description);
				} catch (SQLException e) {
					logger.error( e );
					continue;
				}
	            MailUtil.makeMail(message, getMailContent(), userId, emailAlarm.getOrgId(), filename);
    		}
        }
	}
}
