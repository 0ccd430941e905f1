package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Values taken from the HTTP request being served.
 */
public class RequestUtils {

	/** "http://" or "https://", as the request came in. */
	public static String getProtocolScheme(HttpServletRequest request) {
		// The scheme is taken from the request URL as the server received it.
		return request.getScheme() + "://";
	}

	/** The server's web_url setting, in https form when the request came in over https. */
	public static String getWebUrl(HttpServletRequest request) throws ConfigException {
		String url = CommonConfig.get("web_url");
		if (url != null && request.isSecure()) {
			url = url.replace("http://", "https://");
		}
		return url;
	}

	/** Address of the client of the current request; null outside a request. */
	public static String getIpAddress() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// The holder is bound to the serving thread. On any other thread it gives null, and
		// instanceof is false.
		if (attributes instanceof ServletRequestAttributes) {
			// This is the address of the direct peer, for example a proxy.
			return ((ServletRequestAttributes) attributes).getRequest().getRemoteAddr();
		}
		return null;
	}
}
