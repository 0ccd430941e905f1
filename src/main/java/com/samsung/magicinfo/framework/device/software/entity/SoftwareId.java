/*
 * Wraps just a software id as a serializable bean; when Gson honors only exposed fields, it
 * serializes to that single field.
 */
package com.samsung.magicinfo.framework.device.software.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SoftwareId implements Serializable {
	private static final long serialVersionUID = -5921548259013938364L;	
	@Expose
	private Long software_id;

	public Long getSoftware_id() {
		return software_id;
	}

	public void setSoftware_id(Long software_id) {
		this.software_id = software_id;
	}
}
