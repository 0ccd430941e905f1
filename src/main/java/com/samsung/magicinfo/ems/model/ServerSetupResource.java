/*
 * Exposes one public boolean, contentApprovalEnable, through a get-style getter; it is false until
 * set.
 */
package com.samsung.magicinfo.ems.model;

public class ServerSetupResource {
	
	public boolean contentApprovalEnable;

	public boolean getContentApprovalEnable() {
		return contentApprovalEnable;
	}

	public void setContentApprovalEnable(boolean contentApprovalEnable) {
		this.contentApprovalEnable = contentApprovalEnable;
	}

}
