package com.samsung.magicinfo.protocol.http.client.multipart;

import java.util.Random;

import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * A multipart request entity whose boundary callers make beforehand (generateMultipartBoundary,
 * handed in as "http.method.multipart.boundary") and whose content type is the one they put in
 * "http.method.multipart.contenttype" (multipart/related with its start part).
 */
public class MultipartRequestEntity extends org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity {

	public static final String MULTIPART_CONTENT_TYPE = "http.method.multipart.contenttype";

	/**
	 * Boundary alphabet: letters, digits, '-' and '_', all usable in a boundary without quoting.
	 */
	private static final byte[] MULTIPART_CHARS = EncodingUtil.getAsciiBytes(
			"-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");

	/**
	 * One shared instance: java.util.Random is thread-safe.
	 */
	private static final Random RANDOM = new Random();

	private final HttpMethodParams params;

	public MultipartRequestEntity(Part[] parts, HttpMethodParams params) {
		super(toParts(parts), params);
		this.params = params;
	}

	/**
	 * Each element must also extend the commons-httpclient Part, as FilePart and StringPart do.
	 * Otherwise the cast throws ClassCastException in the constructor.
	 */
	private static org.apache.commons.httpclient.methods.multipart.Part[] toParts(Part[] parts) {
		org.apache.commons.httpclient.methods.multipart.Part[] result = new org.apache.commons.httpclient.methods.multipart.Part[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = (org.apache.commons.httpclient.methods.multipart.Part) parts[i];
		}
		return result;
	}

	/**
	 * A random boundary of 30 to 40 characters.
	 */
	public static byte[] generateMultipartBoundary() {
		// nextInt(11) gives 0 to 10, so the length is 30 to 40 inclusive. For example, 7 gives 37
		// characters.
		byte[] bytes = new byte[RANDOM.nextInt(11) + 30];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = MULTIPART_CHARS[RANDOM.nextInt(MULTIPART_CHARS.length)];
		}
		return bytes;
	}

	/**
	 * A value set in params is returned as it is, without adding a boundary, so it must already
	 * carry the boundary. When unset, the library's own type is used.
	 */
	public String getContentType() {
		Object contentType = params.getParameter(MULTIPART_CONTENT_TYPE);
		return contentType != null ? contentType.toString() : super.getContentType();
	}
}
