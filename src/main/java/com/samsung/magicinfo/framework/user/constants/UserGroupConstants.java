package com.samsung.magicinfo.framework.user.constants;

/**
 * <p>
 * User Group 관련 Constants
 * <li>Server 정보</li>
 * </p>
 */
public class UserGroupConstants {
    /**
     * Server mode values compared as plain strings.
     */
    public static final String SERVER_MODE_ALL = "ALL";
    public static final String SERVER_MODE_LFD = "LFD";
}
