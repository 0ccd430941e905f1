/*
 * Handles one device event in up to three stages. First it fetches the processing rule for the
 * model name and MO path from the RuleProcessor singleton, and if that throws, it does nothing
 * more. Next, unless AlarmManager reports the same fault for the device and path, it inserts an
 * alarm, an alarm detail and a fault, then links the fault key to the alarm. All three use an id
 * made from deviceId plus a random UUID. Last, when mail.enable is "true", it builds and sends one
 * mail per envelope in the rule. Exceptions in the last two stages are logged and swallowed, so
 * mail can still go out after a failed insert.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.dao.AlarmDao;
import com.samsung.magicinfo.framework.device.ruleProcessing.dao.FaultDAO;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor.ProcessingRuleObject;
import com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor.RuleProcessor;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.protocol.entity.Mail;
import com.samsung.magicinfo.protocol.util.mail.MailConfigurationManager;
import com.samsung.magicinfo.protocol.util.mail.MailManager;
import com.samsung.wsrm.schemas.processrule.AlarmDocument;
import com.samsung.wsrm.schemas.processrule.AlarmTypeDocument;
import com.samsung.wsrm.schemas.processrule.EmailDocument;
import com.samsung.wsrm.schemas.processrule.EnvelopeDocument;

import java.util.Calendar;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

/**
 * Holds no instance state: run is static and obtains every collaborator anew on each call.
 */
public class makeFaultMail {
	static Logger logger = LoggingManagerV2.getLogger(makeFaultMail.class);

