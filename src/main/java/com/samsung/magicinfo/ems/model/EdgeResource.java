/*
 * Describes an edge server as a bean of string properties: public and private address, web and FTP
 * ports, a private-mode flag, download server status and sync period, usable disk space, FTP
 * password and region. Every value, ports, flags and sizes included, is a String, so no parsing or
 * range check happens here. The @ApiModelProperty examples only feed Swagger documentation and are
 * not defaults; each field starts null.
 */
package com.samsung.magicinfo.ems.model;

import io.swagger.annotations.ApiModelProperty;

public class EdgeResource {

	@ApiModelProperty(example = "hostName")
	private String hostName;

	@ApiModelProperty(example = "192.168.0.1")
	private String ip;

	/**
	 * Ports are kept as text, for example "7001"; a consumer needing a number must parse it and
	 * handle non-numeric input itself.
	 */
	@ApiModelProperty(example = "7001")
	private String webport;

	@ApiModelProperty(example = "21")
	private String ftpport;

	/**
	 * The mode is a String whose documented example is "true"; compare it as text, since this
	 * class does no boolean conversion.
	 */
	@ApiModelProperty(example = "true")
	private String private_mode;

	@ApiModelProperty(example = "192.168.0.1")
	private String private_ip;

	@ApiModelProperty(example = "7001")
	private String private_webport;

	@ApiModelProperty(example = "21")
	private String private_ftpport;

	@ApiModelProperty(example = "START")
	private String downloadServerStatus;

	@ApiModelProperty(example = "30")
	private String downloadSyncPeriod;

	/**
	 * Disk space keeps its unit inside the string, as in "1GB", so it cannot be summed or compared
	 * as a number without parsing.
	 */
	@ApiModelProperty(example = "1GB")
	private String usableDiskSpace;

	@ApiModelProperty(example = "password")
	private String ftpPassword;

	@ApiModelProperty(example = "password")
	private String region;

	public String getFtpPassword() {
		return ftpPassword;
	}

	public void setFtpPassword(String ftpPassword) {
		this.ftpPassword = ftpPassword;
	}

	public String getUsableDiskSpace() {
		return usableDiskSpace;
	}

	public void setUsableDiskSpace(String usableDiskSpace) {
		this.usableDiskSpace = usableDiskSpace;
	}

	public String getDownloadSyncPeriod() {
		return downloadSyncPeriod;
	}

	public void setDownloadSyncPeriod(String downloadSyncPeriod) {
		this.downloadSyncPeriod = downloadSyncPeriod;
	}

	public String getHostName() {
		return this.hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getWebport() {
		return webport;
	}

	public void setWebport(String webport) {
		this.webport = webport;
	}

	public String getFtpport() {
		return ftpport;
	}

	public void setFtpport(String ftpport) {
		this.ftpport = ftpport;
	}

	public String getPrivate_mode() {
		return private_mode;
	}

	public void setPrivate_mode(String private_mode) {
		this.private_mode = private_mode;
	}

	public String getPrivate_ip() {
		return private_ip;
	}

	public void setPrivate_ip(String private_ip) {
		this.private_ip = private_ip;
	}

	public String getPrivate_webport() {
		return private_webport;
	}

	public void setPrivate_webport(String private_webport) {
		this.private_webport = private_webport;
	}

	public String getPrivate_ftpport() {
		return private_ftpport;
	}

	public void setPrivate_ftpport(String private_ftpport) {
		this.private_ftpport = private_ftpport;
	}

	public String getDownloadServerStatus() {
		return downloadServerStatus;
	}

	public void setDownloadServerStatus(String downloadServerStatus) {
		this.downloadServerStatus = downloadServerStatus;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
