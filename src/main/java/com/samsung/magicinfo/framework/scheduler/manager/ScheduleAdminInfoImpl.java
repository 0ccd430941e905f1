package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.MessageGroupDao;
import com.samsung.magicinfo.framework.scheduler.dao.ProgramGroupDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleAdminDao;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * ScheduleAdminInfoImpl
 * 
 * Interface ScheduleAdminInfoImpl Class
 * it supports functions about scheduler administration.
 * 
 */
@SuppressWarnings({"unchecked"})
public class ScheduleAdminInfoImpl implements ScheduleAdminInfo {

	Logger logger = LoggingManagerV2.getLogger(ScheduleAdminInfoImpl.class);
	// The DAO is static and shared by every caller of getInstance.
	private static ScheduleAdminDao dao = null;
	private static ScheduleAdminInfoImpl instance = null;

	private ScheduleAdminInfoImpl(){
	}

	public static ScheduleAdminInfo getInstance() {
		// Double-checked creation: the outer check skips the lock once the instance exists, the
		// inner check stops a second instance from threads that waited on the lock.
		if(instance==null) {
			synchronized(ScheduleAdminInfoImpl.class)
			{
				if(instance==null)
				{
					instance = new ScheduleAdminInfoImpl();
				}
			}
		}
		// The DAO is created outside the synchronized block, so two threads starting together may
		// each build one; the last assignment wins.
		if(dao == null) {
			dao = new ScheduleAdminDao();
		}
		return instance;
	}
	
	public boolean recoverSchedule(String strProgId,String progGrpId) throws SQLException {
		boolean rt = dao.recoverSchedule(strProgId,progGrpId);
		return rt;
	}

	public boolean checkProgGroupChange(String strProgIds,String strNewGroup) throws SQLException,ActionNotSupportedException,ConfigException {
		boolean rt = dao.checkProgGroupChange(strProgIds,strNewGroup);
		return rt;
	}
	
	/**
	 * method deleteSchedule return boolean
	 * 
	 * @param params
	 *            string strProgId,string userId
	 * @return boolean
	 *         - delete Schedule Information
	 * @throws SQLException
	 */
	public boolean deleteSchedule(String strProgId,String userId) throws SQLException, ConfigException {		
		return dao.deleteSchedule(strProgId,userId);
	}

	/**
	 * method deleteSchedule return boolean
	 * 
	 * @param params
	 *            string strProgId,string userId,string ipAddress
	 * @return boolean
	 *         - delete Schedule Information
	 * @throws SQLException
	 */
	public boolean deleteSchedule(String strProgId,String userId,String ipAddress) throws SQLException, ConfigException {
		// The program file is removed before the database delete, so if the delete then fails the
		// file is already gone.
		ProgramFileManager programFileManager = ProgramFileManagerImpl.getInstance();
		programFileManager.removeProgramFile(strProgId);
		return dao.deleteSchedule(strProgId,userId,ipAddress);
	}
	
	/**
	 * method deleteSchedulePerm return boolean
	 * 
	 * @param params
	 *            string strProgId,string userId,string ipAddress
	 * @return boolean
	 *         - delete Schedule Information
	 * @throws SQLException
	 */
	public boolean deleteSchedulePerm(String strProgId,String userId,String ipAddress) throws SQLException, ConfigException {
		return dao.deleteSchedulePerm(strProgId,userId,ipAddress);
	}    

	/**
	 * method deleteAllSchedule return boolean
	 * 
	 * @param params
	 *            string groupId,string userOrg,string userId,string ipAddress
	 * @return boolean
	 *         - delete Schedule Information
	 * @throws SQLException
	 */
	public boolean deleteAllSchedule(String groupId,String userOrg,String userId,String ipAddress) throws SQLException, ConfigException {	
		return dao.deleteAllSchedule(groupId,userOrg,userId,ipAddress);
	}

	/**
	 * method deleteAllSchedulePerm return boolean
	 * 
	 * @param params
	 *            string groupId,string userOrg,string userId,string ipAddress
	 * @return boolean
	 *         - delete Schedule Information
	 * @throws SQLException
	 */
	public boolean deleteAllSchedulePerm(String groupId,String userOrg,String userId,String ipAddress) throws SQLException, ConfigException {
		return dao.deleteAllSchedulePerm(groupId,userOrg,userId,ipAddress);
	}
	/**
	 * method updateProgramGroup return boolean
	 * 
	 * @param params
	 *            string strGroupId,string strProgId,string userId,string ipAddress
	 * @return boolean
	 *         - update ProgramGroup Information
	 * @throws SQLException
	 */
	public boolean updateProgramGroup(String strGroupId, String strProgId,String userId,String ipAddress) throws SQLException, ConfigException {
		return dao.updateProgramGroup(strGroupId, strProgId,userId,ipAddress);
	}
	
	/**
	 * method updateDeviceGroup return boolean
	 * 
	 * @param params
	 *            string strGroupId,string strProgId,string userId,string ipAddress
	 * @return boolean
	 *         - update DeviceGroup Information
	 * @throws SQLException
	 */
	public boolean updateDeviceGroup(String strGroupId, String strProgId,String userId,String ipAddress) throws SQLException, ConfigException {
		return dao.updateDeviceGroup(strGroupId, strProgId,userId,ipAddress);
	}
	
