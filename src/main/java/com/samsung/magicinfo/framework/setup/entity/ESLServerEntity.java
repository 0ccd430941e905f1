package com.samsung.magicinfo.framework.setup.entity;

/**
 * Settings of an organization's ESL server.
 */
public class ESLServerEntity {

	/**
	 * A new entity starts disabled, since a boolean field defaults to false.
	 */
	private boolean enable;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
