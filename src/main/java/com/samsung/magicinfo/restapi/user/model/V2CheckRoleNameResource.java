package com.samsung.magicinfo.restapi.user.model;

/**
 * Whether a role name can be used: "available" or "unavailable".
 */
public class V2CheckRoleNameResource {

	private String roleName;
	/**
	 * Holds whatever the caller sets. Nothing here limits it to the two values above.
	 */
	private String result;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
