/*
 * Defines the program-group operations of the common scheduler layer: creating, reading, renaming,
 * moving and deleting groups, walking child groups and programs, and linking groups to
 * organizations and device groups. ProgramGroupImpl implements it by delegation, so these
 * signatures decide which exceptions callers must handle.
 */
package com.samsung.magicinfo.framework.scheduler.manager.common;

import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;

public interface ProgramGroupInterface {
	public int addGroup(ProgramGroup programGroup) throws SQLException, ActionNotSupportedException;

	public boolean delGroup(int groupId, String userId) throws SQLException, ActionNotSupportedException,
			ConfigException;

	public ProgramGroup getGroup(int groupId) throws SQLException;

	public boolean setGroup(ProgramGroup programGroup) throws SQLException;

	public boolean moveGroup(int groupId, int newParentGroupId) throws SQLException;

	public List<ProgramGroup> getGroupList() throws SQLException;

	public int getParentGroupId(int groupId) throws SQLException;

	/**
	 * The element type is CommonProgramEntity, which is why the implementation converts the
	 * ProgramEntity lists it receives.
	 */
	public List<CommonProgramEntity> getChildProgramList(int groupId, boolean recursive) throws SQLException;

	public List<CommonProgramEntity> getActiveChildProgramList(int groupId, boolean recursive) throws SQLException;

	public List<ProgramGroup> getChildGroupList(int groupId, boolean recursive) throws SQLException;

	/**
	 * Overload of getChildGroupList; the extra string is passed on by the implementation as a
	 * device type.
	 */
	public List<ProgramGroup> getChildGroupList(int groupId, boolean recursive, String strType) throws SQLException;

	public boolean updateGroupName(ProgramGroup progGroup) throws SQLException;

	public int getProgramGroupForOrg(String orgName) throws Exception;

	public boolean addGroupForOrg(String orgName) throws SQLException;

	public boolean setOrgName(String originName, String newName) throws SQLException;

	public int getProgramOrgGroupId(int groupId) throws SQLException;

	public boolean delDeviceWithContents(int groupId) throws SQLException;

	/**
	 * Takes a long group id and returns a raw List, unlike the other group methods.
	 */
	public List getDeviceGroupMappedInProgramByGroupId(long groupId) throws SQLException;

	public List<Long> getChildGroupIdList(int groupId, boolean recursive) throws SQLException;

	/**
	 * The first string is passed on by the implementation as a device type.
	 */
	public boolean updateGroupTypeByProgramId(String groupType, String programId) throws SQLException;

}
