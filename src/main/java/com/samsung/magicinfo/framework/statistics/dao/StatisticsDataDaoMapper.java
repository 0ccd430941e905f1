/*
 * Declares the MyBatis mapper behind StatisticsDataDao; each method maps by name to a statement,
 * and the two filtered queries receive the organization list under the parameter name orgList.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StatisticsDataDaoMapper {
	/**
	 * Object elements leave the row type to the statement's result mapping.
	 */
	public List<Object> getBeanListApprovedDevice() throws SQLException;	
	public List<Object> getBeanListApprovedUVMDevice() throws SQLException;	
	public List<Object> getBeanListApprovedVWLDevice() throws SQLException;	
	public List<ContentTypeEntity> getBeanListContentType()throws SQLException;
	public List<ContentTypeEntity> getBeanListContentTypeCheckOrganId(@Param("orgList") List<UserGroup>orgList)throws SQLException;
	public List<Object> getMapListContentType()throws SQLException;
	public List<ContentTypeEntity> V2GetBeanListContentType()throws SQLException;
	public List<ContentTypeEntity> V2GetBeanListContentTypeCheckOrganId(@Param("orgList") List<UserGroup>orgList)throws SQLException;
}
