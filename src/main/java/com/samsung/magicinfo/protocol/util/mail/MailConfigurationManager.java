/*
 * Builds notification mail entities for a device. A constructor loads device fields through
 * MailConfigurationDAO and, in fault mode, also the event date and description, all before any
 * mail is made. makeMail then resolves recipients and sender through UserInfo, picks English
 * message texts from a resource bundle, and fills an HTML template whose output becomes the mail
 * body. The looked-up device data lives in instance fields, so an instance built with the
 * no-argument constructor sees them all as null.
 */
package com.samsung.magicinfo.protocol.util.mail;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.MOTree;
import com.samsung.magicinfo.protocol.compiler.MOTreeNode;
import com.samsung.magicinfo.protocol.repository.MORepository;
import com.samsung.magicinfo.protocol.util.MailTemplet;
import com.samsung.magicinfo.protocol.util.mail.dao.MailConfigurationDAO;

import java.util.Locale;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class MailConfigurationManager {
	Logger logger = LoggingManagerV2.getLogger(MailConfigurationManager.class);	
	public static final String MO_PATH_FAULT     = ".MO.FAULT_INFO";
	public static final String MO_PATH_RSC       = ".MO.RSC_INFO";
	public static final String MO_PATH_CONF      = ".MO.CONF_INFO";
	public static final String MO_PATH_VM_STATUS = ".MO.FAULT_INFO.MACHINE_STATUS";	


	private User targetUser; 
	private User adminUser = new User();
	private User deviceUser = new User();
	
	private String deviceModelId;
	private String modelName;
	private String deviceSN;
	private String deviceName;
	private String eventDate;
	private String eventDescription;

	/**
	 * Set only by the one-argument constructor; when true, init skips the fault lookup.
	 */
	private boolean isResource;
	
	private String mailBody;
	private String content;
	
	private String sendTo;
	private String as_seq;                      
	private String faultSeq;
  private String faultDesc;                                                         	

	/**
	 * Fault mode loads the device row first and then the fault row for faultSeq.
	 */
	public MailConfigurationManager(String deviceSN,String faultSeq,String as_seq) throws Exception {
		this.deviceSN  = deviceSN;
		this.faultSeq  = faultSeq;
		this.as_seq    = as_seq; 
		try {
			init();
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	/**
	 * isResource must be set before init runs so that only device info is loaded.
	 */
	public MailConfigurationManager(String deviceSN) throws Exception {
		this.deviceSN  = deviceSN;
		this.isResource = true;
		
		try {
			init();
		} catch (Exception ex) {
			logger.error("",ex);
			throw ex;
		}
	}

	/**
	 * Loads nothing: deviceModelId, deviceName and deviceSN stay null, which sends makeMail down
	 * its fallback branches.
	 */
	public MailConfigurationManager() throws Exception {
	}
	
	/**
	 * Device info comes first, so a missing device aborts construction before any fault query is
	 * made.
	 */
	private void init() throws Exception {	
		this.setDeviceInfo();
		if( !isResource ) this.setFaultInfo();
	}

	private void setFaultInfo() throws Exception {
		try {
			MailConfigurationDAO processingRuleMailDAO = 
					new MailConfigurationDAO();
			Map faultInfo = processingRuleMailDAO.getFaultInfo(this.faultSeq);
			this.eventDate        = (String) faultInfo.get("EVENT_DATE");
			this.eventDescription = (String) faultInfo.get("EVENT_DESCRIPTION");
		} catch (Exception e) {
			logger.error("",e);
			throw e;
		}
	}

	private void setDeviceInfo() throws Exception {
		try {
			MailConfigurationDAO processingRuleMailDAO = 
					new MailConfigurationDAO();
			Map deviceInfo = processingRuleMailDAO.getDeviceInfo(this.deviceSN);
			// A missing device row aborts construction with a checked exception, which the
			// constructors rethrow.
			if (deviceInfo == null) throw new Exception("디바이스가 등록되지 않았습니다."); 

			this.deviceModelId = (String) deviceInfo.get("DEVICE_MODEL_CODE");
			this.modelName     = (String) deviceInfo.get("DEVICE_MODEL_NAME");
			// deviceSN is replaced by the stored DEVICE_ID, so later message text shows the value
			// from the row rather than the constructor argument.
			this.deviceSN      = (String) deviceInfo.get("DEVICE_ID");
			this.deviceName    = (String) deviceInfo.get("DEVICE_NAME");

		} catch (Exception e) {
			logger.error("",e);
			throw e;
		}
	}

	private void setDeviceUserInfo() throws Exception {
		try {
			MailConfigurationDAO processingRuleMailDAO = 
					new MailConfigurationDAO();
			Map deviceInfo = processingRuleMailDAO.getDeviceInfo(this.deviceSN);
			if (deviceInfo == null) throw new Exception("디바이스에 사용자가 등록되지 않았습니다."); 
			// Reads the same device row as setDeviceInfo; sendDeviceUser later tests the email
			// stored here.
			deviceUser.setUser_id(   (String) deviceInfo.get("USER_ID"));
			deviceUser.setUser_name( (String) deviceInfo.get("DEVICE_USER"));
			deviceUser.setEmail(     (String) deviceInfo.get("EMAIL"));
			deviceUser.setPhone_num( (String) deviceInfo.get("MOBILE_NUM"));
		} catch (Exception e) {
			logger.error("",e);
			throw e;
		}
	}
	
	private void makeMailBody() {
		StringBuffer sb = new StringBuffer();

		sb.append(this.content);

		this.mailBody = sb.toString();
	}


	public com.samsung.magicinfo.protocol.entity.Mail makeMail(String sendTo, String template, String title,
			String content, String moPath) throws Exception {		
		// A null or empty recipient key yields null, and nothing else is looked up.
		if (sendTo == null || sendTo.equals("")) 
		{
			return null;
		}
			
		String mailContent = content;

		if(mailContent == null)
		{
			// With no explicit content, the description of the MO tree node at moPath for this
			// device's model is used; it is null when deviceModelId is null.
			mailContent = this.getMOPathDescriptionAsContents(this.deviceModelId, moPath);
		}

		com.samsung.magicinfo.protocol.entity.Mail mail = new com.samsung.magicinfo.protocol.entity.Mail();
		
		UserInfo userInfo = UserInfoImpl.getInstance();
		// sendTo is a key that getMailList turns into the recipient list string; the sender is the
		// list resolved for the admin key.
		String toList = userInfo.getMailList(sendTo);

		mail.setFrom( userInfo.getMailList("admin") );
		mail.setToList(toList);
		
		// Without a title, the content text doubles as the subject.
		if(title != null)
		{
			mail.setSubject(title);	
		}
		else
		{
			mail.setSubject(mailContent);
		}

		String templetURL 	= CommonConfig.get("mail.templet.url");
		String templetPath 	= CommonConfig.get("mail.templet.path");
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		// All message texts come from the resource/messages bundle in the English locale only.
		String mailMessage = rms.getMessage("MIS_MESSAGE_DEVICE_OCCUR_FAULT_P", null, new Locale("en"));
		
		// Both name and id must be known to fill %1 and %2, for example deviceName "Lobby" and
		// deviceSN "D1"; otherwise the heading falls back to the title, which may itself be null.
		if(deviceName   != null && deviceSN  != null)
		{
			mailMessage = mailMessage.replaceAll("%1", deviceName);
			mailMessage = mailMessage.replaceAll("%2", deviceSN);
		}
		else 
		{
			mailMessage = title;
		}
		
		// MSG_FAULT is the default and stays for any path outside the fault and alarm prefixes,
		// such as ".MO.RSC_INFO.X"; a null moPath gives an empty subtitle.
		String subTitle = rms.getMessage("MSG_FAULT", null, new Locale("en")); 
		if(moPath == null)
		{
			subTitle = "";
		}
		else if(moPath.startsWith(".MO.FAULT_INFO."))
		{
			subTitle = rms.getMessage("MSG_FAULT", null, new Locale("en"));
		}
		else if(moPath.startsWith(".MO.ALARM_INFO.")) 
		{
			subTitle = rms.getMessage("TABLE_ALARM_P", null, new Locale("en"));
		}
		
		String faultContent = rms.getMessage("MIS_TEXT_FAULT_CONTENT_P", null, new Locale("en"));
		
		// The template file is read from the configured directory and its named slots are filled;
		// getContent yields the finished body string.
		MailTemplet mt = new MailTemplet(templetPath+"/mail_templete.html");
		mt.set("templetURL",   templetURL);
		mt.set("mailTitle",    mailMessage);
		mt.set("subTitle",     subTitle);
		mt.set("contentName", faultContent);
		mt.set("content",      mailContent);
		mail.setBody(mt.getContent());
		return mail;
	}
	
	/**
	 * Returns false when the device user has no email; otherwise it builds a mail and fetches the
	 * MailManager singleton, whose failure is logged and rethrown, and it still returns false.
	 */
	public boolean sendDeviceUser() throws Exception {
		if (this.deviceUser.getEmail() == null || this.deviceUser.getEmail().equals("")) {
			logger.debug("deviceUserEmail ============= : " + this.deviceUser.getEmail());
			return false;
		} else {			
			com.samsung.magicinfo.protocol.entity.Mail mail = new com.samsung.magicinfo.protocol.entity.Mail();
			mail.setToList(this.deviceUser.getEmail());
			mail.setFrom(this.adminUser.getEmail());
			mail.setSubject("[WS-RM] Device User Mail");
			mail.setBody(this.mailBody);
			try {
				MailManager.getInstance();
			} catch (Exception ex) {
				logger.error("==========================================");
				logger.error("MessagingException");
				logger.error(ex);
				logger.error("==========================================");
				throw ex;
			}
			return false;
		}
	}

	/**
	 * Returns the description of the MO tree node at the given path for the device model.
	 * @param moPath
	 * @return
	 */
	private String getMOPathDescriptionAsContents(String deviceModelId,
			String moPath) throws Exception {
		String content = null;

		// A null model id skips the MO tree lookup and returns a null description.
		if(deviceModelId == null)return null;
		MOTree moTree = MORepository.getInstance().getMOTree(deviceModelId);
		MOTreeNode moTreeNode = moTree.getMOTreeNode(moPath);

		content = moTreeNode.getDescription();

		return content;
	}	

}
