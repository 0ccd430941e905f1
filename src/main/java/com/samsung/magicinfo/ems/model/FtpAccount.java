/*
 * Holds an account id and two password strings, old and new, each set and read on its own through
 * plain accessors and null until set.
 */
package com.samsung.magicinfo.ems.model;

public class FtpAccount {

	private String id;
	private String oldEncPassword;
	private String newEncPassword;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOldEncPassword() {
		return oldEncPassword;
	}

	public void setOldEncPassword(String oldEncPassword) {
		this.oldEncPassword = oldEncPassword;
	}

	public String getNewEncPassword() {
		return newEncPassword;
	}

	public void setNewEncPassword(String newEncPassword) {
		this.newEncPassword = newEncPassword;
	}

}
