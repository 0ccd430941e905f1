/*
 * Reads device error statistics from the database for reports and charts by delegating to
 * DeviceErrorStatisticsDaoMapper, which the base class hands out through getMapper(). All methods
 * but getFaultList and getDistinctErrorType take start and end day strings in the yyyy-mm-dd form
 * that Timestamp.valueOf accepts. They widen these to an inclusive window from 00:00:00 of the
 * first day to 23:59:59 of the last, and pass that window to the mapper method of the same name,
 * along with a device id, event name, group name or error type where one is given. Any exception
 * from the mapper call is logged and swallowed, so callers get null for lists and entities and 0
 * for counts. The only field is the logger, so the calls share no state and need no particular
 * order.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodNTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodTypeErrorStackEntity;

import java.sql.Timestamp;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Typing the base class with the mapper interface makes getMapper() return
 * DeviceErrorStatisticsDaoMapper, so each wrapper calls its query directly with no cast.
 */
public class DeviceErrorStatisticsDao extends
		SqlSessionBaseDao<DeviceErrorStatisticsDaoMapper> {

	/**
	 * Shared by every method; each catch block logs with an empty message, so the stack trace is
	 * the only record of which query failed.
	 */
	Logger logger = LoggingManagerV2
			.getLogger(DeviceErrorStatisticsDao.class);

	/**
	 * Returns the mapper's untyped fault list with no date filter, or null if the call throws.
	 */
	@Deprecated
	public List getFaultList() {
		List result = null;

		try {
			// The mapper is fetched inside the try block, so a failure to obtain one is also
			// caught and logged rather than thrown to the caller.
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result = mapper.getFaultList();
		} catch (Exception ex) {
			logger.error("", ex);
		}

		return result;
	}
	
	/**
	 * Error rows for one device over the inclusive day range; device_id reaches the SQL under the
	 * key deviceId. Passing the same day as start and end gives a window of 86,399 seconds,
	 * 00:00:00 through 23:59:59.
	 */
	public List<PeriodErrorEntity> getPeriodErrorDataForADevice(String start_date, String end_date, String device_id){
		List<PeriodErrorEntity> result = null;
		// The conversion runs before the try block, so a null date (which concatenates to "null
		// 00:00:00") or any string Timestamp.valueOf cannot parse throws IllegalArgumentException
		// straight to the caller instead of being logged.
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		// Appending 23:59:59 makes end_date inclusive of its whole day up to that second; the
		// bound itself carries no fraction of a second.
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result = mapper.getPeriodErrorDataForADevice(startDate, endDate, device_id);
		} catch (Exception e) {
			// With the exception swallowed, result stays null; MyBatis returns an empty list when
			// no rows match, so null here means the query failed rather than found nothing.
			logger.error("", e);
		}
		return result;
	}
	
	/**
	 * Error rows across all devices for the inclusive day range, with the same date conversion and
	 * null-on-failure rules as the single-device form.
	 */
	public List<PeriodErrorEntity> getPeriodErrorData(String start_date, String end_date){
		List<PeriodErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getPeriodErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}

	/**
	 * Same window and failure handling as getPeriodErrorData, calling the mapper's VWL query
	 * instead.
	 */
	public List<PeriodErrorEntity> getVWLPeriodErrorData(String start_date, String end_date){
		List<PeriodErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getVWLPeriodErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}

	/**
	 * Per-type error rows for a single device, mapped to PeriodTypeErrorEntity; a bad date string
	 * throws before the query, while a query failure returns null.
	 */
	public List<PeriodTypeErrorEntity> getPeriodTypeErrorDataForADevice(String start_date, String end_date, String device_id){
		List<PeriodTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getPeriodTypeErrorDataForADevice(startDate, endDate, device_id);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}
	
	/**
	 * Per-type error rows for all devices in the inclusive day range, or null if the mapper call
	 * throws.
	 */
	public List<PeriodTypeErrorEntity> getPeriodTypeErrorData(String start_date, String end_date){
		List<PeriodTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getPeriodTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}		
		return result_list;
	}

	/**
	 * UVM form of getPeriodTypeErrorData, with the same date window and null-on-failure result.
	 */
	public List<PeriodTypeErrorEntity> getUVMPeriodTypeErrorData(String start_date, String end_date){
		List<PeriodTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getUVMPeriodTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}		
		return result_list;
	}

	/**
	 * VWL form of getPeriodTypeErrorData, with the same date window and null-on-failure result.
	 */
	public List<PeriodTypeErrorEntity> getVWLPeriodTypeErrorData(String start_date, String end_date){
		List<PeriodTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getVWLPeriodTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}		
		return result_list;
	}

	/**
	 * Returns PeriodNTypeErrorEntity rows for one device; device_id is bound as deviceId and the
	 * window is widened to whole days as in the other methods.
	 */
	public List<PeriodNTypeErrorEntity> getPeriodNTypeErrorDataForADevice(String start_date, String end_date, String device_id){
		List<PeriodNTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getPeriodNTypeErrorDataForADevice(startDate, endDate, device_id);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}
	
	/**
	 * All-device form of getPeriodNTypeErrorDataForADevice; null when the query throws.
	 */
	public List<PeriodNTypeErrorEntity> getPeriodNTypeErrorData(String start_date, String end_date){
		List<PeriodNTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getPeriodNTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}

	/**
	 * UVM form of getPeriodNTypeErrorData, with identical date handling.
	 */
	public List<PeriodNTypeErrorEntity> getUVMPeriodNTypeErrorData(String start_date, String end_date){
		List<PeriodNTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getUVMPeriodNTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}

	/**
	 * VWL form of getPeriodNTypeErrorData, with identical date handling.
	 */
	public List<PeriodNTypeErrorEntity> getVWLPeriodNTypeErrorData(String start_date, String end_date){
		List<PeriodNTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getVWLPeriodNTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}

	/**
	 * Error count per device group over the inclusive day range. Same date format and exception
	 * rules as getPeriodErrorData.
	 */
	public List<PeriodGroupErrorEntity> getPeriodGroupErrorData(String start_date, String end_date){
		List<PeriodGroupErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getPeriodGroupErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}

	/**
	 * UVM counterpart of getPeriodGroupErrorData.
	 */
	public List<PeriodGroupErrorEntity> getUVMPeriodGroupErrorData(String start_date, String end_date){
		List<PeriodGroupErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getUVMPeriodGroupErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}

	/**
	 * VWL counterpart of getPeriodGroupErrorData.
	 */
	public List<PeriodGroupErrorEntity> getVWLPeriodGroupErrorData(String start_date, String end_date){
		List<PeriodGroupErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getVWLPeriodGroupErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}

	/**
	 * Group-and-type error rows over the inclusive day range; null when the mapper call throws.
	 */
	public List<PeriodGroupTypeErrorEntity> getPeriodGroupTypeErrorData(String start_date, String end_date){
		List<PeriodGroupTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getPeriodGroupTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}
	
	/**
	 * UVM form of getPeriodGroupTypeErrorData, with identical date handling.
	 */
	public List<PeriodGroupTypeErrorEntity> getUVMPeriodGroupTypeErrorData(String start_date, String end_date){
		List<PeriodGroupTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getUVMPeriodGroupTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;		
	}
	
	/**
	 * Deprecated VWL form; it still converts the range and queries exactly like the other
	 * group-type methods.
	 */
	@Deprecated
	public List<PeriodGroupTypeErrorEntity> getVWLPeriodGroupTypeErrorData(String start_date, String end_date){
		List<PeriodGroupTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getVWLPeriodGroupTypeErrorData(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * Fetches one PeriodGroupTypeErrorEntity for a single event name and group name in the window.
	 * The local is named result_list but holds one entity, which is null when no row matches or
	 * when the call throws.
	 */
	public PeriodGroupTypeErrorEntity getGroupTypeErrorChartData(String start_date, String end_date, String event_name, String group_name){
		PeriodGroupTypeErrorEntity result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			
			// A single-object mapper return makes MyBatis expect at most one row, so several
			// matching rows raise an exception; this catch logs it and leaves null.
			result_list = getMapper().getGroupTypeErrorChartData(startDate, endDate, event_name, group_name);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * UVM form of getGroupTypeErrorChartData; returns one entity or null under the same rules.
	 */
	public PeriodGroupTypeErrorEntity getUVMGroupTypeErrorChartData(String start_date, String end_date, String event_name, String group_name){
		PeriodGroupTypeErrorEntity result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			
			result_list = getMapper().getUVMGroupTypeErrorChartData(startDate, endDate, event_name, group_name);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * Deprecated VWL form of the chart lookup, with the same single-row and null rules.
	 */
	@Deprecated
	public PeriodGroupTypeErrorEntity getVWLGroupTypeErrorChartData(String start_date, String end_date, String event_name, String group_name){
		PeriodGroupTypeErrorEntity result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			
			result_list = getMapper().getVWLGroupTypeErrorChartData(startDate, endDate, event_name, group_name);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}
	
	/**
	 * Takes no dates, so unlike the other query methods nothing can throw before the try block;
	 * returns the error type names, or null on failure.
	 */
	public List<String> getDistinctErrorType(){
		List<String> result_list = null;
		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getDistinctErrorType();
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * Error types present in the inclusive day range, as PeriodTypeErrorEntity rows.
	 */
	public List<PeriodTypeErrorEntity> getDistinctErrorTypeByPeriod(String start_date, String end_date){
		List<PeriodTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getDistinctErrorTypeByPeriod(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * Error type and date rows for the range, mapped to PeriodNTypeErrorEntity.
	 */
	public List<PeriodNTypeErrorEntity> getErrorTypeNDateByPeriod(String start_date, String end_date){
		List<PeriodNTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getErrorTypeNDateByPeriod(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * Dates within the range, returned as PeriodErrorEntity rows; null on failure.
	 */
	public List<PeriodErrorEntity> getDistinctDate(String start_date, String end_date){
		List<PeriodErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getDistinctDate(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * Same window as getDistinctDate, but the rows are mapped to PeriodTypeErrorStackEntity.
	 */
	public List<PeriodTypeErrorStackEntity> getDistinctDateForStack(String start_date, String end_date){
		List<PeriodTypeErrorStackEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getDistinctDateForStack(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * Group rows for the range; the UVM and VWL variants below differ only in the mapper query
	 * they call.
	 */
	public List<PeriodGroupTypeErrorEntity> getDistinctGroup(String start_date, String end_date){
		List<PeriodGroupTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getDistinctGroup(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}
	
	public List<PeriodGroupTypeErrorEntity> getDistinctUVMGroup(String start_date, String end_date){
		List<PeriodGroupTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getDistinctUVMGroup(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}
	
	/**
	 * Deprecated VWL group list, with the same date and failure handling.
	 */
	@Deprecated
	public List<PeriodGroupTypeErrorEntity> getDistinctVWLGroup(String start_date, String end_date){
		List<PeriodGroupTypeErrorEntity> result_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			DeviceErrorStatisticsDaoMapper mapper = getMapper();
			result_list = mapper.getDistinctVWLGroup(startDate, endDate);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;	
	}
	
	/**
	 * Counts errors of one error_type in the inclusive window. The result starts at 0 and stays
	 * there when the query throws, so 0 means either no matching errors or a failed query, and
	 * callers cannot tell which.
	 */
	public int getErrorCount(String start_date, String end_date, String error_type){
		int result = 0;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			result = getMapper().getErrorCount(startDate, endDate, error_type);
		} catch (Exception e) {
			logger.error("", e);
		}

		return result;
	}

	/**
	 * Counts all errors for one device in the window; device_id is bound as deviceId, and the same
	 * 0-on-failure rule as getErrorCount applies.
	 */
	public int getErrorCountForADevice(String start_date, String end_date, String device_id){
		int result = 0;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			result = getMapper().getErrorCountForADevice(startDate, endDate, device_id);
		} catch (Exception e) {
			logger.error("", e);
		}

		return result;
	}
	
}
