/*
 * Handles one device event notification: process reads the device id, MO event path and event id
 * from the result set, loads the device, then branches on the path. A shutdown alarm marks the
 * device disconnected in monitoring. A client fault status string is parsed, stored as a client
 * fault and error warning, and may be forwarded to the NOC service. Any other path, for approved
 * devices only, goes through the rule processor once per value: processEvent may register an alarm
 * and fault row via processAlarm, then doProcessing may send mail. The fields are set by process
 * and read by the helpers, so process must run first. Every successful path ends with a NOTIFY
 * response carrying RESULT SUCCESS.
 */
package com.samsung.magicinfo.framework.device.service.ruleprocessing;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceFault;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.dao.FaultDAO;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor.CreateRuleObject;
import com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor.ProcessingRuleObject;
import com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor.RuleProcessor;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.entity.Mail;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;
import com.samsung.magicinfo.protocol.util.RealTime2DateTime;
import com.samsung.magicinfo.protocol.util.mail.MailConfigurationManager;
import com.samsung.magicinfo.protocol.util.mail.MailManager;
import com.samsung.magicinfo.protocol.util.mail.MailManagerInterface;
import com.samsung.wsrm.schemas.processrule.AlarmDocument;
import com.samsung.wsrm.schemas.processrule.AlarmTypeDocument;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.Logger;

/**
 * Processes alarm and fault events reported by devices.
 */
public class AlarmProcessingActivity extends ServiceOpActivity {
	Logger logger = LoggingManagerV2.getLogger(AlarmProcessingActivity.class);
	
	/**
	 * Per-call state: process overwrites these fields on every call and the private helpers read
	 * them, so one instance serving two calls at once would mix their values.
	 */
	private ResultSet rs;
	private String deviceId;
	private String moPath;
	private String eventID;
	private String deviceModelName;
	private Device device;
	
