/*
 * Names the device-related authorities as fixed strings, one public static field each, so each
 * authority value is spelled the same wherever it is used. Most entries come in List and Modified
 * pairs for one area: monitoring, general and remote configuration, occur and process rules,
 * software management and remote jobs.
 */
package com.samsung.magicinfo.framework.device.constants;

/**
 * AUTHORITY 값의 문자열을 정의하고 통일하기 위해 사용하는 상수 클래스 <br>
 * Device 와 관련된 권한들을 모아놓은 클래스
 */
public class AuthorityConstants {
	/**
	 * Device Group and VNC stand alone, with no List or Modified counterpart.
	 */
	public static String DEVICE_GROUP_AUTHORITY = "Device Group";
	public static String VNC_AUTHORITY = "VNC";

	public static String DEVICE_MONITORING_LIST_AUTHORITY = "Device Monitoring List";
	public static String DEVICE_MONITORING_MODIFIED_AUTHORITY = "Device Monitoring Modified";
	public static String DEVICE_GENERAL_CONF_LIST_AUTHORITY = "Device General Conf List";
	public static String DEVICE_GENERAL_CONF_MODIFIED_AUTHORITY = "Device General Conf Modified";

	public static String DEVICE_REMOTE_CONF_LIST_AUTHORITY = "Device Remote Conf List";
	public static String DEVICE_REMOTE_CONF_MODIFIED_AUTHORITY = "Device Remote Conf Modified";
	/**
	 * Alarm Fault Device List, Fault Device Process, Non Approval Device List and Log List also
	 * have no Modified partner.
	 */
	public static String ALARM_FAULT_DEVICE_LIST_AUTHORITY = "Alarm Fault Device List";

	public static String FAULT_DEVICE_PROCESS_AUTHORITY = "Fault Device Process";
	public static String NON_APPROVAL_DEVICE_LIST_AUTHORITY = "Non Approval Device List";
	public static String OCCUR_RULE_LIST_AUTHORITY = "Occur Rule List";

	public static String OCCUR_RULE_MODIFIED_AUTHORITY = "Occur Rule Modified";
	public static String PROCESS_RULE_LIST_AUTHORITY = "Process Rule List";
	public static String PROCESS_RULE_MODIFIED_AUTHORITY = "Process Rule Modified";

	public static String SOFTWARE_MGMT_LIST_AUTHORITY = "Software Mgmt List";
	public static String SOFTWARE_MGMT_MODIFIED_AUTHORITY = "Software Mgmt Modified";
	public static String REMOTE_JOB_LIST_AUTHORITY = "Remote Job List";

	public static String REMOTE_JOB_MODIFIED_AUTHORITY = "Remote Job Modified";
	public static String LOG_LIST_AUTHORITY = "Log List";
}
