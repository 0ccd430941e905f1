package com.samsung.magicinfo.protocol.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * A read-only DataSource over a request's input stream, so that a MIME multipart body can be
 * parsed from it.
 */
public class InputStreamDataSource implements DataSource {

	private final InputStream inputStream;
	private final String contentType;

	public InputStreamDataSource(InputStream inputStream, String contentType) {
		this.inputStream = inputStream;
		this.contentType = contentType;
	}

	/**
	 * Returns the same stream on every call, so the body can be consumed only once. A second read
	 * starts where the first stopped.
	 */
	public InputStream getInputStream() throws IOException {
		return inputStream;
	}

	/**
	 * Read-only: the source wraps a request body and has nowhere to write.
	 */
	public OutputStream getOutputStream() throws IOException {
		throw new IOException("InputStreamDataSource is read-only");
	}

	public String getContentType() {
		return contentType;
	}

	public String getName() {
		return "InputStreamDataSource";
	}
}