	@Override
	public Object process(HashMap params) throws ServiceException {
		try {
			// A missing "resultset" entry leaves rs null, so the next line throws a
			// NullPointerException, which the catch below wraps into a ServiceException.
			rs = (ResultSet)params.get("resultset");
			deviceId = rs.getAttribute("DEVICE_ID");
			moPath = rs.getAttribute("MO_EVENT");
			eventID = rs.getAttribute("EVENT_ID");
	    
			// Each missing attribute aborts before any device lookup; the catch below wraps the
			// thrown ServiceException once more.
			if (deviceId == null) throw new ServiceException("No device_sn found");
			if (moPath == null) throw new ServiceException("No mo_event found");
			if (eventID == null) throw new ServiceException("No event_id found");
			
			logger.error("******************* AlarmProcessingActivity:Process ***************************");		
			logger.error("deviceId = " + deviceId);
			logger.error("moPath   = " + moPath);
			logger.error("eventId  = " + eventID);
			logger.error("*******************************************************************************");		
			
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			device = deviceDao.getDevice(deviceId);
			if (device == null) throw new ServiceException("No device found : " + deviceId);
			
			deviceModelName = device.getDevice_model_name();
			// The check is case-insensitive and the first five characters are removed, e.g.
			// "LITE_ABC" becomes "ABC"; the shortened name is the key used to look up processing
			// and create rules.
			if (deviceModelName != null && deviceModelName.toUpperCase().indexOf("LITE_") != -1) {
				deviceModelName = deviceModelName.substring(5,deviceModelName.length());	// drop the "LITE_" prefix
			}
			
			if (moPath.equals(".MO.ALARM_INFO.SHUT_DOWN")) {
				String shutdown_reason = rs.getString(".MO.ALARM_INFO.SHUT_DOWN_REASON");
				String shutdown_time_string = rs.getString(".MO.ALARM_INFO.SHUT_DOWN_TIME");
				
				MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
				
				// The time is only used together with a reason; without a reason the one-argument
				// setDisconnected is called and any sent time is ignored.
				if (shutdown_reason != null){
					
					Date shutdown_time = null;
					// An absent or empty time string leaves shutdown_time null; a present one must
					// match yyyy-MM-dd'T'HH:mm:ss.
					if( shutdown_time_string != null && !shutdown_time_string.equals("") ){
						shutdown_time = DateUtils.string2Date(shutdown_time_string, "yyyy-MM-dd'T'HH:mm:ss");
					}
					
					monMgr.setDisconnected(deviceId, shutdown_reason, shutdown_time);
				}
				else {
					monMgr.setDisconnected(deviceId);
				}
			}
			else if (moPath.equals(".MO.FAULT_INFO.CLIENT_FAULT_STATUS")) {
				String clientFaultValue = rs.getString(".MO.FAULT_INFO.CLIENT_FAULT_STATUS");
				
				/** 
				 * Update Monitoring status with Client Fault status
				 * -----------------------------------------------
				 * String[] array element
				 * 	-- [0] : String category
				 * 	-- [1] : String code
				 * 	-- [2] : String level
				 * 	-- [3] : String clientDateTime
				 * -----------------------------------------------
				 */
				MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
				String[] faultArr = null;
				if (clientFaultValue != null) {
					faultArr = clientFaultValue.split(";");
				}
				// Index 2 is read below, so at least three ';'-separated fields are required:
				// "HW;1234;F" passes, while "HW;1234" is only logged and nothing is stored.
				if (faultArr == null || faultArr.length <=2) {
					logger.error("\n[process]wrong format! : " + clientFaultValue);
				} else {
					// LOG category entries do not change the monitoring fault status
					if (!faultArr[0].equalsIgnoreCase("LOG")) {
						// Only a non-LOG category with level F (any case) updates the monitoring
						// status, and it stores the whole raw string.
						if (faultArr[2].equalsIgnoreCase("F")) {
							monMgr.setClientFaultStatus(deviceId, clientFaultValue);
						}
					}
					// code "0" means no abnormal condition
					if (!faultArr[1].equals("0")) {
						// Any code other than "0" is stored, even for LOG entries or levels other
						// than F; processClientFault itself then accepts only four or five fields.
						processClientFault(deviceId, clientFaultValue);
					}
				}
				logger.error("[ClientFault]=====================================\n");
				logger.error("DEVICE ID : " + deviceId + "\n");
				logger.error("FAULT STR : " + clientFaultValue + "\n");
				logger.error("==================================================\n");
			}
			else {
				String moValue = null;
				
				/** 
				 * Occur alarm if the rule is right
				 */
				boolean hasValues = rs.getHasValues(moPath);
				
				/** 
				 * Events are processed only for approved devices.
				 */
				if(device.getIs_approved()) {
					// An unapproved device skips all rule processing but still receives the
					// SUCCESS response below.
					if (!hasValues) {
						moValue = rs.getString(moPath);
						if( moValue != null ){
							processEvent(moValue);
						}
						else
						{
							logger.error("\n --moValue is null. not processEvent !!!");
						}
					} 
					else {
						Vector moValues = rs.getValues(moPath);
						if( moValues != null ){
							// Each non-null value runs processEvent separately, so one
							// notification can register several alarms and send several mails.
							for(int i=0; i<moValues.size(); i++) {
								moValue = (String)moValues.get(i);
								if( moValue != null )
									processEvent(moValue);
							}
						}
						else
						{
							logger.error("\n --moValue is null. not processEvent !!!");
						}	
					}
				}
			}
		    
			// Built for every branch that does not throw, including wrong-format client faults and
			// unapproved devices.
			RMQL rmql = RMQLInstanceCreator.getInstance(device,"NOTIFY", null);
			rmql.addParam("RESULT", "SUCCESS");
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
			
		} catch (Exception e) {
			logger.error("AlarmProcessingActivity Exception",e);
			// Every failure, including ones thrown by the helpers, reaches the caller as a
			// ServiceException.
			throw new ServiceException(e);
		}
	}
	
