package com.samsung.magicinfo.framework.security.entity;

/**
 * Server security record holding the server's secret key.
 */
public class SecurityInfoEntity {

	/**
	 * The key is held as a plain string and returned as stored.
	 */
	private String secret_key;

	public String getSecret_key() {
		return secret_key;
	}

	public void setSecret_key(String secret_key) {
		this.secret_key = secret_key;
	}
}
