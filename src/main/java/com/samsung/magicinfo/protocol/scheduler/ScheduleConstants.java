/*
 * Shared constants for the scheduler package: job type codes, Quartz job and trigger group names,
 * keys for job parameter maps, job state codes, scheduler type names and program file format
 * versions.
 */
package com.samsung.magicinfo.protocol.scheduler;

/**
 * 스케쥴관련 상수값을 정의한다.
 */
public class ScheduleConstants {

	//예약성 작업(JOB) 구분값
	public static final int JOB_TYPE_RESERVED = 1;
	
	//재시도 Job 
	public static final int JOB_TYPE_RETRIED = 2;
	
	/**
	 * Quartz job group names used to keep reserved, retried, default and schedule jobs apart.
	 */
	public static final String JOBGROUP_RESERVED = "ReservedServiceGroup";
		
	public static final String JOBGROUP_RETRY = "RetriedServiceGroup";
	
	public static final String JOBGROUP_DEFAULT = "DefaultJobGroup";
	
	public static final String JOBGROUP_SCHEDULE ="ScheduleJobGroup";
	
	//트리거명	
	public static final String TRIGGERGROUP_DEFAULT = "DefaultTriggerGroup";
	
	//Job에 전달된 인자명
	public static final String JOB_PARAMETER = "parameters";	
	
	//Job가 실행되기 위해 필요한 Active Context 
	public static final String JOB_PARAMETER_ACTIVITY_CONTEXT = "job_activity_ctxt"; 

	/**
	 * Key under which a job's service parameters are placed in its parameter map.
	 */
	public static final String JOB_PARAMETER_SERVICE_PARAMS = "job_service_params"; 
	
	/**
	 * Key under which a job's reservation info is placed in its parameter map.
	 */
	public static final String JOB_PARAMETER_RESERVATION_INFO = "job_reservation_info";
	
	
	//Job 상태 정보
	public static final int STATE_NORMAL = 0x00;
	
	public static final int STATE_PAUSED = 0x01;
	
	public static final int STATE_COMPLETE = 0x02;
	
	public static final int STATE_ERROR = 0x03;
	
	public static final int STATE_BLOCKED = 0x04;
	
	/**
	 * Lies outside the 0x00 to 0x04 range of the other states, so it cannot be mistaken for any of
	 * them.
	 */
	public static final int STATE_NONE = -1;
		
	//Server별 Scheduler Class type 정보
	public static final String SCHEDULER_TYPE_DEFAULT = "default";
	
	/**
	 * ScheduleManagerFactory compares these case-insensitively, so "RAMSTORE" also selects
	 * RamStoreScheduleManager; any other string, null included, falls through to ScheduleManager.
	 */
	public static final String SCHEDULER_TYPE_RAMSTORE = "ramStore";
	
	public static final String SCHEDULER_TYPE_NONCLUSTERED = "nonClustered";
	
	// Programfile format check
	public static final long PROGRAM_FILE_VERSION_2 = 2L;
	/**
	 * Two program file format versions, kept as long values.
	 */
	public static final long PROGRAM_FILE_VERSION_3 = 3L;
}