	/**
	 * Looks up the processing rule for the model name and MO path; if the rule defines an alarm,
	 * it is registered first, and the returned keys are passed to doProcessing when the rule's
	 * condition holds; with no alarm defined, keys stays null.
	 */
	private void processEvent(String moValue) throws Exception {
		List<Long> keys = null;
		
		logger.error("\n -- processEvent : moValue = " + moValue );
		if (moValue == null) throw new ServiceException("No mo_value for " + moPath + " found");
	
		RuleProcessor ruleProcessor = RuleProcessor.getInstance();
		ProcessingRuleObject processingRule = (ProcessingRuleObject) ruleProcessor.getProcessingRule(deviceModelName, moPath);
		
		AlarmDocument.Alarm alarmDoc = processingRule.getAlarm();
		if (alarmDoc != null) {
			// MAJOR is the default when the rule's alarm sets no type.
			String alarmTypeValue = AlarmTypeDocument.AlarmType.MAJOR.toString();
			AlarmTypeDocument.AlarmType.Enum alarmType = alarmDoc.getAlarmType();
			if (alarmType != null) {
				alarmTypeValue = alarmType.toString();
			}
			keys = processAlarm(ruleProcessor, alarmTypeValue);
		}
		
		// The condition is evaluated whether or not an alarm was registered.
		boolean processingFlag = processingRule.processCondition(deviceId, moPath, moValue, eventID);
		logger.error("Condition: " +(new Boolean(processingFlag)).toString());
		if (processingFlag) {
			doProcessing(processingRule, keys);
		}
	}
	
	/**
	 * Returns a two-entry list: [0] is the inserted fault key, [1] the AS sequence; both are null
	 * when registration is skipped or the path is not a fault path.
	 */
	private List<Long> processAlarm(RuleProcessor ruleProcessor, String alarmTypeValue) throws Exception {
		List<Long> keys = new ArrayList<Long> ();
		
		Long faultKey = null;
		Long as_seq = null;
		
		String mo_event = rs.getAttribute("MO_EVENT");

		AlarmManager alarmManager = AlarmManagerImpl.getInstance();
		// For a fault path that already has the same fault for this device and event, nothing is
		// registered and both keys stay null, which later blocks the fault mail.
		if (mo_event != null && moPath.toUpperCase().startsWith(".MO.FAULT_INFO") && alarmManager.existSameFault(deviceId, mo_event)) {
			logger.error("\n --need not processAlarm !!! ");
		} else {

			logger.error("\n --do processAlarm !!! ");
					
			/** Register Alarm */
			alarmManager.registerAlarm(rs);
			
			// alarm detail
			CreateRuleObject createRule = (CreateRuleObject) ruleProcessor.getCreateRule(deviceModelName, moPath);
			// The create rule lists extra MO paths to record; each one with a non-empty value in
			// the result set becomes a detail row under the alarm id.
			String[] moPathList = createRule.getEventPath();
			for (int i=0; moPathList != null && i < moPathList.length; i++) {
				String faultMOPath = rs.getString(moPathList[i]);
				if(faultMOPath!=null && faultMOPath.length()>0){
					Alarm alarmData = new Alarm();
					// The alarm id is the device id followed by the event id, e.g. "D1" and "42"
					// give "D142"; setFaultId below uses the same id to find the alarm.
					alarmData.setAlarm_id(deviceId + eventID);
					alarmData.setMopath(moPathList[i]);
					alarmData.setMovalue(rs.getString(moPathList[i]));
					alarmData.setAlarm_type(alarmTypeValue);
					
					alarmManager.addAlarmDetailList(alarmData);
				}
			}

			// A fault row is created only for fault paths; alarm paths keep both keys null.
			if (moPath.toUpperCase().startsWith(".MO.FAULT_INFO")) {
				FaultDAO faultDAO = new FaultDAO();
				Fault fault = new Fault();
				
				fault.setFault_level(alarmTypeValue);
				// Each new fault starts with AS state "00".
				fault.setAs_state("00");
				
				faultKey = faultDAO.insert(fault);
				
				Alarm alarm = new Alarm();
				alarm.setAlarm_id(deviceId + eventID);
				alarm.setFault_id(faultKey);
				
				alarmManager.setFaultId(alarm);
				// The AS sequence is computed rather than read from FaultDAO: a fault key of 100
				// gives 101.
				as_seq = faultKey + 1;
			}
		}
		// The list always has both entries, null or not, so doProcessing can call get(0) and
		// get(1) without an index error.
		keys.add(0,faultKey);
		keys.add(1, as_seq);
		
		return keys;
	}
	
