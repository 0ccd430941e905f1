/*
 * Holds the Insight server's login answer as read from JSON, and any unknown properties in that
 * JSON are skipped instead of failing the read. The times arrive as strings. expiredDate is a
 * separate Date field, which the JSON need not carry.
 */
package com.samsung.magicinfo.service.insight.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * The Insight server's answer to a login request; expiredDate is worked out locally.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginHashResponse implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String sessionId;
	private String serverTime;
	private String expiredTime;
	private Date expiredDate;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}
}
