package com.samsung.common.constants;

/**
 * User constants.
 */
public class UserConstants {

	/**
	 * Message key (SID) of a user's approval type, e.g. "TEXT_NEW_P" gives "MIS_TEXT_NEW_P".
	 */
	public static String getSID(String approvalType) {
		// A null approvalType gives "MIS_null".
		return "MIS_" + approvalType;
	}
}
