/*
 * Three string fields with plain accessors; time is kept as the raw string and is not parsed or
 * checked here.
 */
package com.samsung.magicinfo.restapi.auth.model;

/**
 * Request of /restapi/v2.0/auth/hmac: user id, hash and time.
 */
public class V2HmacAuthenticationRequest {

	private String userid;
	private String hash;
	private String time;

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getHash() {
		return hash;
	}
	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
