package com.samsung.magicinfo.protocol.http.client.multipart;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePartSource;
import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * A file attachment of a multipart/related message, identified by its Content-ID. A file that
 * does not exist (a default schedule or message, announced with CONTENT-LEN 0) is sent as an
 * empty attachment.
 */
public class FilePart extends org.apache.commons.httpclient.methods.multipart.FilePart implements Part {

	/**
	 * If the path is missing or is a directory, isFile() is false. The file's name is then sent
	 * with zero bytes instead of throwing, matching CONTENT-LEN 0.
	 */
	public FilePart(String name, File file, String contentType, String charset) throws FileNotFoundException {
		super(name, file.isFile() ? new FilePartSource(file) : new ByteArrayPartSource(file.getName(), new byte[0]), contentType, charset);
	}

	/**
	 * Writes only the Content-ID header in place of the form-data disposition. The part name
	 * becomes the Content-ID value.
	 */
	protected void sendDispositionHeader(OutputStream out) throws IOException {
		out.write(EncodingUtil.getAsciiBytes(CONTENT_ID + getName()));
	}
}
