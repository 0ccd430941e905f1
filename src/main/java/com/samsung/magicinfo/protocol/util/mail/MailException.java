/*
 * Checked exception for mail failures; the no-argument form supplies a fixed default message.
 */
package com.samsung.magicinfo.protocol.util.mail;

public class MailException extends Exception {
	
	private static final long serialVersionUID = 4460428942788163395L;


	public MailException() {
		this("메일을 보내는데 실패했습니다.");
	}

	public MailException(String msg) {
		super(msg);
	}

}
