/*
 * Quartz job that asks DeviceNocManager to update diagnostics and logs any failure without
 * rethrowing it.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class NocUpdateJob implements Job{
	Logger logger = LoggingManagerV2.getLogger(NocUpdateJob.class);
	DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
	/**
	 * Both singletons are fetched when Quartz creates the job instance, not on each run.
	 */
	DeviceNocManager service = DeviceNocManagerImpl.getInstance();
	
	public void execute(JobExecutionContext context) throws JobExecutionException{
		logger.info("[MagicInfo_NocUpdateJob] Noc update Job Start");
		try{
			// A false result and a thrown exception are both logged as failure, and neither
			// reaches Quartz as a JobExecutionException. A null result throws on unboxing and is
			// handled by the catch.
			Boolean result = service.thingworxUpdateDiagnostics();
			if(!result){
				logger.info("[MagicInfo_NocUpdateJob]Noc update Job Failed");
			}
			
		}catch(Exception e){
			logger.info("[MagicInfo_NocUpdateJob]Noc update Job Failed");
			logger.error("",e);
			
		}
	}
	
}
