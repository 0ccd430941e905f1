/*
 * MyBatis mapper for the datalink server and table tables; MyBatis binds each method by name to a
 * SQL statement, and each @Param name is the key that statement uses for its value. Methods fall
 * into groups: server create, read, update and delete, table info written and read through
 * DatalinkServerTableEntity, the same reads returning V2DatalinkServerTableEntity, and org mapping
 * rows. The DAO that calls this interface decides the order of multi-table work, such as removing
 * a server's map-org and info-server rows alongside the server itself.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerTableEntity;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerTableEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DatalinkServerDaoMapper {
	/**
	 * Returns the affected row count that MyBatis reports for the insert.
	 */
	int addDatalinkServer(@Param(value = "dlsEntity") DatalinkServerEntity dlsEntity) throws SQLException;
	/**
	 * Each of the four names is a separate binding, so the statement can filter on any mix of
	 * them; the result is a list of plain strings rather than entities.
	 */
	List<String> getDatalinkTableInfo(
			@Param(value = "datalinkName") String datalinkName,
			@Param(value = "datalinkServiceName") String datalinkServiceName,
			@Param(value = "datalinkDynaName") String datalinkDynaName,
			@Param(value = "datalinkTableName") String datalinkTableName) throws SQLException;
	/**
	 * Same filter as getDatalinkTableInfo plus an org; orgId is a String here, while
	 * addDatalinkTableToOrg takes it as an int.
	 */
	List<String> getDatalinkTableToOrgInfo(
			@Param(value = "orgId") String orgId,
			@Param(value = "datalinkName") String datalinkName,
			@Param(value = "datalinkServiceName") String datalinkServiceName,
			@Param(value = "datalinkDynaName") String datalinkDynaName,
			@Param(value = "datalinkTableName") String datalinkTableName) throws SQLException;
	Integer addDatalinkTableInfo(
			@Param(value = "dlktEntity") DatalinkServerTableEntity dlktEntity) throws SQLException;
	/**
	 * Reports the outcome as a Boolean rather than a row count.
	 */
	Boolean updateDatalinkTableInfo(
			@Param(value = "dlktEntity") DatalinkServerTableEntity dlktEntity) throws SQLException;
	/**
	 * The table entity and the org are bound separately, so one entity can be attached to several
	 * orgs by repeated calls.
	 */
	Integer addDatalinkTableToOrg(
			@Param(value = "orgId") int orgId,
			@Param(value = "dlktEntity") DatalinkServerTableEntity datalinkTableEntity) throws SQLException;
	/**
	 * Uses the same "dlktEntity" key as addDatalinkTableToOrg but carries the V2 model, so its
	 * statement reads that model's properties.
	 */
	Integer addV2DatalinkTableToOrg(
			@Param(value = "orgId") int orgId,
			@Param(value = "dlktEntity") V2DatalinkServerTableEntity datalinkTableEntity) throws SQLException;
	/**
	 * The server name is bound on its own beside the entity, rather than read from dlsEntity.
	 */
	int updateDatalinkServer(
			@Param(value = "dlsEntity") DatalinkServerEntity dlsEntity,				
			@Param(value = "serverName") String serverName) throws SQLException;
	int deleteDatalinkServer(
			@Param(value = "dlsEntity") DatalinkServerEntity dlsEntity) throws SQLException;
	/**
	 * Together with deleteDatalinkServer and the info-server delete below, these give one delete
	 * per table for a single server; the caller chooses the order and how many to run.
	 */
	int deleteDatalinkServerFromDatalinkMapOrgTable(
			@Param(value = "dlsEntity") DatalinkServerEntity dlsEntity) throws SQLException;
	int deleteDatalinkServerFromDatalinkInfoServerTable(
			@Param(value = "dlsEntity") DatalinkServerEntity dlsEntity) throws SQLException;
	/**
	 * Has no parameters, so whatever its statement matches is not narrowed to one server.
	 */
	int deleteAllDatalinkInfoServerTable( ) throws SQLException;
	int deleteAllDatalinkMapOrgTable( ) throws SQLException;
	/**
	 * This and the next three clear info-server or map-org rows by server name or by dyna name,
	 * one key for each method.
	 */
	int deleteDatalinkInfoServerTableByServer(@Param(value = "serverName") String serverName) throws SQLException;
	int deleteDatalinkInfoServerTableByDynaName(@Param(value = "dynaName") String dynaName) throws SQLException;
	int deleteDatalinkMapOrgTableByServer(@Param(value = "serverName") String serverName) throws SQLException;
	int deleteDatalinkMapOrgTableByDynaName(@Param(value = "dynaName") String dynaName) throws SQLException;
	/**
	 * Org ids in these lookups are Long, unlike the int and String org ids used by the add and
	 * lookup methods above.
	 */
	List<V2DatalinkServerTableEntity> getSelectedDatalinkServerTableByOrgId(
			@Param(value = "orgId") Long orgId) throws SQLException;
	List<V2DatalinkServerTableEntity> getSelectedDatalinkServerTableByOrgIdAndServerName(
			@Param(value = "orgId") Long orgId,
			@Param(value = "serverName") String serverName
			) throws SQLException;
	
	List<V2DatalinkServerTableEntity> getAllSelectedDatalinkServerTableByServer(
			@Param(value = "serverName") String serverName
			) throws SQLException;
	
	/**
	 * Same inputs as getSelectedV2DatalinkServerTableByOrgIdAndServer; the two differ only in the
	 * entity type they map rows into.
	 */
	List<DatalinkServerTableEntity> getSelectedDatalinkServerTableByOrgIdAndServer(
			@Param(value = "orgId") Long orgId,
			@Param(value = "serverName") String serverName
			) throws SQLException;
	List<V2DatalinkServerTableEntity> getSelectedV2DatalinkServerTableByOrgIdAndServer(
			@Param(value = "orgId") Long orgId,
			@Param(value = "serverName") String serverName
			) throws SQLException;
	/**
	 * Returns one entity, so the statement is expected to match at most one row for a dyna name
	 * and server pair.
	 */
	DatalinkServerTableEntity getTableInfoByDynaNameAndServerName(
			@Param(value = "dynaName") String dynaName,
			@Param(value = "serverName") String serverName
			) throws SQLException;
	List<DatalinkServerTableEntity> getAllDatalinkServerTableInfo(
			@Param(value = "serverName") String serverName) throws SQLException;
	List<V2DatalinkServerTableEntity> getAllV2DatalinkServerTableInfo(
			@Param(value = "serverName") String serverName) throws SQLException;
	
	/**
	 * Sort column and order are passed as strings, with startPos and pageSize bound for paging;
	 * getDatalinkServerListCnt takes the same server name filter, which gives the total for page
	 * counts.
	 */
	List<DatalinkServerEntity> getDatalinkServerListPage(		
			@Param(value = "serverName") String serverName,			
			@Param(value = "sortColumn") String sortColumn,
			@Param(value = "sortOrder") String sortOrder,
			@Param(value = "startPos") int startPos, 
			@Param(value = "pageSize") int pageSize) throws SQLException;
	int getDatalinkServerListCnt(
			@Param(value = "serverName") String serverName) throws SQLException;
	DatalinkServerEntity getDatalinkServerInfo(
			@Param(value = "serverName") String serverName) throws SQLException;
	/**
	 * Takes no parameters, so its statement decides on its own which org mapping rows change.
	 */
	int updateDatalinkTableToOrgInfo() throws SQLException;
}
