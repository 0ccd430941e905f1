/*
 * Plain value object describing one scheduled job: its Quartz job name and group, start and finish
 * dates, cycle, maxCount and an optional parameter map. It is passed to ScheduleManagerInterface
 * callers and read back from them. Every field has a plain getter and setter, and none of them
 * copies or checks its value.
 */
package com.samsung.magicinfo.protocol.scheduler;

import java.util.Date;
import java.util.Map;

/**
 * ScheduleManager에 등록된 스케쥴 정보 List를 반환하는 List 엘리먼트.
 *
 */
public class ScheduleInfo {

	private String jobName;

	private String jobGroupName;

	/**
	 * Stored by reference through the constructor and setter, so a later change to the caller's
	 * Date object shows here too.
	 */
	private Date startDate;
	
	private Date finishDate;
	
	private long cycle;
	
	private int maxCount;
	
	/**
	 * Not set by the constructor; it stays null until setJobParams is called.
	 */
	@SuppressWarnings("rawtypes")
	private Map jobParams;
	
	/**
	 * Parameter order is name, group, start, finish, cycle, maxCount, and all values are stored as
	 * given, nulls included.
	 */
	@SuppressWarnings("rawtypes")
	public ScheduleInfo(String jobName, String jobGroupName, Date startDate, Date finishDate, long cycle, int maxCount) {
		this.jobName = jobName;
		this.jobGroupName = jobGroupName;
		this.startDate = startDate;
		this.finishDate = finishDate;
		this.cycle = cycle;
		this.maxCount = maxCount;
	}

	public long getCycle() {
		return cycle;
	}

	public void setCycle(long cycle) {
		this.cycle = cycle;
	}

	public Date getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobGroupName() {
		return jobGroupName;
	}

	public void setJobGroupName(String jobGroupName) {
		this.jobGroupName = jobGroupName;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@SuppressWarnings("rawtypes")
	public Map getJobParams() {
		return jobParams;
	}

	@SuppressWarnings("rawtypes")
	public void setJobParams(Map jobParams) {
		this.jobParams = jobParams;
	}


}
