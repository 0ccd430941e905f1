package com.samsung.common.constants;

/**
 * 각종 효과관련 공용변수들에 대한 공용상수들을 정의하고있는 클래스.
 *
 */

public class EffectConstants {

    /** 제작컨텐츠의 재생시간 Index. */
    public static final int PREMIUM_CONTENT_DURATION_INDEX = 7;

    /** 제작컨텐츠의 배치순서 Index. */
    public static final int PREMIUM_CONTENT_ORDER_INDEX = 8;

    /** 제작컨텐츠의 만기일 Index. */
    public static final int PREMIUM_EXPIRED_DATE_INDEX = 9;

    /** 제작컨텐츠의 성별 Index. */
    public static final int PREMIUM_GENDER_INDEX = 10;

    /** 제작컨텐츠의 나이 Index. */
    public static final int PREMIUM_AGE_INDEX = 11;

    /** 제작컨텐츠의 시작날자 Index. */
    public static final int PREMIUM_START_DATE_INDEX = 12;

    /** 제작컨텐츠의 AMS감지모드 Index. */
    public static final int PREMIUM_AMS_MODE = 13;
    
    /** 제작컨텐츠의 랜덤횟수 Index. */
    public static final int PREMIUM_RANDOMPLAY_COUNT = 14;

    /** 제작컨텐츠의 행정영상효과 Index. */
    public static final int PREMIUM_VWL_EFFECT = 20;

    /** 제작컨텐츠의 광고 Index. */
    public static final int PREMIUM_ADVERTISEMENT_EFFECT = 20;

    /** 제작컨텐츠의 광고시작시간. */
    public static final int PREMIUM_ADVERTISEMENT_START_TIME = 13;

    /** 제작컨텐츠의 광고만기시간. */
    public static final int PREMIUM_ADVERTISEMENT_EXPIRED_TIME = 14;

    /** 제작컨텐츠의 광고반복형식. */
    public static final int PREMIUM_ADVERTISEMENT_REPEAT_TYPE = 15;

    /** 제작컨텐츠의 광고재생비률.(컨텐츠가 광고인 경우) */
    public static final int PREMIUM_ADVERTISEMENT_PLAY_WEIGHT = 16;

    /** 제작컨텐츠의 광고독립재생.(컨텐츠가 광고인 경우) */
    public static final int PREMIUM_ADVERTISEMENT_IS_INDEPENDENT_PLAY = 17;

    /** 제작컨텐츠의 광고연속재생.(컨텐츠가 광고인 경우) */
    public static final int PREMIUM_ADVERTISEMENT_CONTIGUOUS= 18;
}
