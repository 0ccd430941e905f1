/*
 * Holds two-digit status codes for reservation progress and execution registration, plus a fixed
 * error text saying a completed reservation cannot be changed or cancelled.
 */
package com.samsung.magicinfo.protocol.constants;

public class ScheduleConstants {
	
	// 저장을 위한 예약  진행 상태 코드
	public static final String  RESERVATION_CANCEL                         ="00";
	public static final String  RESERVATION_STANDBY                        ="01";
	public static final String  RESERVATION_PROGRESS                       ="02";
	public static final String  RESERVATION_COMPLETE                       ="03";
	
	// Execution 등록 처리 상태 코드
	public static final String  EXEC_REG_STANDBY                         ="00";
	/**
	 * Codes 00 to 02 recur in both groups, so a code has meaning only with its field.
	 */
	public static final String  EXEC_REG_COMPLETE                        ="01";
	public static final String  EXEC_REG_EXCEPTION                       ="02";
	/**
	 * Its value is null, so calling equals on this constant throws NullPointerException.
	 */
	public static final String  EXEC_REG_NOT_WORK                        = null;
	
	// Exception Message
	public static final String  DONE_RESERVATION       ="이미 예약이 완료 되어 예약 변경 및 취소 할 수 없습니다.!";
}
