package com.samsung.magicinfo.protocol.util.mail;

import java.io.File;
import java.util.Vector;

/**
 * Header fields plus an ordered list of Content parts; the list starts empty and keeps insertion
 * order.
 */
public class Mail {
	private String from = null;
	private String to = null;
	private String cc = null;
	private String bcc = null;
	private String subject = null;
	private Vector<Content> contents = null;

	public Mail(String from, String to, String cc, String bcc, String subject) {
		this.from = from;
		this.to = to;
		this.cc = cc;
		this.bcc = bcc;
		this.subject = subject;
		this.contents = new Vector<Content>();
	}

	/**
	 * @return the from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * @return the to
	 */
	public String getTo() {
		return to;
	}

	/**
	 * @return the cc
	 */
	public String getCc() {
		return cc;
	}

	/**
	 * @return the bcc
	 */
	public String getBcc() {
		return bcc;
	}

	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * @param from
	 *            the from to set
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * @param to
	 *            the to to set
	 */
	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * @param cc
	 *            the cc to set
	 */
	public void setCc(String cc) {
		this.cc = cc;
	}

	/**
	 * @param bcc
	 *            the bcc to set
	 */
	public void setBcc(String bcc) {
		this.bcc = bcc;
	}

	/**
	 * @param subject
	 *            the subject to set
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void addContent(Content content) {
		this.contents.add(content);
	}

	public void addContent(String contents, String contentType) {
		this.contents.add(new Content(contents, contentType));
	}

	/**
	 * Both choices declare UTF-8: true gives "text/html; charset=UTF-8", false gives the
	 * plain-text type.
	 */
	public void addContent(String contents, boolean isHTML) {
		this.addContent(
				contents,
				isHTML == true ? "text/html; charset=UTF-8"
						: "text/plain; charset=UTF-8");
	}

	/**
	 * Plain text is the default when no type is given.
	 */
	public void addContent(String contents) {
		this.addContent(contents, false);
	}

	/**
	 * File parts carry a null content type.
	 */
	public void addContent(File file) {
		this.contents.add(new Content(file, null));
	}

	/**
	 * Later parts shift down by one. An index outside 0..count-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void deleteContent(int index) {
		this.contents.remove(index);
	}

	public Content getContent(int index) {
		return this.contents.get(index);
	}

	public int getContentCount() {
		return this.contents.size();
	}
}
