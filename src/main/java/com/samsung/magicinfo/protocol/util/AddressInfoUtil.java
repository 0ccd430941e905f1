package com.samsung.magicinfo.protocol.util;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.wsrm.schemas.addressing.EndpointReferenceType;

import org.apache.logging.log4j.Logger;

/**
 * WS-Addressing values of this server: its id and the endpoints that devices reach it at, built
 * from the configured web_url (the web service at /WSRMService, device replies on the reverse
 * channel at /WSRMReverse).
 */
public class AddressInfoUtil {

	static Logger logger = LoggingManagerV2.getLogger(AddressInfoUtil.class);

	private static final String SERVICE_PATH = "/WSRMService";
	private static final String REVERSE_PATH = "/WSRMReverse";

	/**
	 * Configuration errors are logged and turned into null, so callers never get an exception from
	 * here.
	 */
	private static String getConfig(String key) {
		try {
			return CommonConfig.get(key);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * A new EndpointReferenceType on every call, so callers may change it without affecting
	 * others.
	 */
	private static EndpointReferenceType endpoint(String path) {
		EndpointReferenceType epr = EndpointReferenceType.Factory.newInstance();
		String webUrl = getConfig("web_url");
		// A missing web_url gives the bare path, "/WSRMService". web_url "X" gives
		// "X/WSRMService", so a trailing '/' in web_url yields "//".
		epr.addNewAddress().setStringValue((webUrl != null ? webUrl : "") + path);
		return epr;
	}

	/**
	 * The id is the configured magicinfo.server.ip value, or null if it cannot be read.
	 */
	public static String getServerID() {
		return getConfig("magicinfo.server.ip");
	}

	public static EndpointReferenceType getFrom() {
		return endpoint(SERVICE_PATH);
	}

	public static EndpointReferenceType getReplyTo() {
		return endpoint(REVERSE_PATH);
	}

	public static EndpointReferenceType getServiceServerAddress() {
		return endpoint(SERVICE_PATH);
	}
}
