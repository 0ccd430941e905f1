/*
 * Contract for sending a mail entity using SMTP settings supplied in a map.
 */
package com.samsung.magicinfo.protocol.util.mail;

import java.util.Map;

import javax.mail.MessagingException;

public interface MailManagerInterface {
		
    public void sendEmail(com.samsung.magicinfo.protocol.entity.Mail mail1, Map map) throws MessagingException;
}
