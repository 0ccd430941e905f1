/*
 * Holds an edge server's host name, address, ports, private-mode settings and status, with Swagger
 * examples for the documented fields. Unlike the all-string edge bean, public ports stay Strings,
 * private ports are Long objects, and private mode is a primitive boolean that defaults to false.
 * All fields are public, so direct writes skip the accessors.
 */
package com.samsung.magicinfo.ems.model;

import io.swagger.annotations.ApiModelProperty;

public class EdgeServerResource {

	@ApiModelProperty(example = "hostName")
	public String hostName;
	
	@ApiModelProperty(example = "192.168.0.1")
	public String ipAddress;
	
	@ApiModelProperty(example = "7001")
	public String webPort;
	
	@ApiModelProperty(example = "21")
	public String ftpPort;
	
	@ApiModelProperty(example = "true")
	public boolean privateMode;
	
	/**
	 * The private address lives in this one field, which both
	 * getPrivateIpAddress/setPrivateIpAddress and getSetPrivateIpAddress/setSetPrivateIpAddress
	 * read and write, so a value set through either pair is seen by both.
	 */
	@ApiModelProperty(example = "192.168.0.1")
	public String setPrivateIpAddress;
	
	/**
	 * Private ports are boxed Longs, so they are null when unset, and unboxing a null throws
	 * NullPointerException.
	 */
	@ApiModelProperty(example = "7001")
	public Long privateWebPort;
	
	@ApiModelProperty(example = "21")
	public Long privateFtpPort;

	public String status;
	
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

	public boolean getPrivateMode() {
		return privateMode;
	}

	public void setPrivateMode(boolean privateMode) {
		this.privateMode = privateMode;
	}

	public String getPrivateIpAddress() {
		return setPrivateIpAddress;
	}

	public void setPrivateIpAddress(String setPrivateIpAddress) {
		this.setPrivateIpAddress = setPrivateIpAddress;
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
	
	/**
	 * Returns the same flag as getPrivateMode; both accessor styles sit over one field.
	 */
	public boolean isPrivateMode() {
		return privateMode;
	}
	
	

	public String getSetPrivateIpAddress() {
		return setPrivateIpAddress;
	}

	public void setSetPrivateIpAddress(String setPrivateIpAddress) {
		this.setPrivateIpAddress = setPrivateIpAddress;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
