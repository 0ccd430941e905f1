/*
 * Implements ProgramGroupInfo as a singleton that passes nearly every call straight to a
 * ProgramGroupDao and returns its result unchanged. A few methods add logic on top: delGroup
 * removes the schedules of the group's active programs before the group itself, and
 * getProgramGroupForOrg short-circuits the root organization. The typed root and group lookups
 * filter by product type and command. getParentGroupNameByGroupId formats a path string, and
 * getGroupIdsByOrgManagerUserId supplies a fallback group. The DAOs are static fields, so all
 * calls share them.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.MessageGroupDao;
import com.samsung.magicinfo.framework.scheduler.dao.ProgramGroupDao;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.Logger;

public class ProgramGroupInfoImpl implements ProgramGroupInfo {

	Logger logger = LoggingManagerV2.getLogger(ProgramGroupInfoImpl.class);

	/**
	 * Both the constructor and getInstance assign this field, so the DAO in use is the one
	 * assigned last.
	 */
	private static ProgramGroupDao scheduleDao = null;
	private static MessageGroupDao messageDao = null;

	private static ProgramGroupInfoImpl instance = null;

	private ProgramGroupInfoImpl(){
		scheduleDao = new ProgramGroupDao();
		messageDao = new MessageGroupDao();
	}

	/**
	 * Double-checked locking: the inner null test stops two threads that both passed the outer
	 * test from each creating an instance. The DAO assignments after construction replace the ones
	 * the constructor just made.
	 */
	public static ProgramGroupInfoImpl getInstance(){
		if(instance == null){
			synchronized(ProgramGroupInfoImpl.class){
				if(instance == null){
					instance = new ProgramGroupInfoImpl();
					scheduleDao = new ProgramGroupDao();
					messageDao = new MessageGroupDao();
				}
			}
		}
		return instance;
	}

	@Override
	public int addGroup(ProgramGroup schedule_group) throws SQLException, ActionNotSupportedException {
		return scheduleDao.addGroup(schedule_group);
	}

	@Override
	public boolean delGroup(int group_id, String user_id) throws SQLException, ActionNotSupportedException, ConfigException {
		// Deletes each schedule through ScheduleAdminInfoImpl for the programs found with the
		// recursive flag set. If any deletion throws, the loop stops and the group row stays in
		// place.
		ScheduleAdminInfo schInfo=ScheduleAdminInfoImpl.getInstance();

		List<ProgramEntity> programList = getActiveChildProgramList(group_id,true);
		for(int i=0; i<programList.size(); i++){
			ProgramEntity pEntity=programList.get(i);
			schInfo.deleteSchedule(pEntity.getProgram_id(), user_id);
		}

		// The group row is deleted only after every listed schedule has been deleted, and the
		// DAO's boolean is returned as is.
		return scheduleDao.delGroup(group_id);
	}

	@Override
	public boolean delDeviceWithContents(int group_id) throws SQLException{
		return scheduleDao.delDeviceWithContents(group_id);
	}
	
	@Override
	public List getDeviceGroupMappedInProgramByGroupId(long g_id) throws SQLException {
		return scheduleDao.getDeviceGroupMappedInProgramByGroupId(g_id);
	}

	@Override
	public List<ProgramEntity> getChildProgramList(int group_id, boolean recursive) throws SQLException {
		return scheduleDao.getChildProgramList(group_id, recursive);
	}

	@Override
	public List<ProgramEntity> getActiveChildProgramList(int group_id,
			 boolean recursive) throws SQLException {
		return scheduleDao.getActiveChildProgramList(group_id, recursive);
	}
	
	@Override
	public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive) throws SQLException {
		return scheduleDao.getChildGroupList(group_id, recursive);
	}
	
	@Override
	public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive, String dtype) throws SQLException {
		return scheduleDao.getChildGroupList(group_id, recursive, dtype);
	}

	@Override
	public ProgramGroup getGroup(int group_id) throws SQLException {
		return scheduleDao.getGroup(group_id);
	}

	//getGroupList
	@Override
	public List<ProgramGroup> getGroupList() throws SQLException {
		return scheduleDao.getGroupList();
	}
	
	// getParentGroupId
	@Override
	public int getParentGroupId(int group_id) throws SQLException{
		return scheduleDao.getParentGroupId(group_id);
	}

	@Override
	public boolean moveGroup(int group_id, int new_parent_group_id) throws SQLException {
		return scheduleDao.moveGroup(group_id, new_parent_group_id);
	}

	@Override
	public boolean setGroup(ProgramGroup schedule_group) throws SQLException {
		return scheduleDao.setGroup(schedule_group);
	}

	@Override
	public boolean updateGroupName(ProgramGroup progGroup) throws SQLException {
		return scheduleDao.updateGroupName(progGroup);
	}
	
	@Override
	public int getProgramGroupForOrg(String strOrg) throws Exception {
		// ROOT is matched without regard to case and mapped to 0 without a query; a null name
		// throws NullPointerException here.
		if (strOrg.equalsIgnoreCase("ROOT")) {
			return 0;
		} else {
			return scheduleDao.getProgramGroupForOrg(strOrg);
		}
	}

	@Override
	public boolean addGroupForOrg(String strOrgName) throws SQLException {
		return scheduleDao.addGroupForOrg(strOrgName);
	}

	@Override
	public boolean setOrgName(String originName, String newName) throws SQLException {
		return scheduleDao.setOrgName(originName, newName);
	}
	
	@Override
	public int getProgramOrgGroupId(int groupId) throws SQLException {
		return scheduleDao.getProgramOrgGroupId(groupId);
	}
	
	@Override
	public String getOrgNameByGroupId(Long groupId) throws SQLException {
		return scheduleDao.getProgramOrgNameByGroupId(groupId);
	}

	
	@Override
	public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
		return scheduleDao.getChildGroupIdList(group_id, recursive);
	}

	@Override
	public boolean updateGroupTypeByProgramId(String tl, String program_id) throws SQLException{
	
		return scheduleDao.updateGroupTypeByProgramId(tl, program_id);	
		
	}
	
	@Override
	public List<ProgramGroup> getRootGroupById(String type, String cmd, String organization) throws SQLException {
		// Only PREMIUM with command SCHGRP reaches the DAO. LITE, VWL, any other type and any
		// other command return null, so callers must handle null rather than an empty list. A null
		// type throws NullPointerException, and so does a null cmd under PREMIUM or LITE.
		if(type.equals("PREMIUM"))
		{
			if(cmd.equals("SCHGRP"))
			{
				return scheduleDao.getRootGroupById(cmd,organization);	
			}
		}
		else if(type.equals("LITE"))
		{
			if(cmd.equals("SCHGRP"))
			{
				
			}
		}else if(type.equals("VWL"))
		{
			
		}
		
		
		return null;
	}
	
	@Override
	public List<ProgramGroup> getGroupById(String type, String cmd, Long id) throws SQLException {
		// Applies the same rule as getRootGroupById but keyed by group id. Example: (PREMIUM,
		// SCHGRP, 7) queries the DAO, while (PREMIUM, SCHMEG, 7) returns null.
		if(type.equals("PREMIUM"))
		{
			if(cmd.equals("SCHGRP"))
			{
				return scheduleDao.getGroupById(cmd,id);	
			}
		}
		else if(type.equals("LITE"))
		{
			if(cmd.equals("SCHGRP"))
			{
				
			}
		}else if(type.equals("VWL"))
		{
			
		}
		
		
		return null;
	}
	
	@Override
	public List<MessageGroup> getMessageGroupById(String type, String cmd, Long id) throws SQLException {
		// Message lookups need command SCHMEG under PREMIUM and are served by the program group
		// DAO; the LITE branch runs no query, so it also returns null.
		if(type.equals("PREMIUM"))
		{
			if(cmd.equals("SCHMEG"))
			{
				return scheduleDao.getMessageGroupById(cmd,id);	
			}
		}
		else if(type.equals("LITE"))
		{
			if(cmd.equals("SCHGRP"))
			{
				
			}
		}else if(type.equals("VWL"))
		{
			
		}
		
		
		return null;
	}
	
	@Override
	public List<MessageGroup> getMessageRootGroupById(String type, String cmd, String organization) throws SQLException {
		// Only PREMIUM with SCHMEG queries by organization; every other input returns null.
		if(type.equals("PREMIUM"))
		{
			if(cmd.equals("SCHMEG"))
			{
				return scheduleDao.getMessageRootGroupById(cmd,organization);	
			}
		}
		else if(type.equals("LITE"))
		{
			
		}else if(type.equals("VWL"))
		{
			
		}
		
		
		return null;
	}

	@Override
	public List<ProgramGroup> getEventRootGroupById(String type, String cmd, String organization) throws SQLException {
		// Event lookups need command SCHEVT under PREMIUM; every other combination returns null.
		if(type.equals("PREMIUM"))
		{
			if(cmd.equals("SCHEVT"))
			{
				return scheduleDao.getEventRootGroupById(cmd,organization);	
			}
		}
		else if(type.equals("LITE"))
		{
			
		}else if(type.equals("VWL"))
		{
			
		}
		
		
		return null;
	}
	
	@Override
	public List<ProgramGroup> getEventGroupById(String type, String cmd, Long id) throws SQLException {
		// Uses the same filter as getEventRootGroupById but keyed by group id instead of
		// organization.
		if(type.equals("PREMIUM"))
		{
			if(cmd.equals("SCHEVT"))
			{
				return scheduleDao.getEventGroupById(cmd,id);	
			}
		}
		else if(type.equals("LITE"))
		{
			
		}else if(type.equals("VWL"))
		{
			
		}
		
		
		return null;
	}

	@Override
	public List<Long> getProgramGroupIdByOrganization(int g_id) throws SQLException {
		return scheduleDao.getProgramGroupIdByOrganization(g_id);
	}
	
	@Override
	public Integer getOrganizationIdByName(String groupName) throws SQLException {
		return scheduleDao.getOrganizationIdByName(groupName);
	}
	
	@Override
	public Long getTotalOrganizationProgramCountByGroupId(long pGroupId,long groupId) throws SQLException {
		return scheduleDao.getTotalOrganizationProgramCountByGroupId(pGroupId,groupId);
	}

	@Override
	public String getParentGroupNameByGroupId(long groupId) throws SQLException{

		StringBuilder groupListString = new StringBuilder();
		String groupStr = "";
		ProgramGroup group;

		// Names are joined in the order the DAO returns the groups, with " > " between neighbours.
		// Example: groups named Root, Sales and East give "Root > Sales > East". A single group
		// gives just its name, and a null or empty list gives an empty string.
		List<ProgramGroup>  list = scheduleDao.getParentGroupNameByGroupId(groupId);

		if (list != null && list.size() > 0) {

			for (int i = 0; i < list.size(); i++) {

				group = list.get(i);
				groupListString.append(group.getGroup_name());

				if (i < list.size() - 1) {

					groupListString.append(" > ");
				}
			}
		}

		groupStr = groupListString.toString();
		return groupStr;
	}

	@Override
	public List<ProgramGroup> getGroupIdsByOrgManagerUserId(String userId, Long groupId) throws SQLException {

		List<ProgramGroup> programGroups =null;
		// Only an organization id of 0 triggers the per-user query; unboxing means a null groupId
		// throws NullPointerException.
		if(groupId == 0) {
			programGroups = scheduleDao.getProgramGroupByUserId(userId);
		}

		// When no query ran, or the query found nothing, the method returns one placeholder group
		// that carries only groupId. Example: groupId 5 gives [group 5], and groupId 0 for a user
		// with no groups gives [group 0].
		if(!CollectionUtils.isNotEmpty(programGroups)){
			programGroups = new ArrayList<ProgramGroup>();
			ProgramGroup programGroup = new ProgramGroup();
			programGroup.setGroup_id(groupId);
			programGroups.add(programGroup);
		}

		return programGroups;
	}

	@Override
	public int getProgramGroupTotalCount() throws SQLException {
		return scheduleDao.getProgramGroupTotalCount();
	}

}
