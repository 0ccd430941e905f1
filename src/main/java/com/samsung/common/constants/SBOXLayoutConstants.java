package com.samsung.common.constants;

/**
 * 레이아웃 관련 공용서수들에 대한 공용상수들을 정의하고있는 클라스.
 *
 */

public class SBOXLayoutConstants {
    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_START = "SBOX_START_LAYOUT";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_CANCEL = "SBOX_CANCEL_LAYOUT";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_SET_LAYOUT = "SBOX_SET_LAYOUT";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_FINISH_LAYOUT = "SBOX_FINISH_LAYOUT";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_REMOVE_LAYOUT = "SBOX_REMOVE_LAYOUT";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_IDENTITY_START = "SBOX_IDENTITY_START";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_IDENTITY_STOP = "SBOX_IDENTITY_STOP";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_PATTERN_START = "SBOX_PATTERN_START";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_PATTERN_STOP = "SBOX_PATTERN_STOP";

    /** 행정영상 설정에서 메서지명령들. */
    public static final String SBOX_LAYOUT_PATTERN_CHANGE = "SBOX_PATTERN_CHANGE";
    
    /** VWT 파일 업로드 명령. */
    public static final String SBOX_LAYOUT_UPLOAD_VWT = "UPLOAD_VWT";
    /** 패턴모델 갯수와 모니터 갯수가 서로 다르다. */
    public static final String MODEL_COUNT_NOT_MATCHED = "NOT_MATCHED";    
    /** 빈 vwl 파일이름. */
    public static final String EMPTY_VWL_FILE = "EMPTY_LAYOUT.VWL";
}