	/**
	 * Parses the raw client fault string into a ClientFaultEntity, stores it, maintains the
	 * device's ErrorWarning, then forwards it to NOC; the two steps have separate catch blocks, so
	 * a failed store does not stop forwarding.
	 */
	private void processClientFault(String deviceId, String clientFaultValue) throws Exception {
		/** 
		 * Update Monitoring status with Client Fault status
		 * -----------------------------------------------
		 * String[] array element
		 * 	-- [0] : String category
		 * 	-- [1] : String code
		 * 	-- [2] : String level
		 * 	-- [3] : String clientDateTime
		 * -----------------------------------------------
		 */
		String[]  faultArr = null;
		ClientFaultEntity faultEntity = new ClientFaultEntity();
		// Turns false only for a wrong field count, and gates the NOC forwarding below.
		Boolean valid = true;
		
		if (clientFaultValue != null) {
			try {
				faultArr = clientFaultValue.split(";");
				
				AlarmManager alarmManager = AlarmManagerImpl.getInstance();
				// Five fields include a body format as the last field; four fields store an empty
				// body format.
				if (faultArr != null && faultArr.length == 5) {
					faultEntity.setDevice_id(deviceId);
					faultEntity.setCategory(faultArr[0]);
					faultEntity.setCode(faultArr[1]);
					faultEntity.setLevel(faultArr[2]);
					faultEntity.setClient_time(faultArr[3]);
					faultEntity.setBody_format(faultArr[4]);
					// The server time is the current time formatted as yyyy-MM-dd HH:mm:ss and
					// parsed back into a Timestamp.
					faultEntity.setServer_time(Timestamp.valueOf(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss")));
					
					// The id returned on insert is kept so the ErrorWarning below can refer to
					// this fault.
					faultEntity.setId(alarmManager.addClientFaultList(faultEntity));
				} else if (faultArr != null && faultArr.length == 4) {	// no body format given
					faultEntity.setDevice_id(deviceId);
					faultEntity.setCategory(faultArr[0]);
					faultEntity.setCode(faultArr[1]);
					faultEntity.setLevel(faultArr[2]);
					faultEntity.setClient_time(faultArr[3]);
					faultEntity.setBody_format("");
					faultEntity.setServer_time(Timestamp.valueOf(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss")));

					faultEntity.setId(alarmManager.addClientFaultList(faultEntity));
				} else {
					valid = false;			
					logger.error("\n[processClientFault]wrong format! : " + clientFaultValue);
				}

				// This check runs after the row was stored; the exception is caught below, so the
				// ErrorWarning update is skipped but NOC forwarding still runs.
				if (faultEntity.getLevel().length()>2) {
					throw new Exception("Fault Level is too long. : " + faultEntity.getLevel());
				}
				
				// Software faults are skipped; a new ErrorWarning gets this id as both first and
				// last fault id, and an existing one only has its last fault id advanced.
				if (faultEntity.getId() != null && !faultEntity.is_software_fault()) {
					ErrorWarning ew = alarmManager.getErrorWarning(faultEntity.getDevice_id(), faultEntity.getCode(), faultEntity.getLevel(), false);
					
					if (ew == null) {
						ew = new ErrorWarning(faultEntity.getDevice_id(), faultEntity.getId(), faultEntity.getId(), faultEntity.getLevel(), false);
						alarmManager.addErrorWarning(ew);
					} else {
						ew.setLast_fault_id(faultEntity.getId());
						alarmManager.setErrorWarning(ew);
					}
				}
			} catch (Exception e) {
				logger.error("Exception [Insert ClientFault to DB] " + e.getMessage());
			}

			// forward the fault to the NOC service for NOC-enabled groups
			try {
				// Long.valueOf throws for a null or non-numeric group id, which the catch below
				// only logs.
				if (valid && DeviceUtils.isSupportNOC()) {
					DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
					String groupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
					boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
					if (nocGroup) {
					  	DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
					  	String level = faultEntity.getLevel();
					  	String code = faultEntity.getCode();
						
					  	DeviceFault fault = new DeviceFault();
						// Only 8-character codes are forwarded: level "E" (any case) updates fault
						// status, any other level updates alarm status, both sending the raw
						// string as the error value.
						if (code != null && code.length() == 8) {
							fault.setDevice_id(deviceId);
							fault.setErrorValue(clientFaultValue);
							
							if (level != null && level.equalsIgnoreCase("E")) {
								nocService.thingworxUpdateFaultStatus(fault);
							} else {
								nocService.thingworxUpdateAlarmStatus(fault);
							}
						}
					}
				}
			} catch (Exception e) {
				// Forwarding failures are logged and never reach process.
				logger.error("[DeviceUtils][thingworx] failed to call api for updating falut. :" + deviceId);
			}
		}
	}
	
	/**
	 * Resolves the device's organization, finds the user organization group of the same name,
	 * loads that organization's server settings, and sends mail only when SMTP_ENABLE is "true".
	 */
	private void doProcessing(ProcessingRuleObject processingRule, List<Long> keys) 
	throws Exception {
		// Make mail and Send Email
		
		DeviceGroupInfo deviceGroupInfo  = DeviceGroupInfoImpl.getInstance();
		// The device's group leads to its organization id and name; the user side is matched by
		// that name.
		Long organization_id = deviceGroupInfo.getOrgIdByGroupId(deviceGroupInfo.getGroupByDeviceId(deviceId).getGroup_id());
		String orgName =deviceGroupInfo.getGroupNameByGroupId(organization_id);
		
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();

		Long userOrgId = userGroupDao.getOrgGroupIdByName(orgName);

		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Map infoMap = serverSetupDao.getServerInfoByOrgId(userOrgId);

		String smtpEnable = (String)infoMap.get("SMTP_ENABLE");
		// mail is sent only when SMTP is enabled
		if( smtpEnable!=null && smtpEnable.equalsIgnoreCase("true") ){
			String sendTo = null;
			// Fault paths pass "Y" as the second flag and alarm paths as the third; any other path
			// leaves sendTo null.
			if (moPath.startsWith(".MO.FAULT_INFO.")) {
				sendTo = userInfo.getSendToList(userOrgId, "Y", null);
			} else if (moPath.startsWith(".MO.ALARM_INFO.")) {
				sendTo = userInfo.getSendToList(userOrgId, null, "Y");
			}
			// Title and body default to the rule name and are replaced below when the device is
			// known.
			String sendTitle 	= processingRule.getName();
			String sendContent 	= processingRule.getName();
			
			String event_Date = rs.getAttribute("EVENT_DATE");
			RealTime2DateTime eventDate = new RealTime2DateTime();
		
			if( device != null )
			{							
				// The title becomes "[MagicInfo][device name][event time] rule name", with
				// EVENT_DATE converted by RealTime2DateTime.
				sendTitle = "[MagicInfo]["+device.getDevice_name() +"]["+eventDate.dateTime2TimeStamp(event_Date)+"]"+" "+sendTitle;
				sendContent = "<br>"+
						sendTitle+"<br>"+
						"------------------------------------------------------------------------------------------------------------------------<br>"+
						"Name        : " + device.getDevice_name() +"<br>"+
						"Model Name  : " + device.getDevice_model_name()+"<br>"+
						"Device ID   : " + device.getDevice_id()+"<br>"+
						"IP  Address : " + device.getIp_address()+"<br>"+
						"Group Name  : " + device.getGroup_name() + "<br>";
			}
		
			MailConfigurationManager mailComposer = null;
			// A fault mail is sent only when a fault row was inserted, since it is built from the
			// fault key and AS sequence; an alarm path has no fault row, so its mail is built from
			// the device alone.
			if( keys != null && keys.get(0) != null && keys.get(1) != null )
			{
				mailComposer = new MailConfigurationManager(deviceId, keys.get(0).toString(), keys.get(1).toString());
			}
			else if( moPath.startsWith(".MO.ALARM_INFO.") )
			{
				mailComposer = new MailConfigurationManager(deviceId);
			}
			if( mailComposer != null )
			{
				Mail mail = mailComposer.makeMail(sendTo, "template", sendTitle, sendContent, moPath);
				
				// When makeMail returns null, nothing is sent.
				if( mail != null )
				{
					MailManagerInterface mailManager = MailManager.getInstance();
					mailManager.sendEmail(mail, infoMap);
					
					logger.error("\n --Send mail !!!!!!!!!!!!!!!!!!!!!!!!!!");
				}
			}
		}
	}
}
