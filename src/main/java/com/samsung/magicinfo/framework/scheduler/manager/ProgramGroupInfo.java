/*
 * Declares operations on program groups. These cover the group tree (add, delete, move, rename,
 * parent and child lookups), the programs in a group, the organization a group belongs to, and
 * lookups of root and child groups for schedules, messages and events filtered by type and
 * command. Database failures surface as SQLException, except getProgramGroupForOrg, which may
 * throw any Exception. ProgramGroupInfoImpl implements it mostly by delegating to a DAO.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;

public interface ProgramGroupInfo {

	public int addGroup(ProgramGroup schedule_group) throws SQLException, ActionNotSupportedException;

	/**
	 * In ProgramGroupInfoImpl this also deletes, as the given user, the schedule of every active
	 * program found with the recursive flag set, before deleting the group row.
	 */
	public boolean delGroup(int group_id, String userId) throws SQLException, ActionNotSupportedException, ConfigException;

	public ProgramGroup getGroup(int group_id) throws SQLException;

	public boolean setGroup(ProgramGroup schedule_group) throws SQLException;
	
	public boolean moveGroup(int old_parent_group_id, int new_parent_group_id) throws SQLException;

	public List<ProgramGroup> getGroupList() throws SQLException;

	public int getParentGroupId(int group_id) throws SQLException;

	public List<ProgramEntity> getChildProgramList(int group_id, boolean recursive) throws SQLException;

	/**
	 * The recursive flag is passed to the data layer unchanged; delGroup uses this variant with
	 * the flag set to true.
	 */
	public List<ProgramEntity> getActiveChildProgramList(int group_id, boolean recursive) throws SQLException;

	public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive) throws SQLException;
	
	public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive, String dtype) throws SQLException;

	public boolean updateGroupName(ProgramGroup schedule_group) throws SQLException;

	/**
	 * In ProgramGroupInfoImpl the name ROOT, in any case, maps to 0 without a database query.
	 */
	public int getProgramGroupForOrg(String strOrgGroup) throws Exception;

	public boolean addGroupForOrg(String strOrg) throws SQLException;

	public boolean setOrgName(String originName, String newName) throws SQLException;

	public int getProgramOrgGroupId(int groupId) throws SQLException;
	
	public String getOrgNameByGroupId(Long groupId) throws SQLException;
	
	public boolean delDeviceWithContents(int group_id) throws SQLException;
	
	public List getDeviceGroupMappedInProgramByGroupId(long group_id) throws SQLException;
	
	public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException;

	public boolean updateGroupTypeByProgramId(String tl, String program_id) throws SQLException;
	
	/**
	 * In ProgramGroupInfoImpl these typed lookups query only when type is PREMIUM and the command
	 * matches; every other combination returns null rather than an empty list.
	 */
	public List<ProgramGroup> getRootGroupById(String type, String lowerCase, String org) throws SQLException ;
	
	public List<ProgramGroup> getGroupById(String type, String lowerCase, Long g_id) throws SQLException ;
	
	public List<MessageGroup> getMessageGroupById(String type, String lowerCase, Long g_id) throws SQLException ;
	
	public List<MessageGroup> getMessageRootGroupById(String type, String lowerCase, String org) throws SQLException ;
	
	public List<ProgramGroup> getEventRootGroupById(String type, String lowerCase, String org) throws SQLException ;
	
	public List<ProgramGroup> getEventGroupById(String type, String lowerCase, Long g_id) throws SQLException ;
	
	public List<Long> getProgramGroupIdByOrganization(int g_id) throws SQLException;

	public Integer getOrganizationIdByName(String organization) throws SQLException;

	public Long getTotalOrganizationProgramCountByGroupId(long groupId, long organizationId) throws SQLException;

	/**
	 * ProgramGroupInfoImpl returns the group names joined with " > ", or an empty string when none
	 * are found.
	 */
	public String getParentGroupNameByGroupId(long l) throws SQLException;

	/**
	 * ProgramGroupInfoImpl never returns an empty list: without matching groups it returns one
	 * group that holds only defaultOrgId.
	 */
	public List<ProgramGroup> getGroupIdsByOrgManagerUserId(String loginUserId, Long defaultOrgId) throws SQLException;

	public int getProgramGroupTotalCount() throws SQLException;



}
