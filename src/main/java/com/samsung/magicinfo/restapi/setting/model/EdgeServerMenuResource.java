/*
 * Carries one edge server's menu data as a plain bean whose getters and setters only read and
 * write fields, with no checks or conversion. Because of the class-level Jackson setting, any
 * field left null is omitted when the object is serialized to JSON, so a caller that never sets,
 * say, the private ports produces a body without those keys.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class EdgeServerMenuResource {
	/**
	 * Exposed only through getCval and setCval, so bean-style serialization names the property
	 * cval rather than using the field name.
	 */
	private String Cval;
	private String hostName;
	private String ipAddress;
	private String webPort;
	private String ftpPort;
	private String serverType;
	private String scheduleFilePath;
	private String privateIpAddress;
	/**
	 * Public ports are strings while the private ports are Long, so a caller copying between them
	 * must convert; a null Long is dropped from JSON output like any other null field here.
	 */
	private Long privateWebPort;
	private Long privateFtpPort;
	private Boolean privateMode;

	public String getCval() {
		return Cval;
	}

	public void setCval(String cval) {
		Cval = cval;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getWebPort() {
		return webPort;
	}

	public void setWebPort(String webPort) {
		this.webPort = webPort;
	}

	public String getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(String ftpPort) {
		this.ftpPort = ftpPort;
	}
	
	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	public String getScheduleFilePath() {
		return scheduleFilePath;
	}

	public void setScheduleFilePath(String scheduleFilePath) {
		this.scheduleFilePath = scheduleFilePath;
	}

	public String getPrivateIpAddress() {
		return privateIpAddress;
	}

	public void setPrivateIpAddress(String privateIpAddress) {
		this.privateIpAddress = privateIpAddress;
	}

	public Long getPrivateWebPort() {
		return privateWebPort;
	}

	public void setPrivateWebPort(Long privateWebPort) {
		this.privateWebPort = privateWebPort;
	}

	public Long getPrivateFtpPort() {
		return privateFtpPort;
	}

	public void setPrivateFtpPort(Long privateFtpPort) {
		this.privateFtpPort = privateFtpPort;
	}

	public Boolean getPrivateMode() {
		return privateMode;
	}

	public void setPrivateMode(Boolean privateMode) {
		this.privateMode = privateMode;
	}

}
