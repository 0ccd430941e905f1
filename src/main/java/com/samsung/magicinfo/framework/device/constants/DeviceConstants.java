/*
 * Holds shared device values: status-view and alarm keys, model ids and names, timer patterns,
 * log-collection statuses and error codes, and input-source tables. getConstantsMap and
 * getDeviceLogCollectError build a fresh HashMap on every call from these fields and from
 * literals. The two input-source lookups translate between the parallel INPUTSOURCE_NAME and
 * INPUTSOURCE_CODE arrays by matching index. No method keeps state between calls, and the arrays
 * are the only shared data the lookups read.
 */
package com.samsung.magicinfo.framework.device.constants;

import com.samsung.common.constants.CommonDataConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines common constants regarding Devices, Device Explorer and Device
 * Dashboard
 */
public class DeviceConstants {
    public final static String DEFAULT_MODEL_NAME = "Default";
    public final static String DEFAULT_MODEL_CODE = "Default";
    /**
     * These are boxed Integers rather than ints, so == between two Integer objects compares
     * references; use equals or unbox before comparing.
     */
    public final static Integer DEVICE_CONF_REFRESH = 3;
    public final static Integer CONTENT_DOWNLOAD_REFRESH = 10;
    public final static String MAX_CONNECTED_DEVICE_COUNT = "max_connected_device_count";
    public final static String MAX_CONNECTED_LITE_DEVICE_COUNT = "max_connected_lite_device_count";
    /**
     * getConstantsMap republishes these values under literal keys that match the field names. The
     * keys are separate string literals, so renaming a field leaves its map key unchanged.
     */
    public final static String DEVICE_STATUS_VIEW_ALL = "device_status_view_all";
    public final static String DEVICE_STATUS_VIEW_CONNECTION = "device_status_view_connection";
    public final static String DEVICE_STATUS_VIEW_DISCONNECTION = "device_status_view_disconnection";
    public final static String DEVICE_STATUS_VIEW_PANEL_OFF = "device_status_view_panel_off";
    public final static String DEVICE_STATUS_VIEW_PLAY_SCHEDULE = "device_status_view_paly_schedule";
    public final static String DEVICE_STATUS_VIEW_PLAY_DEFAULT = "device_status_view_play_default";

    /**
     * The has_alarm and is_ keys are not added to getConstantsMap, unlike the status-view keys
     * around them.
     */
    public final static String DEVICE_HAS_ALARM_NO_TIMEZONE = "has_alarm_no_timezone";
    public final static String DEVICE_HAS_ALARM_NOT_ENOUGH_STORAGE = "has_alarm_not_enough_storage";
    public final static String DEVICE_HAS_ALARM_NO_SCHEDULE_DEPLOYED = "has_alarm_no_schedule_deployed";
    public final static String DEVICE_HAS_ALARM_FAILED_SCHEDULE_DEPLOY = "has_alarm_failed_schedule_deploy";
    public final static String DEVICE_HAS_ALARM_CONTENT_DOWNLOAD = "has_alarm_content_download";
    public final static String DEVICE_HAS_ALARM_INVALID = "has_alarm_invalid";
    public final static String DEVICE_IS_VIDEOWALL = "is_videowall";
    public final static String DEVICE_IS_AMS = "is_ams";

    public final static String DEVICE_STATUS_VIEW_ERROR_OCCURED = "device_status_view_error_occured";

    public final static String DEVICE_STATUS_VIEW_RULE_ALARM = "device_status_view_rule_alarm";
    public final static String DEVICE_STATUS_VIEW_RULE_FAULT = "device_status_view_rule_fault";
    public final static String DEVICE_STATUS_VIEW_RULE_ALARM_FAULT = "device_status_view_rule_alarm_fault";

    public final static String DEVICE_IMAGE_VIEW_THUMBNAIL = "device_image_view_thumbnail";
    public final static String DEVICE_IMAGE_VIEW_SCREEN_CAPTURE = "devcie_image_view_screen_capture";

    public final static String DEVICE_DISCONNECT_ALARM = "device_disconnect_alarm";
    public final static String DEVICE_EXPIRATION_ALARM = "device_expiration_alarm";

