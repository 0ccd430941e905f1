/*
 * Defines the codes for device software. These include lower-case type names, "sw." path keys for
 * each kind of file, and long deploy modes. They also include two-digit type codes with matching
 * display names, a version wildcard, and firmware failure reasons. All values are constants, and
 * no logic lives here.
 */
package com.samsung.magicinfo.framework.device.constants;

public class SoftwareConstants {

	/**
	 * These type names are lower case, and String comparison is case-sensitive, so "driver" does
	 * not equal the display name "Driver" defined below.
	 */
	public static final String SW_TYPE_DRIVER = "driver";
	public static final String SW_TYPE_APPLICATION = "application";
	public static final String SW_TYPE_FIRMWARE = "firmware";

	// 소프트웨어 경로 키
	public static final String SW_PATH_DRIVER = "sw.driver";
	public static final String SW_PATH_APPLICATION = "sw.application";
	public static final String SW_PATH_FIRMWARE = "sw.firmware";
	public static final String SW_PATH_APPLICATION_FILE = "sw.file_path";
	public static final String SW_PATH_LOGO = "sw.logo";
	public static final String SW_PATH_DEFAULT_CONTENT = "sw.default_content";
	public static final String SW_PATH_WIFI_CERTIFICATE = "sw.wifi_certificate";
	public static final String SW_PATH_SSL_CERTIFICATE = "sw.ssl_certificate";
	public static final String SW_PATH_MTLS_CERTIFICATE = "sw.mtls_certificate";

	// 배포 관련
	public static final long DEPLOY_NORMAL = 0L;
	/**
	 * The deploy modes are long primitives (0L and 1L), so they compare by value with ==.
	 */
	public static final long DEPLOY_RESERVATION = 1L;

	// 소프트웨어 타입
	public static final String SOFTWARE_TYPE_DRIVER = "00";
	/**
	 * The codes are two-character strings, so the leading zero is part of the value: "1" does not
	 * equal SOFTWARE_TYPE_FIRMWARE.
	 */
	public static final String SOFTWARE_TYPE_FIRMWARE = "01";
	public static final String SOFTWARE_TYPE_APPLICATION = "02";
	public static final String SOFTWARE_TYPE_LOGO = "03";
	public static final String SOFTWARE_TYPE_DEFAULT_CONTENT = "04";
	public static final String SOFTWARE_TYPE_PLAYER_APPLICATION = "05";
	public static final String SOFTWARE_TYPE_WIFI_CERTIFICATE = "06";
	public static final String SOFTWARE_TYPE_SSL_CERTIFICATE = "07";
	public static final String SOFTWARE_TYPE_MTLS_CERTIFICATE = "08";
	
	/**
	 * The display names follow the same order and suffixes as the nine codes above. For example,
	 * "08" and "MTLS Certificate" both belong to MTLS_CERTIFICATE.
	 */
	public static final String DEVICE_SOFTWARE_TYPE_DRIVER = "Driver";
	public static final String DEVICE_SOFTWARE_TYPE_FIRMWARE = "Firmware";
	public static final String DEVICE_SOFTWARE_TYPE_APPLICATION = "Service Application";
	public static final String DEVICE_SOFTWARE_TYPE_LOGO = "Custom Logo";
	public static final String DEVICE_SOFTWARE_TYPE_DEFAULT_CONTENT = "Default Content";
	public static final String DEVICE_SOFTWARE_TYPE_PLAYER_APPLICATION = "Player Application";
	public static final String DEVICE_SOFTWARE_TYPE_WIFI_CERTIFICATE = "WIFI Certificate";
	public static final String DEVICE_SOFTWARE_TYPE_SSL_CERTIFICATE = "SSL Certificate";
	public static final String DEVICE_SOFTWARE_TYPE_MTLS_CERTIFICATE = "MTLS Certificate";

	public static final String SOFTWARE_VERSION_ALL = "VERSION_ALL";

	public static final long		SOFTWARE_CANCEL = 3;
	
	/**
	 * The firmware failure reasons are upper-case strings, kept apart from the codes in
	 * MessageConstants.
	 */
	public static final String FIRMWARE_FAIL_ALREADY_FIRMWARE = "ALREADY_FIRMWARE";
	public static final String FIRMWARE_FAIL_OFFLINE_DEVICE = "OFFLINE_DEVICE";
	public static final String FIRMWARE_FAIL_NO_TARGET = "NO_TARGET";

}
