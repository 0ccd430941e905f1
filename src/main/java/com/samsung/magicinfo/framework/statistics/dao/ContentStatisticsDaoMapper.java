/*
 * Declares the MyBatis mapper used by ContentStatisticsDao. Each argument reaches its statement
 * under its @Param name, and every method declares SQLException.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.content.ContentCodeMediaEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentStorageEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ContentStatisticsDaoMapper {

	/**
	 * The whole orgList is bound as one parameter named orgList.
	 */
	public List<ContentTypeEntity> getRegisteredContentListByPeriod(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("orgList") List<UserGroup> orgList) throws SQLException;
	
	public List<ContentTypeEntity> getDistinctDateByPeriod(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate") Timestamp endDate) throws SQLException;

	public List<ContentTypeEntity> getTotalRegisteredContent(@Param("org_id")int org_id) throws SQLException;

	public List<Object> getFileTypeNCount() throws SQLException;
	
	public List<ContentCodeMediaEntity> getMediaTypeList() throws SQLException;
	
	/**
	 * Returns a raw List, so element types are not checked at compile time.
	 */
	public List getFileTypeList(@Param("media_type") String media_type) throws SQLException;

	public String getMediaTypeCode(@Param("media_type_name") String media_type_name) throws SQLException;
	
	public String getMediaTypeName(@Param("media_type_code") String media_type_code) throws SQLException;
	
	public String getMediaTypeByFileType(@Param("file_type") String file_type) throws SQLException;
	
	/**
	 * Returns a boxed Long, so the result can be null; ContentStatisticsDao turns null into 0.
	 */
	public Long getAllContentSizeByUserId(@Param ("user_id")String user_id) throws SQLException;

	/**
	 * The Java name orgId is bound as org_id and passed as a String.
	 */
	public List<ContentStorageEntity> getContentStorageUsageList(@Param("org_id") String orgId) throws SQLException;
	
}
