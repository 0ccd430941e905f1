package com.samsung.magicinfo.protocol.context;

import com.samsung.ws.framework.schemas.descriptor.WebserviceType;
import java.io.Serializable;

/**
 * Service Session<br>
 * : the web service descriptor that the current call is served by
 */
public class ServiceSession implements Serializable {

	private static final long serialVersionUID = 4417218317352781632L;

	/**
	 * This is null until set.
	 */
	private WebserviceType webserviceType;

	public WebserviceType getWebserviceType() {
		return this.webserviceType;
	}

	public void setWebserviceType(WebserviceType webserviceType) {
		this.webserviceType = webserviceType;
	}
}
