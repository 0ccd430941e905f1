/*
 * Declares the MyBatis mapper that ActivationDao gets from getMapper(); each DAO method forwards
 * its arguments here, and each @Param name is the key the mapped statement reads.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.ActivationEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivationDaoMapper {

	int addActivationInfo(@Param( "entity" ) ActivationEntity entity) throws SQLException;

	int updateExipredDate(@Param("targetActivationCode") String targetActivationCode, @Param("expiredDate") Timestamp expiredDate) throws SQLException;

	int deleteActivationInfo(@Param("targetActivationCode") String targetActivationCode) throws SQLException;

	int restoreActivationInfo(@Param("targetActivationCode") String targetActivationCode) throws SQLException;

	int removeActivationInfo(@Param("targetActivationCode") String targetActivationCode) throws SQLException;
	
	/**
	 * Backs the Long overload of ActivationDao.removeActivationInfo, which deletes by organization
	 * id.
	 */
	int removeActivationInfoByOrganId(@Param("organId") Long organId) throws SQLException;

	ActivationEntity getActivationInfo(@Param("targetactivationCode") String targetactivationCode) throws SQLException;

	/**
	 * ActivationDao passes startPos already reduced by one, so position 1 arrives as 0, and
	 * upper-cases sortColumn and sortOrder, which may be null.
	 */
	List<ActivationEntity> getActivationListPage(@Param("searchText") String searchText,
													@Param("sortColumn") String sortColumn,
													@Param("sortOrder") String sortOrder,
													@Param("startPos") int startPos,
													@Param("pageSize") int pageSize) throws SQLException;

	/**
	 * ActivationDao treats a result of 0 as a new code; any other value gives false.
	 */
	long isNewActivationCode(@Param("activationCode") String activationCode) throws SQLException;

	long getActivationListCnt(@Param("searchText") String searchText) throws SQLException;
	
	List<ActivationEntity> getActivationListbyOrganId(@Param("organId") Long organId) throws SQLException;
}
