/*
 * Collects string and integer constants shared by KPI logging: type and action tags, map keys,
 * package names, menu names and filters, configuration keys and table column names. The INDEX
 * values are positions in LOG_MENU_FILTER, so the two must change together.
 */
package com.samsung.magicinfo.framework.kpi.constants;

import java.util.Arrays;
import java.util.List;

public class KpiLoggingConstants {

    public static final String TYPE_SUM = "SUM";
    public static final String TYPE_API = "API";
    public static final String TYPE_API_RAW = "API_RAW";

    public static final String ACTION_VIEW = "View";

    public static final String KEY_LICENSEKEY = "licenseKey";
    public static final String KEY_RESULTLIST = "resultList";

    public static final String API_AUTH = "AUTH";


    /**
     * Each index matches an entry of LOG_MENU_FILTER: 0 is CONTENT, 5 is USER LOGIN and 6 is
     * RULESET.
     */
    public static final int INDEX_CONTENT = 0;
    public static final int INDEX_PLAYLIST = 1;
    public static final int INDEX_SCHEDULE = 2;
    public static final int INDEX_DEVICE = 3;
    public static final int INDEX_USER = 4;
    public static final int INDEX_USER_LOGIN = 5;
    public static final int INDEX_RULESET = 6;

    public static final int SPLIT_COUNT = 10;

    public static final String TYPE_MENU_FILTER = "MENU_FILTER";
    public static final String TYPE_MENU = "MENU";

    public static final String MENU_CONTENT_SCHEDULES = "content-schedules";
    public static final String MENU_MESSAGE_SCHEDULES = "message-schedules";
    public static final String MENU_EVENT_SCHEDULES = "event-schedules";

    public static final String NAME_PACKAGE_MAGICINFO_RESTAPI = "com.samsung.magicinfo.restapi";
    public static final String NAME_PACKAGE_MAGICINFO_AUTH = "com.samsung.magicinfo.auth";
    /**
     * Holds seven package names, with the auth package first. The restapi entry is written out as
     * a literal rather than using NAME_PACKAGE_MAGICINFO_RESTAPI, but the two strings are equal.
     * Arrays.asList gives a fixed-size list, so add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> LIST_NAME_PACKAGE_MAGICINFO_RESTAPI_V1_V2 = Arrays.asList(
            NAME_PACKAGE_MAGICINFO_AUTH,
            "com.samsung.magicinfo.restapi",
            "com.samsung.magicinfo.cms",
            "com.samsung.magicinfo.dms",
            "com.samsung.magicinfo.rms",
            "com.samsung.magicinfo.ums",
            "com.samsung.magicinfo.ems");


    /**
     * Order matters because the INDEX constants address entries by position, and the USER LOGIN
     * entry contains a space.
     */
    public static final List<String> LOG_MENU_FILTER = Arrays.asList(
            "CONTENT",
            "PLAYLIST",
            "SCHEDULE",
            "DEVICE",
            "USER",
            "USER LOGIN",
            "RULESET"
    );

    public static final String CONFIG_KEY_PRIVACY_POLICY_SERVER_ID = "privacy_policy.serverid";

    public static final String CONFIG_KEY_PRIVACY_POLICY_LOCATION = "privacy_policy.location";

    public static final String CONFIG_KEY_PRIVACY_POLICY_ENABLE = "privacy_policy.enable";

    public static final String KPI_SERVER_TYPE_CS = "CS";

    public static final String TABLE_COLUMN_KPI_ENABLE = "KPI_ENABLE";
    public static final String TABLE_COLUMN_LOCATION = "LOCATION";
    public static final String TABLE_COLUMN_SERVER_ID = "SERVER_ID";
}
