/*
 * Collects the string codes that report the outcome of device management actions. These cover
 * deleting, approving and moving devices, handling occur and process rule files, uploading and
 * deploying software files, cancelling jobs, waking devices, and managing redundancy, VWL layout
 * and syncplay groups. Most actions have a matching success and fail code. Only the string value
 * leaves this class, so renaming a constant is harmless, but editing a value changes what every
 * reader of the code receives.
 */
package com.samsung.magicinfo.framework.device.constants;

public class MessageConstants {

	// device
	public static final String DEVICE_DELETE_SUCCESS = "device_delete_success";
	public static final String DEVICE_DELETE_FAIL = "device_delete_fail";
	public static final String DUPLICATED_NAME = "duplicated_name";
	public static final String EXIST_NOT_APPROVED = "exist_not_approved";
	public static final String DEVICE_APPROVAL_SUCCESS = "device_approval_success";
	public static final String DEVICE_APPROVAL_FAIL = "device_approval_fail";
	public static final String DEVICE_APPROVAL_FAIL_BY_MIGRAION_LICENSE = "device_approval_fail_by_migration_license";
	public static final String DEVICE_APPROVAL_MAX_CONNECTION_OVER = "device_approval_max_connection_over";
	public static final String DEVICE_GROUP_MOVE_SUCCESS = "device_group_move_success";
	public static final String DEVICE_GROUP_MOVE_FAIL = "device_group_move_fail";
	public static final String DEVICE_RESTART_SUCCESS = "device_restart_success";
	public static final String DEVICE_NETWORK_MODE_SUCCESS = "device_network_mode_success";
	public static final String NOT_APPROVED_SOME_DEVICES = "not_approved_some_devices";

	// occur rule file
	public static final String WRONG_RULE_FILE = "wrong_rule_file";
	/**
	 * These rule file codes carry no occur or process prefix, unlike the groups below them.
	 */
	public static final String RULE_FILE_UPLOAD_FAIL = "rule_file_upload_fail";
	public static final String RULE_FILE_REGISTER_FAIL = "rule_file_register_fail";

	/**
	 * Occur rule files get upload, update and delete pairs, followed by deploy, reservation cancel
	 * and reservation update pairs.
	 */
	public static final String OCCUR_RULE_FILE_UPLOAD_SUCCESS = "occur_rule_file_upload_success";
	public static final String OCCUR_RULE_FILE_UPLOAD_FAIL = "occur_rule_file_upload_fail";
	public static final String OCCUR_RULE_FILE_UPDATE_SUCCESS = "occur_rule_file_update_success";
	public static final String OCCUR_RULE_FILE_UPDATE_FAIL = "occur_rule_file_update_fail";
	public static final String OCCUR_RULE_FILE_DELETE_SUCCESS = "occur_rule_file_delete_success";
	public static final String OCCUR_RULE_FILE_DELETE_FAIL = "occur_rule_file_delete_fail";

	public static final String OCCUR_RULE_FILE_DEPLOY_SUCCESS = "occur_rule_file_deploy_success";
	public static final String OCCUR_RULE_FILE_DEPLOY_FAIL = "occur_rule_file_deploy_fail";

	public static final String OCCUR_RULE_RESERVATION_CANCEL_SUCCESS = "occur_rule_reservation_cancel_success";
	public static final String OCCUR_RULE_RESERVATION_CANCEL_FAIL = "occur_rule_reservation_cancel_fail";

	public static final String OCCUR_RULE_RESERVATION_UPDATE_SUCCESS = "occur_rule_reservation_update_success";
	public static final String OCCUR_RULE_RESERVATION_UPDATE_FAIL = "occur_rule_reservation_update_fail";

	// process rule file
	public static final String PROCESS_RULE_FILE_UPLOAD_SUCCESS = "process_rule_file_upload_success";
	/**
	 * Process rule files have an application pair in place of the deploy and reservation pairs
	 * used for occur rules.
	 */
	public static final String PROCESS_RULE_FILE_UPLOAD_FAIL = "process_rule_file_upload_fail";
	public static final String PROCESS_RULE_FILE_UPDATE_SUCCESS = "process_rule_file_update_success";
	public static final String PROCESS_RULE_FILE_UPDATE_FAIL = "process_rule_file_update_fail";
	public static final String PROCESS_RULE_APPLICATION_SUCCESS = "process_rule_application_success";
	public static final String PROCESS_RULE_APPLICATION_FAIL = "process_rule_application_fail";
	public static final String PROCESS_RULE_FILE_DELETE_SUCCESS = "process_rule_file_delete_success";
	public static final String PROCESS_RULE_FILE_DELETE_FAIL = "process_rule_file_delete_fail";
	
