/*
 * Defines string constants for environment settings: two lowercase mode words and six log-popup
 * identifiers.
 */
package com.samsung.common.constants;

/**
 * 공용환경시 설정값 정의 클래스. Web Server 환경시 등에서 사용된다.
 *
 */
public class CommonConfigConstants {

    public static final String YESCO                                    = "yesco";

    public static final String E2E                                     = "e2e";

    /**
     * Each LOG_* value is spelled exactly like its field name. As compile-time constants they are
     * copied into every class that reads them, so changing one takes effect only once those
     * classes are recompiled.
     */
    public static final String LOG_WEB_AUTHOR_POPUP                 = "LOG_WEB_AUTHOR_POPUP";                  
    public static final String LOG_LAYOUT_MANAGER_POPUP             = "LOG_LAYOUT_MANAGER_POPUP";              
    public static final String LOG_TOMCAT_POPUP                     = "LOG_TOMCAT_POPUP";                      
    public static final String LOG_RM_SERVER_POPUP                  = "LOG_RM_SERVER_POPUP"; 
    public static final String LOG_RUNTIME_POPUP                    = "LOG_RUNTIME_POPUP";
    public static final String LOG_MAGICINFO_PREMIUM_POPUP          = "LOG_MAGICINFO_PREMIUM_POPUP";
}
