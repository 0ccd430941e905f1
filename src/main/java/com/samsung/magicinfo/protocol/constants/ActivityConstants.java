/*
 * Holds string keys and a few default values as public static final constants, with no methods or
 * state. Most keys are lowercase snake_case, but deviceId, commandId and childIndex use camelCase.
 * Some keys also drop underscores or take other words than their constant names, so each key must
 * be copied exactly rather than rebuilt from the name. Each value is a compile-time constant, so
 * code that reads one keeps its own copy and sees a change only after that code is rebuilt.
 */
package com.samsung.magicinfo.protocol.constants;

/**
 * ActivityConstants는 상수를 정의하는 클래스입니다.
 */
public class ActivityConstants {
	/**
	 * String matching is case-sensitive, so "device_id" or "deviceid" would not match this
	 * camelCase key.
	 */
	public static final String DEVICE_ID = "deviceId";

	// DEFAULT DEVICE_MODEL
	public static final String DEFAULT_MODEL_CODE = "Default";
	/**
	 * Same value as DEFAULT_MODEL_CODE on the line above, so an equals test against "Default"
	 * cannot tell a model code from a model name.
	 */
	public static final String DEFAULT_MODEL_NAME = "Default";
	/**
	 * The fallback device name is "NoName", not the "Default" used by the two model defaults.
	 */
	public static final String DEFAULT_DEVICE_NAME= "NoName";
	
	/**
	 * "device" is a separate key from DEVICE_MODEL ("devicemodel") and DEVICE_OR_MODEL
	 * ("device_or_model"); keys that share a prefix are still distinct entries.
	 */
	public static final String DEVICE = "device";
	public static final String ADDRESS_LIST = "address_list";
	public static final String SESSION_ID = "session_id";
	public static final String TIME_OUT = "time_out";
	public static final String COMMAND_ID = "commandId";
	public static final String RESULTSET = "resultset";
	public static final String SERVICE_SEQ = "service_seq";
	/**
	 * "groupinfo" has no underscore, while GROUP_ID and PARENT_GROUP_ID below use underscores.
	 */
	public static final String GROUP_INFO = "groupinfo";
	public static final String GROUP_ID = "group_id";
	public static final String PARENT_GROUP_ID = "parent_group_id";
	public static final String NEW_PARENT_GROUP_ID = "new_parent_group_id";
	/**
	 * The value is "recursive", without the "is" that the constant name carries.
	 */
	public static final String IS_RECURSIVE = "recursive";
	public static final String GROUP_TYPE_ID = "group_type_id";
	/**
	 * "grouptype" has no underscore, unlike GROUP_TYPE_ID's "group_type_id" on the line above.
	 */
	public static final String GROUP_TYPE = "grouptype";
	public static final String SOFTWARE_SEQ = "software_seq";
	/**
	 * Differs from SOFTWARE_SEQ only by the extra "s" in "softwares_seq", so the two are easy to
	 * swap by mistake.
	 */
	public static final String SOFTWARES_SEQ = "softwares_seq";
	public static final String SOFTWARE = "software";
	public static final String FILE_PATH = "file_path";
	public static final String SOFTWARE_TYPE = "software_type";
	public static final String SOFTWARE_MATCH = "software_match"; 
	public static final String PROGRAM_ID = "program_id";
	public static final String PROGRAM_VERSION = "program_version";
	public static final String MESSAGE_ID = "message_id";
	public static final String MESSAGE_VERSION = "message_version";
	public static final String EVENT_SCHEDULE_ID = "event_schedule_id";
	public static final String EVENT_SCHEDULE_VERSION = "event_schedule_version";
	public static final String JOB_LAST_MODIFY_TIME = "job_last_modify_time";
	public static final String JOB_FILE = "job_file";
	public static final String JOB_ID = "job_id";
	/**
	 * The value carries a "device_" prefix that the constant name MODEL_ID lacks; MODEL_IDS below
	 * follows the same pattern.
	 */
	public static final String MODEL_ID = "device_model_id";
	public static final String MODEL_IDS = "device_model_ids";
	/**
	 * "devicemodel" has no underscore, while DEVICE_MODEL_CODE further down is
	 * "device_model_code".
	 */
	public static final String DEVICE_MODEL = "devicemodel";
	public static final String CONDITION = "condition";
	public static final String STRNMODEL = "strnmodel";
	public static final String DEVICE_OR_MODEL = "device_or_model";
	public static final String CHANGE_INFO = "change_info";
	public static final String AS_SEQ = "as_seq";
	public static final String CONTENTS_TYPE = "contents_type";
	public static final String CONTENTS_TYPE_CODE = "contents_type_code";
	public static final String CONTENTS = "contents";
	public static final String CONTENTS_SEQ = "contents_seq";
	public static final String RULE_SEQ = "rule_seq";
	public static final String RULE = "rule";
	public static final String SERVICE_START_DATE = "service_start_date";
	public static final String SERVICE_END_DATE = "service_end_date";
	/**
	 * "isboot" is written without an underscore.
	 */
	public static final String IS_BOOT = "isboot";
	public static final String ALARM = "alarm";
	public static final String ALARM_ID = "alarm_id";
	public static final String ALARM_RULE_ID = "alarm_rule_id";
	public static final String USER_ID = "user_id";
	public static final String RULE_TYPE = "rule_type";
	
