/*
 * Gives monitoring code one method per query over the MyBatis mapper MonitoringManagerDAOMapper.
 * Each method gets the mapper through getMapper(), forwards its arguments and returns the result
 * unchanged. A few methods add arguments the caller never sees. The four fault queries always pass
 * the state code "02". getConnectionInfoByStatRequestTime builds a map of device-type constants.
 * The DAO declares no fields of its own, so any session handling lives in the base class or comes
 * in through the constructor.
 */
package com.samsung.magicinfo.framework.monitoring.dao;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class MonitoringManagerDAO extends SqlSessionBaseDao<MonitoringManagerDAOMapper>{
	
	/**
	 * Leaves session handling to the base class. The second constructor instead passes the
	 * caller's SqlSession to the base class, so this DAO's queries run on that session.
	 */
	public MonitoringManagerDAO(){
		super();
	}
	
	public MonitoringManagerDAO(SqlSession session) {
		super(session);
	}

	
	/**
	 * The overloads share one name here but call two mapper methods, getConnectionInfo and
	 * getConnectionInfoByDeviceId. The program, message and job lookups below follow the same
	 * pattern.
	 */
	public List getConnectionInfo() throws SQLException {
		return getMapper().getConnectionInfo();
	}
	
	public List getConnectionInfo(String deviceId) throws SQLException {
		return getMapper().getConnectionInfoByDeviceId(deviceId);
	}
	
	public String getTimeOfLastConnectionEntry() throws SQLException{		
			return getMapper().getTimeOfLastConnectionEntry();
	}	
	public List getConnectionInfoByMdcUpdateTime(int minInterval, int limit) throws SQLException {	
			return getMapper().getConnectionInfoByMdcUpdateTime(minInterval, limit);
	}
	
	/**
	 * No timestamp is passed in, so the mapped statement must supply the new update time for the
	 * given device.
	 */
	public void setMdcUpdateTimebyDeviceId(String deviceId) throws SQLException {	
			getMapper().setMdcUpdateTimebyDeviceId(deviceId);
	}
	
	/**
	 * The state argument is fixed at "02" here and also in faultStatusList, getFaultStatusList and
	 * getFaultStatusCount, so callers cannot query another state. Changing the state means editing
	 * all four methods.
	 */
	public long faultStatus() throws SQLException {
		return getMapper().faultStatus("02");
	}
	
	public List faultStatusList() throws SQLException {
		return getMapper().faultStatusList("02");
	}
	
	public List getNonApprovalStatus() throws SQLException {
		return getMapper().getNonApprovalStatus();
	}
	
	public List getProgramIdbyDeviceGroup() throws SQLException {
		return getMapper().getProgramIdbyDeviceGroup();
	}
	
	/**
	 * The int group id widens to the long the mapper declares, so any int passes through
	 * unchanged.
	 */
	public List getProgramIdbyDeviceGroup(int groupId) throws SQLException {
		return getMapper().getProgramIdbyDeviceGroupAndGroupId(groupId);
	}
	
	public List getProgramIdbyVwlConsoleDevice() throws SQLException{
		return getMapper().getProgramIdbyVwlConsoleDevice();
	}
	
	public List getMessageIdbyDeviceGroup() throws SQLException {
		return getMapper().getMessageIdbyDeviceGroup();
	}
	
	public List getMessageIdbyDeviceGroup(int groupId) throws SQLException {
		return getMapper().getMessageIdbyDeviceGroupAndGroupId(groupId);
	}
	
	public List getJobIdbyDeviceGroup() throws SQLException {
		return getMapper().getJobIdbyDeviceGroup();
	}
	
	public List getJobIdbyDeviceGroup(String deviceId, int groupId) throws SQLException{
		return getMapper().getJobIdbyDeviceGroupByDeviceIdAndGroupId(deviceId, groupId);
	}
	
	public List getApprovedDeviceList() throws SQLException{
		return getMapper().getApprovedDeviceList();
	}
	
	@Deprecated
	public List getNonApprovedDeviceList() throws SQLException{
		return getMapper().getNonApprovedDeviceList();
	}
	
	@Deprecated
	public int getNonApprovedDeviceCount() throws SQLException{
		return getMapper().getNonApprovedDeviceCount();
	}	
	
	
	public List getFaultStatusList() throws SQLException {
		return getMapper().getFaultStatusList("02");
	}
	public List getAlarmStatusList() throws SQLException {
		return getMapper().getAlarmStatusList();
	}
	
	/**
	 * Builds a new map on each call that holds nine device-type constants and passes it as the
	 * constants parameter. The mapped SQL can then compare device types against these values by
	 * key, such as constants.TYPE_SOC, instead of using literals. Every value is a literal string
	 * except TYPE_VERSION_2_0, which comes from CommonDataConstants. A new type the SQL should see
	 * needs a new key here.
	 */
	public List getConnectionInfoByStatRequestTime(int minInterval, int limit) throws SQLException {	
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("TYPE_PREMIUM", "iPLAYER");
		map.put("TYPE_SOC", "SPLAYER");
		map.put("TYPE_APLAYER", "APLAYER");
		map.put("TYPE_WPLAYER", "WPLAYER");
		map.put("TYPE_SOC4", "S4PLAYER");
		map.put("TYPE_VERSION_2_0", CommonDataConstants.TYPE_VERSION_2_0);
		map.put("TYPE_SIGNAGE", "SIGNAGE");
		map.put("TYPE_LEDBOX", "LEDBOX");
		map.put("TYPE_FLIP", "FLIP");
		return getMapper().getConnectionInfoByStatRequestTime(map, minInterval, limit);
	}
	
	@Deprecated
	public void setStatRequestTimeByDeviceId(String deviceId) throws SQLException {	
			getMapper().setStatRequestTimeByDeviceId(deviceId);
	}	
	
	/**
	 * The count methods differ by scope. These take a list of organizations or a single
	 * organization, while the GroupPermission variants below take a user id instead.
	 * deviceTypeVersion is a boxed Float, so a null can be passed through.
	 */
	public int getConnectionFromDBInfo(List<String> organizations, String deviceType, Float deviceTypeVersion) throws SQLException{
		return getMapper().getConnectionFromDBInfo(organizations, deviceType, deviceTypeVersion);
	}
	
	public int getDeviceCount(String organization, String deviceType) throws SQLException{
		return getMapper().getDeviceCount(organization, deviceType);
	}	
	
	public int getConnectionFromDBInfoGroupPermission(String userId, String deviceType, Float deviceTypeVersion) throws SQLException{
		return getMapper().getConnectionFromDBInfoGroupPermission(userId, deviceType, deviceTypeVersion);
	}
	
	public int getDeviceCountGroupPermission(String userId, String deviceType) throws SQLException{
		return getMapper().getDeviceCountGroupPermission(userId, deviceType);
	}			
	public int getNonApprovalStatusCount(String deviceType) throws SQLException {
		return getMapper().getNonApprovalStatusCount(deviceType);
	}
	
	public Long getFaultStatusCount(String organization) throws SQLException {
		return getMapper().getFaultStatusCount(organization, "02");
	}

	public Long getAlarmStatusCount(String organization) throws SQLException {
		return getMapper().getAlarmStatusCount(organization);
	}

	public List<String> getConnectedDeviceId(String organization) throws SQLException {
		return getMapper().getConnectedDeviceId(organization);
	}
	
	public int getDeviceCountByOrgList(List<String> organizations) throws SQLException {
		return getMapper().getDeviceCountByOrgList(organizations);
	}
	
	public int addStatisticsDeviceConnect(Timestamp time, long connect, long error, long warning, long organization_id) throws SQLException{
		return getMapper().addStatisticsDeviceConnect(time, connect, error, warning, organization_id);
	}	
	
	public List getStatisticsDeviceConnect(Timestamp date, long root_group_id) throws SQLException{
		return getMapper().getStatisticsDeviceConnect(date, root_group_id);
	}
	
	/**
	 * The Timestamp is a cutoff passed straight through, and the mapped statement decides which
	 * rows count as old.
	 */
	public int deleteOldStatisticsDeviceData(Timestamp time)throws SQLException{
		return getMapper().deleteOldStatisticsDeviceData(time);
	}

}
