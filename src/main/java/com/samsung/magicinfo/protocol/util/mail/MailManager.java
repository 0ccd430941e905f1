/*
 * Sends HTML mail over SMTP through JavaMail, using server settings passed with each call in a
 * map. One shared instance is created lazily. sendEmail first copies the mail's fields into
 * instance fields through isComplete and validates them. It then builds session properties,
 * optional authentication with decrypted credentials, the recipients, an HTML body part and an
 * optional file attachment before calling Transport.send. Because those fields are shared across
 * calls, sendEmail is synchronized, and isComplete reads the mailHost that sendEmail sets just
 * before calling it.
 */
package com.samsung.magicinfo.protocol.util.mail;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class MailManager implements MailManagerInterface {
	
	/**
	 * Rebuilt on every sendEmail call from that call's properties.
	 */
	protected Session session;

	private ArrayList toLists;

	private String mailHost = null;

	private String from;

	private String subject;

	private String body;
	
	private String toList;
	
	static Logger logger = 
		LoggingManagerV2.getLogger(MailManager.class);
        
    /**
     * volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile MailManagerInterface instance =null;
    
    private MailManager() {}

    public static MailManagerInterface getInstance()
    {
        if( instance == null )
        {
            synchronized( MailManager.class ) {
                //double check
                if( instance == null ) 
                    instance = new MailManager();
            }
        }
        return instance;
    }
    
	/**
	 * As a side effect, loads from, subject, body and recipients into the instance, then checks
	 * from, subject, recipients, body and host in that order; the first empty one is logged at
	 * debug level and yields false.
	 */
	public boolean isComplete(com.samsung.magicinfo.protocol.entity.Mail mail) {
		
		this.from = mail.getFrom();
		this.subject = mail.getSubject();
		this.body = mail.getBody();
		this.toList = mail.getToList();
		this.toLists = tokenize(this.toList);

		if (this.from == null || this.from.length() == 0) {
			logger.debug("doSend:no from");
			return false;
		}

		if (this.subject == null || this.subject.length() == 0) {
			logger.debug("doSend:no subject");
			return false;
		}

		// where to ship to
		if (this.toList.length() == 0) {
			logger.debug("doSend:no recipients");
			return false;
		}

		if (this.body == null || this.body.length() == 0) {
			logger.debug("doSend:no body");
			return false;
		}
		if (this.mailHost == null || this.mailHost.length() == 0) {
			logger.debug("doSend:no server host");
			return false;
		}
		return true;
	}

	/**
	 * map must supply SMTP_ADDRESS; the other SMTP keys are optional and default to "false" or an
	 * empty string, and a non-empty attachedFileName adds an attachment. Throws
	 * IllegalArgumentException when isComplete fails.
	 */
	public synchronized void sendEmail( com.samsung.magicinfo.protocol.entity.Mail mail, Map map )	throws MessagingException
	{
		String mailEnable = null;
		
		String timeoutConfigValue = "";
		int timeoutMillisecond = 90 * 1000; // 90 second
		
		this.mailHost = map.get("SMTP_ADDRESS").toString();
		if (!isComplete(mail))
		{
			throw new IllegalArgumentException(
					"doSend called before message was complete");
		}

		final Properties props = new Properties();

		props.put("mail.smtp.host", this.mailHost);
		
        // set the timeout value for mail connect and mail send
		try
		{
			timeoutConfigValue = CommonConfig.get("mail.smtp.connection.timeout");
		}
		catch(ConfigException e)
		{
			logger.debug("ConfigException occured. Set timeout value to default value 90000 millisecond");
			timeoutConfigValue = "90000";
		}

		// The configured value replaces the 90-second default unless it is empty, and a
		// non-numeric value throws NumberFormatException; for example "30000" sets both the read
		// and connect timeouts to 30 seconds.
		if(!StringUtils.isEmpty(timeoutConfigValue))
		{
			timeoutMillisecond = Integer.parseInt(timeoutConfigValue);
		}
		props.put("mail.smtp.timeout", timeoutMillisecond);
		props.put("mail.smtp.connectiontimeout", timeoutMillisecond);

		// This port value is overwritten a few lines below by the same lookup.
		props.put("mail.smtp.port",
				map.containsKey("SMTP_AUTH_PORT") ? map.get("SMTP_AUTH_PORT")
						.toString() : "");

		PIIDataManager piiDataManager = (PIIDataManager) BeanUtils.getBean("PIIDataManager");
										
		final String smtpAuthEnable = map.containsKey("SMTP_AUTH_ENABLE") ? map.get("SMTP_AUTH_ENABLE").toString() : "false";
		final String smtpSslEnable = map.containsKey("SMTP_AUTH_SSL_ENABLE") ? map.get("SMTP_AUTH_SSL_ENABLE").toString() : "false";
		
		final String smtpId =map.containsKey("SMTP_AUTH_ID") ? map.get("SMTP_AUTH_ID").toString() : "";
		final String smtpPwd =map.containsKey("SMTP_AUTH_PWD") ? map.get("SMTP_AUTH_PWD").toString() : "";
		final String mailPort =map.containsKey("SMTP_AUTH_PORT") ? map.get("SMTP_AUTH_PORT").toString() : "";									
		final String smtpEncVersion = map.containsKey("SMTP_ENC_VERSION") ? map.get("SMTP_ENC_VERSION").toString() : null;
		
		// The stored id and password are encrypted: the id is decrypted through the PIIDataManager
		// bean, and the password through SecurityUtils using SMTP_ENC_VERSION, which may be null.
		String smtp_Id = piiDataManager.decryptData(smtpId);
		
		props.put("mail.smtp.port", mailPort);
		props.put("mail.smtp.sendpartial", true);
		
		String smtp_Pwd = SecurityUtils.getDecryptionPassword(smtpPwd,smtpEncVersion);
		
		// Authentication is used only for the exact lowercase string "true"; the sender then
		// becomes the SMTP id, or a fixed no-reply sender when e2e.enable is "true" in any letter
		// case, replacing the mail's own from.
		if (smtpAuthEnable.equals("true")) {
			
			// Effectively final copies so the anonymous Authenticator can capture them.
			String temp_smtp_Id = smtp_Id;
			String temp_smtp_Pwd = smtp_Pwd;
			String temp_Port = mailPort;
			// with e2e enabled the sender is a fixed no-reply address
			try {		
				if (CommonConfig.get("e2e.enable") != null && CommonConfig.get("e2e.enable").equalsIgnoreCase("true")) {
					from = "no-reply@mailer.example"; 
				} else {
					from = temp_smtp_Id;
				}
			} catch (ConfigException e) {
				from = temp_smtp_Id;
			}
			
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.user", temp_smtp_Id);
			// SSL mode opens an implicit TLS socket on the configured port with STARTTLS off;
			// otherwise the plain connection is upgraded with STARTTLS.
			if (smtpSslEnable.equals("true")) {
				props.put("mail.smtp.socketFactory.port", temp_Port);
				props.put("mail.smtp.socketFactory.class",
				"javax.net.ssl.SSLSocketFactory");
				props.put("mail.smtp.starttls.enable", "false");
				props.put("mail.smtp.ssl.enable", "true");
				session = Session.getInstance(props,
						new Authenticator() {
							protected PasswordAuthentication getPasswordAuthentication() {
								return new PasswordAuthentication(temp_smtp_Id, temp_smtp_Pwd);
							}
						});
			} else{
				props.put("mail.smtp.starttls.enable", "true");
				session = Session.getInstance(props,
						new Authenticator() {
							protected PasswordAuthentication getPasswordAuthentication() {
								return new PasswordAuthentication(temp_smtp_Id, temp_smtp_Pwd);
							}
						});
			}
			// restrict the SSL protocols to TLSv1.2
			props.put("mail.smtp.ssl.protocols", "TLSv1.2");

		} else {
			// Without authentication, no Authenticator is given and the mail's own from address is
			// kept.
			session = Session.getInstance(props, null);
		}
		session.setDebug(false); // Disable session debugging output

		MimeMessage message = new MimeMessage(session);
		
		// To address
		InternetAddress[] addresses = new InternetAddress[this.toLists.size()];
		// Each recipient token becomes a TO address; a malformed one throws AddressException, a
		// MessagingException, before anything is sent.
		for (int i = 0; i < addresses.length; i++) {
			addresses[i] = new InternetAddress((String) toLists.get(i));
		}
		message.setRecipients(Message.RecipientType.TO, addresses);
		
		// From address
		message.setFrom(new InternetAddress(from));
		
		// Subject
		message.setSubject(subject);

		// Date
		message.setSentDate(new Date());

		// Body
		Multipart mp = new MimeMultipart();
		BodyPart pixPart = new MimeBodyPart();
		// The whole body is sent as a single HTML part in UTF-8, whatever its actual format.
		pixPart.setContent(body, "text/html;charset=UTF-8");
		mp.addBodyPart(pixPart);
		
		// Attached File
		String attachFile = (String) map.get("attachedFileName");
		
		// An IOException while attaching the file is only logged, and sending goes on.
		if (attachFile != null && !attachFile.equals(""))
		{
			MimeBodyPart attachPart = new MimeBodyPart();
			try {
				attachPart.attachFile(attachFile);
			} catch (IOException e) {
				logger.error("",e);
			}
			mp.addBodyPart(attachPart);
		}
		
		message.setContent(mp);
		Transport.send(message);
		
		logger.info("MailManager.java" + " addresses:"
				+ addresses.toString() + " from:" + from);
	}


	/**
	 * ,로 구분된 목록을 반환한다
	 */
	public ArrayList tokenize(String tolist) {
		// StringTokenizer skips empty fields between commas and each token is trimmed, so "p,
		// q,,r" gives [p, q, r].
		ArrayList arrayList = new ArrayList();
		StringTokenizer tf = new StringTokenizer(tolist, ",");
		while (tf.hasMoreTokens()) {
			arrayList.add(tf.nextToken().trim());
		}
		return arrayList;
	}

}
