package com.samsung.common.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 조직그룹 관련 공용변수들에 대한 공용상수들을 정의하는 클라스.
 *
 */

public class GroupConstants {

    /** 루트 그룹명 공용정의. */
    public static final String ROOT_GROUP = "Root Group";

    /** 루트 그룹 아이디 공용정의. */
    public static final int ROOT_GROUP_ID = 0;

    /** 루트 그룹의 상위그룹 아이디 공용정의. */
    public static final int ROOT_GROUP_PARENT_ID = -1;

    /** 다중조직그룹의 선언시 요구되는 최소 조직수량. -- 현재는 2로서 설정됨. */
    public static final int MINIMUM_ORG_REQ_IN_MULTI_ORG_GROUP = 2;

    /** 승인되지 않은 그룹의 아이디. */
    public static final int NON_APPROVAL_GROUP_ID = 999999;

    /** default group 이름. */
    public static final String DEFAULT_GROUP_NAME = "default";
    /** print template의 임시조직 그룹아이디. */
    public static final int TEMP_GROUP_ID = -2;
    
    /**
     * Returns a Map including the GroupConstants values defined in this class.
     * This method is for returning GroupConstants values to other services, etc.
     * 
     * @return The map including the GroupConstants values
     */
    public static Map<String, Object> getConstantsMap() {
        // A new HashMap is built on each call, so a caller can change it without affecting others.
        // MINIMUM_ORG_REQ_IN_MULTI_ORG_GROUP is not included.
        Map<String, Object> result = new HashMap<String, Object>();

        result.put("ROOT_GROUP", GroupConstants.ROOT_GROUP);
        // The int ids box to Integer here. Readers must cast to Integer, and equals against a Long
        // such as CommonDataConstants.ROOT_ID is false.
        result.put("ROOT_GROUP_ID", GroupConstants.ROOT_GROUP_ID);
        result.put("ROOT_GROUP_PARENT_ID", GroupConstants.ROOT_GROUP_PARENT_ID);
        result.put("NON_APPROVAL_GROUP_ID", GroupConstants.NON_APPROVAL_GROUP_ID);
        result.put("DEFAULT_GROUP_NAME", GroupConstants.DEFAULT_GROUP_NAME);
        result.put("TEMP_GROUP_ID", GroupConstants.TEMP_GROUP_ID);
        return result;
    }
}
