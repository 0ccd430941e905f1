package com.samsung.magicinfo.openapi.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;

/**
 * Calls this server's own OpenAPI over HTTP and returns the response XML (used by the test pages).
 */
public class WebCallTest {

	/**
	 * The request body is read with this charset, and query names and values are encoded with it.
	 */
	private static final String ENCODING = "UTF-8";

	/**
	 * Passes every parameter of the request on to /openapi/open of the given server.
	 */
	public static String urlCall(String server, HttpServletRequest request) throws IOException {
		StringBuilder query = new StringBuilder();
		// A parameter with several values passes on only its first value, because getParameter
		// returns the first one.
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			appendParam(query, name, request.getParameter(name));
		}
		// The scheme and context path come from the incoming request, so the target server must
		// serve the same context path under the same scheme.
		return call(request.getScheme() + "://" + server + request.getContextPath() + "/openapi/open?" + query);
	}

	/**
	 * Asks /openapi/auth of the given server for the OpenAPI class list of the user; protocolScheme is
	 * "http://" or "https://".
	 */
	public static String getClassList(String server, String id, String pw, String protocolScheme) throws IOException {
		StringBuilder query = new StringBuilder();
		appendParam(query, "cmd", "getClassList");
		appendParam(query, "id", id);
		appendParam(query, "pw", pw);
		// protocolScheme must already end in "://". Unlike urlCall, no context path is added here.
		return call(protocolScheme + server + "/openapi/auth?" + query);
	}

	private static void appendParam(StringBuilder query, String name, String value) throws IOException {
		// The '&' goes only between pairs, so the query never starts with one.
		if (query.length() > 0) {
			query.append('&');
		}
		// A null value is sent as an empty value ("name=") rather than as the text "null".
		query.append(URLEncoder.encode(name, ENCODING)).append('=').append(URLEncoder.encode(value == null ? "" : value, ENCODING));
	}

	private static String call(String url) throws IOException {
		// A status of 400 or above makes getInputStream throw IOException, which reaches the
		// caller. The finally block still closes and disconnects.
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		InputStream in = null;
		try {
			in = con.getInputStream();
			return IOUtils.toString(in, ENCODING);
		} finally {
			IOUtils.closeQuietly(in);
			con.disconnect();
		}
	}
}
