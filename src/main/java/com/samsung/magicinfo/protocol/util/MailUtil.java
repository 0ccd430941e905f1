/*
 * Sends alarm mails with an Excel attachment when content, playlist or schedule events occur, and
 * provides the time, day, file name and directory helpers they use. Each public send method starts
 * a new thread that maps the event to a notification type and calls sendMailFunc. sendMailFunc
 * groups the events by organization and checks that organization's alarm switch, time window and
 * active days. For each organization that passes and has recipients, it writes one .xls file into
 * the temp alarm directory and hands it to makeMail. makeMail sends the file through MailManager,
 * records a history entry and deletes the file.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;
import com.samsung.magicinfo.framework.setup.manager.NotificationHistoryInfo;
import com.samsung.magicinfo.framework.setup.manager.NotificationHistoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.NotificationInfo;
import com.samsung.magicinfo.framework.setup.manager.NotificationInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.entity.Mail;
import com.samsung.magicinfo.protocol.util.mail.MailConfigurationManager;
import com.samsung.magicinfo.protocol.util.mail.MailManager;
import com.samsung.magicinfo.protocol.util.mail.MailManagerInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.springframework.context.support.ResourceBundleMessageSource;

public class MailUtil {
	static Logger logger = LoggingManagerV2.getLogger(MailUtil.class);
	
	/**
	 * Builds UPLOAD_HOME plus /alarm_mail/ or /alarm_mail/temp/, passes it through the directory
	 * traversal check and creates the folder with any missing parents. The returned path ends in a
	 * slash, so callers append file names to it directly. If the config value can't be read, the
	 * error is only logged.
	 */
	private static String makeAlarmMailDirectory(boolean isTemp)
	{
		String mailDirectoryPath = "";
		
		try {
				String alarmMailDirectory;
				if(isTemp)
				{
					alarmMailDirectory = "/alarm_mail/temp/";
				}
				else
				{
					alarmMailDirectory = "/alarm_mail/";
				}
				mailDirectoryPath = CommonConfig.get("UPLOAD_HOME") + alarmMailDirectory;
				File mail_folder_path_f = new File(SecurityUtils.directoryTraversalChecker(mailDirectoryPath,null));
				if (!mail_folder_path_f.exists()) {
					mail_folder_path_f.mkdirs();
				} else {
					mail_folder_path_f.mkdirs();
				}
			} catch (ConfigException e1) {
				logger.error(e1);
		}
		return mailDirectoryPath;
	}

	public static String getAlarmMailDirectory()
	{
		return makeAlarmMailDirectory(false);
	}
	
	public static String getAlarmMailTempDirectory()
	{
		return makeAlarmMailDirectory(true);
	}
	
	/**
	 * True only when the current hour and minute lie between start and end, with both ends
	 * inclusive; dates and seconds are ignored because only HH and mm are read. Example: with
	 * start 09:00, end 18:00 and now 18:00, compareTime(18,0,9,0) gives 1 and
	 * compareTime(18,0,18,0) gives 0, so the result is true. A window whose end is before its
	 * start, such as 22:00 to 02:00, never matches. A null bound gives false.
	 */
	public static boolean checkTimeValidation(Timestamp startTime, Timestamp endTime)
	{
		if(startTime == null || endTime == null)
		{
			return false;
		}
		
		SimpleDateFormat hoursFormat = new SimpleDateFormat("HH");
		SimpleDateFormat minutesFormat = new SimpleDateFormat("mm");
		Date currentDate = new Date(System.currentTimeMillis());
		
		int currentHour = Integer.parseInt(hoursFormat.format(currentDate));
		int currentMin = Integer.parseInt(minutesFormat.format(currentDate));
		
		int startHour = Integer.parseInt(hoursFormat.format(startTime));
		int startMin = Integer.parseInt(minutesFormat.format(startTime));
		int endHour = Integer.parseInt(hoursFormat.format(endTime));
		int endMin = Integer.parseInt(minutesFormat.format(endTime));
		
		if(compareTime(currentHour, currentMin, startHour, startMin)>=0
				&& compareTime(endHour, endMin, currentHour, currentMin)>=0)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Reads activatedDays as one flag character per weekday, so a '1' at today's index enables
	 * today, and a blank string means every day. The string needs at least seven characters to
	 * cover Saturday.
	 */
	public static boolean checkDayValidation(String activatedDays)
	{
		if(org.apache.commons.lang3.StringUtils.isBlank(activatedDays))
		{
			return true;
		}
		
		Calendar cal = Calendar.getInstance();
		Date date = new Date();
		date.getTime();
		cal.setTime(new Date());
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives a
		// string index; for example, Wednesday is 4 and becomes index 3.
		int dayNum = cal.get(Calendar.DAY_OF_WEEK)-1;
		if(activatedDays.charAt(dayNum)=='1')
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Orders two hour/minute pairs: returns 0 when they are equal, 1 when the first is later and
	 * -1 when it is earlier. Hours decide unless they are equal, and then minutes decide. For
	 * example, (10,5) vs (10,7) fails m1 >= m2 and returns -1, while (11,0) vs (10,59) returns 1.
	 */
	public static int compareTime(int h1, int m1, int h2, int m2)
	{
		if ( h1 == h2 && m1 == m2 )
		{
			return 0;
		}
		if (h1 >= h2 && (h1!=h2 || m1 >= m2))
		{
			return 1;
		}

		return -1;
	}
	
	/**
	 * Sends one mail with the given file attached to the comma-separated user IDs, then stores a
	 * history record whether or not the send worked. Nothing is sent or recorded when SMTP is
	 * disabled or the settings lookup throws, because mailEnable then stays false.
	 */
	public static void makeMail(String alarmType, String mailContent, String toUserIdList, Long orgId, String attachedFileName)
	{
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        Boolean mailEnable = false;
        Boolean isSmtpSeperateSetting = false;
        Map infoMap = null;
    	try{
    		infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
        	isSmtpSeperateSetting = (Boolean) infoMap.get("SMTP_SEPARATE_SETTINGS");
        	// An organization without its own SMTP settings falls back to the settings of
        	// organization 0; organization 0 always uses its own.
        	if (!isSmtpSeperateSetting && !(orgId == 0)) {
        		infoMap = serverSetupDao.getServerInfoByOrgId(0L);
        	}
        	mailEnable = (Boolean) infoMap.get("SMTP_ENABLE");

    	} catch(Exception e1){
    		logger.error("MailUtil: makeMail "+e1.getMessage(), e1);
		}
    	
    	if (mailEnable && infoMap != null) {
    		
    		NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
    		String title = alarmType;
    		String type="";
			MailManagerInterface mailManager = null;
			attachedFileName = StrUtils.nvl(attachedFileName);	
			
 			try {
 				// The type's description becomes the subject, and type is set for the history only
 				// when a description was found; otherwise the raw alarmType is the subject and
 				// type stays empty.
 				NotificationTypeEntity notiEntity = notificationInfo.getNotificationType(alarmType);
 				if(notiEntity!=null && !StrUtils.isEmpty(notiEntity.getDescription())) {
 					title = notiEntity.getDescription();
 					type=alarmType;
 				}
 			} catch (SQLException e) {
 				logger.error(e);
 			}
			
			// sendEmail receives the attachment path through the settings map rather than as a
			// parameter.
			infoMap.put("attachedFileName", attachedFileName);
			
			MailConfigurationManager mailComposer = null;
			Mail mail = null;
			mailManager = MailManager.getInstance();

			boolean result;
			String resultMsg;

			try {
				mailComposer = new MailConfigurationManager();
				mail = mailComposer.makeMail(toUserIdList, null, title, mailContent, null);
				mailManager.sendEmail(mail, infoMap);
				result = true;
				resultMsg = "SUCCESS";
				logger.info("send email success");
			} catch (Exception e) {
				logger.error("MailUtil-makeMail "+ e.getMessage());
				logger.error("", e);
				result = false;
				resultMsg = e.getMessage();
			}
			
			NotificationHistoryInfo notiInfo = NotificationHistoryInfoImpl.getInstance();
			NotificationHistoryEntity history = new NotificationHistoryEntity();
			UserInfo userInfo = UserInfoImpl.getInstance();
			
	
			try {
				
				Map<String, String> toList = new LinkedHashMap<String, String>();
				Date date = new Date();
				// Maps each recipient ID to its e-mail address in input order for the history
				// record; a repeated ID is stored only once.
				for (String userId : toUserIdList.split(","))
					toList.put(userId, userInfo.getUserInfo(userId).getEmail());
				
				long id = SequenceDB.getNextValue("MI_SYSTEM_INFO_NOTIFICATION_HISTORY");
				history.setId(id);
				history.setSend_time(new Timestamp(date.getTime()));
				history.setOrganization_id(orgId);
				history.setType(type);
				history.setTitle(title);
				history.setResult(result);
				history.setResult_msg(resultMsg);
				
				String[] files = new String[1];
				files[0] = attachedFileName;
				notiInfo.addHistory(history, files, toList);
				
				// The attachment is deleted only after the history is saved, so if addHistory
				// throws SQLException the file stays in the temp directory.
				File tempFile = new File(attachedFileName);
				tempFile.delete();
				
				logger.info("delete temp file. " + attachedFileName);
			} catch (SQLException e) {
				logger.error("",e);
			}
    	}
	}
    
	/**
	 * Runs the mail work on a new thread so the caller returns at once. Event labels map to
	 * ADD_CONTENT, DELETE_CONTENT or EDIT_CONTENT, and any other label ends the thread without
	 * sending mail. The catch covers only thread creation and start, not errors inside run.
	 */
	public static void sendContentEventMail(final List<NotificationData> list, final String eventType) {
		
		try {
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {

					String notiType = "";
					
					switch(eventType) {
					case "Add content"			:  notiType = "ADD_CONTENT"; break;
					case "Delete content"		:  
					case "Delete content permanently"	: notiType = "DELETE_CONTENT"; break;
					case "Edit content"			:
					case "Edit metadata"		:
					case "Move content"			:
					case "Rename content"		:
					case "Restore content"		:
					case "Toggle share"			:
					case "Change content version"	: notiType = "EDIT_CONTENT"; break;
					default 					: return;
					}
					
					MailUtil.sendMailFunc(list, eventType, notiType);
		
				}

			});
			
			thread.start();
			
		} catch(Exception e) {
			logger.error(e);
		}
	}
	
	/**
	 * Follows the same thread pattern for playlist labels, which map to ADD_PLAYLIST,
	 * DELETE_PLAYLIST or EDIT_PLAYLIST.
	 */
	public static void sendPlaylistEventMail(final List<NotificationData> list, final String eventType) {
		
		try {
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {

					String notiType = "";
					
					switch(eventType) {
					case "Add to Playlist"		:
					case "Add playlist"			:  
					case "Add sync playlist"	:
					case "Add tag playlist"		:  notiType = "ADD_PLAYLIST"; break;
					case "Delete playlist"		:
					case "Delete playlist permanently"  : notiType = "DELETE_PLAYLIST"; break;
					case "Edit Sync playlist"	: 
					case "Edit playlist"	: 
					case "Edit tag playlist"	: 
					case "Restore playlist"		: notiType = "EDIT_PLAYLIST"; break;
					default 					: return;
					}
					
					MailUtil.sendMailFunc(list, eventType, notiType);
		
				}

			});
			
			thread.start();
			
		} catch(Exception e) {
			logger.error(e);
		}
	}
	
	/**
	 * Takes schedule event codes rather than labels, apart from the literal restore label: 00 and
	 * restore mean add, 02 and 04 mean delete, and 01 and 03 mean edit. The code is passed on
	 * unchanged, and sendMailFunc turns it into a readable label.
	 */
	public static void sendContentScheduleEventMail(final List<NotificationData> list, final String eventType) {
		
		try {
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {

					String notiType = "";
					
					switch(eventType) {
					case "00"								:
					case "Content Schedule Restore"			: notiType = "ADD_CONTENT_SCHEDULE"; break;
					case "02"								: 
					case "04"								: notiType = "DELETE_CONTENT_SCHEDULE"; break;
					case "01"								: 
					case "03"								: notiType = "EDIT_CONTENT_SCHEDULE"; break;
					default 								: return;
					}
					
					MailUtil.sendMailFunc(list, eventType, notiType);
		
				}

			});
			
			thread.start();
			
		} catch(Exception e) {
			logger.error(e);
		}
	}
	
	/**
	 * Creates a workbook with a single sheet whose row 0 holds one styled header cell per name,
	 * with a filled background, black borders and wrapped text. Callers add data from row 1. Null
	 * or empty headers leave row 0 with no cells.
	 */
	public static HSSFWorkbook createExcelFile(String sheetName, String[] headersName) {
		
		HSSFWorkbook workbook;
 		workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet(sheetName);

		// Create Header
 		HSSFCellStyle headerStyle = workbook.createCellStyle();
 		headerStyle.setFillForegroundColor((short) 44);
 		headerStyle.setFillPattern((short) 1);
 		headerStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());
 		headerStyle.setBorderBottom((short) 1);
 		headerStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());
 		headerStyle.setBorderLeft((short) 1);
 		headerStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());
 		headerStyle.setBorderTop((short) 1);
 		headerStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());
 		headerStyle.setWrapText(true);

 		HSSFRow rowhead = sheet.createRow((short) 0);
 		HSSFCell cell = null;

 		if (headersName != null && headersName.length > 0) {
 			for (int i = 0; i < headersName.length; i++) {
 				cell = rowhead.createCell(i);
 				cell.setCellValue(headersName[i]);
 				cell.setCellStyle(headerStyle);
 			}
 		}
		
		return workbook;
	}
	
	public static String getFileName(String orgName, String type)
	{
		return getFileName(orgName, type, null);
	}
	
	/**
	 * Builds a path in the temp alarm directory from the organization name, the optional user ID,
	 * the type and the current minute; for example, org A, user u1 and type T give
	 * A_u1_T_<yyyy-MM-dd_HH_mm>.xls. Two calls with equal arguments in the same minute return the
	 * same path.
	 */
	public static String getFileName(String orgName, String type, String userId)
	{
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
		String mailSendDate = sdf.format(date);
		if(userId != null) {
			return getAlarmMailTempDirectory()+orgName+"_"+userId+"_"+type+"_"+mailSendDate+".xls";
		}
		else { 
			return getAlarmMailTempDirectory()+orgName+"_"+type+"_"+mailSendDate+".xls";
		}
	}
	
	/**
	 * Joins the USER_ID values with commas and no spaces, so users a and b give "a,b", which is
	 * the format makeMail splits. An empty list gives an empty string.
	 */
	public static String getUserIdList(List<Map> mailingUserList) {
		
		String toUserIdList = "";
		
		for (int i = 0; i < mailingUserList.size(); i++) {
			if (i > 0) {
				toUserIdList += ",";
			}

			toUserIdList += mailingUserList.get(i).get(
					"USER_ID");
		}
		
		return toUserIdList;
	}
	
	/**
	 * Groups the events by organization name and, for each organization, writes its events to an
	 * .xls file and mails it to the users subscribed to notiType.
	 */
	private static void sendMailFunc(List<NotificationData> list, String eventType, String notiType) {

		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		// Turns schedule codes into labels so that the sheet name, event column and file name are
		// readable; other labels pass through unchanged.
		switch(eventType) {
			case "00" : eventType = "Schedule Create"; break;
			case "01" : eventType = "Schedule Edit"; break;
			case "02" : eventType = "Schedule Delete"; break;
			case "03" : eventType = "Content Schedule Edit"; break;
			case "04" : eventType = "Schedule Delete PERMANENTLY"; break;
		}
		
		Set<Long> orgList = new LinkedHashSet<Long>();
		Map<String, List<NotificationData>> orgNotiDataMap = new LinkedHashMap<String, List<NotificationData>>();
		String mail_folder_path = getAlarmMailTempDirectory();

		// Distribute per Organization
		for(NotificationData data : list) {
			List<NotificationData> l;
			// The LinkedHashMap keeps organizations in the order they first appear in the list.
			if(orgNotiDataMap.containsKey(data.getOrgName())) {
				l = orgNotiDataMap.get(data.getOrgName());
			} else {
				l = new ArrayList<NotificationData>();
				orgNotiDataMap.put(data.getOrgName(), l);
			}
			l.add(data);
		}
		
		
		Iterator<Entry<String, List<NotificationData>>> entries = orgNotiDataMap.entrySet().iterator();
		while(entries.hasNext()) {
			Entry<String, List<NotificationData>> entry = entries.next();
			String orgName = entry.getKey();
			List<NotificationData> l = entry.getValue();
			
			// Org-specific mail setting get
			ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
			Map serverInfoMap = null;
			Long orgId;
			try {
				orgId = userGroupInfo.getOrgGroupIdByName(orgName);
				serverInfoMap = serverSetupInfo.getServerInfoByOrgId(orgId.longValue());
				// check operation time
				Timestamp start_time = (Timestamp) serverInfoMap.get("DISCONNECT_START_TIME");
				Timestamp end_time = (Timestamp) serverInfoMap.get("DISCONNECT_END_TIME");
				String activatedDays = (String) serverInfoMap.get("DISCONNECT_ACTIVATED_DAYS");
				Boolean isAlarmUseEnabled = (Boolean) serverInfoMap.get("DISCONNECT_ENABLE");
				
				// Each of these checks skips only this organization. The alarm switch, time window
				// and days come from the organization's own settings, with no fallback to
				// organization 0.
				if(!isAlarmUseEnabled) {
					logger.debug("Alarm Mailing Service is disabled for the org");
					continue;
				}
				
				if(!checkTimeValidation(start_time, end_time)) {
					logger.debug("Current time is not in operation time.");
					continue;
				}
				
				if(!checkDayValidation(activatedDays)) {
					logger.debug("Current day is not in operation days.");
					continue;
				}
			}catch(NumberFormatException| SQLException e1) {
				logger.error("serverInfomap or orgName error");
				return;
			}
			
			
			FileOutputStream fileOut = null;
			
			try {
				
				// get the mailingList according to alarmType
				List<Map> mailingUserList =  userInfo.getAlarmUserListByOrgIdAndType(orgId, notiType);
				
				// An organization with no recipients for this type gets no file and no mail.
				if (mailingUserList == null || mailingUserList.size() == 0) {
					continue;
				}
				

				Date date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
				String mailSendDate = sdf.format(date);
				StringBuffer mailContent = new StringBuffer("");
				// The mail body is a single message from resource/messages, fixed to the en
				// locale.
				String mailSentFromMsg = rms.getMessage(
						"MIS_SID_SERVER_EMAIL_SENT_FORM_MIS_CHECK", null,
						new Locale("en"));
				mailContent.append(mailSentFromMsg);
				
				// The file name uses the event type, the minute and a random suffix, so each
				// mail gets its own path.
				String filename = mail_folder_path + eventType + "_" + mailSendDate + "_" + UUID.randomUUID().toString() + ".xls";	
			
				String[] excelHeaderNames = {"Name","Event Type", "User Name", "Organization", "Date"};
				HSSFWorkbook workbook = createExcelFile(eventType, excelHeaderNames);
			    HSSFSheet sheet = workbook.getSheetAt(0);
			    
			    // Row 0 holds the headers, so each event fills one row from row 1 downward.
			    short rowIndex = 1;
			    HSSFRow row = null;
				
			    // Set data into rows
				for(NotificationData data : l) {
					row = sheet.createRow(rowIndex++);
					row.createCell(0).setCellValue(data.getName());
					row.createCell(1).setCellValue(eventType);
					row.createCell(2).setCellValue(data.getUserName());
					row.createCell(3).setCellValue(data.getOrgName());
					// The Date column shows when the sheet was written, not when the event
					// happened.
					row.createCell(4).setCellValue(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
					
					if (!orgList.contains(data.getOrgId())) {
						orgList.add(data.getOrgId());
					}
				 
				}

				fileOut = new FileOutputStream(filename);
				workbook.write(fileOut);
				workbook.close();
				
				// The stream is closed before makeMail so the file is complete when it is attached
				// and can be deleted there. The close in the finally block then has no further
				// effect on a FileOutputStream.
				fileOut.close();

				String toUserIdList = getUserIdList(mailingUserList);
				makeMail(notiType,mailContent.toString(),toUserIdList,orgId, filename);
	
			} catch (Exception e) {
				// Any error here, including a failed write or send setup, is logged, and the loop
				// moves on to the next organization.
				logger.error(e);
				
			} finally {
				if (fileOut != null) {
					try {
						fileOut.close();
					} catch (Exception e) {
						logger.error(e);
					}
				}
			}
		}
		
	}
    
}
