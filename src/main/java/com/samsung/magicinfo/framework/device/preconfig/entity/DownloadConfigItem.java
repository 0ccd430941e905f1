package com.samsung.magicinfo.framework.device.preconfig.entity;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One file a device is to download with its preset (default content or custom logo).
 */
public class DownloadConfigItem {
	/**
	 * JAXB binds these annotated fields directly, so no getters are needed. type becomes an
	 * attribute and the others child elements. Null fields are left out of the XML.
	 */
	@XmlAttribute
	private String type;
	@XmlElement
	private Long id;
	@XmlElement
	private String name;
	@XmlElement
	private Long size;
	@XmlElement
	private String version;

	public void setType(String type) {
		this.type = type;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
