/*
 * Groups shared constants. These are English status and error messages, single-letter Y/N/A flags,
 * upper-case download type names, lowercase install and application type values, two-digit rule
 * type codes, and numeric IDs and length limits. Several groups reuse the same strings, such as
 * "Y" and "N", so a value alone does not show which flag it came from. Every field is a
 * compile-time constant except the boxed COMMON_ORGAN_ID.
 */
package com.samsung.magicinfo.protocol.constants;

/**
 * CommonConstants는 자주 사용되는 변수를 담는 클래스입니다.
 */
public class CommonConstants {

    //Message
    public static final String INSERT_SUCCESS = "Register in DB successfully.";
    public static final String INSERT_FAIL = "Don't register data in DB.";
    public static final String NOT_BOOT = "Please device connect to network after turned on power of device.";
    public static final String EVENT_ERROR = "The device is don't subscribe because it is requested event of cancel.";
    public static final String GET_FAIL = "It doesn't get information from device. Please check network or device.";
    public static final String SET_FAIL = "It failed to set up information to deivce. Please check network or device.";

    // UNSUBSCRIBE_YN 
    public static final String DEFAULT_UNSUBSCRIBE_YN = "N";
    /**
     * The three unsubscribe states are "N" (the default above), "Y" and "A"; an equals test
     * against "Y" alone is false for "A".
     */
    public static final String UNSUBSCRIBE_YN = "Y";
    public static final String UNSUBSCRIBE_ASYNC = "A";

    // MODEL_APPLY_YN
    public static final String MODEL_APPLY_Y = "Y";
    /**
     * The same "Y"/"N" strings serve the model-apply, rule-version, software-version, install and
     * auto-update flags below.
     */
    public static final String MODEL_APPLY_N = "N";

    //PROCESSRULE LAST VERSION YN
    public static final String PROCESSRULE_LAST_VERSION_Y = "Y";
    public static final String PROCESSRULE_LAST_VERSION_N = "N";

    // SOFTWARE LAST VERSION YN
    public static final String SOFTWARE_LAST_VERSION_N = "N";
    public static final String SOFTWARE_LAST_VERSION_Y = "Y";

    // SOFTWARE INSTALL YN
    public static final String SOFTWARE_INSTALL_N = "N";

    //SOFTWARE_AUTO_UPDTE
    public static final String SOFTWARE_AUTO_UPDATE_Y = "Y";
    public static final String SOFTWARE_AUTO_UPDATE_N = "N";

    //Event Type
    public static final String EVENT_BOOT = "BOOT";
    public static final String EVENT_APPLY = "APPLY";


    // DOWNLOAD TYPE
    public static final String SOFTWARE_TYPE="SOFTWARE";
    /**
     * These are upper case, while ActivityConstants.SOFTWARE is "software"; String.equals is
     * case-sensitive, so the two never compare equal.
     */
    public static final String FIRMWARE_TYPE="FIRMWARE";
    public static final String RULE_DOWNLOAD_TYPE="RULE";
    /**
     * "CONTENT" is singular and upper case, unlike the "content" and "contents" values in
     * ActivityConstants.
     */
    public static final String RULE_CONTENTS_TYPE = "CONTENT";

    // INSTALL TYPE
    public static final String INSTALL_DEVICE_UPDATE_METHOD_IMMEDIATE = "immediate";
    /**
     * Install methods are lowercase snake_case strings, unlike the upper-case download types
     * above.
     */
    public static final String INSTALL_DEVICE_UPDATE_METHOD_NEXT_RESET = "next_reset";
    public static final String INSTALL_DEVICE_UPDATE_METHOD_RESERVED = "reserved";

    // RULE TYPE
    public static final String RULE_TYPE_CREATE = "00";
    /**
     * Rule types are two-digit strings with a leading zero: "01" parsed as an int becomes 1, and 1
     * written back as text does not equal "01".
     */
    public static final String RULE_TYPE_PROCESS = "01";
    public static final String RULE_TYPE_MONITORING = "02";

    // COMMAND RESULT TYPE
    public static final String COMMAND_RESULT_SUCCESS = "SUCCESS";
    public static final String COMMAND_RESULT_FAIL = "FAIL";
    /**
     * A human-readable sentence rather than a result code like SUCCESS or FAIL, even though it
     * sits in the same group.
     */
    public static final String NO_DATA = "Data isn't existed.";

    public static final String ADMIN_ADDRESS = "admin@provider.example";

    public static final String APPLICATION_TYPE_AS = "as";
    public static final String APPLICATION_TYPE_CO = "co";
    public static final String APPLICATION_TYPE_SWUPDATE = "swupdate";
    public static final String APPLICATION_TYPE_ASENGINEER = "asengineer";

    /**
     * Declared as a boxed Long, unlike the primitive long ROOT_ORG_ID below, so it is not a
     * compile-time constant; compare it by equals or by unboxing rather than by reference.
     */
    public static final Long COMMON_ORGAN_ID = -2L; 

    public static final String COMMON_TAG = "Common";
    
    public static final int PARTITION_SIZE = 1500;

    // Root organization id
    public static final long ROOT_ORG_ID = 0;

    // network standby mode 가 enable 된 경우 "1000" 값을 설정한다.
    public static final int NETWORK_STANDBY_MODE = 1000;
    /**
     * String form of NETWORK_STANDBY_MODE above; nothing ties the two together, so they must be
     * changed together.
     */
    public static final String NETWORK_STANDBY_MODE_STR = "1000";

    // MAX LENGTH
    public static final int LOCATION_MAX_LENGTH = 200;

    /**
     * The minimum of 3 must stay below the maximum of 64 for any user ID length to be accepted by
     * both bounds.
     */
    public static final int USER_ID_MIN_LENGTH = 3;
    public static final int USER_ID_MAX_LENGTH = 64;

    /**
     * Shares the value 1000 with NETWORK_STANDBY_MODE, but it is a separate constant, so changing
     * one leaves the other as it is.
     */
    public static final int WEB_PAGE_URL_MAX_LENGTH = 1000;
}
