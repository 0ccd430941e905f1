package com.samsung.magicinfo.protocol.scheduler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Quartz Scheduler를 사용하기 위한 Interface 
 * ScheduleManager를 재사용하기위해서 정의한다. 
 *
 */
public interface ScheduleManagerInterface {
	
	/**
	 *  ScheduleManager에 작업예약. 
	 *
	 * @param schedulingJob   Schedule에 등록되는 Job (Quartz의 Job을 상속받은 WSRMJob interface를 구현한 객체) 
	 * @param params 			   Job에 전달되는 파라메터
	 * @param startTime          Job 작업시작 시간
	 * @param endTime             Job 작업종료 시간
	 * @param repeatInterval       Job 작업의 주기
	 * @param repeatCount       Job 작업의 반복횟수
	 * @param jobType              Job 작업의 구분값
	 * 
	 * @return  작업예약된  ScheduleInfo 객체  
	 */	
	ScheduleInfo addSchedule(WSRMJob schedulingJob, HashMap params, Date startTime, Date endTime, long repeatInterval,
			int repeatCount, int jobType);

	/**
     * 작업성 JOB을 스케쥴러에 등록한다.   
     */
	ScheduleInfo addSchedule(WSRMJob schedulingJob, HashMap params, Date startTime, Date endTime, long repeatInterval,
			int repeatCount, int jobType, String jobTriggerGrp);
	
	
	
	/**
	 *  ScheduleManager에 등록된 작업 삭제.
	 *
	 * @param jobName   작업이름(Quartz에서 사용하는 Job Name)
	 * @param jobGroupName 작업 GROUP이름(Quartz에서 사용하는 Job Group Name)
	 * @return 삭제 결과
	 */	
	boolean removeSchedule(String jobName, String jobGroupName);
	
	
	/**
	 * ScheduleManager에 등록된 작업 정보 return.
	 *
	 * @param jobName  작업이름(Quartz에서 사용하는 Job Name)
	 * @param jobGroupName 작업 GROUP이름(Quartz에서 사용하는 Job Group Name)
	 * @return 등록된 ScheduleInfo 객체
	 */	
	ScheduleInfo getSchedule(String jobName, String jobGroupName);
	
	
	/**
	 * ScheduleManager에 등록된 특정작업을 변경한다.
	 * @param schedule 변경될 스케쥴링객체
	 * @return
	 */
	boolean setSchedule(ScheduleInfo schedule);
	
	
	/**
	 * ScheduleManager에 등록된 특정 Trigger에 속한 job 목록을 반환
	 * @param triggerGroupName
	 * @return
	 */
	List getScheduleList(String triggerGroupName);
	
	
	/**
	 * ScheduleManager에 등록된 모든 작업정보
	 * @return SchedulerList SchedulerInfo 객체를 담은 List 리턴
	 */
	List getScheduleListAll();
	
	
	/**
	 * 작업을 일시 중지한다. 
	 * @param jobName
	 * @param jobGroupName
	 * @return 작업일시중지의 성공실패
	 */
	boolean pauseSchedule(String jobName, String jobGroupName);
	
	
	/**
	 * 작업을 다시 실행한다.
	 * @param jobName
	 * @param groupName
	 * @return
	 */
	boolean resumeSchedule(String jobName, String groupName);
	
	
	/**
	 * 동일한 작업 그룹명 목록을 반환
	 * @return
	 */
	String[] getJobGroupNames();
	
	
	/**
	 * 작업명 목록을 반환
	 * @param JobGroupName
	 * @return
	 */
	String[] getJobNames(String JobGroupName);
	
	
	/**
	 * 작업 상태를 반환
	 * @param jobName
	 * @param jobGroupName
	 * @return ScheduleConstants의 STATE_* 값
	 */
	int getJobState(String jobName, String jobGroupName);
	
}
