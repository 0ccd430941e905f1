/*
 * Bean describing an edge server to add, with host, public and private addresses and ports, mode,
 * status, sync interval and FTP password all stored as strings. Its accessors only get and set
 * fields, so no value is parsed, trimmed or checked here and conversion happens wherever it is
 * read. The underscore field names carry into the accessor names, such as getPrivate_ip, which
 * bean-based binding turns into property names such as private_ip.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;

@ApiModel("V2AddEdgeResource")
public class V2AddEdgeResource {


	private String hostName;
	private String ip;
	private String webport;
	private String ftpport;
	private String private_mode;
	private String private_ip;
	private String private_webport;
	private String private_ftpport;
	private String downloadServerStatus; // 엣지 서버 상태
	private String downloadSyncPeriod; // 상태 Interval
	/**
	 * Held as plain text and returned unchanged by its getter; the class has no annotation
	 * excluding it, so serializing the whole object includes it.
	 */
	private String ftp_password;			//edge server ftp 패스워드

	public String getHostName() {
		return hostName;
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

	public String getDownloadSyncPeriod() {
		return downloadSyncPeriod;
	}

	public void setDownloadSyncPeriod(String downloadSyncPeriod) {
		this.downloadSyncPeriod = downloadSyncPeriod;
	}

	public String getFtp_password() {
		return ftp_password;
	}

	public void setFtp_password(String ftp_password) {
		this.ftp_password = ftp_password;
	}
	
	
	
}
