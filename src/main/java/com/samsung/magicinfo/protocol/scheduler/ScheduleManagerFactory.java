package com.samsung.magicinfo.protocol.scheduler;

/**
 * ScheduleManager interface를 구현한 구현체를 반환하는 Factory
 * 서버별 작업을 위해 ScheduleManager의 Scheduler 생성이 필요한 작업을 진행한다. 
 *
 */
public class ScheduleManagerFactory {
	
	/**
	 * 서버별 Scheduler 생성
	 * @param schedulerType
	 * @return
	 */
	public static ScheduleManagerInterface getScheduleManager(String schedulerType) {
		ScheduleManagerInterface scheduleManger = null;
		// A null or unknown type falls through to the default ScheduleManager.
		if (ScheduleConstants.SCHEDULER_TYPE_RAMSTORE.equalsIgnoreCase(schedulerType)) {
			scheduleManger = RamStoreScheduleManager.getInstance();
		}		
		else if (ScheduleConstants.SCHEDULER_TYPE_NONCLUSTERED.equalsIgnoreCase(schedulerType)) {
			scheduleManger = NonClusteredScheduleManager.getInstance();
		}
		else {
			scheduleManger = ScheduleManager.getInstance();
		}		
		
		return scheduleManger;
	}
}
