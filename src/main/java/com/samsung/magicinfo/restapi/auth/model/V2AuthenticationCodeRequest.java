/*
 * Mutable holder for an authentication code and an admin flag, each read and written through a
 * getter and setter pair.
 */
package com.samsung.magicinfo.restapi.auth.model;

public class V2AuthenticationCodeRequest {
	
	String code;
	boolean isAdmin;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public boolean getIsAdmin() {
		return isAdmin;
	}
	public void setIsAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}
}
