package com.samsung.magicinfo.protocol.http.client.multipart;

/**
 * One part of a multipart/related message (SOAP with attachments): the parts are commons-httpclient
 * parts that name themselves with a Content-ID header instead of a form-data disposition.
 */
public interface Part {

	/**
	 * Header prefix written in place of Content-Disposition. The part's name follows as the
	 * Content-ID value.
	 */
	String CONTENT_ID = "Content-ID: ";

	String getName();
}
