package com.samsung.magicinfo.framework.device.preconfig.entity;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Path and port of one protocol of a preset server.
 */
public class ServiceConfigItemServerInfo {
	/**
	 * path is written as a child element and port as an attribute. Port is a string, so no numeric
	 * range is checked.
	 */
	@XmlElement
	private String path;
	@XmlAttribute
	private String port;

	/**
	 * JAXB needs a no-argument constructor to create instances.
	 */
	public ServiceConfigItemServerInfo() {
	}

	public ServiceConfigItemServerInfo(String path, String port) {
		this.path = path;
		this.port = port;
	}
}
