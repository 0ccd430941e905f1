/*
 * Declares the operations on program groups used by event schedules. These cover adding a group,
 * reading one group or all groups, listing child groups and active child programs, and mapping
 * between groups and organizations.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;

public interface EventScheduleGroupInfo {
	public int addGroup(ProgramGroup program_group) throws SQLException,ActionNotSupportedException;
	
	public ProgramGroup getGroup(int group_id) throws SQLException;
	
	public List<ProgramGroup> getGroupList() throws SQLException;
	
	public List<ProgramEntity> getActiveChildProgramList(int group_id, boolean full_path) throws SQLException;
	
	public List<ProgramGroup> getChildGroupList(int group_id, boolean full_path) throws SQLException;
	
	/**
	 * Overload of getChildGroupList that also takes a device type string to narrow the child
	 * groups returned.
	 */
	public List<ProgramGroup> getChildGroupList(int group_id, boolean full_path, String device_type) throws SQLException;
	
	public int getProgramGroupForOrg(String strOrg) throws Exception;
	
	/**
	 * Organization groups are addressed by name here, but by id in getProgramOrgGroupId and
	 * getGroupIdByOrganization.
	 */
	public boolean addGroupForOrg(String strOrgName) throws SQLException;
	
	public int getProgramOrgGroupId(int group_id) throws SQLException;
	
	public String getOrgNameByGroupId(Long group_id) throws SQLException;
	
	public int getOrgGroupIdByOrgGroupName(String org_name) throws SQLException;
	
	public List<Long> getGroupIdByOrganization(int org_group_id) throws SQLException;
	
	public int getEventScheduleGroupTotalCount() throws SQLException;
}
