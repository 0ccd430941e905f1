package com.samsung.magicinfo.protocol.http.client.multipart;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * The XML root part of a multipart/related message, identified by its Content-ID.
 */
public class StringPart extends org.apache.commons.httpclient.methods.multipart.StringPart implements Part {

	public StringPart(String name, String value, String charset) {
		super(name, value, charset);
		// Set after super, replacing the content type the library constructor gave, so the root
		// part goes out as text/xml.
		setContentType("text/xml");
	}

	/**
	 * Same Content-ID header as FilePart, so both kinds of part are named alike.
	 */
	protected void sendDispositionHeader(OutputStream out) throws IOException {
		out.write(EncodingUtil.getAsciiBytes(CONTENT_ID + getName()));
	}
}
