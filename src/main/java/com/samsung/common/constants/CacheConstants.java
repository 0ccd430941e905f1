/*
 * Names the keys of shared in-memory caches as string constants, covering keepalive, schedule,
 * device, group, token and server-health data.
 */
package com.samsung.common.constants;

/**
 * Keepalive 관련 공용상수 정의 클래스
 */
public class CacheConstants {
    public static final String KEEPALIVEINFO_DIRECTCHANNEL_REPOSITORY_LOOKUP_ID = "KEEPALIVEINFO_DIRECTCHANNEL_MEMORY_MAP";
    public static final String SCHEDULEINFO_REPOSITORY_LOOKUP_ID = "SCHEDULEINFO_MEMORY_MAP";
    public static final String DB_CACHE_DEVICE_LOOKUP_ID = "DB_CACHE_DEVICE_MEMORY_MAP";

    public static final String SCHEDULE_FILE_STRING_SCH = "SCHEDULE_FILE_STRING_SCH_MAP";
    public static final String SCHEDULE_FILE_STRING_MSG = "SCHEDULE_FILE_STRING_MSG_MAP";
    public static final String SCHEDULE_FILE_STRING_JOB = "SCHEDULE_FILE_STRING_JOB_MAP";

    /**
     * Each value is only an entry name, and no two are equal. Some values match their field name,
     * others add _MAP or _MEMORY_MAP, and CACHE_DEVICE_KEY differs entirely, so a key can never be
     * derived from the field name.
     */
    public static final String PRE_ASSIGNED_GROUP_MAP = "PRE_ASSIGNED_GROUP_MAP";
    public static final String JWT_TOKEN_SECRET_KEY = "JWT_TOKEN_SECRET_KEY";
    public static final String SECRET_KEY = "SECRET_KEY";
    public static final String BLOCK_TOKEN_LIST = "BLOCK_TOKEN_LIST";
    
    public static final String SERVER_HEALTH_MAP = "SERVER_HEALTH_MAP";

    public static final String CACHE_DEVICE_KEY = "MEMORY_DEVICE_GROUP_INFO";
}
