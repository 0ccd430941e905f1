/*
 * Adapts an already open InputStream to the commons-httpclient PartSource interface so its data
 * can be sent as a multipart file part.
 */
package com.samsung.magicinfo.protocol.http.client;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.methods.multipart.PartSource;

public class InputStreamPartSource implements PartSource {
	
	private InputStream inputStream;
	private String fileName;
	private int length;	
	
	public InputStreamPartSource(InputStream inputStream, final String fileName, int length) throws IOException {
		this.inputStream = inputStream;
		this.length = length;
		this.fileName = fileName;
	}

	public InputStream createInputStream() {
		
		// Every call returns the stream given to the constructor.
		return this.inputStream;
	}

	public String getFileName() {
		return this.fileName;
	}

	/**
	 * The int length from the constructor, widened to long.
	 */
	public long getLength() {
		return this.length;
	}
}
