/*
 * Provides a lazily created, process-wide ProgramGroupInterface whose methods each delegate to the
 * ProgramGroupInfo singleton from ProgramGroupInfoImpl. Callers get the instance through
 * getInstance. Most methods pass arguments and results straight through, so SQLException and the
 * other declared exceptions reach the caller unchanged. The two child-program listings differ:
 * they copy the ProgramEntity results into a new list typed as CommonProgramEntity to fit this
 * interface's signature. No state is kept besides the singleton reference.
 */
package com.samsung.magicinfo.framework.scheduler.manager.common;

import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProgramGroupImpl implements ProgramGroupInterface {
	/**
	 * Shared instance, volatile so a thread reading it without the lock sees it fully constructed.
	 */
	private static volatile ProgramGroupInterface commonProgramGroupInfo = null;

	private ProgramGroupImpl() {
	}

	/**
	 * Double-checked locking: the outer null test skips the lock after creation, and the inner one
	 * ensures only one instance is built when threads race on the first call.
	 */
	public static ProgramGroupInterface getInstance() {
		if (commonProgramGroupInfo == null) {
			synchronized (ProgramGroupImpl.class) {
				if (commonProgramGroupInfo == null) {
					commonProgramGroupInfo = new ProgramGroupImpl();
				}
			}
		}
		return commonProgramGroupInfo;

	}

	@Override
	public int addGroup(ProgramGroup programGroup) throws SQLException, ActionNotSupportedException {
		// The int from ProgramGroupInfo.addGroup is returned as is; this layer adds no check on
		// its value.
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.addGroup(programGroup);
	}

	@Override
	public boolean delGroup(int group_id, String userId) throws SQLException, ActionNotSupportedException,
			ConfigException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.delGroup(group_id, userId);
	}

	@Override
	public boolean delDeviceWithContents(int group_id) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.delDeviceWithContents(group_id);
	}

	@Override
	public List getDeviceGroupMappedInProgramByGroupId(long g_id) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.getDeviceGroupMappedInProgramByGroupId(g_id);
	}

	@Override
	public List<CommonProgramEntity> getChildProgramList(int group_id, boolean recursive) throws SQLException {

		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		// A new list is needed because a List<ProgramEntity> cannot be returned as a
		// List<CommonProgramEntity> directly, since Java generic types are invariant.
		List<CommonProgramEntity> listResult = new ArrayList<CommonProgramEntity>();

		List<ProgramEntity> list = programGroupInfo.getChildProgramList(group_id, recursive);

		// Copies element by element in the order received; an empty source gives an empty list,
		// while a null source would throw NullPointerException when the loop starts.
		for (ProgramEntity programEntity : list) {
			listResult.add((CommonProgramEntity) programEntity);
		}

		return listResult;
	}

	@Override
	public List<CommonProgramEntity> getActiveChildProgramList(int group_id, boolean recursive) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		// Same conversion as getChildProgramList, applied to the result of
		// getActiveChildProgramList.
		List<CommonProgramEntity> listResult = new ArrayList<CommonProgramEntity>();

		List<ProgramEntity> list = programGroupInfo.getActiveChildProgramList(group_id, recursive);

		for (ProgramEntity programEntity : list) {
			listResult.add((CommonProgramEntity) programEntity);
		}

		return listResult;
	}

	@Override
	public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.getChildGroupList(group_id, recursive);
	}

	@Override
	public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive, String deviceType) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.getChildGroupList(group_id, recursive, deviceType);
	}

	@Override
	public ProgramGroup getGroup(int group_id) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.getGroup(group_id);
	}

	@Override
	public List<ProgramGroup> getGroupList() throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.getGroupList();
	}

	@Override
	public int getParentGroupId(int group_id) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.getParentGroupId(group_id);
	}

	@Override
	public boolean moveGroup(int group_id, int new_parent_group_id) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.moveGroup(group_id, new_parent_group_id);
	}

	@Override
	public boolean setGroup(ProgramGroup programGroup) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.setGroup(programGroup);
	}

	@Override
	public boolean updateGroupName(ProgramGroup progGroup) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.updateGroupName(progGroup);
	}

	@Override
	public int getProgramGroupForOrg(String strOrg) throws Exception {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.getProgramGroupForOrg(strOrg);
	}

	@Override
	public boolean addGroupForOrg(String strOrgName) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.addGroupForOrg(strOrgName);
	}

	@Override
	public boolean setOrgName(String originName, String newName) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.setOrgName(originName, newName);
	}

	@Override
	public int getProgramOrgGroupId(int groupId) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.getProgramOrgGroupId(groupId);
	}

	@Override
	public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		// Returns ids as Long, unlike the int ids the methods take, so results need unboxing
		// before being passed back into them.
		return programGroupInfo.getChildGroupIdList(group_id, recursive);
	}

	@Override
	public boolean updateGroupTypeByProgramId(String deviceType, String programId) throws SQLException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		return programGroupInfo.updateGroupTypeByProgramId(deviceType, programId);
	}

}
