package com.samsung.common.constants;

/**
 * 플레이어 이벤트 관련 서버공용상수를 정의하는 클라스.
 *
 */
public class EventConstants {

    /** 스크립트 이벤트 타입 공용정의. 문자렬형. */
    public static final String EVENT_TYPE_TEXT = "Text";
    /** 스크립트 이벤트 타입 공용정의. 수치형. */
    public static final String EVENT_TYPE_NUMBER = "Number";
    /** 스크립트 이벤트 타입 공용정의. bool형. */
    public static final String EVENT_TYPE_BOOLEAN = "Bool";

    /** 웹엔진 강제종료 설정 type 정의. */
    public static final String FORCE_STOP = "FORCE_STOP";
}
