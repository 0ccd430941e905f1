/*
 * Wraps each query of the schedule-statistics mapper obtained through getMapper() in a method of
 * the same name that catches any exception, logs it and returns a fallback in its place. The
 * fallback is null for the parameterless entity-list queries, an empty ArrayList for the
 * string-list queries and 0 for the counts, so a caller sees a failed query as no data. Date-range
 * methods take day strings and widen them into Timestamps that run from the first second of the
 * start day to the last whole second of the stop day before calling the mapper. No state is kept
 * between calls apart from the shared logger.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.statistics.entity.schedule.GroupScheduleEntity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ScheduleStatisticsDao extends SqlSessionBaseDao<ScheduleStatisticsDaoMapper> {
	
	/**
	 * Shared by every method here; each catch logs the exception with an empty message, so only
	 * the stack trace identifies the failing query.
	 */
	Logger logger = LoggingManagerV2.getLogger(ScheduleStatisticsDao.class);
		
	/**
	 * Returns a raw List whose element type is set by the mapped statement, and returns null if
	 * the query throws.
	 */
	public List getFaultList() {
		List object = null;
		try {
			object = getMapper().getFaultList();
		} catch (Exception e) {
			logger.error("", e);
		}
		return object;
	}
	
	public List<GroupScheduleEntity> getGroupNScheduleData() {
	    // Starts as null, so on failure the caller receives null rather than an empty list, unlike
	    // the string-list methods further down.
	    List<GroupScheduleEntity> result_list = null;
	    try {
	    	result_list = getMapper().getGroupNScheduleData();
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result_list;
	}
	
	public List<GroupScheduleEntity> getUVMGroupNScheduleData() {
		 List<GroupScheduleEntity> result_list = null;
		    try {
		    	result_list = getMapper().getUVMGroupNScheduleData();
		    } catch (Exception e) {
		        logger.error("", e);
		    }
		    return result_list;
	}

	/**
	 * Still forwards to the mapper like its siblings, with the same null result on failure.
	 */
	@Deprecated
	public List<GroupScheduleEntity> getVWLGroupNScheduleData() {
		 List<GroupScheduleEntity> result_list = null;
		    try {
		    	result_list = getMapper().getVWLGroupNScheduleData();
		    } catch (Exception e) {
		        logger.error("", e);
		    }
		    return result_list;
	}
	
	public List<String> getGruoupScheduleData(String start_date,String stop_date,int group_id) {
        // Pre-set to an empty list so an exception yields an empty result; a successful call
        // replaces it with the mapper's own list.
        List<String> result_list = new ArrayList<String>();
		// Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss, so start_date must be a bare
		// day; appending the time turns day D into D 00:00:00. These parses sit outside the try,
		// so a malformed or null string (which becomes "null 00:00:00") throws
		// IllegalArgumentException to the caller instead of being logged.
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		// The stop day becomes D 23:59:59, so a range whose start and stop are the same day covers
		// that whole day.
		Timestamp endDate = Timestamp.valueOf(stop_date+" 23:59:59");		
	    try {
	    	result_list = getMapper().getGruoupScheduleData(startDate, endDate, group_id);
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result_list;
	}
	
	/**
	 * Same day-to-Timestamp widening and empty-list fallback as getGruoupScheduleData, sent to the
	 * UVM variant of the query.
	 */
	public List<String> getUVMGruoupScheduleData(String start_date,String stop_date,int group_id) {
        List<String> result_list = new ArrayList<String>();
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(stop_date+" 23:59:59");		
	    try {
	    	result_list = getMapper().getUVMGruoupScheduleData(startDate, endDate, group_id);
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result_list;
	}
	
	/**
	 * Filters by a device id string instead of a group id; the parse and fallback rules match the
	 * group-based methods above.
	 */
	public List<String> getVWLConsoleScheduleData(String start_date,String stop_date,String device_id) {
        List<String> result_list = new ArrayList<String>();
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(stop_date+" 23:59:59");		
	    try {
	    	result_list = getMapper().getVWLConsoleScheduleData(startDate, endDate, device_id);
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result_list;
	}
	
	/**
	 * Takes no date range, so only the group id reaches the query; a failure returns an empty
	 * list.
	 */
	public List<String> getNonDefaultGroupScheduleData(int group_id) {
        List<String> result_list = new ArrayList<String>();
	    try {
	    	result_list = getMapper().getNonDefaultGroupScheduleData(group_id);
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result_list;
	}
	
	public List<String> getNonDefaultUVMGroupScheduleData(int group_id) {
        List<String> result_list = new ArrayList<String>();
	    try {
	    	result_list = getMapper().getNonDefaultUVMGroupScheduleData(group_id);
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result_list;
	}
	
	public List<String> getNonDefaultVWLGroupScheduleData(String device_id) {
        List<String> result_list = new ArrayList<String>();
	    try {
	    	result_list = getMapper().getNonDefaultVWLGroupScheduleData(device_id);
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result_list;
	}

	/**
	 * Returns 0 both when the query throws and when it really counts nothing; callers cannot tell
	 * these cases apart.
	 */
	public int getTotalGroupNumber() {
        int result = 0;
	    try {
	    	result = getMapper().getTotalGroupNumber();
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result;
	}
	
	public int getTotalUVMGroupNumber() {
        int result = 0;
	    try {
	    	result = getMapper().getTotalUVMGroupNumber();
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result;
	}
	
	public int getTotalVWLGroupNumber() {
        int result = 0;
	    try {
	    	result = getMapper().getTotalVWLGroupNumber();
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result;
	}
	
	public int getScheduleIncludeGroupNumber() {
        int result = 0;
	    try {
	    	result = getMapper().getScheduleIncludeGroupNumber();
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result;
	}
	
	public int getScheduleIncludeUVMGroupNumber() {
        int result = 0;
	    try {
	    	result = getMapper().getScheduleIncludeUVMGroupNumber();
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result;
	}
	
	public int getScheduleIncludeVWLGroupNumber() {
        int result = 0;
	    try {
	    	result = getMapper().getScheduleIncludeVWLGroupNumber();
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result;
	}
	
	/**
	 * Uses the same whole-day bounds as the list queries, with parsing also outside the try, and
	 * returns 0 on failure.
	 */
	public int countDeployedSchedule(String start, String stop, int groupId){
        int result = 0;
		Timestamp startDate = Timestamp.valueOf(start+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(stop+" 23:59:59");		
	    try {
	    	result = getMapper().countDeployedSchedule(startDate, endDate, groupId);
	    } catch (Exception e) {
	        logger.error("", e);
	    }
	    return result;
	}
}
