/*
 * Implements EventScheduleGroupInfo by forwarding every call unchanged to an
 * EventScheduleGroupDao. The DAO is created per instance, either with its default constructor or
 * bound to a caller's SqlSession. Beyond the interface, it also offers delDeviceWithContents and
 * getDeviceGroupMappedInProgramByGroupId, which callers reach only through the concrete type.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.EventScheduleGroupDao;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class EventScheduleGroupInfoImpl implements EventScheduleGroupInfo {
	
	Logger logger = LoggingManagerV2.getLogger(EventScheduleGroupInfoImpl.class);
	
	/**
	 * Set once in a constructor; every method goes through it and adds no logic of its own.
	 */
	private EventScheduleGroupDao dao = null;

	/**
	 * The constructors are private, so instances come only from the getInstance factories.
	 */
	private EventScheduleGroupInfoImpl() {
		dao = new EventScheduleGroupDao();
	}

	private EventScheduleGroupInfoImpl(SqlSession session) {
		dao = new EventScheduleGroupDao(session);
	}

	/**
	 * Each call returns a new instance with its own DAO rather than a shared singleton.
	 */
	public static EventScheduleGroupInfo getInstance() {
		return new EventScheduleGroupInfoImpl();
	}

	/**
	 * Binds the DAO to the given SqlSession, so its queries run in that session.
	 */
	public static EventScheduleGroupInfo getInstance(SqlSession session) {
		return new EventScheduleGroupInfoImpl(session);
	}

	@Override
	public int addGroup(ProgramGroup program_group) throws SQLException,ActionNotSupportedException {
		return dao.addGroup(program_group);
	}

	public boolean delDeviceWithContents(int group_id) throws SQLException {
		return dao.delDeviceWithContents(group_id);
	}

	/**
	 * Returns a raw List; its element type is whatever the DAO returns.
	 */
	public List getDeviceGroupMappedInProgramByGroupId(long group_id) throws SQLException{
		return dao.getDeviceGroupMappedInProgramByGroupId(group_id);
	}

	@Override
	public List<ProgramEntity> getActiveChildProgramList(int group_id,
			boolean full_path) throws SQLException {
		return dao.getActiveChildProgramList(group_id, full_path);
	}

	@Override
	public List<ProgramGroup> getChildGroupList(int group_id, boolean full_path)
			throws SQLException {
		return dao.getChildGroupList(group_id, full_path);
	}

	@Override
	public List<ProgramGroup> getChildGroupList(int group_id, boolean full_path,String deviceType)
    		throws SQLException {
	    	return dao.getChildGroupList(group_id, full_path, deviceType);	
	    }
	
	@Override
	public ProgramGroup getGroup(int group_id) throws SQLException {
		return dao.getGroup(group_id);
	}

	@Override
	public List<ProgramGroup> getGroupList() throws SQLException {
		return dao.getGroupList();
	}

	@Override
	public int getProgramGroupForOrg(String strOrg) throws Exception {
		return dao.getProgramGroupForOrg(strOrg);
	}

	@Override
	public boolean addGroupForOrg(String strOrgName) throws SQLException {
		return dao.addGroupForOrg(strOrgName);
	}
	
	@Override
	public int getProgramOrgGroupId(int group_id) throws SQLException {
		return dao.getProgramOrgGroupId(group_id);
	}
	
	/**
	 * Forwards to the DAO's getProgramOrgNameByGroupId, whose name differs from this method's.
	 */
	@Override
	public String getOrgNameByGroupId(Long groupId) throws SQLException {
		return dao.getProgramOrgNameByGroupId(groupId);
	}

	@Override
	public int getOrgGroupIdByOrgGroupName(String org_name) throws SQLException {
		return dao.getOrgGroupIdByOrgGroupName(org_name);
	}

	@Override
	public List<Long> getGroupIdByOrganization(int org_group_id) throws SQLException {
		return dao.getGroupIdByOrganization(org_group_id);
	}
	
	@Override
	public int getEventScheduleGroupTotalCount() throws SQLException {
		return dao.getEventScheduleGroupTotalCount();	
	}
}