    public final static String ETC_MDC = "MDC";
    public final static String ETC_LED = "LED";

    /**
     * These ids and timer counts are independent values; nothing in this class ties a model id to
     * a timer count.
     */
    public final static int OLDTIME_MODEL_ID = 55;
    public final static int NEWTIME_MODEL_TIMER7_ID = 70;
    public final static int OLDTIME_MODEL_TIMER_COUNT = 1;
    public final static int NEWTIME_MODEL_TIMER3_COUNT = 3;
    public final static int NEWTIME_MODEL_TIMER7_COUNT = 7;

    public final static int BEETHOVEN_MODEL_ID = 23;
    /**
     * DEFAULT_MODEL_ID is a String, unlike the int model ids, so it is compared with equals and
     * never matches an int id directly.
     */
    public final static String DEFAULT_MODEL_ID = "DEFAULT";

    /**
     * Each console id is paired with a name by field name: 9999 goes with VideoWall Console and
     * 9998 with VideoWall Console2.
     */
    public final static int VIDEOWALL_MODEL_ID = 9999;
    public final static String VIDEOWALL_MODEL_NAME = "VideoWall Console";
    public final static int VIDEOWALL_MODEL_ID2 = 9998;
    public final static String VIDEOWALL_MODEL_NAME2 = "VideoWall Console2";

    /**
     * Also a String among int ids, so comparing it with an int model id needs a conversion first.
     */
    public final static String LITE_MODEL_ID = "68";

    public final static int TRANSPARENT_MODEL_ID = 72;

    public final static int ANDROID_1_DISPLAY_MODEL_ID = 5000;

    public final static int EXTRA_DISPLAY_MODEL_ID = 7000;
    public final static String EXTRA_DISPLAY_MODEL_NAME = "ExtraDisplay";

    public final static int THIN_CLIENT_MODEL_ID = 7001;
    public final static String THIN_CLIENT_MODEL_NAME = "ThinClient";

    public final static int CUSTOM_DISPLAY_MODEL_ID = 7002;
    public final static String CUSTOM_DISPLAY_MODEL_NAME = "Custom";

    public final static int UNICOM_DISPLAY_MODEL_ID = 7100;
    public final static String UNICOM_DISPLAY_MODEL_NAME = "UNICOM";

    /**
     * Each timer pattern is an eight-character string of 0s and 1s. This class gives no meaning to
     * single positions, so patterns are matched as whole strings.
     */
    public final static String TIMER_ONCE = "10000000";
    public final static String TIMER_EVERYDAY = "11111111";
    public final static String TIMER_MON_FRI = "10111110";
    public final static String TIMER_MON_SAT = "11111110";
    public final static String TIMER_SAT_SUN = "11000001";

    public final static int LITE_TEST = 0;
    /**
     * Timer data of length 13 and of length 15 are the two layouts named here; data of any other
     * length matches neither constant.
     */
    public final static int DEVICE_TIMER_DATA_LENGTH_ON_OFF_NOT_SEPARATE = 13;
    public final static int DEVICE_TIMER_DATA_LENGTH_ON_OFF_SEPARATE = 15;
    public final static String NEWTIME_TIMER_NULL_PREFIX_FROM_VWL = "12;0;1;;12;0;1;;;;;;";
    public final static String SET_EMPTY_TAG_ID = "0";

    /**
     * The three DAO selectors are the distinct ints 0, 1 and 2, so each can serve as a switch
     * case.
     */
    public final static int DEVICE_DAO_PREMIUM = 0;
    public final static int DEVICE_DAO_LITE = 1;
    public final static int DEVICE_DAO_VWL = 2;

    /**
     * Each AMS play mode is a two-element array, with the code at index 0 and the display text at
     * index 1.
     */
    public final static String[] AMS_PLAY_MODE_NOT_USED = { "0", "Not used" };
    public final static String[] AMS_PLAY_MODE_TRAFFIC = { "1", "Traffic" };
    public final static String[] AMS_PLAY_MODE_AUDIENCE_MEASUREMENT = { "2", "Audience Measurement" };
    public final static String[] AMS_PLAY_MODE_ALL = { "3", "Reporting & Smart schedule" };

