/*
 * Holds string constants for AMS audience targeting: the age and gender attribute keys, their
 * allowed values, and three lowercase mode words.
 */
package com.samsung.common.constants;

/**
 * AMS 관련 공용주입항력 정의 클래스
 */
public class AMSConstants {
    public static final String  AMS_AGE                                     = "age";
    public static final String  AMS_GENDER                              = "gender";

    public static final String  AMS_GENDER_NONE                 = "None";
    public static final String  AMS_GENDER_MALE             = "Male";
    public static final String  AMS_GENDER_FEMALE           = "Female";

    public static final String  AMS_AGE_ALL                             = "All";
    public static final String  AMS_AGE_KIDS                        = "Kids";
    public static final String  AMS_AGE_ADULT                       = "Adult";
    public static final String  AMS_AGE_SENIOR                      = "Senior";

    /**
     * These are lowercase, so AMS_ALL ("all") and AMS_NONE ("none") do not equal AMS_AGE_ALL
     * ("All") or AMS_GENDER_NONE ("None") under case-sensitive String.equals.
     */
    public static final String  AMS_NONE                                = "none";
    public static final String  AMS_TARGET                              = "target";
    public static final String  AMS_ALL                                 = "all";
}
