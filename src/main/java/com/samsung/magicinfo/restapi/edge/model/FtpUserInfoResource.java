package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * An FTP account that an edge server logs in with.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FtpUserInfoResource {
	/**
	 * A null user name is omitted from the JSON, leaving an empty object.
	 */
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