    public final static String DEFAULT_TIMEZONE_VERSION = "0";

    public final static int MAX_DOWNLOAD_SERVER_MAPPING_COUNT = 10;

    public final static String DEVICE_EXPIRATION_DATE_SEVEN = "device_expiration_date_seven";
    public final static String DEVICE_EXPIRATION_DATE_HALFMONTH = "device_expiration_date_halfmonth";
    public final static String DEVICE_EXPIRATION_DATE_MONTH = "device_expiration_date_month";
    public final static String DEVICE_EXPIRATION_DATE_CUSTOM = "device_expiration_date_custom";

    public final static String DASHBOARD_EXPIRATION = "DASHBOARD_EXPIRATION";
    public final static int DASHBOARD_EXPIRATION_COUNT = 1440;
    public final static String DASHBOARD_EXPIRATION_URL = "/device/dashboardStatusAjax.htm";

    public final static int DEVICE_EXPIRATION_ALARM_DAY = 7;
    public final static String DEVICE_EXPIRATION_JOB_GROUP_NAME = "ExpirationDevice";

    /**
     * This is a boxed Long, so equals against another Long compares the value 999999, while ==
     * compares references.
     */
    public final static Long DEV_GROUP_BASIC_PRIORITY = 999999L;

    /**
     * The calendar labels are read by index from 0: month has 12 entries, week has 5 ending in
     * Last, and day has 7 running from Monday to Sunday, so index 0 is Monday.
     */
    public final static String[] month =
        { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    public final static String[] week = { "1st", "2nd", "3rd", "4th", "Last" };

    public final static String[] day =
        { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };

    public final static String SPLAYER_TIME_ZONE_VERSION = "2013timezone";

    public final static String BACKUP_MODE_CUSTOM = "CUSTOMIZE";
    public final static String BACKUP_MODE_AUTO = "AUTOMATE";

    public static final String DEVICE_PRECONFIG_PREFIX = "preconfig_";
    public static final String DEVICE_PRECONFIG_TYPE = "PRECONFIG";

    /**
     * Device log collection status values
     */
    public final static String DEVICE_LOG_STATUS_INIT = "INIT";
    public final static String DEVICE_LOG_STATUS_READY = "READY";
    public final static String DEVICE_LOG_STATUS_START = "START";
    public final static String DEVICE_LOG_STATUS_END = "END";
    public final static String DEVICE_LOG_STATUS_PROCESSING = "PROCESSING";
    public final static String DEVICE_LOG_STATUS_DISCONNECT = "DISCONNECT";

    /**
     * Builds a new HashMap on each call, so a caller may change its map without affecting later
     * callers. Keys are string literals. Values are Strings from this class, player type strings
     * given only here as literals, or Float version numbers, so readers must cast per key. Model
     * ids, timers, alarm flags and log codes are left out.
     */
    public static Map<String, Object> getConstantsMap() {
        Map<String, Object> constants = new HashMap<String, Object>();

        constants.put("MAX_CONNECTED_DEVICE_COUNT", DeviceConstants.MAX_CONNECTED_DEVICE_COUNT);
        constants.put("MAX_CONNECTED_LITE_DEVICE_COUNT", DeviceConstants.MAX_CONNECTED_LITE_DEVICE_COUNT);

        constants.put("DEVICE_STATUS_VIEW_ALL", DeviceConstants.DEVICE_STATUS_VIEW_ALL);
        constants.put("DEVICE_STATUS_VIEW_CONNECTION", DeviceConstants.DEVICE_STATUS_VIEW_CONNECTION);
        constants.put("DEVICE_STATUS_VIEW_DISCONNECTION", DeviceConstants.DEVICE_STATUS_VIEW_DISCONNECTION);
        constants.put("DEVICE_STATUS_VIEW_PANEL_OFF", DeviceConstants.DEVICE_STATUS_VIEW_PANEL_OFF);
        constants.put("DEVICE_STATUS_VIEW_PLAY_SCHEDULE", DeviceConstants.DEVICE_STATUS_VIEW_PLAY_SCHEDULE);
        constants.put("DEVICE_STATUS_VIEW_PLAY_DEFAULT", DeviceConstants.DEVICE_STATUS_VIEW_PLAY_DEFAULT);

        constants.put("DEVICE_STATUS_VIEW_ERROR_OCCURED", DeviceConstants.DEVICE_STATUS_VIEW_ERROR_OCCURED);

        constants.put("DEVICE_STATUS_VIEW_RULE_ALARM", DeviceConstants.DEVICE_STATUS_VIEW_RULE_ALARM);
        constants.put("DEVICE_STATUS_VIEW_RULE_FAULT", DeviceConstants.DEVICE_STATUS_VIEW_RULE_FAULT);
        constants.put("DEVICE_STATUS_VIEW_RULE_ALARM_FAULT", DeviceConstants.DEVICE_STATUS_VIEW_RULE_ALARM_FAULT);

        constants.put("DEVICE_IMAGE_VIEW_THUMBNAIL", DeviceConstants.DEVICE_IMAGE_VIEW_THUMBNAIL);
        constants.put("DEVICE_IMAGE_VIEW_SCREEN_CAPTURE", DeviceConstants.DEVICE_IMAGE_VIEW_SCREEN_CAPTURE);

        constants.put("DEVICE_DISCONNECT_ALARM", DeviceConstants.DEVICE_DISCONNECT_ALARM);
        constants.put("DEVICE_EXPIRATION_ALARM", DeviceConstants.DEVICE_EXPIRATION_ALARM);

        constants.put("DEVICE_EXPIRATION_DATE_SEVEN", DeviceConstants.DEVICE_EXPIRATION_DATE_SEVEN);
        constants.put("DEVICE_EXPIRATION_DATE_HALFMONTH", DeviceConstants.DEVICE_EXPIRATION_DATE_HALFMONTH);
        constants.put("DEVICE_EXPIRATION_DATE_MONTH", DeviceConstants.DEVICE_EXPIRATION_DATE_MONTH);
        constants.put("DEVICE_EXPIRATION_DATE_CUSTOM", DeviceConstants.DEVICE_EXPIRATION_DATE_CUSTOM);

        // The TYPE_ player names exist only as these literals and have no matching field in this
        // class, so this map is the only place here that supplies them.
        constants.put("TYPE_SOC", "SPLAYER");
        constants.put("TYPE_SOC2", "S2PLAYER");
        constants.put("TYPE_SOC3", "S3PLAYER");
        constants.put("TYPE_APLAYER", "APLAYER");
        constants.put("TYPE_WPLAYER", "WPLAYER");
        constants.put("TYPE_SIGNAGE", "SIGNAGE");
        constants.put("TYPE_SIGNAGE3", "SIGNAGE3");
        constants.put("TYPE_SIGNAGE4", "SIGNAGE4");
        constants.put("TYPE_SIGNAGE6", "SIGNAGE6");
        constants.put("TYPE_SIGNAGE10", "SIGNAGE10");
        constants.put("TYPE_LEDBOX", "LEDBOX");
        constants.put("TYPE_LEDBOX4", "LEDBOX4");
        constants.put("TYPE_LEDBOX6", "LEDBOX6");
        constants.put("TYPE_LEDBOX9", "LEDBOX9");
        constants.put("TYPE_LEDBOX10", "LEDBOX10");
        constants.put("TYPE_SIGNAGE_CHILD", "SIG_CHILD");
        constants.put("TYPE_SOC4", "S4PLAYER");
        constants.put("TYPE_SOC5", "S5PLAYER");
        constants.put("TYPE_SOC6", "S6PLAYER");
        constants.put("TYPE_SOC7", "S7PLAYER");
        constants.put("TYPE_SOC9", "S9PLAYER");
        constants.put("TYPE_SOC10", "S10PLAYER");
        constants.put("TYPE_PREMIUM", "iPLAYER");
        constants.put("TYPE_FLIP", "FLIP");
        constants.put("TYPE_FLIP2", "FLIP2");
        constants.put("TYPE_FLIP3", "FLIP3");
        constants.put("TYPE_FLIP4", "FLIP4");

        constants.put("TYPE_RMS_S", "RSPLAYER");
        constants.put("TYPE_RMS_S4", "RSPLAYER4");
        constants.put("TYPE_RMS_S5", "RSPLAYER5");
        constants.put("TYPE_RMS_S6", "RSPLAYER6");
        constants.put("TYPE_RMS_S7", "RSPLAYER7");
        constants.put("TYPE_RMS_S9", "RSPLAYER9");
        constants.put("TYPE_RMS_S10", "RSPLAYER10");
        constants.put("TYPE_RMS_LEDBOX", "RLEDBOX");
        constants.put("TYPE_RMS_LEDBOX4", "RLEDBOX4");
        constants.put("TYPE_RMS_LEDBOX6", "RLEDBOX6");
        constants.put("TYPE_RMS_LEDBOX9", "RLEDBOX9");
        constants.put("TYPE_RMS_LEDBOX10", "RLEDBOX10");
        constants.put("TYPE_RMS_SIGNAGE", "RSIGNAGE");
        constants.put("TYPE_RMS_SIGNAGE4", "RSIGNAGE4");
        constants.put("TYPE_RMS_SIGNAGE6", "RSIGNAGE6");
        constants.put("TYPE_RMS_SIGNAGE10", "RSIGNAGE10");
        constants.put("TYPE_RMS_KIOSK", "RKIOSK");

        // Each version is read from CommonDataConstants through floatValue(), so the map holds an
        // autoboxed Float rather than the source type.
        constants.put("TYPE_VERSION_10_0", CommonDataConstants.TYPE_VERSION_10_0.floatValue());
        constants.put("TYPE_VERSION_9_0", CommonDataConstants.TYPE_VERSION_9_0.floatValue());
        constants.put("TYPE_VERSION_7_0", CommonDataConstants.TYPE_VERSION_7_0.floatValue());
        constants.put("TYPE_VERSION_6_0", CommonDataConstants.TYPE_VERSION_6_0.floatValue());
        constants.put("TYPE_VERSION_5_0", CommonDataConstants.TYPE_VERSION_5_0.floatValue());
        constants.put("TYPE_VERSION_4_0", CommonDataConstants.TYPE_VERSION_4_0.floatValue());
        constants.put("TYPE_VERSION_3_0", CommonDataConstants.TYPE_VERSION_3_0.floatValue());
        constants.put("TYPE_VERSION_2_0", CommonDataConstants.TYPE_VERSION_2_0.floatValue());
        constants.put("TYPE_VERSION_1_0", CommonDataConstants.TYPE_VERSION_1_0.floatValue());

        return constants;

    } // end of getConstantsMap

    // Log error code
    public static final String[] DEVICE_LOG_SUCCESS = { "200", "success" };
    /**
     * Like DEVICE_LOG_SUCCESS, each log result pairs a code at index 0 with a message at index 1;
     * codes 601 to 605 are the errors.
     */
    public static final String[] DEVICE_LOG_ERROR_INVALID = { "601", "Invalid Device" };
    public static final String[] DEVICE_LOG_WRONG_TOKEN = { "602", "Wrong Token" };
    public static final String[] DEVICE_LOG_NO_STORAGE = { "603", "No storage on server" };
    public static final String[] DEVICE_LOG_UNKNOWN_ERROR = { "604", "Unknown error" };
    public static final String[] DEVICE_LOG_WRONG_SIZE = { "605", "Wrong Size" };
    /**
     * 10 * 1024 * 1024 evaluates to 10485760, well within int range.
     */
    public static final int DEVICE_LOG_MAX_SIZE = 10 * 1024 * 1024;
    /**
     * 400 * 1024 * 1024 is computed in int arithmetic, giving 419430400, and only then widened to
     * long. It fits because it is below 2147483647, but a product above that would overflow before
     * widening unless one operand were made long.
     */
    public static final long DEVICE_LOG_COLLECTION_MAX_POSSIBLE_SIZE = 400 * 1024 * 1024;

    /**
     * Maps each error code to its message in a new HashMap per call. The success code 200 is left
     * out, so get("200") returns null, and any key that is present means an error.
     */
    public static Map<String, String> getDeviceLogCollectError() {
        Map<String, String> deviceLogMap = new HashMap<>();
        deviceLogMap.put(DEVICE_LOG_ERROR_INVALID[0], DEVICE_LOG_ERROR_INVALID[1]);
        deviceLogMap.put(DEVICE_LOG_WRONG_TOKEN[0], DEVICE_LOG_WRONG_TOKEN[1]);
        deviceLogMap.put(DEVICE_LOG_NO_STORAGE[0], DEVICE_LOG_NO_STORAGE[1]);
        deviceLogMap.put(DEVICE_LOG_UNKNOWN_ERROR[0], DEVICE_LOG_UNKNOWN_ERROR[1]);
        deviceLogMap.put(DEVICE_LOG_WRONG_SIZE[0], DEVICE_LOG_WRONG_SIZE[1]);

        return deviceLogMap;
    }

    public static final int ERROR_FLAG_DEVICE_TYPE = 0;

    // RULE default input source list define
    public final static String[] INPUTSOURCE_NAME =
        { "PC", "BNC", "DVI", "AV", "S-Video", "Component", "MagicInfo", "MagicInfo-Lite/S", "Plug In Module",
            "DVI_VIDEO",
            "HDMI1", "HDMI2", "HDMI3", "HDMI4", "HDMI1_PC", "HDMI2_PC", "HDMI3_PC", "HDMI4_PC", "Display_Port",
            "Display_Port2",
            "ATV", "DTV", "DVI_VIDEO", "AV2", "Ext", "HDBaseT", "WiDi", "WebBrowser", "SamsungWorkspace" };

    /**
     * INPUTSOURCE_NAME and INPUTSOURCE_CODE are parallel arrays of 29 entries each: the name at an
     * index goes with the code at the same index, so both must be edited together and kept the
     * same length. DVI_VIDEO appears at indexes 9 and 22, both with code 31, so either lookup
     * stops at index 9 and never reaches index 22.
     */
    public final static String[] INPUTSOURCE_CODE =
        { "20", "30", "24", "12", "4", "8", "32", "96", "80", "31", "33", "35", "49", "51", "34", "36", "50", "52",
            "37", "38",
            "48", "64", "31", "13", "14", "85", "97", "101", "102" };

    /**
     * Returns null for null or empty input, the name for a known code, and an empty string for an
     * unknown one. Example: "33" stops the scan at index 10 and returns HDMI1, while "999" runs
     * the index up to 29 and returns "". Matching uses equals, so it is exact and case-sensitive.
     */
    public static String getInputSourceName(String inputSourceCode) {
        if (inputSourceCode == null || inputSourceCode.equals("")) {
            return null;
        }

        int index = 0;
        // Linear scan in which the first match wins, so for a duplicated code the lower index
        // decides.
        while (index < DeviceConstants.INPUTSOURCE_CODE.length
            && !inputSourceCode.equals(DeviceConstants.INPUTSOURCE_CODE[index]))
            index++;

        // The bound is checked against the other array, which relies on both arrays having the
        // same length. If INPUTSOURCE_NAME were longer, a missed code would return a wrong name
        // instead of an empty string.
        if (index >= DeviceConstants.INPUTSOURCE_NAME.length)
            return "";

        return DeviceConstants.INPUTSOURCE_NAME[index];
    }

    /**
     * Reverse of getInputSourceName, with the same null, empty and not-found results. Example:
     * "HDMI1" stops at index 10 and returns "33"; "hdmi1" finds no exact match and returns "";
     * "DVI_VIDEO" stops at index 9 and returns "31".
     */
    public static String getInputSourceCode(String inputSourceName) {
        if (inputSourceName == null || inputSourceName.equals("")) {
            return null;
        }

        int index = 0;
        while (index < DeviceConstants.INPUTSOURCE_NAME.length
            && !inputSourceName.equals(DeviceConstants.INPUTSOURCE_NAME[index]))
            index++;

        // Same length invariant as in getInputSourceName, here checked against INPUTSOURCE_CODE.
        if (index >= DeviceConstants.INPUTSOURCE_CODE.length)
            return "";

        return DeviceConstants.INPUTSOURCE_CODE[index];
    }

}
