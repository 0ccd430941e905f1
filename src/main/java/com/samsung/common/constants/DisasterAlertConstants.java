package com.samsung.common.constants;

/**
 * 재난정보 송출관련 상수 정의 클래스.
 *
 */

public class DisasterAlertConstants {
    /** 재난경보 요청 명령 */
    public static final String  DISASTER_ALERT_REQUEST              = "ALERT_REQUEST";
    /** 취소 명령 */
    public static final String  DISASTER_CANCEL     	        = "CANCEL";
    /** 재생 명령 */
    public static final String  DISASTER_PLAY                    = "PLAY";
    /** 시작 명령 */
    public static final String  DISASTER_START                          = "START";
    /** 중지 명령 */
    public static final String  DISASTER_STOP                           = "STOP";
    
    /** 재난정보 송출 명령 진행중상태 */
    public static final String  DISASTER_STATUS_ONAIR                  = "ON-AIR";
    /** 재난정보 송출 명령 변경완료상태 */
    public static final String  DISASTER_STATUS_DEPLOYCOMPLETED        = "DEPLOY COMPLETED";
    /** 재난정보 송출 명령 접속해제상태, Server가 Down된 경우 Not Response상태 등 */
    public static final String  DISASTER_STATUS_DISCONNECTED           = "DISCONNECTED";
    /** 재난정보 송출 명령 취소상태 */
    public static final String  DISASTER_STATUS_CANCELLED              = "CANCELLED";
    /** 재난정보 송출 명령 중지상태 */
    public static final String  DISASTER_STATUS_STOPPED                = "STOPPED";

}