	/**
	 * modelName and moPath select the rule; moPath also keys the duplicate check, the alarm and
	 * the mail; eventName is used only in the alarm and the logs; desc becomes the event
	 * description.
	 */
	public static void run(String deviceId, String modelName, String moPath, String eventName, String desc) {
		RuleProcessor ruleProcessor = null;
		ProcessingRuleObject processingRule = null;
		
		logger.error("\n ************* make Fault & Mail ********************" + "\n  moPath    : " + moPath + "\n  eventName : " + eventName + "\n  deviceId  : " + deviceId + "\n ****************************************************");
		try {
			ruleProcessor = RuleProcessor.getInstance();
			// A failed lookup or a failed cast ends run at once, before any insert or mail.
			processingRule = (ProcessingRuleObject) ruleProcessor.getProcessingRule(modelName, moPath);
		} catch (Exception e) {
			logger.error(e);
			return;
		}

		// Alarm (fault & faultAlarm table insert)
		try {
			AlarmManager alarmManager = AlarmManagerImpl.getInstance();
			// 동일한 Fault 가 존재하면 하지 않는다.
			if (alarmManager.existSameFault(deviceId, moPath)) {
				logger.error("\n --" + eventName + ": Already Exist Fault. need not Fault & send mail. deviceId=" + deviceId);
				return;
			}

			// The alarm id is deviceId followed directly by the 36-character UUID string. For
			// device "D1" it is "D1" plus 36 characters, and the alarm, its detail and the fault
			// link all reuse that id.
			String eventId = UUID.randomUUID().toString();
			AlarmDocument.Alarm alarmDoc = processingRule.getAlarm();
			if (alarmDoc != null) {
				// Falls back to MAJOR when the rule has an alarm element but no alarm type.
				String alarmTypeValue = AlarmTypeDocument.AlarmType.MAJOR.toString(); // default alarm
																	// level - major
				AlarmTypeDocument.AlarmType.Enum alarmType = alarmDoc.getAlarmType();
				if (alarmType != null)
					alarmTypeValue = alarmType.toString();

				// "alarm" table insert
				Alarm alarm = new Alarm();
				alarm.setAlarm_id(deviceId + eventId);
				alarm.setEvent_id(eventId);
				alarm.setMo_event(moPath);
				alarm.setEvent_name(eventName);
				alarm.setEvent_description(desc);
				alarm.setDevice_id(deviceId);

				AlarmDao alarmDao = new AlarmDao();
				alarmDao.insert(alarm);

				// alarm detail insert
				Alarm alarmData = new Alarm();
				alarmData.setAlarm_id(deviceId + eventId);
				alarmData.setMopath(moPath);
				alarmData.setMovalue("true");
				alarmData.setAlarm_type(alarmTypeValue);

				alarmManager.addAlarmDetailList(alarmData);

				// "fault" table insert
				Long faultKey = null;

				FaultDAO faultDAO = new FaultDAO();
				Fault fault = new Fault();
				fault.setFault_level(alarmTypeValue);
				// State "00" and receiptor "admin" are fixed for every fault made here.
				fault.setAs_state("00");
				fault.setReceiptor_id("admin");

				// The key returned by this insert is what links the fault to the alarm below, so
				// the link must come after it.
				faultKey = faultDAO.insert(fault);

				// link the fault to the alarm
				Alarm alarm2 = new Alarm();
				alarm2.setAlarm_id(deviceId + eventId);
				alarm2.setFault_id(faultKey);

				alarmManager.setFaultId(alarm2);

				logger.error("\n --" + eventName + ": Add FaultAlarm success. deviceId=" + deviceId);

			} else {
				// A rule without an alarm element adds no rows, but the mail stage below still
				// runs.
				logger.error("\n --" + eventName + ": No Processing AlarmRule. deviceId=" + deviceId);
			}
		} catch (Exception e) {
			logger.error(e);
		}

		// eMail 전송
		try {
			String mailEnable = null;;
			mailEnable = CommonConfig.get("mail.enable");
			
			// Compared case-insensitively; a missing setting or any other value skips mail
			// entirely.
			if(mailEnable != null && mailEnable.equalsIgnoreCase("true")){
				EmailDocument.Email[] emailArray = processingRule.getMailEnvelope();
				if (emailArray != null) {
					for (int i = 0; i < emailArray.length; i++) {
						EnvelopeDocument.Envelope emailEnvelope = emailArray[i].getEnvelope();
						if (emailEnvelope != null) {
							String sendTo = emailEnvelope.getSendTo();
							String content = emailEnvelope.getContent();
							String template = emailEnvelope.getTemplate();
							String title = emailEnvelope.getTitle();
			
							Mail mail = null;
							MailConfigurationManager mailComposer = null;
			
							// The device is looked up again for each envelope, inside the loop.
							DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
							Device device = deviceDao.getDevice(deviceId);
			
							String sendTitle = null;
							String sendContent = null;
			
							Calendar cal = Calendar.getInstance();
							// Calendar months start at 0, so a MONTH of 0 is printed as "01"; the
							// other fields are zero-padded to two digits and the year to four.
							String now = String.format("%04d-%02d-%02d %02d:%02d:%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, // JAN
																																// is
																																// 0
									cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
			
							// When the device is found, the rule's title is ignored and the
							// subject is built from the device name, the timestamp and the
							// envelope content. When it is not found, the envelope's title and
							// content are used as they are.
							if (device != null) {
								sendTitle = "[MagicInfo][" + device.getDevice_name() + "][" + now + "] " + content;
								sendContent = "<br>" + sendTitle + "<br>" + "------------------------------------------------------------------------------------------------------------------------" + "<br>" + "Name        : " + device.getDevice_name() + "<br>" + "Model Name  : " + device.getDevice_model_name() + "<br>" + "Device ID   : " + device.getDevice_id() + "<br>" + "IP  Address : " + device.getIp_address() + "<br>" + "Group Name  : " + device.getGroup_name() + "<br>";
							} else {
								sendTitle = title;
								sendContent = content;
							}
			
							mailComposer = new MailConfigurationManager(deviceId);
							// Falls back to "admin" as the recipient when the envelope names none.
							mail = mailComposer.makeMail(sendTo != null ? sendTo : "admin", template, sendTitle, sendContent, moPath);
			
							// When makeMail returns null, that envelope is skipped without a log
							// entry and the loop goes on to the next one.
							if (mail != null) {
			
								// sent with the server's mail settings (organization 0), as the sender is the administrator
								MailManager.getInstance().sendEmail(mail, ServerSetupInfoImpl.getInstance().getServerInfoByOrgId(0L));
			
								logger.error("\n --" + eventName + " : send Mail success. deviceId=" + deviceId);
							}
						}
					}
				} else {
					logger.error("\n --" + eventName + ": No Processing MailRule. deviceId=" + deviceId);
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}
}
