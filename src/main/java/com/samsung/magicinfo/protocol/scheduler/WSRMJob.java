/*
 * Narrows Quartz's Job so that schedule managers accept only jobs of this type.
 */
package com.samsung.magicinfo.protocol.scheduler;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Keepalive의 Job은 WSRMJob 인터페이스를 상속한다.
 *
 */
public interface WSRMJob extends Job {
	
	public void execute(JobExecutionContext jec) throws JobExecutionException;
}
