/*
 * Lists the status strings for scheduled jobs and for software reservation, download and upgrade,
 * kept and compared as plain strings; job states are capitalised while software states are lower
 * case with underscores.
 */
package com.samsung.magicinfo.protocol.constants;

public class ReservationConstants {
	
	// WRM 스케줄 상태 코드
	public static final String STATE_WAITING                         = "Waiting";
	public static final String STATE_PROCESSING                      = "Processing";
	public static final String STATE_FINISHED                        = "Finished";
	public static final String STATE_CANCELLED                       = "Cancelled";

	
	// Software 예약 상태 코드
	public static final String  SW_RESERVED                         			    ="reserved";
	/**
	 * A software entry's reservation flag is one of these two lower-case words.
	 */
	public static final String  SW_UNRESERVED                        			    ="unreserved";
	
	// Software 다운로드 및 업그레이드 상태 코드
	public static final String  STATE_DOWNLOADING                         		 ="downloading";
	public static final String  STATE_DOWNLOAD_FINISHED                       	 ="download_finished";
	public static final String  STATE_EXCLUDED                       ="excluded";
	public static final String  STATE_UPGRADE_SUCCESS                	 ="upgrade_success";
	public static final String  STATE_UPGRADE_FAIL                       ="upgrade_fail";
	/**
	 * Shares its value with STATE_UPGRADE_FAIL, so a stored upgrade_fail matches both constants
	 * alike.
	 */
	public static final String  STATE_UPGRADE_STORAGE_FAIL   ="upgrade_fail";
	public static final String  STATE_STAND_BY                     	 ="stand_by";




}