	public static final String DEVICE_INFO_RULE_MATCH = "device_info_rule_match";
	/**
	 * The value "model_apply_rule" does not follow the constant name, so searching the code for
	 * "device_model_rule_match" will not find where this key is used.
	 */
	public static final String DEVICE_MODEL_RULE_MATCH = "model_apply_rule";
	public static final String DEVICE_MODEL_CODE = "device_model_code";
	
	public static final String REQ_APPBO = "req_appbo";
	public static final String DEVICE_GENERAL_CONF = "device_general_conf";
	public static final String DEVICE_TIME_CONF = "device_time_conf";
	public static final String DEVICE_NETWORK_CONF = "device_network_conf";
	public static final String DEVICE_SYSTEM_INFO_CONF = "device_system_info_conf";
	public static final String DEVICE_SYSTEM_SETUP_CONF = "device_system_setup_conf";
	public static final String DEVICE_DISPLAY_CONF = "device_display_conf";
	public static final String DEVICE_SECURITY_CONF = "device_security_conf";

	// Display view mode
	public static final String DEVICE_DISPLAY_VIEW_MODE = "device_display_view_mode";

	public static final String LED_CABINET_CONF = "led_cabinet_conf";
	/**
	 * Paired with LED_CABINET_CONF above, in the same way that DEVICE_PROCESS_VIEW_MODE pairs with
	 * DEVICE_PROCESS_CONF below.
	 */
	public static final String LED_CABINET_VIEW_MODE = "led_cabinet_view_mode";

	public static final String DEVICE_PROCESS_CONF = "device_process_conf";
	public static final String DEVICE_PROCESS_VIEW_MODE = "device_process_view_mode";
	public static final String DEVICE_COMMON_CONF = "device_common_conf";
	public static final String DEVICE_TUNNELING_CONF = "device_tunneling_conf";
	public static final String SOFTWARE_RESERVATION_ID = "software_reservation_id";
	public static final String RULE_RESERVATION_ID = "rule_reservation_id";
	public static final String SOFTWARE_UPDATE_VERSION = "software_update_version";
	
	public static final String MACHINE_CONTROL = "machine_control";
	public static final String ADDRESS = "address";
	/**
	 * Another camelCase key among mostly snake_case ones.
	 */
	public static final String CHILD_INDEX = "childIndex";
	public static final String PUBLIC_INTERFACE_ID = "public_interface_id";
	public static final String PUBLIC_INTERFACE_VALUE = "public_interface_value";
	public static final String LAYOUT_ID = "layout_id";
	public static final String LAYOUT_TYPE = "layout_type";	
	
	/**
	 * Paired with AUTHOR_VALUE below; the signage and sbox keys further down follow the same
	 * _cmd/_value pairing.
	 */
	public static final String AUTHOR_CMD= "author_cmd";
	public static final String AUTHOR_VALUE= "author_value";
	public static final String MO_PATH= "mo_path";
	/**
	 * "content" is singular, so it does not equal CONTENTS ("contents").
	 */
	public static final String ACTIVE_TYPE_CONTENT_SCHEDULE = "content";
	public static final String ACTIVE_TYPE_EVENT_SCHEDULE = "event";
	/**
	 * The two player-mode values are "single" and "vwl", and a comparison must use these exact
	 * strings.
	 */
	public static final String PLAYER_MODE_SINGLE = "single";
	public static final String PLAYER_MODE_VIDEOWALL = "vwl";
	public static final String SIGNAGE_CMD= "signage_cmd";
	public static final String SIGNAGE_VALUE= "signage_value";
	public static final String SBOX_CMD= "sbox_cmd";
	public static final String SBOX_VALUE= "sbox_value";
	public static final String LOG_DATA= "log_data";
	public static final String DEPLOY_TYPE = "deploy_type";
	public static final String PRE_CONFIG = "pre_config";
	/**
	 * "rm_rule" is a separate key from RULE ("rule") and RULE_SEQ.
	 */
	public static final String RM_RULE = "rm_rule";
	  
}