	// software file
	public static final String WRONG_SOFTWARE_FILE = "wrong_software_file"; 
	/**
	 * A separate invalid-version code lets a caller report that case apart from the general
	 * SOFTWARE_FILE_UPLOAD_FAIL value.
	 */
	public static final String SOFTWARE_FILE_UPLOAD_FAIL_INVALID_VERSION = "software_file_upload_fail_invalid_version"; 
	public static final String SOFTWARE_FILE_UPLOAD_FAIL = "software_file_upload_fail"; 
	public static final String SOFTWARE_FILE_REGISTER_FAIL = "software_file_register_fail";
	public static final String SOFTWARE_FILE_UPLOAD_SUCCESS = "software_file_upload_success"; // 업로드 성공
	public static final String SOFTWARE_FILE_DELETE_SUCCESS = "software_file_delete_success"; // 삭제 성공
	public static final String SOFTWARE_FILE_DELETE_FAIL = "software_file_delete_fail"; // 삭제 실패
	public static final String SOFTWARE_FILE_UPDATE_SUCCESS = "software_file_update_success"; // 업데이트 성공
	public static final String SOFTWARE_FILE_UPDATE_FAIL = "software_file_update_fail"; // 업데이트 실패
	public static final String SOFTWARE_FILE_DEPLOY_SUCCESS = "software_file_deploy_success"; // 배포 성공
	public static final String SOFTWARE_FILE_DEPLOY_FAIL = "software_file_deploy_fail"; // 배포 실패
	/**
	 * The software reservation cancel and update pairs follow the same layout as the occur rule
	 * reservation codes.
	 */
	public static final String SOFTWARE_RESERVATION_CANCEL_SUCCESS = "software_reservation_cancel_success"; 
	public static final String SOFTWARE_RESERVATION_CANCEL_FAIL = "software_reservation_cancel_fail";
	public static final String SOFTWARE_RESERVATION_UPDATE_SUCCESS = "software_reservation_update_success"; 
	public static final String SOFTWARE_RESERVATION_UPDATE_FAIL = "software_reservation_update_fail";
	
	// job
	public static final String JOB_CANCEL_SUCCESS = "job_cancel_success"; // 작업 취소 성공
	public static final String JOB_CANCEL_FAIL = "job_cancel_fail"; // 작업 취소 실패
	/**
	 * The Wake-on-LAN outcome pair is defined alongside the job codes.
	 */
	public static final String WAKE_ON_LAN_SUCCESS = "wake_on_lan_success"; 
	public static final String WAKE_ON_LAN_FAIL = "wake_on_lan_fail"; 
	
	// redundancy group
	public static final String REDUNDANCY_GROUP_APPROVAL_FAIL = "redundancy_group_APPROVAL_FAIL";
	public static final String REDUNDANCY_GROUP_DELETE_FAIL = "redundancy_group_fail_delete";
	public static final String REDUNDANCY_GROUP_MOVE_FAIL = "redundancy_group_fail_move";

	// vwl layout group
	public static final String VWLLAYOUT_GROUP_APPROVAL_FAIL = "vwllayout_group_APPROVAL_FAIL";
	public static final String VWLLAYOUT_GROUP_CANT_MOVE = "vwllayout_group_cant_move";
	public static final String VWLLAYOUT_GROUP_MOVE_FAIL = "vwllayout_group_move_fail";
	public static final String VWLLAYOUT_GROUP_DELETE_FAIL = "vwllayout_group_delete_fail";
	/**
	 * This is the only creation code among the group codes; redundancy and syncplay groups have
	 * none here.
	 */
	public static final String VWLLAYOUT_GROUP_CREATE_FAIL = "vwllayout_group_create_fail";
	// syncplay group
	public static final String SYNCPLAY_GROUP_APPROVAL_FAIL = "syncplay_group_approval_fail";
	public static final String VWLLAYOUT_DEVICE_MOVE_FAIL = "vwllayout_device_move_fail";
	
	// schedule
	public static final String INIT_SCHEDULE  ="init_schedule";				// INIT 되었습니다.

	/**
	 * The codes from here down are entirely upper case and identical to their constant names,
	 * unlike the mostly lower-case codes above.
	 */
	public static final String FAIL_UNAVAILABLE_GROUP = "FAIL_UNAVAILABLE_GROUP";
	public static final String FAIL_IS_REDUNDANCY_GROUP = "FAIL_IS_REDUNDANCY_GROUP";
	public static final String FAIL_VWT_DEVICE = "FAIL_VWT_DEVICE";

	public static final String FAIL_SYNCPLAY_GROUP = "FAIL_SYNCPLAY_GROUP";
	
	public static final String FAIL_LOWER_PRIRORITY_DEVICE = "FAIL_LOWER_PRIRORITY_DEVICE";
	public static final String FAIL_INSUFFICIENT_LICENSE = "FAIL_INSUFFICIENT_LICENSE";
	public static final String FAIL_UNKNOWN_ERROR = "FAIL_UNKNOWN_ERROR";

}
