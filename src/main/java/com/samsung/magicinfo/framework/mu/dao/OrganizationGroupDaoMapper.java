/*
 * A MyBatis mapper interface for management organization groups and their links to organizations,
 * users, content owners and names. OrganizationGroupDao calls each method through getMapper() or
 * getMapper(session). The @Param names are the keys that the bound statements use to refer to the
 * arguments. Methods without @Param receive their single argument directly.
 */
package com.samsung.magicinfo.framework.mu.dao;

import com.samsung.magicinfo.framework.mu.entity.OrganizationGroup;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrganizationGroupDaoMapper {
	
	/**
	 * Annotated as "map", so the statement reads its filters through that name rather than as bare
	 * keys.
	 */
	List<OrganizationGroup> getAllOrganizationGroupList (@Param(value="map") Map<String,Object> map) throws SQLException;
	
	/**
	 * OrganizationGroupDao passes the sort column and order inside this map, already limited to
	 * fixed column names and ASC or DESC.
	 */
	List<OrganizationGroup> getAllOrganizationGroup (@Param(value="map") Map map)  throws SQLException;
	
	
	int getCountAllOrganizationGroup (Map map) throws SQLException;
	
	
	boolean addNewOrganizationGroup( @Param("mng_org_group_id") long mngOrgGroupId, 
														@Param("mng_org_group_name") String mngOrgGroupName) throws SQLException ;
	
	
	/**
	 * Adds one link from a management group to an organization. OrganizationGroupDao calls it once
	 * per organization id.
	 */
	boolean mapOrganizationGroupOrgGroup( @Param("mng_org_group_id") long mngOrgGroupId, 
													@Param("org_group_id") long orgGroupId ) throws SQLException;
		
	
	/**
	 * Removes all of a group's links. editOrganizationGroup calls it before adding the new links
	 * again.
	 */
	boolean resetMapOrganizationGroupOrgGroup( @Param("mng_org_group_id") long mngOrgGroupId ) throws SQLException ;
	
	
	boolean updateOrganizationGroupNameByOrganizationGroupId(  @Param("mng_org_group_id") long mngOrgGroupId, 
									@Param("mng_org_group_name") String mngOrgGroupName) throws SQLException ;
	

	boolean deleteOrganizationGroupByOrganizationGroupId (@Param("mng_org_group_id") long mngOrgGroupId ) throws SQLException ;
	
	
	boolean deleteMapMangeOrgGroupManageOrgByMngOrgGroupId( @Param("mng_org_group_id") long mngOrgGroupId ) throws SQLException ;
	
	
	List<String> getMngOrgListByOrganizationGroupId(@Param("mng_org_group_id") long mngOrgGroupId) throws SQLException;
	
	List<Long> getMngOrgIdListByOrganizationGroupId(@Param("mng_org_group_id") long mngOrgGroupId) throws SQLException;
	
	List<Long> getMngOrgIdListByOrganizationGroupName (@Param("mng_org_group_name") String mngOrgGroupName) throws SQLException;
	
	public List<Long> getMngOrgIdListByUserId(@Param("user_id") String userId) throws SQLException;
	
	String getOrganizationGroupNameByOrganizationGroupId (@Param("mng_org_group_id") long mngOrgGroupId) throws SQLException;
	
	
	long getOrganizationGroupIdByOrganizationGroupName(@Param("mng_org_group_name") String mngOrgGroupName) throws SQLException;
	
	
	List<String> getUserIdListByMngOrganizationGroupId(@Param(value="mng_org_group_id") long mngOrgGroupId) throws SQLException;
	
	
	long getCountUserByMngOrganizationGroupId(@Param(value="mng_org_group_id") long mngOrgGroupId) throws SQLException;
	
	
	/**
	 * Bound as org_group_id, unlike the other methods in this interface, which use
	 * mng_org_group_id.
	 */
	List<User> getManagingMUUserByOrganizationGroupId(@Param(value="org_group_id") long orgGroupId) throws SQLException;
}
