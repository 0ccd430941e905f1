/*
 * Declares the MyBatis mapper that NewContentFrequencyStatisticsForChartDao calls. MyBatis binds
 * each method to the mapped statement of the same name, and @Param names each argument for that
 * statement. Chart queries take arrays of content and device IDs plus a unit, an isThis flag or a
 * Timestamp range. The remaining methods work on POP file history tables addressed by tableNo and
 * on mapping info keyed by date. Only the methods up to cntPOPFileHistoryMappingInfo declare
 * SQLException.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.ProofOfPlayReceiveHistoryEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.NewContentFrequencyEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Reached through getMapper(), or through getMapper(session) inside the DAO's transactional
 * update. The DAO wrappers mostly return these results unchanged.
 */
public interface NewContentFrequencyStatisticsForChartDaoMapper {

	/**
	 * unit arrives already normalized by the DAO to DAY, HOUR or SECOND.
	 */
	public List<NewContentFrequencyEntity> getYesterdayListBy(@Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList, @Param("unit") String unit) throws SQLException;
	/**
	 * isThis comes from the DAO unchanged. The month, quarter and year queries below all take it
	 * in the same position.
	 */
	public List<NewContentFrequencyEntity> getMonthListByMonth(@Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList, @Param("isThis") boolean isThis) throws SQLException;
	public List<NewContentFrequencyEntity> getMonthListByDow(@Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList, @Param("isThis") boolean isThis) throws SQLException;
	public List<NewContentFrequencyEntity> getQuarterListByQuarter(@Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList, @Param("isThis") boolean isThis) throws SQLException;
	public List<NewContentFrequencyEntity> getQuarterListByMonth(@Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList, @Param("isThis") boolean isThis) throws SQLException;
	public List<NewContentFrequencyEntity> getYearListByYear(@Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList, @Param("isThis") boolean isThis) throws SQLException;
	public List<NewContentFrequencyEntity> getYearListByQuarter(@Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList, @Param("isThis") boolean isThis) throws SQLException;
	/**
	 * startDate and endDate arrive as whole-day bounds: the start at 00:00:00 and the end at
	 * 23:59:59.
	 */
	public List<NewContentFrequencyEntity> getWeekListByHour(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList) throws SQLException;
	public List<NewContentFrequencyEntity> getWeekListByDay(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList) throws SQLException;
	public List<NewContentFrequencyEntity> getWeekListByWeek(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList) throws SQLException;
	/**
	 * unit arrives normalized in the same way, with "sec" already turned into SECOND.
	 */
	public List<NewContentFrequencyEntity> getCustomList(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("contentIdList") String[] contentIdList, @Param("deviceIdList") String[] deviceIdList, @Param("unit") String unit) throws SQLException;
	public boolean updatePOPFileHistoryMappingInfo(@Param("date") String date)throws SQLException;
	public String getPOPFileHistoryMappingInfoByDate(@Param("date") String date)throws SQLException;
	public boolean isExistPOPFileHistoryMappingInfo(@Param("date") String date)throws SQLException;
	public boolean isExistPOPFileHistoryTableByDeviceId(@Param("tableNo") String tableNo, @Param("deviceId") String deviceId)throws SQLException;
	public int cntPOPFileHistoryMappingInfo()throws SQLException;
	/**
	 * Returns a row count rather than a boolean; the DAO treats any value above zero as success.
	 * Neither this method nor any method after it declares SQLException.
	 */
	public int updatePOPFileHistory(@Param("deviceId") String deviceId, @Param("status") String status, @Param("tableNo") String tableNo, @Param("day") String day);
	/**
	 * constants is the map of device type names that the DAO builds in initPOPFileHistoryTable.
	 */
	public boolean initPOPFileHistoryTable(@Param("tableNo") String tableNo, @Param("constants") Map<String,Object> constants);
	public boolean initPOPFileHistoryTableByDeviceId(@Param("tableNo") String tableNo, @Param("deviceId") String deviceId);
	public int getCntNotReceviedByDate(@Param("tableNo") String tableNo, @Param("day") String day, @Param("orgName") String orgName);
	public int getCntReceviedSuccessByDate(@Param("tableNo") String tableNo, @Param("day") String day, @Param("orgName") String orgName);
	/**
	 * Declared with a raw Map, so the result's keys come from the statement's column names.
	 */
	public Map getOldestPOPFileHistoryMappingInfo();
	public boolean deleteOldestPOPFileMappingInfo(@Param("tableNo") String tableNo);
	public boolean deleteOldestPOPFileHistoryTable(@Param("tableNo") String tableNo);
	public boolean insertNewPOPFileMappingInfo(@Param("tableNo") String tableNo, @Param("tableDate") String tableDate);
	public String getNewPOPFileMappingInfo();
	/**
	 * orgName is the logged-in user's organization, or an empty string when the DAO finds no user
	 * container.
	 */
	public List<ProofOfPlayReceiveHistoryEntity> getMonthlyHistoryByTableNo(@Param("tableNo") String tableNo, @Param("orgName") String orgName);
	/**
	 * startPos and pageSize page the list. getAllCntReceviedSuccesDevice, called with the same
	 * filters, gives the total.
	 */
	public List<Map> getReceviedSuccesDeviceList(@Param("tableNo") String tableNo, @Param("day") String day, @Param("orgName") String orgName, @Param("startPos") int startPos, @Param("pageSize") int pageSize);
	public int getAllCntReceviedSuccesDevice(@Param("tableNo") String tableNo, @Param("day") String day, @Param("orgName") String orgName);
	/**
	 * approvalDate is an extra filter that the count query below also takes, so a page and its
	 * total can share it.
	 */
	public List<Map> getNotReceviedDeviceList(@Param("tableNo") String tableNo, @Param("day") String day, @Param("orgName") String orgName, @Param("approvalDate") Timestamp approvalDate, @Param("startPos") int startPos, @Param("pageSize") int pageSize);
	public int getAllCntNotReceviedDevice(@Param("tableNo") String tableNo, @Param("day") String day, @Param("orgName") String orgName, @Param("approvalDate") Timestamp approvalDate);
	public List<Map> getPOPFileHistoryTableList();
}
