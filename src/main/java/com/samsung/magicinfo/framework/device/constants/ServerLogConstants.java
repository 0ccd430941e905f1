/*
 * Holds a text-title key for each logged device action. The actions cover device groups, approval
 * of unapproved devices, device registration, deletion and moves, VNC connection, configuration
 * edits, fault handling, and rule and software file work. Every value has the form
 * TEXT_TITLE_..._P, except REGISTER_DEVICE, whose value carries an extra COM_ prefix.
 */
package com.samsung.magicinfo.framework.device.constants;

public class ServerLogConstants {

	public static final String DEVICE_GROUP_ADD = "TEXT_TITLE_DEVICE_GROUP_ADD_P";
	public static final String DEVICE_GROUP_EDIT = "TEXT_TITLE_DEVICE_GROUP_EDIT_P";
	public static final String DEVICE_GROUP_DELETE = "TEXT_TITLE_DEVICE_GROUP_DELETE_P";

	public static final String NON_APPROVAL_DEVICE_APPROVAL = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";
	public static final String NON_APPROVAL_DEVICE_DELETE = "TEXT_TITLE_NON_APPROVAL_DEVICE_DELETE_P";
	public static final String REGISTER_DEVICE = "COM_TEXT_TITLE_REGISTER_DEVICE_P";
	public static final String DELETE_DEVICE = "TEXT_TITLE_DELETE_DEVICE_P";
	public static final String MOVE_DEVICE_GROUP = "TEXT_TITLE_MOVE_DEVICE_GROUP_P";
	public static final String CONNECT_VNC = "TEXT_TITLE_CONNECT_VNC_P";

	/**
	 * By name, these configuration-edit keys pair one to one with the six DEVICE_MENU_ sections in
	 * MenuConstants.
	 */
	public static final String EDIT_GENERAL_CONF = "TEXT_TITLE_EDIT_GENERAL_CONF_P";
	public static final String EDIT_TIME_CONF = "TEXT_TITLE_EDIT_DISPLAY_CONF_P";
	public static final String EDIT_NETWORK_CONF = "TEXT_TITLE_EDIT_NETWORK_CONF_P";
	public static final String EDIT_SYSTEM_INFO_CONF = "TEXT_TITLE_EDIT_SYSTEM_INFO_CONF_P";
	public static final String EDIT_SYSTEM_SETUP_CONF = "TEXT_TITLE_EDIT_SYSTEM_SETUP_CONF_P";
	public static final String EDIT_DISPLAY_CONF = "TEXT_TITLE_EDIT_DISPLAY_CONF_P";

	/**
	 * The fault keys cover three steps for a faulty device: receipt, processing and rollback.
	 */
	public static final String FAULT_DEVICE_RECEIPT = "TEXT_TITLE_FAULT_DEVICE_RECEIPT_P";
	public static final String FAULT_DEVICE_PROCESS = "TEXT_TITLE_FAULT_DEVICE_PROCESS_P";
	public static final String FAULT_DEVICE_ROLLBACK = "TEXT_TITLE_FAULT_DEVICE_ROLLBACK_P";

	/**
	 * Occur rule keys include deploy, deploy-edit and deploy-cancel steps. The process rule keys
	 * below have none of these and use APPLY instead.
	 */
	public static final String OCCUR_RULE_FILE_REGISTER = "TEXT_TITLE_OCCUR_RULE_FILE_REGISTER_P";
	public static final String OCCUR_RULE_FILE_EDIT = "TEXT_TITLE_OCCUR_RULE_FILE_EDIT_P";
	public static final String OCCUR_RULE_FILE_DELETE = "TEXT_TITLE_OCCUR_RULE_FILE_DELETE_P";
	public static final String OCCUR_RULE_FILE_DEPLOY = "TEXT_TITLE_OCCUR_RULE_FILE_DEPLOY_P";
	public static final String OCCUR_RULE_FILE_DEPLOY_EDIT = "TEXT_TITLE_OCCUR_RULE_FILE_DEPLOY_EDIT_P";
	public static final String OCCUR_RULE_FILE_DEPLOY_CANCEL = "TEXT_TITLE_OCCUR_RULE_FILE_DEPLOY_CANCEL_P";

	public static final String PROCESS_RULE_FILE_REGISTER = "TEXT_TITLE_PROCESS_RULE_FILE_REGISTER_P";
	public static final String PROCESS_RULE_FILE_EDIT = "TEXT_TITLE_PROCESS_RULE_FILE_EDIT_P";
	public static final String PROCESS_RULE_FILE_DELETE = "TEXT_TITLE_PROCESS_RULE_FILE_DELETE_P";
	public static final String PROCESS_RULE_FILE_APPLY = "TEXT_TITLE_PROCESS_RULE_FILE_APPLY_P";

	/**
	 * For register and delete, the key values do not follow the constant names: they are
	 * TEXT_TITLE_SW_REGISTER_P and TEXT_TITLE_DELETE_SOFTWARE_P. Search by value when tracing
	 * where they are used.
	 */
	public static final String SOFTWARE_FILE_REGISTER = "TEXT_TITLE_SW_REGISTER_P";
	public static final String SOFTWARE_FILE_EDIT = "TEXT_TITLE_SOFTWARE_FILE_EDIT_P";
	public static final String SOFTWARE_FILE_DELETE = "TEXT_TITLE_DELETE_SOFTWARE_P";
	public static final String SOFTWARE_FILE_DEPLOY = "TEXT_TITLE_SOFTWARE_FILE_DEPLOY_P";
	public static final String SOFTWARE_FILE_DEPLOY_EDIT = "TEXT_TITLE_SOFTWARE_FILE_DEPLOY_EDIT_P";
	public static final String SOFTWARE_FILE_DEPLOY_CANCEL = "TEXT_TITLE_SOFTWARE_FILE_DEPLOY_CANCEL_P";
}
