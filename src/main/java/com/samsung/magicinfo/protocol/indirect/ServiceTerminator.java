/*
 * Scheduled job that runs when a registered request's wait time ends. It reads the message id from
 * the job's "parameters" map and calls timeout, which marks the devices that have not answered and
 * removes the request.
 */
package com.samsung.magicinfo.protocol.indirect;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.IndirectRequestContextNotFoundException;
import com.samsung.magicinfo.protocol.scheduler.WSRMJob;

import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * @brief 대기요청의 타임아웃을 위한 클래스
 */
public class ServiceTerminator implements WSRMJob {
	/* (non-Javadoc)
	 * @see com.samsung.magicinfo.protocol.scheduler.WSRMJob#execute(org.quartz.JobExecutionContext)
	 */
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		Logger logger = LoggingManagerV2.getLogger(ServiceTerminator.class);
		JobDetail jobdetail = context.getJobDetail();
		JobDataMap datamap = jobdetail.getJobDataMap();
		Map params = (Map) datamap.get("parameters");
		String messageId = (String) params.get(IndirectAddressingManager.PARAM_MESSAGEID);
		try {
			IndirectAddressingManager indirectAddressManager = IndirectAddressingManagerImpl.getInstance();
			indirectAddressManager.timeout(messageId);
		} catch (IndirectRequestContextNotFoundException e) {
			logger.debug(e);
		}
	}
}
