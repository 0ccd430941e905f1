package com.samsung.magicinfo.protocol.util.mail;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * Class for sending mail.
 *
 */
public class SendMail {
	private String smtpAddr = null;

	/**
	 * Constructor
	 * @param newSmtpAddr SMTP address
	 */
	public SendMail(String newSmtpAddr) {
		smtpAddr = newSmtpAddr;
	}

	/**
	 * Sets the SMTP address
	 * @param newSmtpAddr - SMTP address
	 */
	public void setSmtpAddr(String newSmtpAddr) {
		smtpAddr = newSmtpAddr;
	}

	/**
	 * Returns the SMTP address
	 * @return SMTP address
	 */
	public String getSmtpAddr() {
		return smtpAddr;
	}

	/**
	 * Sends the mail
	 * @param mail - MailClass
	 * @throws MailException if the mail cannot be built or sent
	 */
	public void send(Mail mail) throws MailException {
		//number of contents
		int contentCount = mail.getContentCount();

		// Any MessagingException thrown while building or sending, including an invalid address,
		// is rethrown as MailException; the original exception is not kept.
		try {
			// create the properties
			Properties props = System.getProperties();
			// This writes into the JVM-wide system properties, so the SMTP host set here is also
			// seen by every other user of System.getProperties().
			props.put("mail.smtp.host",smtpAddr);

			// create the session
			Session session = Session.getInstance(props, null);

			// create the message
			MimeMessage message = new  MimeMessage(session);

			//Build the MimeMessage fields from the Mail object.
			String from = mail.getFrom();
			String to = mail.getTo();
			String cc = mail.getCc();
			String bcc = mail.getBcc();
			String subject = mail.getSubject();

			//null values cannot be set.
			if (from == null) from = "";
			// An empty string parses to an empty address array, so a missing recipient list yields
			// no header rather than a failure.
			if (to == null) to = "";
			if (cc == null) cc = "";
			if (bcc == null) bcc = "";
			if (subject == null) subject = "";

			//encode the subject
			subject = encodeBASE64(subject);

			// sender
			message.setFrom(parseAddress(from));

            // recipients
            message.setRecipients(Message.RecipientType.TO, parseAddresses(to)) ;
            message.setRecipients(Message.RecipientType.CC, parseAddresses(cc));
            message.setRecipients(Message.RecipientType.BCC, parseAddresses(bcc));

            // message subject
            message.setSubject(subject);

            // sent date
            message.setSentDate(new Date());

            Content content = null;
            // A count of 1 sends a plain single-part message; any other count, including 0, builds
            // a multipart with that many parts.
            if (contentCount == 1) { //single MIME
            	content = mail.getContent(0);
                // set message content and type
     	        message.setContent(content.getContent(), content.getContentType());
            } else { // multipart MIME
        		Multipart mp = new MimeMultipart();
        		for (int i=0; i<contentCount; i++) { //one body part per content
            		MimeBodyPart mbp = new MimeBodyPart();
            		content = mail.getContent(i);
            		// A content that is neither text nor file still adds an empty body part.
            		if (content.isText()) { //text
            			mbp.setContent(content.getContent(), content.getContentType());
            		} else if (content.isFile()){ //file
            			File f = content.getFile();
            			FileDataSource fds  = new FileDataSource(f);
            			mbp.setDataHandler(new DataHandler(fds));
            			// The file name is B-encoded the same way as the subject so that non-ASCII
            			// names survive in headers.
            			mbp.setFileName(encodeBASE64(f.getName()));
            		}
            		//attach the body part
            		mp.addBodyPart(mbp);
            	}
        		//set the content
        		message.setContent(mp);
            }

			//send the message
			Transport.send(message);
		} catch (SendFailedException e) {
			// The message is a fixed Korean text; the failed addresses held by the caught
			// exception are not passed on.
			throw new MailException("SendFailedException : \uba54\uc77c \ubc1c\uc1a1\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");
		} catch (MessagingException e) {
			throw new MailException("MessagingException : \uba54\uc77c\uc744 \ubcf4\ub0b4\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.");
		}
	}

	/**
	 * Encodes the text as UTF-8 MIME base64.
	 */
	private String encodeBASE64(String str) throws MailException {
		try {
			// Yields an RFC 2047 encoded word; plain ASCII input may be returned unchanged by
			// MimeUtility.
			return MimeUtility.encodeText(str, "UTF-8", "B");
		} catch (UnsupportedEncodingException e) {
			throw new MailException("UnsupportedEncodingException : \uc778\ucf54\ub529 \ud0c0\uc785\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
		}
	}

	/**
	 * Encodes the personal name of the address.
	 */
	private void encodePersonal(InternetAddress addr) throws MailException {
		// Only the display name is encoded; the address part is left as parsed.
		String personal = null;
		try {
			personal = addr.getPersonal();
			if (personal != null) {
				personal = encodeBASE64(personal);
				addr.setPersonal(personal);
			}
		} catch (UnsupportedEncodingException e) {
			throw new MailException("UnsupportedEncodingException : \uc778\ucf54\ub529 \ud0c0\uc785\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
		}
	}

	/**
	 * Parses the address and its personal name.
	 * The personal name is encoded.
	 */
	private InternetAddress  parseAddress(String addr) throws MailException {
		InternetAddress[] ia = null;
		try {
			// Only the first parsed address becomes the sender; any further addresses in the
			// string are ignored.
			ia = InternetAddress.parse(addr);
			if (ia.length <= 0) {
				// A blank sender returns null, which setFrom accepts and which then falls back to
				// the session's default sender.
				return null;
			} else {
				encodePersonal(ia[0]);
				return ia[0];
			}
		} catch (AddressException e) {
			throw new MailException("AddressException : \uba54\uc77c\uc8fc\uc18c\uac00 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
		}
	}

	/**
	 * Parses the addresses and their personal names.
	 * The personal names are encoded.
	 */
	private InternetAddress[] parseAddresses(String addrLst) throws MailException {
		InternetAddress[] ia = null;
		try {
			ia =  InternetAddress.parse(addrLst);
			for (int i=0; i<ia.length; i++) {
				encodePersonal(ia[i]);
			}
			return ia;
		} catch (AddressException e) {
			throw new MailException("AddressException : \uba54\uc77c\uc8fc\uc18c\uac00 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
		}
	}
}
