/*
 * Wraps three summary queries, two device counts and one media-type list, each logging any
 * exception. The counts return 0 on failure and also log "NO DATA FOUND" at info level whenever
 * the result is 0, whether the query failed or truly found nothing. The list query returns null on
 * failure.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;

import java.util.List;

import org.apache.logging.log4j.Logger;

public class SummaryStatisticsDao extends SqlSessionBaseDao<SummaryStatisticsDaoMapper> {
	
	Logger logger = LoggingManagerV2.getLogger(SummaryStatisticsDao.class);

    /**
     * A failed query logs the error and then, since the count stays 0, also the no-data message.
     */
    public int getTotalDeviceNumber() {
        int total_device_number =0;
        try {
        	total_device_number = getMapper().getTotalDeviceNumber();
        } catch (Exception e) {
            logger.error("", e);
        }
        if (total_device_number == 0) {
            logger.info("NO DATA FOUND");
        }
        return total_device_number;
    }
    
    /**
     * Same zero-count handling as getTotalDeviceNumber, for the approved-device count.
     */
    public int getApprovedDeviceNumber() {
        int approved_device_number = 0;
        try {
        	approved_device_number= getMapper().getApprovedDeviceNumber();
        } catch (Exception e) {
            logger.error("", e);
        }
        if (approved_device_number == 0) {
            logger.info("NO DATA FOUND");
        }
        return approved_device_number;
    }
	
    /**
     * No zero check here; null is returned only when the query throws.
     */
    public List<Object> getMediaTypeNCount(){
        List<Object>  device_list = null;
        try {
        	device_list = getMapper().getMediaTypeNCount();
        } catch (Exception e) {
            logger.error("", e);
        }
        return device_list;
    }
}