	/**
	 * method updateModifyDate return boolean
	 * 
	 * @param params
	 *            string strProgId
	 * @return boolean
	 *         - update modify date 
	 * @throws SQLException
	 */
	public boolean updateModifyDate(String strProgId) throws SQLException, ConfigException {
		return dao.updateModifyDate(strProgId);
	}
    
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws SQLException, ConfigException {
		PagedListInfo pagedListInfo = null;
		if (section.equals("getScheduleAdminInfo")) {
			// The "condition" entry must hold a SelectConditionScheduleAdmin; a missing entry
			// throws NullPointerException and another type throws ClassCastException.
			SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin)condition.get("condition");
			String strSearchId = condObj.getSearch_id();
			// A search id of "-1" or null means no saved search is applied, so the plain listing
			// query runs.
			if (strSearchId != null && !strSearchId.equals("-1")) {
				pagedListInfo = dao.getScheduleAdminInfoSearch(startPos, pageSize, condition);
			} else {
				pagedListInfo = dao.getScheduleAdminInfo(startPos, pageSize, condition);
			}
		} else if (section.equals("getScheduleByUser")) {
			SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin)condition.get("condition");
			String strSearchId = condObj.getSearch_id();
			// Both branches run the same query, so the search id has no effect for this section.
			if (strSearchId != null && !strSearchId.equals("-1")) {
				pagedListInfo = dao.getScheduleByUser(startPos, pageSize, condition);
			} else {
				pagedListInfo = dao.getScheduleByUser(startPos, pageSize, condition);
			}
		}
		// Returns null for any section other than "getScheduleAdminInfo" or "getScheduleByUser".
		return pagedListInfo;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ScheduleAdminEntity> getScheduleAdminInfo(
			SelectConditionScheduleAdmin condition) throws SQLException,
			ConfigException {
		return dao.getScheduleAdminInfo(condition);
	}
	
	/**
	 * method getProgramFramesInfo return List
	 * 
	 * @return List
	 *         - select Program Frame Information competent object
	 * @throws SQLException
	 */
	public List getProgramFramesInfo(SelectConditionScheduleAdmin conditionList) throws SQLException, ConfigException {
		List<ProgramFrameEntity> frameList = dao.getProgramFramesInfo(conditionList);
		return frameList;
	}
	
	/**
	 * method getDistinctFrames return List
	 * 
	 * @return List
	 *         - select distinct Program Frame Information competent object
	 * @throws SQLException
	 */
	public List getDistinctFrames(SelectConditionScheduleAdmin conditionList) throws SQLException, ConfigException {
		List<ScheduleAdminEntity> frameList = dao.getDistinctFrames(conditionList);
		return frameList;
	}
		
	public boolean canDeleteOrgGroups(String strOrg) throws SQLException{
		// New DAO instances are created per call; nothing is cached here.
		ProgramGroupDao prog = new ProgramGroupDao();
		MessageGroupDao mesg = new MessageGroupDao();
		
		boolean result1 = prog.canDeleteOrgGroups(strOrg);
		// Both checks always run, even when the first one already returns false.
		boolean result2 = mesg.canDeleteOrgGroups(strOrg);
		if(result1 && result2){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean deleteOrgGroups(String strOrg) throws SQLException{
		ProgramGroupDao prog = new ProgramGroupDao();
		MessageGroupDao mesg = new MessageGroupDao();
		
		boolean result1 = prog.deleteOrgGroups(strOrg);
		// Message groups are deleted even if the program group delete reported false; the result
		// is true only when both succeed.
		boolean result2 = mesg.deleteOrgGroups(strOrg);
		if(result1 && result2){
			return true;
		}else{
			return false;
		}
	}
	
	public String getProgramIdByDeviceGroupId(long deviceGroupId) throws SQLException{
		return dao.getProgramIdByDeviceGroupId(deviceGroupId);
	}
	
	public boolean updateProgramPublishStatus(String programId, String publishStatus) throws SQLException{
		return dao.updateProgramPublishStatus(programId, publishStatus);
	}

	@Override
	public void deleteContentFromSchedule(String contentId) {
		dao.deleteContentFromSchedule(contentId);
	}

	@Override
	public void deleteContentFromScheduleReserved(String contentId) {
		dao.deleteContentFromScheduleReserved(contentId);
	}

	@Override
	public void deleteContentFromScheduleTemp(String contentId) {
		dao.deleteContentFromScheduleTemp(contentId);
	}

	public String getUseSyncByDeviceGroupId(long deviceGroupId) throws SQLException{
		return dao.getUseSyncByDeviceGroupId(deviceGroupId);
	}
	
	@Override
	public List<Map> getDeviceCountBySchedule() throws SQLException {
		return  dao.getDeviceCountBySchedule();
	}
	

	@Override
	public List<Map> getContentCountBySchedule() throws SQLException {
		return  dao.getContentCountBySchedule();
	}
	
	@Override
	public boolean deployDefaultPrograms(List<ProgramEntity> deployDefaultPrograms) throws Exception{
		return dao.deployDefaultPrograms(deployDefaultPrograms);
	}
}
