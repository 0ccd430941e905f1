/*
 * Manages scheduling programs and their program groups in the database through a MyBatis mapper:
 * moving programs to and from the trash, restoring them, changing groups, mapping device groups
 * and running the paged list queries. Each write method opens its own session, runs mapper calls
 * in a fixed order, then commits or rolls back and closes the session in finally. When a program
 * gives up device groups, each group is handed back to its default program. The collected default
 * ProgramEntity objects then go to deployDefaultPrograms, which calls ScheduleInfo.reserveSchedule
 * on each. List queries turn a SelectConditionScheduleAdmin into a parameter map keyed by group
 * type: a numeric id, trash, all or default.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.TypeFilterPagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.monitoring.dao.DownloadStatusDAO;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * The generic argument makes getMapper() and getMapper(session) return ScheduleAdminDaoMapper.
 * Methods that take a SqlSession use getMapper(session) when it is non-null so their calls join
 * the caller's transaction, and fall back to getMapper() on null.
 */
public class ScheduleAdminDao extends SqlSessionBaseDao<ScheduleAdminDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(ScheduleAdminDao.class);
	
	public ScheduleAdminDao() {
		super();
	}
	
	public ScheduleAdminDao(SqlSession session) {
		super(session);
	}
	
	/**
	 * Case-insensitive name comparison of root groups: a move to strNewGroup stays compatible only
	 * while the program's tree and the target tree share a top-level group name. strNewGroup must
	 * parse as an integer, or Integer.valueOf throws NumberFormatException. A null or empty id
	 * list passes the check and returns true. Example: the target group's root is "ORG_A" and one
	 * program sits under a root named "org_a", so that entry passes.
	 */
	public boolean checkProgGroupChange(String strProgIds, String strNewGroup, SqlSession session) throws SQLException {
		
		// The target root is resolved once before the loop because it is the same for every id;
		// each id then costs one group lookup plus one walk up its own tree.
		String newRootGroup = getProgramGroupRoot(Integer.valueOf(strNewGroup).intValue(), session);
		
		 if (StringUtils.hasLength(strProgIds)) {
			String[] ids = strProgIds.split(",");
			// Every entry is checked. Returns false as soon as one program's root group differs
			// from the new group's root.
			for(int i = 0; i<ids.length; i++) {
				String strProg = ids[i];
				int iOldGroup = getProgramGroupById(strProg, session).intValue();
				
				String oldRootGroup = getProgramGroupRoot(iOldGroup, session);
				
				if (!oldRootGroup.equalsIgnoreCase(newRootGroup)) {
					return false;
				}
			}//for-loop end
		}
		return true;
	}
	
	/**
	 * Passing a null session makes every lookup in the check use the sessionless getMapper().
	 */
	public boolean checkProgGroupChange(String strProgIds, String strNewGroup) throws SQLException {
		return checkProgGroupChange(strProgIds, strNewGroup, null);
	}
	
	/**
	 * Restores a trashed program into group progGrpId as one transaction. progGrpId is parsed
	 * before the session opens, so a non-numeric value throws NumberFormatException and no session
	 * is opened. Every other failure, thrown or signalled, ends in rollback and a false return
	 * rather than an exception.
	 */
	public boolean recoverSchedule(String strProgId, String progGrpId) throws SQLException {
		Long groupId = Long.parseLong(progGrpId);

		SqlSession session = openNewSession(false);
		try
		{
			ScheduleAdminDaoMapper mapper = getMapper(session);
			// If the first step reports false, nothing is applied and the later steps never run.
			if (mapper.recoverScheduleMarkUndeleted(strProgId) == false)
			{
				session.rollback();
				return false;
			}
			
			// The result of this middle step is not tested. Only the first and third steps can
			// decide that the restore failed.
			mapper.recoverScheduleDelete(strProgId);

			if (mapper.recoverScheduleUpdateGroup(strProgId, groupId) == false)
			{
				session.rollback();
				return false;
			}
				  
			// Commit happens only after all three steps, so a partial restore is never committed.
			session.commit();
			return true;			
		}
		catch(Exception e)
		{   
			session.rollback();
			return false;
		} 
		finally
		{
			session.close();
		}		
	}
		
	/**
	 * ids are separated by ':'. Each non-empty id whose deleted status is "N" is moved to the
	 * trash. Any other id is purged: its groups, devices, program row, schedules, frames, channels
	 * and AD rows are removed. Defaults collected from trashed programs are deployed in the same
	 * session, and the commit depends on that deploy. A null or empty strProgId returns false
	 * without opening a session. Any exception rolls back and returns false.
	 */
	public boolean deleteSchedule(String strProgId, String userId) throws SQLException {
		if (StringUtils.hasLength(strProgId)) 
		{
			List<ProgramEntity> programs = new ArrayList<ProgramEntity>();
			ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO();
			String[] ids = strProgId.split(":");
			
			SqlSession session = openNewSession(false);
			ScheduleAdminDaoMapper mapper = getMapper(session);			
			
			// This singleton is not handed the session opened here, so its download-status deletes
			// do not go through this method's commit or rollback calls.
			DownloadStatusInfo downloadDao = DownloadStatusInfoImpl.getInstacne();
			String logType = "";

		     try {

		         for (int i = 0; i < ids.length; i++) 
		         {
		           if (StringUtils.hasLength(ids[i])) 
		           {           
		        	   // The comparison is case-insensitive. Any other status, including a null
		        	   // result, falls through to the permanent-delete branch.
		        	   if ("N".equalsIgnoreCase(mapper.getDeletedStatus(ids[i]))) 
		               {
		            	//mark program as deleted
		            	boolean updated = mapper.markProgramInfoDeleted(ids[i]);

		            	// Each row pairs a device group the program is mapped to with that group's
		            	// default program. Rows are read under the keys DEFAULT_PROGRAM_ID and
		            	// DEVICE_GROUP_ID.
		            	List<Map<String, Object>> groups = mapper.getDeviceGroupInfo(ids[i]);
		            	
		            	if (CollectionUtils.isNotEmpty(groups)) 
		            	{
		            		for (int index = 0; index < groups.size(); index++) 
		            		{
		            			String programId = (String) groups.get(index).get("DEFAULT_PROGRAM_ID");
		            			Long devGroupId = (Long) groups.get(index).get("DEVICE_GROUP_ID");
		            			// Hands the device group back to its default program. A false
		            			// result rolls back every id handled so far, not only the current
		            			// one.
		            			boolean success = mapper.updateProgramId(ids[i], programId, devGroupId);

		            			if (success == false) 
		            			{
		            				// Roll back
		            				session.rollback();
		            				return false;
		            			}
		            			
		            			// The entity is tagged with just this one device group. A default
		            			// program shared by two groups is therefore collected twice, once
		            			// for each group. Here the entity is assumed non-null; a null
		            			// would throw, and the catch rolls back.
		            			ProgramEntity defaultProg = scheduleInfoDao.getProgram(programId, session);
		            			defaultProg.setDevice_group_ids(String.valueOf(devGroupId));
		            			programs.add(defaultProg);
		            		}
		            	}

		            	// The mark result is checked only after the device-group loop. A failed
		            	// mark still lets that loop run, but the rollback discards whatever the
		            	// loop changed.
		            	if (updated == false) 
		            	{
		            		//rollback
		            		session.rollback();
		            		return false;
		            	}
		            	
		            	// A trashed program is moved to the organization group that
		            	// ProgramGroupDao resolves from its current group. When getGroupId returns
		            	// null, the program keeps its group.
		            	Long groupId = mapper.getGroupId(ids[i]);
		            	
		            	if (groupId != null)
		            	{
		            		ProgramGroupDao groupDao = new ProgramGroupDao();
		            		int orgGroupId = groupDao.getProgramOrgGroupId(groupId.intValue());
			            	mapper.updateGroupId(ids[i], orgGroupId);
		            	}				            	

		            	long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");

		            	scheduleInfoDao.getProgramName(ids[i]);
		            	
		            	logType = "02";
			          }
			        else 
			        {
			        	// A schedule already in the trash is deleted permanently
			        	List<String> scheduleIdList = mapper.getScheduleIdListByProgramId(ids[i]);
				        	
			    		if(scheduleIdList != null)
			    		{
			        		for(int idx = 0; idx < scheduleIdList.size(); idx++)
			        		{
			        			// Delete dynamic tag info
			        			String scheduleId = scheduleIdList.get(idx);
			        			scheduleInfoDao.deleteDynaminTagInfo(scheduleId);
			        		}
						}				        	
				          
			          // Group and device links go first and the program row next. A false from
			          // deleteProgramInfo rolls back before any schedule, frame, channel or AD
			          // rows are touched.
			          mapper.deleteProgramGroup(ids[i]);
			          mapper.deleteProgramDevice(ids[i]);

			          if (mapper.deleteProgramInfo(ids[i]) == false)
			          {
			        	// Roll back
			        	session.rollback();
			        	return false;
			          }						        	

						mapper.deleteScheduleInfo(ids[i]);
						mapper.deleteFrameInfo(ids[i]);
						mapper.deleteChannel(ids[i]);
						mapper.deleteADScheduleInfo(ids[i]);
				        mapper.deleteADSlotInfo(ids[i]);
				        
				        logType = "04";
				        
				        // Runs per id inside the loop, before the final commit or rollback of this
				        // session.
				        CommonUtils.deleteScheduleJob(ids[i]);
			          }
			        
			          // Reached for both branches, so every processed id loses its download status
			          // whether it was trashed or purged.
			          downloadDao.deleteDownloadStatusByProgramId(ids[i]);
			          }        
				     
		             }
		         
		         // When defaults were collected, the commit depends on deploying them in the same
		         // session; a failed deploy rolls back every trash and purge made above.
		         if (CollectionUtils.isNotEmpty(programs)) 
		         {
                     boolean deployed = deployDefaultPrograms(programs, session);
                     if(deployed)
                     {
                    	session.commit();
 						return true;
					}
					else
					{
 						session.rollback();
						return false;
					}
                 }         
		         
		         session.commit();
			     return true;
		         	        	  
			} catch (Exception e) {  
				session.rollback();
				return false;			
			} 
			finally {
		    	session.close();
		    }
		}
		return false;
	}
	
	/**
	 * Unlike the two-argument form, only live ids (status "N") are moved to the trash; ids already
	 * in the trash are skipped, not purged. The ScheduleInfoDAO shares this session. The commit
	 * happens before defaults are deployed, and the deploy runs without a session after this one
	 * is closed. Exceptions are logged before the rollback.
	 */
	public boolean deleteSchedule(String strProgId, String userId, String ipAddress) throws SQLException {
		if (StringUtils.hasLength(strProgId)) 
		{
			List<ProgramEntity> programs = new ArrayList<ProgramEntity>();
			String[] ids = strProgId.split(":");
			
			SqlSession session = openNewSession(false);
			ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO(session);
			ScheduleAdminDaoMapper mapper = getMapper(session);			
			
			new DownloadStatusDAO(session);
			String logType = "";

		     try {

		         for (int i = 0; i < ids.length; i++) 
		         {
		           if (StringUtils.hasLength(ids[i]) && "N".equalsIgnoreCase(mapper.getDeletedStatus(ids[i]))) 
		           {
		            	//mark program as deleted
		            	boolean updated = mapper.markProgramInfoDeleted(ids[i]);

		            	List<Map<String, Object>> groups = mapper.getDeviceGroupInfo(ids[i]);
		            	
		            	if (CollectionUtils.isNotEmpty(groups)) 
		            	{
		            		for (int index = 0; index < groups.size(); index++) 
		            		{
		            			String programId = (String) groups.get(index).get("DEFAULT_PROGRAM_ID");
		            			Long devGroupId = (Long) groups.get(index).get("DEVICE_GROUP_ID");
		            			boolean success = mapper.updateProgramId(ids[i], programId, devGroupId);

		            			if (success == false) 
		            			{
		            				// Roll back
		            				session.rollback();
		            				return false;
		            			}
		            			
		            			// A default program that cannot be loaded is skipped instead of
		            			// failing the delete, so that device group gets no redeploy.
		            			ProgramEntity defaultProg = scheduleInfoDao.getProgram(programId, session);
		            			if(defaultProg != null)
		            			{
		            				defaultProg.setDevice_group_ids(String.valueOf(devGroupId));
		            				programs.add(defaultProg);
								}
		            		}
		            		
		    				// Delete download status in batches of 699 groups
		    				int dividingUnit = 699;
		    				// Sublists hold at most 699 rows and Math.min clamps the last end
		    				// index. Example: 1500 rows give the slices [0,699), [699,1398) and
		    				// [1398,1500), which makes three mapper calls.
		    				for(int idx=0; idx<groups.size(); idx += dividingUnit)
		    				{
		    					int maxIndex = Math.min(idx + dividingUnit, groups.size());
		    					List<Map<String,Object>> temp = groups.subList(idx, maxIndex);
		    					mapper.deleteDownloadStatus(temp);
		    				}			        
		            	}
		            	
		            	// Runs before the mark result is tested, so on failure it is discarded by
		            	// the same rollback.
		            	mapper.deleteProgramStatus(ids[i]);

		            	if (updated == false) 
		            	{
		            		//rollback
		            		session.rollback();
		            		return false;
		            	}

		            	Long groupId = mapper.getGroupId(ids[i]);
		            	
		            	if (groupId != null)
		            	{
		            		ProgramGroupDao groupDao = new ProgramGroupDao();
		            		int orgGroupId = groupDao.getProgramOrgGroupId(groupId.intValue());
			            	mapper.updateGroupId(ids[i], orgGroupId);
		            	}				            	
		           }
		         }
		         
		         // Everything in the trash step is committed at this point; a later deploy failure
		         // cannot undo it.
		         session.commit();
		         	        	  
			} catch (Exception e) {
				logger.error("", e);
					session.rollback();
					return false;			
			} 
			finally {
		    	session.close();
		    }
		     
		     // Runs after the session is closed through the sessionless overload. Its result is
		     // not used, so the method returns true once the commit succeeded, even if some
		     // default failed to reserve.
		     if (CollectionUtils.isNotEmpty(programs)) {
		    	 deployDefaultPrograms(programs);
		     }
		     return true;
		}
		return false;
	}
	
	/**
	 * Purges every non-empty id whatever its deleted status. A live program first hands each of
	 * its device groups back to the default program, and those defaults are collected; trashed
	 * programs skip that step. Here the updateProgramId result is not tested. Defaults are
	 * deployed in the same session, and the commit depends on that deploy.
	 */
	public boolean deleteSchedulePerm(String strProgId, String userId, String ipAddress) throws SQLException {
		if (StringUtils.hasLength(strProgId)) 
		{
			String[] ids = strProgId.split(":");
			List<ProgramEntity> programs = new ArrayList<ProgramEntity>();
			
			SqlSession session = openNewSession(false);
			ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO(session);
			DownloadStatusDAO downloadStatusDAO = new DownloadStatusDAO(session);
			ScheduleAdminDaoMapper mapper = getMapper(session);			

		     try {

		         for (int i = 0; i < ids.length; i++) 
		         {
		           if (StringUtils.hasLength(ids[i])) 
		           {           
		        	   // Only live programs are treated as holding device groups that need their
		        	   // defaults back. Trashed ones go straight to the purge below.
		        	   if ("N".equalsIgnoreCase(mapper.getDeletedStatus(ids[i]))) 
		               {
		            	List<Map<String, Object>> groups = mapper.getDeviceGroupInfo(ids[i]);
		            	
		            	if (CollectionUtils.isNotEmpty(groups)) 
		            	{
		            		for (int index = 0; index < groups.size(); index++) 
		            		{
		            			String programId = (String) groups.get(index).get("DEFAULT_PROGRAM_ID");
		            			Long devGroupId = (Long) groups.get(index).get("DEVICE_GROUP_ID");
		            			mapper.updateProgramId(ids[i], programId, devGroupId);
		            			
		            			ProgramEntity defaultProg = scheduleInfoDao.getProgram(programId, session);
		            			defaultProg.setDevice_group_ids(String.valueOf(devGroupId));
		            			programs.add(defaultProg);
		            		}		            	
				            	
		            	}
			          }
			        
			        	// A Schedule to be deleted permanently
			        	List<String> scheduleIdList = mapper.getScheduleIdListByProgramId(ids[i]);
			        	
			    		if(scheduleIdList != null)
			    		{
			        		for(int idx = 0; idx < scheduleIdList.size(); idx++)
			        		{
			        			// Delete dynamic tag info
			        			String scheduleId = scheduleIdList.get(idx);
			        			scheduleInfoDao.deleteDynaminTagInfo(scheduleId);
			        		}
						}				        	
				          
			          mapper.deleteProgramGroup(ids[i]);
			          mapper.deleteProgramDevice(ids[i]);

			          if (mapper.deleteProgramInfo(ids[i]) == false)
			          {
			        	// Roll back
			        	session.rollback();
			        	return false;
			          }						        	

						mapper.deleteScheduleInfo(ids[i]);
						mapper.deleteFrameInfo(ids[i]);
						mapper.deleteChannel(ids[i]);
						mapper.deleteADScheduleInfo(ids[i]);
				        mapper.deleteADSlotInfo(ids[i]);
				        CommonUtils.deleteScheduleJob(ids[i]);
					  // Download status is removed through a DAO bound to this session, unlike the
					  // singleton used by deleteSchedule(String, String).
					  downloadStatusDAO.deleteDownloadStatusByProgramId(ids[i]);
			          }        				          
		             }
		         
		         if (CollectionUtils.isNotEmpty(programs)) {
		        	 boolean deployed = deployDefaultPrograms(programs, session);
		        	 if (deployed) {
		        		 session.commit();
			        	 return true;
		        	 }else{
		        		 session.rollback();
		        		 return false;
		        	 }
		         }
		         
		         session.commit();
			     return true;
		         	        	  
			} catch (Exception e) {  
				session.rollback();
				return false;			
			} 
			finally {
		    	session.close();
		    }
		}
		return false;
	}

	/**
	 * Delegates with a null session, so the work runs through ScheduleInfoImpl.getInstance() and
	 * reserveSchedule receives null.
	 */
	public boolean deployDefaultPrograms(List<ProgramEntity> programs) throws SQLException {
		return deployDefaultPrograms(programs, null);
	}
	
	/**
	 * Calls reserveSchedule for every entity in list order with the given session. A false from
	 * one does not stop the others; it only makes the overall result false. A thrown exception
	 * stops the loop and returns false. An empty list returns true. Example: for three programs
	 * where the second returns false, all three are attempted and false is returned.
	 */
	public boolean deployDefaultPrograms(List<ProgramEntity> programs, SqlSession session) throws SQLException {
		boolean result=true; 
		ScheduleInfo schedule;
		// The singleton is bound to the session when one is given, so reservations join the
		// caller's transaction.
		if(session == null)
			schedule = ScheduleInfoImpl.getInstance();
		else
			schedule = ScheduleInfoImpl.getInstance(session);

		int length = programs.size();
		try {
			for(int index=0; index<length; index++){
				ProgramEntity defaultProg = programs.get(index);
				
				boolean indvResult = schedule.reserveSchedule(defaultProg, session);
				if(!indvResult)
					result = false;
			}
		} catch (Exception ex) {
			return false;
		}
		return result;
	}
	
	/**
	 * Trashes or purges every program that getAllProgramIdsForGroup lists for groupId and userOrg,
	 * using the same per-program rules as deleteSchedule. The session is committed before defaults
	 * are deployed. The deploy then runs on the same session, and its result is returned without a
	 * further commit before close. An SQLException rolls back and returns false. Any other
	 * exception rolls back and is rethrown.
	 */
	public boolean deleteAllSchedule(String groupId, String userOrg, String userId, String ipAddress) throws SQLException {
		
		ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO();
		SqlSession session = openNewSession(false);
		
		try 
		{
			List<ProgramEntity> programs = new ArrayList<ProgramEntity>();
			// Rows are read under the key PROGRAM_ID; a null or empty value is skipped.
			List<Map<String, Object>> programIds = getAllProgramIdsForGroup(groupId, userOrg, session);
			ScheduleAdminDaoMapper mapper = getMapper(session);			
 			String logType = "";
			
	         for (int i = 0; i < programIds.size(); i++) 
	         {
	        	String programId = (String) programIds.get(i).get("PROGRAM_ID");
	        	
				if (StringUtils.hasLength(programId)) 
		        {
			        if ("N".equalsIgnoreCase(mapper.getDeletedStatus(programId))) 
			        {
		                //mark program as deleted
		                boolean updated = mapper.markProgramInfoDeleted(programId);
	
		                List<Map<String, Object>> groups = mapper.getDeviceGroupInfo(programId);
		                
		                if (CollectionUtils.isNotEmpty(groups)) 
		                {
			                for (int index = 0; index < groups.size(); index++) 
			                {
			                	Long devGroup = (Long) groups.get(index).get("DEVICE_GROUP_ID");
			                	String progId = (String) groups.get(index).get("DEFAULT_PROGRAM_ID");
			                	
		                        if (mapper.updateProgramId(programId, progId, devGroup) == false) 
		                        {
		                            // Roll back
		                            session.rollback();
		                            return false;
		                        }
		                        
		                        // This DAO is not bound to the session, but getProgram is given it
		                        // explicitly so the read joins this transaction.
		                        ProgramEntity defaultProgram = scheduleInfoDao.getProgram(progId, session);
		                        defaultProgram.setDevice_group_ids(String.valueOf(devGroup));
		                        programs.add(defaultProgram);
			                }
						}
	
		                if (updated == false) 
		                {
		                    //rollback
		                    session.rollback();
		                    return false;
		                }
	
		                Long newGroupId = mapper.getGroupId(programId);
		                if (newGroupId != null) 
		                {
		                    ProgramGroupDao groupDao = new ProgramGroupDao();
		                    int orgGroupId = groupDao.getProgramOrgGroupId(newGroupId.intValue());
		                    mapper.updateGroupId(programId, orgGroupId);
		                }
	
		                logType = "02";
		            } 
		            else 
		            {	
		                // A Schedule to be deleted permanently
		                mapper.deleteProgramGroup(programId);
		                mapper.deleteProgramDevice(programId);
	
		                if (mapper.deleteProgramInfo(programId) == false) 
		                {
		                    // Roll back
		                    session.rollback();
		                    return false;
		                }
	
		                mapper.deleteScheduleInfo(programId);
		                mapper.deleteFrameInfo(programId);
		                mapper.deleteChannel(programId);
		                
		        		List<String> scheduleIdList = mapper.getScheduleIdListByProgramId(programId);
			        	
			    		if(scheduleIdList != null)
			    		{
			        		for(int idx = 0; idx < scheduleIdList.size(); idx++)
			        		{
			        			// Delete dynamic tag info
			        			String scheduleId = scheduleIdList.get(idx);
			        			scheduleInfoDao.deleteDynaminTagInfo(scheduleId);
			        		}
						}
	
		                logType = "04";
		                
		                CommonUtils.deleteScheduleJob(programId);
		            }
			        
		        }
	         }

			// The trash and purge work is committed before the deploy starts, so a deploy failure
			// only changes the return value.
			session.commit();	
			if(programs != null && CollectionUtils.isNotEmpty(programs))
			{
				return deployDefaultPrograms(programs, session);
			} 
			else 
			{
				return true;
			}
		}
		catch (SQLException sqlEx) 
		{
			try 
			{
				session.rollback();
				return false;
			} 
			catch (Exception e) 
			{
				return false;
			}
		} 
		catch (Exception ex) 
		{
			try 
			{
				session.rollback();
			} 
			catch (Exception rollbackException) 
			{}
			// Rethrowing lets callers see errors that are not SQL errors, after the session has
			// been rolled back and then closed by finally.
			throw ex;
		} 
		finally 
		{
			session.close();
		}
	}
	
	/**
	 * Purges every listed program whatever its status; live ones first hand their device groups
	 * back to the default programs. No dynamic tag info is removed in this path. Commit and deploy
	 * order, and the split between SQLException and other exceptions, follow deleteAllSchedule.
	 */
	public boolean deleteAllSchedulePerm(String groupId, String userOrg, String userId, String ipAddress) throws SQLException {
		SqlSession session = openNewSession(false);
		
		try 
		{
			List<ProgramEntity> programs = new ArrayList<ProgramEntity>();
			ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO();
			List<Map<String, Object>> programIds = getAllProgramIdsForGroup(groupId, userOrg, session);
			ScheduleAdminDaoMapper mapper = getMapper(session);			

	         for (int i = 0; i < programIds.size(); i++) 
	         {
	        	String programId = (String) programIds.get(i).get("PROGRAM_ID");
	        	
				if (StringUtils.hasLength(programId)) 
		        {
			        if ("N".equalsIgnoreCase(mapper.getDeletedStatus(programId))) 
			        {
	
		                List<Map<String, Object>> groups = mapper.getDeviceGroupInfo(programId);
		                
		                if (CollectionUtils.isNotEmpty(groups)) 
		                {
			                for (int index = 0; index < groups.size(); index++) 
			                {
			                	Long devGroup = (Long) groups.get(index).get("DEVICE_GROUP_ID");
			                	String progId = (String) groups.get(index).get("DEFAULT_PROGRAM_ID");
			                	
		                        if (mapper.updateProgramId(programId, progId, devGroup) == false) 
		                        {
		                            // Roll back
		                            session.rollback();
		                            return false;
		                        }
		                        
		                        ProgramEntity defaultProgram = scheduleInfoDao.getProgram(progId, session);
		                        defaultProgram.setDevice_group_ids(String.valueOf(devGroup));
		                        programs.add(defaultProgram);
			                }
						}
	
		            } 

			        // A Schedule to be deleted permanently
	                mapper.deleteProgramGroup(programId);
	                mapper.deleteProgramDevice(programId);

	                if (mapper.deleteProgramInfo(programId) == false) 
	                {
	                    // Roll back
	                    session.rollback();
	                    return false;
	                }

	                mapper.deleteScheduleInfo(programId);
	                mapper.deleteFrameInfo(programId);
	                mapper.deleteChannel(programId);
		        
	                CommonUtils.deleteScheduleJob(programId);
		        }
	         }
	         
	         session.commit();

			if(programs != null &&  CollectionUtils.isNotEmpty(programs))
			{
				return deployDefaultPrograms(programs, session);
			} 
			else 
			{
				return true;
			}
		} 
		catch (SQLException sqlEx) 
		{
			try 
			{
				session.rollback();
				return false;
			} 
			catch (Exception e) 
			{
				return false;
			}
		} 
		catch (Exception ex) 
		{
			try 
			{
				session.rollback();
			} 
			catch (Exception rollbackException) 
			{}
			throw ex;
		} 
		finally 
		{
			session.close();
		}
	}
	
	/**
	 * Builds the filter for listing program ids. A numeric groupId gives deleted "N" plus that
	 * group, and Long.valueOf throws for other text. "trash" gives deleted "Y" and "all" gives
	 * "N", each limited to the tree of the user's organization group. An empty or null groupId
	 * sends an empty map. Example: "trash" where userOrg resolves to 5, whose children are 8 and 9
	 * with none below them, yields groupIds [8, 9, 5].
	 */
	public List<Map<String, Object>> getAllProgramIdsForGroup(String groupId, String rootGrpOrg, SqlSession session) throws SQLException {
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		
		if (StringUtils.hasLength(groupId))	
		{
			if ("trash".equalsIgnoreCase(groupId) == false && "all".equalsIgnoreCase(groupId) == false) {
				parameters.put("deleted", "N");
				parameters.put("groupId", Long.valueOf(groupId));
			}
			else {
				if ("trash".equalsIgnoreCase(groupId)) {
					parameters.put("deleted", "Y");
				} else if ("all".equalsIgnoreCase(groupId)) {
					parameters.put("deleted", "N");
				}
				
				// -1 means the organization name matched no group. groupIds is then left out, so
				// only the deleted flag filters.
				int group_id = getProgramGroupForUser(rootGrpOrg, session);
				if (group_id != -1) {
					
					// getChildGroupIdList opens its own sessions, so the tree walk is not part of
					// the session passed in here.
					List<Long> groupIds = getChildGroupIdList(group_id, true); 
					groupIds.add(Long.valueOf(group_id));
					parameters.put("groupIds", groupIds);
				}
			}
		}//if-end
		ScheduleAdminDaoMapper mapper = session != null ? getMapper(session) : getMapper();
		return mapper.getAllProgramIdsForGroup(parameters);
	}

	@SuppressWarnings("rawtypes")
	public List getAllProgramIdsForGroup(String groupId, String rootGrpOrg) throws SQLException {
		return getAllProgramIdsForGroup(groupId, rootGrpOrg, null);
	}
	
	/**
	 * ids are separated by ','. Each program moves to strGroupId. A program whose root group
	 * differs from the new one loses its device mappings, and those device groups get their
	 * default programs back. After each such program with device groups, the collected defaults
	 * are redeployed and the list is cleared. The commit runs after every id is processed.
	 */
	public boolean updateProgramGroup(String strGroupId, String strProgId, String userId, String ipAddress) throws SQLException{
		
		if(!StringUtils.hasLength(strProgId)) {
			return false;
		}
		
		SqlSession session = openNewSession(false);
		try {

			String[] ids = strProgId.split(",");
	           ScheduleAdminDaoMapper mapper = getMapper(session);
	           
	           ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO();
			   List<ProgramEntity> programs = new ArrayList<ProgramEntity>();
			   
	           for (int i = 0; i < ids.length; i++) {
	        	   if (StringUtils.hasLength(ids[i])) 
	        	   {
	        	     // Compatibility is checked before updateGroupId moves the program. Afterwards
	        	     // the program's root would be the target's own root, and the check would
	        	     // always pass.
	        	     boolean compatible = checkProgGroupChange(ids[i], strGroupId, session);
	        	    	 
	                 // strGroupId must parse as an int here and in the check above; a
	                 // NumberFormatException is caught below and ends in rollback.
	                 if (mapper.updateGroupId(ids[i], Integer.parseInt(strGroupId)) == false)
	                 {
	                      session.rollback();
	                      return false;
	                  }
	                 else
	                 {		
	                	 if(compatible == false)
	                	 {
	                		 // The rows are read before deleteProgramDevice, so they still list
	                		 // the device groups the program was mapped to.
	                		 List<Map<String, Object>> groups = mapper.getDeviceGroupInfo(ids[i]);
	                		 
	                		 mapper.deleteProgramDevice(ids[i]);
	                		 
	                		 if (CollectionUtils.isNotEmpty(groups)) 
		                     {
		                		 for (int idx = 0; idx < groups.size(); idx++) 
		                		 {
		                			 Long deviceGroupId = (Long) groups.get(idx).get("DEVICE_GROUP_ID");
		                			 String defaultProgramId = (String) groups.get(idx).get("DEFAULT_PROGRAM_ID");
		                			 
		                			 // The Long id is narrowed with intValue for
		                			 // insertDefaultMapping. A false insert rolls back every id
		                			 // processed so far.
		                			 if ((mapper.insertDefaultMapping(defaultProgramId, deviceGroupId.intValue()) == false)) 
		                			 {
		                				 session.rollback();
		                				 return false;
		                			 }
		                			 
		                			 ProgramEntity defaultProg = scheduleInfoDao.getProgram(defaultProgramId, session);
		               			     defaultProg.setDevice_group_ids(String.valueOf(deviceGroupId));
		               			     programs.add(defaultProg);	                			 
		                		 }
		                	 }
	                		 mapper.deleteScheduleInfo(ids[i]);
	                		 
	                		 if(CollectionUtils.isNotEmpty(programs))
	                		 {
                    			boolean deployed = deployDefaultPrograms(programs, session);
                    			if(deployed)
                    			{
                    				// Clearing after a good deploy keeps defaults from earlier ids
                    				// from being reserved again while later ids are processed.
                    				programs.clear();
	                    		}
	                    		else
	                    		{
	                    			session.rollback();
	                    			return false;
	                  	 		}
	                    	}
	                	 }	                
	                    
	                 }
	        	   }
	           }
	    	   
	    	   session.commit();
	    	   
    	       return true;
		}
		catch(Exception e) {
			session.rollback();
			return false;
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Maps programId to the comma-separated device groups in groupId, replacing its earlier
	 * mappings. checkDeviceMapping runs first, while the old mappings still exist, so groups being
	 * dropped get their defaults back. Each listed group then has other programs' mappings removed
	 * and this program's inserted. Its verdict is tested only after the inserts, and a false rolls
	 * everything back. A null groupId passes the check but fails at split; the exception is logged
	 * and rolled back.
	 */
	public boolean updateDeviceGroup(String groupId, String programId, String userId, String ipAddress) throws SQLException {
		
		SqlSession session = openNewSession(true);
		try {
			boolean devMapping = checkDeviceMapping(programId, groupId, session);
			
			ScheduleAdminDaoMapper mapper = getMapper(session);
			new ScheduleInfoDAO();
			
			mapper.deleteProgramDevice(programId);

			String[] ids = groupId.split(",");
			for(int i = 0; i<ids.length; i++) {
				if (StringUtils.hasLength(ids[i])) {
					// Integer.valueOf throws NumberFormatException for a non-numeric entry, which
					// the catch turns into rollback and false.
					mapper.deleteOtherProgramDevice(Integer.valueOf(ids[i]));
					if(mapper.insertDefaultMapping(programId, Integer.valueOf(ids[i])) == false) {
						session.rollback();
						return false;
					}
				}
			}
			
			if(devMapping == false) {
				session.rollback();
				return false;
			} else {
				// The modify date is updated only on success, in the same commit as the new
				// mappings.
				mapper.updateProgramModifyDate(programId);
				session.commit();
				return true;
			}
			
		}
		catch(Exception e) {
			// Only the message, exception class and line number of the first stack frame are
			// logged, not the full trace.
			logger.error("[RE-PUBLISH]  : "+e.getMessage());
			logger.error("[RE-PUBLISH]  : "+e.getClass());
			
			if(e.getStackTrace() != null && e.getStackTrace().length > 0){
				logger.error("[RE-PUBLISH] : Line Number"+e.getStackTrace()[0].getLineNumber());
			} else {
				logger.error("[RE-PUBLISH] : Stack Trace is Empty");
			}
			
			session.rollback();
			return false;
		}
		finally
		{
			session.close();
		}
	}

	/**
	 * Runs the single modify-date update in its own session; any exception is rolled back and
	 * reported as false.
	 */
	public boolean updateModifyDate(String programId) throws SQLException {
		
		SqlSession session = openNewSession(false);
		try {
			ScheduleAdminDaoMapper mapper = getMapper(session);
			mapper.updateProgramModifyDate(programId);
			session.commit();
			return true;
			
		}
		catch(Exception e) {
			session.rollback();
			return false;
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Compares the program's current device mappings with the comma-separated deviceGroupIds. Each
	 * mapped group missing from the new list is mapped back to its default program, and that
	 * default is deployed. A null deviceGroupIds returns true and does nothing. Example: current
	 * groups 3 and 4 with new list "4,7" restores and deploys group 3's default, while 4 stays.
	 * Group 7 is not handled here. Returns the deploy result, or true when nothing had to be
	 * restored.
	 */
	public boolean checkDeviceMapping(String programId, String deviceGroupIds, SqlSession session) throws SQLException {
		boolean result = true;
		if (deviceGroupIds != null) {
			
			
			ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO();
			List<Map<String, Object>> previousPrograms = scheduleInfoDao.getDeviceProgramMapList(programId, session);
			if(CollectionUtils.isNotEmpty(previousPrograms)) 
			{
				String[] groupIds = deviceGroupIds.split(",");
				
				List<ProgramEntity> programs = new ArrayList<ProgramEntity>();
				
				for(int i=0; i<previousPrograms.size(); i++) {
					Map<String, Object> devMap = previousPrograms.get(i);
					boolean match = false;
					// Concatenation turns the Long into its decimal text, so matching is exact
					// string equality. An entry such as " 3" with a space never matches, and a
					// missing key becomes "null".
					String previousDevId = ""+devMap.get("device_group_id");
					for(int k = 0; k<groupIds.length; k++) {
						if (previousDevId.equals(groupIds[k])) {
							match = true;
							break;
						}
					}
					if(match == false) 
					{
						// Keys here are lower-case, unlike the upper-case keys read from
						// getDeviceGroupInfo; they must match what getDeviceProgramMapList
						// returns.
						Long deviceGroupId = (Long) devMap.get("device_group_id");
						String defaultProgramId = (String) devMap.get("default_program_id");
						scheduleInfoDao.mapDeviceGroupWithDefault(deviceGroupId, defaultProgramId, session);
						
						ProgramEntity programEntity = scheduleInfoDao.getProgram(defaultProgramId, session);
					    Map<String, String> devGroupNames = scheduleInfoDao.getDeviceGroupIdsAndName(defaultProgramId, session);
					    // Unlike the delete methods, which tag a default with one group, the
					    // entity gets every group id that getDeviceGroupIdsAndName reports for
					    // that default program.
					    programEntity.setDevice_group_ids(devGroupNames.get("device_group_ids"));
						programs.add(programEntity);
					}
				}		
				
				if(CollectionUtils.isNotEmpty(programs)) {
		        	 result = deployDefaultPrograms(programs, session);
		         }			
			}
		}
		return result;
	}
	
	public boolean checkDeviceMapping(String program_id, String device_group_ids) throws SQLException {
		return checkDeviceMapping(program_id, device_group_ids, null);
	}
	
	/**
	 * condition must be non-null, since its program id is read directly.
	 */
	public List<ProgramFrameEntity> getProgramChannelsInfo(SelectConditionScheduleAdmin condition) throws SQLException {
		return getMapper().getProgramChannelsInfo(condition.getProgram_id());
	}

	/**
	 * A null condition does not throw here: it is logged, channel 1 is used and a null program id
	 * is sent to the query.
	 */
	public List<ProgramFrameEntity> getProgramFramesInfo(SelectConditionScheduleAdmin condition) throws SQLException {
		int channel_no = 1;
		
		if(condition != null)
			channel_no = condition.getChannel_no();
		
		String strProgramId = null;
		if(condition != null)
			strProgramId = condition.getProgram_id();
		else
			logger.error("condition is null");
		
		return getMapper().getProgramFramesInfo(strProgramId, channel_no);
	}
	
	/**
	 * Returns null without querying, so callers must handle a null list.
	 */
	public List<ScheduleAdminEntity> getDistinctChannels(SelectConditionScheduleAdmin condObj) throws SQLException {
		return null;
	}
	
	/**
	 * Lists distinct frames filtered by deleted flag and name. deletedValues defaults to both "Y"
	 * and "N"; "trash" narrows it to "Y" and "all" to "N", and any other group type keeps both. A
	 * null result from the mapper becomes an empty list.
	 */
	public List<ScheduleAdminEntity> getDistinctFrames(SelectConditionScheduleAdmin condObj) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		String groupType = condObj.getGroupType();
		
		String[] deletedValues = {"Y", "N"};
		
		if (StringUtils.hasLength(groupType)) {
			
			if ("trash".equalsIgnoreCase(groupType)) {
				deletedValues = new String[]{"Y"};
			} else if ("all".equalsIgnoreCase(groupType)) {
				deletedValues = new String[]{"N"};
			}
		} 
		params.put("deletedValues", deletedValues);
		
		String like = condObj.getNameLike();
		if (StringUtils.hasLength(like)) {
			// Each underscore gets a ^ prefix, for example "a_b" becomes "a^_b". Unlike the paged
			// queries, [ is not escaped here.
			params.put("like", like.replaceAll("_", "^_"));
		}

		List<ScheduleAdminEntity> result = getMapper().getDistinctFrames(params);
		
		if(result == null)
			result = new ArrayList<ScheduleAdminEntity>();
		
		return result;
	}

	/**
	 * Paged program list for the admin view; the SelectConditionScheduleAdmin is read from the map
	 * key "condition". The group type chooses the group filter, then name, frame, selection,
	 * device type, program type and sort filters are added. Rows, total count and type-filter data
	 * come from three queries on the same parameters. Except for trash, each row then gets its
	 * device group names and ids filled in.
	 */
	public PagedListInfo getScheduleAdminInfo(int startPos, int pageSize, Map<String, Object> condition) throws SQLException {
		SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");
        String strGroup = condObj.getGroupType();
		Map<String, Object> parameters = new HashMap<String, Object>();
		
		if (StringUtils.hasLength(strGroup))
		{
			if ("trash".equalsIgnoreCase(strGroup) == false && "all".equalsIgnoreCase(strGroup) == false)
			{
				if ("default".equalsIgnoreCase(strGroup))
				{
					// The key holds the organization group id, or -1 when the user's root group
					// name matches none.
					parameters.put("default", getProgramGroupForUser(condObj.getUserRootGroup()));
					
					String strRootGroup = condObj.getUserRootGroup();
					// Matches "ROOT" ignoring case; the unpaged getScheduleAdminInfo compares it
					// case-sensitively.
					if(strRootGroup.equalsIgnoreCase("ROOT"))
					{
						parameters.put("root", true);
					}
					
				}
				else 
				{
					// A comma list is used as given; every item must parse as a long, or
					// Long.parseLong throws NumberFormatException.
					if(strGroup.contains(","))
			    	{
			    		List<Long> groupIds = new ArrayList<Long>();
			    		String[] tempIds = strGroup.split(",");
			    		for(String item : tempIds)
			    		{
			    			groupIds.add(Long.parseLong(item));
			    		}
			    		parameters.put("groupIds", groupIds);
			    	}
			    	else
			    	{
						ProgramGroupDao groupDao = new ProgramGroupDao();
						int group_id = Integer.parseInt(strGroup);
						ProgramGroup programGroup = groupDao.getGroup(group_id);
						
						// A parent id of 0 marks a top-level group, which is widened to all its
						// children through one mapper query. Any deeper group filters on itself
						// alone.
						if (programGroup.getP_group_id() == 0) 
						{
							List<Long> groupIds = getAllChildGroupIdList(group_id); 
							parameters.put("groupIds", groupIds);
						}
						else
						{
							parameters.put("addGroupId", Long.valueOf(strGroup));
						}
			    	}
				}
			} 
			else 
			{
				parameters.put("trashOrAll", true);
				if ("trash".equalsIgnoreCase(strGroup))
				{
					parameters.put("trash", true);
				}
				else if ("all".equalsIgnoreCase(strGroup))
				{
					parameters.put("all", true);
				}
				
				String strRootGroup = condObj.getUserRootGroup();
				int group_id = getProgramGroupForUser(strRootGroup);
				if ("trash".equalsIgnoreCase(strGroup)) 
				{
					// For trash the organization id is used directly, even -1 when no group
					// matched.
					parameters.put("addGroupId", group_id);
				} 
				else if (group_id != -1)
				{
					List<Long> childGroups = getAllChildGroupIdList(group_id);
					if(CollectionUtils.isNotEmpty(childGroups))
						parameters.put("groupIds", childGroups);
				} 
				else if (group_id == -1) 
				{
					// With no organization group for the root name, the groups the logged-in user
					// manages are widened to their child trees instead.
					UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
					List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
					
					if(manageGroupList != null && manageGroupList.size() > 0) 
					{
						List<Long> childGroups = new ArrayList<Long>();
						for(UserGroup userGroup : manageGroupList) 
						{
							// A managed group with id 0 is skipped.
							if(userGroup.getGroup_id()==0)
								continue;
							
			    			long schOrgId = getProgramGroupForUser(userGroup.getGroup_name());
			    			childGroups.addAll(getAllChildGroupIdList(schOrgId));
						}	
						if(CollectionUtils.isNotEmpty(childGroups))
							parameters.put("groupIds", childGroups);
					}    			
				}						
			}
		} 
		else 
		{
			parameters.put("notDefault", true);
		}
		
		String like = condObj.getNameLike();
		if (StringUtils.hasLength(like)) 
		{
			// Escapes both _ and [ with a ^ prefix. Example: "a_[x" becomes "a^_^[x". The regex
			// "\\[" matches a literal bracket.
			parameters.put("like", like.replaceAll("_", "^_").replaceAll("\\[", "^["));
		}
		
		String frameCount = condObj.getFrameCount();
		// The frame filter applies only when the text contains "ALL", and is split on ':'.
		// Example: "ALL:2:4" gives ["ALL", "2", "4"].
		if (StringUtils.hasLength(frameCount) && frameCount.contains("ALL")) 
		{
			parameters.put("frames", Arrays.asList(frameCount.split(":")));
		}
		
		String selId = condObj.getSelId();
		// selId is sent only when CommonUtils.checkNull accepts both isSelect and selId.
		if (CommonUtils.checkNull(condObj.getIsSelect()) && CommonUtils.checkNull(selId)) 
		{
			parameters.put("selId", selId);
		}
		
		if (StringUtils.hasLength(condObj.getDevice_type())) 
		{
			parameters.put("deviceTypes", Arrays.asList(condObj.getDevice_type().split(",")));
			addDeviceTypeAndVersion(parameters);
		}
		
		if(condObj.getProgram_type() != null && !condObj.getProgram_type().equals("")) 
		{
			String[] program_type_array = condObj.getProgram_type().split(",");
			if(program_type_array != null && program_type_array.length > 0) 
			{
				parameters.put("program_type_filter", Arrays.asList(program_type_array));
			}
		}
		
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
		if (StringUtils.hasLength(sort) && StringUtils.hasLength(dir))
		{
			parameters.put("sort", sort);
			parameters.put("dir", dir);
		}

		parameters.put("pageSize", pageSize);
		// The caller's 1-based start becomes a 0-based offset: startPos 1 sends 0, startPos 21
		// sends 20.
		parameters.put("startPos", startPos - 1);
		
		List<ScheduleAdminEntity> result = getMapper().getScheduleAdminInfoBase(parameters);
		int totalCount = getMapper().getScheduleAdminInfoCount(parameters);
		List<Map> typeFilterMapList = null;
		typeFilterMapList = getMapper().getScheduleTypeFilter(parameters);
		
		// A null group type does not equal "trash", so post-processing runs for it too.
		if (!"trash".equalsIgnoreCase(strGroup) && result != null) 
		{
			for(ScheduleAdminEntity entity : result) 
			{
				StringBuffer groupStr = new StringBuffer();
				StringBuffer groupIdStr = new StringBuffer();
				String progId = entity.getProgram_id();
				// The flag passed along is true only when the "default" key was set, that is, for
				// the default group type.
				List<Map<String, Object>> groups = getMapper().getGroupForSchedule(progId, parameters.get("default") != null);
				if (groups != null) 
				{
					Iterator<Map<String, Object>> it = groups.iterator();
					
					// For the default type only the first group row is used, group_name is forced
					// to "Default", and creator_group_attached becomes "Y" when getProgramIdCount
					// is above zero.
					if ("default".equalsIgnoreCase(strGroup)) 
					{
						
						if(it.hasNext()) 
						{
							Map<String, Object> group = it.next();
							Long creatorGroupId = (Long) group.get("GROUP_ID");
							
							groupStr.append(group.get("GROUP_NAME"));
							groupIdStr.append(creatorGroupId);
							
							if(getMapper().getProgramIdCount(progId, parameters.get("default") != null) > 0)
							{
								entity.setCreator_group_attached("Y");
							}
							else
							{
								entity.setCreator_group_attached("N");
							}
							
						}
	
						entity.setGroup_name("Default");
						entity.setDevice_group_name(groupStr.toString());
						entity.setDevice_group_id(groupIdStr.toString());
					} 
					else 
					{
						// Joins the group rows with commas, leaving none at the start. Example:
						// rows A(3) and B(5) give names "A,B" and ids "3,5". No rows give two
						// empty strings.
						boolean firstLoop = true;
						while (it.hasNext()) 
						{
							if (!firstLoop) 
							{
								Map<String, Object> group = it.next();
								groupStr.append(",").append(group.get("GROUP_NAME"));
								groupIdStr.append(",").append(group.get("GROUP_ID"));
							} 
							else 
							{
								firstLoop = false;
								Map<String, Object> group = it.next();
								groupStr.append(group.get("GROUP_NAME"));
								groupIdStr.append(group.get("GROUP_ID"));
							}
						}
						
						entity.setDevice_group_name(groupStr.toString());
						entity.setDevice_group_id(groupIdStr.toString());
					}
				}
			}
		}
		return new TypeFilterPagedListInfo(result, totalCount, typeFilterMapList);
	}
	
	/**
	 * Adds fixed player-type names and version constants as named parameters. They are added only
	 * when a device-type filter is present, so the query can use them next to deviceTypes.
	 */
	private void addDeviceTypeAndVersion(Map<String, Object> parameters)
	{
		parameters.put("TYPE_APLAYER", "APLAYER");
		parameters.put("TYPE_WPLAYER", "WPLAYER");
		parameters.put("TYPE_SOC", "SPLAYER");
		parameters.put("TYPE_SOC2", "S2PLAYER");
		parameters.put("TYPE_SOC3", "S3PLAYER");
		parameters.put("TYPE_SOC4", "S4PLAYER");
		parameters.put("TYPE_SOC5", "S5PLAYER");
		parameters.put("TYPE_SOC6", "S6PLAYER");
		parameters.put("TYPE_SOC7", "S7PLAYER");
		parameters.put("TYPE_SOC9", "S9PLAYER");
		parameters.put("TYPE_SOC10", "S10PLAYER");
		parameters.put("TYPE_PREMIUM", "iPLAYER");
		
		parameters.put("TYPE_VERSION_1_0", CommonDataConstants.TYPE_VERSION_1_0);
		parameters.put("TYPE_VERSION_2_0", CommonDataConstants.TYPE_VERSION_2_0);
		parameters.put("TYPE_VERSION_3_0", CommonDataConstants.TYPE_VERSION_3_0);
		parameters.put("TYPE_VERSION_4_0", CommonDataConstants.TYPE_VERSION_4_0);
		parameters.put("TYPE_VERSION_5_0", CommonDataConstants.TYPE_VERSION_5_0);
		parameters.put("TYPE_VERSION_6_0", CommonDataConstants.TYPE_VERSION_6_0);
		parameters.put("TYPE_VERSION_7_0", CommonDataConstants.TYPE_VERSION_7_0);
		parameters.put("TYPE_VERSION_9_0", CommonDataConstants.TYPE_VERSION_9_0);
		parameters.put("TYPE_VERSION_10_0", CommonDataConstants.TYPE_VERSION_10_0);
	}
	
	/**
	 * A per-user variant of the paged list, with a simpler group filter. A numeric type filters on
	 * that one group with no comma or parent handling. For trash and all, the organization group's
	 * recursive children are used with the group itself added. No program-type filter is added,
	 * and the rows are returned without filling in device group names.
	 */
	public PagedListInfo getScheduleByUser(int startPos, int pageSize, Map condition) throws SQLException {
		SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");
        String strGroup = condObj.getGroupType();
        Map<String, Object> parameters = new HashMap<String, Object>();
        if (StringUtils.hasLength(strGroup))
		{
			if ("trash".equalsIgnoreCase(strGroup) == false && "all".equalsIgnoreCase(strGroup) == false)
			{
				if ("default".equalsIgnoreCase(strGroup))
				{
					parameters.put("default", getProgramGroupForUser(condObj.getUserRootGroup()));
					
					String strRootGroup = condObj.getUserRootGroup();
					if(strRootGroup.equalsIgnoreCase("ROOT"))
					{
						parameters.put("root", true);
					}
					
				} else {
					// Long.valueOf throws NumberFormatException for a comma list or any other
					// non-numeric type.
					parameters.put("addGroupId", Long.valueOf(strGroup));
				}
			} 
			else 
			{
				parameters.put("trashOrAll", true);
				if ("trash".equalsIgnoreCase(strGroup))
				{
					parameters.put("trash", true);
				}
				else if ("all".equalsIgnoreCase(strGroup))
				{
					parameters.put("all", true);
				}
				
				String strRootGroup = condObj.getUserRootGroup();
				int group_id = getProgramGroupForUser(strRootGroup);
				if (group_id != -1)
				{
					List<Long> childGroups = getChildGroupIdList(group_id, true);
					childGroups.add(new Long(group_id));
					
					if(CollectionUtils.isNotEmpty(childGroups))
						parameters.put("groupIds", childGroups);
				} 
				else if (group_id == -1) 
				{
					UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
					List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
					
					if(manageGroupList != null && manageGroupList.size() > 0) 
					{
						List<Long> childGroups = new ArrayList<Long>();
						for(UserGroup userGroup : manageGroupList) 
						{
							// Unlike getScheduleAdminInfo, managed groups with id 0 are not
							// skipped here.
							int orgId = getProgramGroupForUser(userGroup.getGroup_name());
							childGroups.addAll(getAllChildGroupIdList(orgId));
						}
						
						if(CollectionUtils.isNotEmpty(childGroups))
							parameters.put("groupIds", childGroups);
					}    			
				}						
			}
		} 
		else 
		{
			parameters.put("notDefault", true);
		}
		
		String like = condObj.getNameLike();
		if (StringUtils.hasLength(like)) 
		{
			parameters.put("like", like.replaceAll("_", "^_").replaceAll("\\[", "^["));
		}
		
		String frameCount = condObj.getFrameCount();
		if (StringUtils.hasLength(frameCount) && frameCount.contains("ALL")) 
		{
			parameters.put("frames", Arrays.asList(frameCount.split(":")));
		}
		
		String selId = condObj.getSelId();
		if (CommonUtils.checkNull(condObj.getIsSelect()) && CommonUtils.checkNull(selId)) 
		{
			parameters.put("selId", selId);
		}
		
		if (StringUtils.hasLength(condObj.getDevice_type())) 
		{
			parameters.put("deviceTypes", Arrays.asList(condObj.getDevice_type().split(",")));
			addDeviceTypeAndVersion(parameters);
		}
		
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
		if (StringUtils.hasLength(sort) && StringUtils.hasLength(dir))
		{
			parameters.put("sort", sort);
			parameters.put("dir", dir);
		}

		parameters.put("pageSize", pageSize);
		// Same 1-based to 0-based offset conversion as in getScheduleAdminInfo.
		parameters.put("startPos", startPos - 1);
		
		List<ScheduleAdminEntity> schedules = getMapper().getScheduleByUserBase(parameters);
		int totalCount = getMapper().getScheduleByUserCount(parameters);
		List<Map> typeFilterMapList = getMapper().getScheduleTypeFilter(parameters);

		return new TypeFilterPagedListInfo(schedules, totalCount, typeFilterMapList);
	}
	
	/**
	 * Paged search with extra filters for content ids, device group ids, program types and a
	 * modified-date range. "all" limits the results to the recursive children of the user's
	 * organization group, without the group itself. Any other non-empty type sets
	 * notDefaultNorDeleted. A type other than trash must then be numeric, or parseInt throws.
	 * Device group names are filled in afterwards, as in getScheduleAdminInfo.
	 */
	public PagedListInfo getScheduleAdminInfoSearch(int startPos, int pageSize, Map condition) throws SQLException {

		Map<String, Object> parameters = new HashMap<String, Object>();
		SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");
        String strGroup = condObj.getGroupType();
		
		if (StringUtils.hasLength(strGroup))
		{
			if ("all".equalsIgnoreCase(strGroup))
			{
				parameters.put("all", true);
				
				String strRootGroup = condObj.getUserRootGroup();
				int groupId = getProgramGroupForUser(strRootGroup);
				
				if (groupId != -1)
				{
					List<Long> childGroups = getChildGroupIdList(groupId, true); 
					if(CollectionUtils.isNotEmpty(childGroups))
						parameters.put("groupIds", childGroups);
				}
			} 
			else 
			{
				parameters.put("notDefaultNorDeleted", true);
				
				if (!"trash".equalsIgnoreCase(strGroup)) 
				{
					ProgramGroupDao groupDao = new ProgramGroupDao();
					ProgramGroup programGroup = groupDao.getGroup(Integer.parseInt(strGroup));
					
					// A parent of 0 or -1 widens the search to the group's recursive children,
					// leaving out the group itself; any other parent filters on the group alone.
					if (programGroup.getP_group_id() != 0L && programGroup.getP_group_id() != -1L)
					{
						parameters.put("groupId", Integer.parseInt(strGroup));
					}
					else
					{
						List<Long> childGroups = getChildGroupIdList(programGroup.getGroup_id().intValue(), true);
						
						if(CollectionUtils.isNotEmpty(childGroups))
						{
							parameters.put("groupIds", childGroups);
						}
					}
				}
			}
		} 
		else 
		{
			parameters.put("notDefault", true);
		}
		
		if (condObj.getSelect_content_ids() != null && !condObj.getSelect_content_ids().equals("")) 
		{
			String[] contentIds_array = condObj.getSelect_content_ids().split(",");
			if(contentIds_array != null && contentIds_array.length > 0) 
			{
				parameters.put("contentId", Arrays.asList(contentIds_array));
			}
		}
		
		if (condObj.getSelect_devgroup_ids() != null && !condObj.getSelect_devgroup_ids().equals("")) 
		{
			String[] devGroupIds_array = condObj.getSelect_devgroup_ids().split(",");
			
			if(devGroupIds_array != null && devGroupIds_array.length > 0) 
			{
				List<Integer> devGroupIdsArr = new ArrayList<Integer>();

				for(int i = 0; i < devGroupIds_array.length; i++) 
				{
					// Each device group id must be numeric, or NumberFormatException is thrown
					// before any query runs.
					devGroupIdsArr.add(new Integer(devGroupIds_array[i]));
				}
				parameters.put("deviceGroupId", devGroupIdsArr);				
			}
		}
		
		if(condObj.getProgram_type() != null && !condObj.getProgram_type().equals("")) 
		{
			String[] program_type_array = condObj.getProgram_type().split(",");
			if(program_type_array != null && program_type_array.length > 0) 
			{
				parameters.put("program_type_filter", Arrays.asList(program_type_array));
			}
		}
		
		if (condObj.getStart_modified_date() != null && !condObj.getStart_modified_date().equals("")) 
		{
			// The start bound is set to the start of its day and the end bound to the end of its
			// day. Giving the same day as both bounds therefore covers that whole day.
			parameters.put("startModifyDate", condObj.getStart_modified_date() + " 00:00:00");
		}
		
		if (condObj.getEnd_modified_date() != null && !condObj.getEnd_modified_date().equals("")) 
		{
			parameters.put("endModifyDate", condObj.getEnd_modified_date() + " 23:59:59");
		}
		
		if (condObj.getNameLike() != null && !condObj.getNameLike().equals("")) 
		{
			parameters.put("like", condObj.getNameLike().replaceAll("_", "^_").replaceAll("\\[", "^["));
		}
		
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
		if (StringUtils.hasLength(sort) && StringUtils.hasLength(dir))
		{
			parameters.put("sort", sort);
			parameters.put("dir", dir);
		}

		parameters.put("pageSize", pageSize);
		parameters.put("startPos", startPos - 1);

		List<ScheduleAdminEntity> schedules = getMapper().getScheduleAdminInfoSearchBase(parameters);
		int totalCount = getMapper().getScheduleAdminInfoSearchCount(parameters);
		List<Map> typeFilterMapList = getMapper().getScheduleTypeFilter(parameters);
		// Names and ids are joined per row just as in getScheduleAdminInfo.
		if (!"trash".equalsIgnoreCase(strGroup) && schedules != null) 
		{
			for (ScheduleAdminEntity entity : schedules) 
			{
				StringBuffer groupStr = new StringBuffer();
				StringBuffer groupIdStr = new StringBuffer();
				String progId = entity.getProgram_id();
				List<Map<String, Object>> groups = getMapper().getGroupForSchedule(progId, parameters.get("default") != null);

				if (groups != null) 
				{
					Iterator<Map<String, Object>> it = groups.iterator();
					if ("default".equalsIgnoreCase(strGroup)) 
					{
						if (it.hasNext()) 
						{
							Map<String, Object> group = it.next();
							Long creatorGroupId = (Long) group.get("GROUP_ID");

							groupStr.append(group.get("GROUP_NAME"));
							groupIdStr.append(creatorGroupId);

							if(getMapper().getProgramIdCount(progId, parameters.get("default") != null) > 0)
							{
								entity.setCreator_group_attached("Y");
							}
							else
							{
								entity.setCreator_group_attached("N");
							}
						}
						entity.setGroup_name("Default");
						entity.setDevice_group_name(groupStr.toString());
						entity.setDevice_group_id(groupIdStr.toString());
					} 
					else 
					{
						boolean firstLoop = true;
						while (it.hasNext()) 
						{
							if (!firstLoop) 
							{
								Map<String, Object> group = it.next();
								groupStr.append(",").append(group.get("GROUP_NAME"));
								groupIdStr.append(",").append(group.get("GROUP_ID"));
							}
							else 
							{
								firstLoop = false;
								Map<String, Object> group = it.next();
								groupStr.append(group.get("GROUP_NAME"));
								groupIdStr.append(group.get("GROUP_ID"));
							}
						}
						entity.setDevice_group_name(groupStr.toString());
						entity.setDevice_group_id(groupIdStr.toString());
					}
				}
			}
		}
		return new TypeFilterPagedListInfo(schedules, totalCount, typeFilterMapList);
	}
	
	/**
	 * Always throws an SQLException with a fixed message; no query runs.
	 */
	@Deprecated
	public PagedListInfo getScheduleByUserSearch(int startPos, int pageSize, Map condition) throws SQLException {
		throw new SQLException("ERROR: column cntquery.promgram_id does not exist Query: SELECT COUNT(CNTQUERY.PROMGRAM_ID)");
	}
	
	/**
	 * Unpaged admin list. "default" sets the default flag, and for users whose root group is not
	 * exactly "ROOT" (case-sensitive) it also adds the group filter. A numeric top-level group
	 * adds its whole tree plus itself; any other numeric group filters on itself. trash and all
	 * use the user's organization tree, and default uses the organization group. Sort and
	 * direction are upper-cased. Only underscores are escaped in the name filter.
	 */
	public List<ScheduleAdminEntity> getScheduleAdminInfo(SelectConditionScheduleAdmin condObj) throws SQLException {
		Map<String, Object> parameters = new HashMap<String, Object>();
		
		String groupType = condObj.getGroupType();
		
		if ("default".equalsIgnoreCase(groupType)) {
			parameters.put("default", true);
			
			if (!"ROOT".equals(condObj.getUserRootGroup())) {
				parameters.put("addRemainingWhereClause", true);
			}
		} else {
			parameters.put("addRemainingWhereClause", true);
		}
		
		String like = condObj.getNameLike();
		if (StringUtils.hasLength(like)) {
			parameters.put("like", like.replaceAll("_", "^_"));
		}

		if (parameters.containsKey("addRemainingWhereClause")) {
	        if (StringUtils.hasLength(groupType)) {
				// Fully qualified because the imported StringUtils is Spring's, which has no
				// isNumberString.
				if (com.samsung.magicinfo.protocol.util.StringUtils.isNumberString(groupType))
				{
					ScheduleInfoDAO dao = new ScheduleInfoDAO();
					int groupId = Integer.parseInt(groupType);
					// A parent id of 0 marks a top-level group, whose recursive children and
					// itself are all included.
					if (dao.getProgramGroupParentId(groupId) == 0) {
						List<Long> childGroups = getChildGroupIdList(groupId, true);
						if (childGroups != null) {
							childGroups.add(Long.valueOf(groupId));
							parameters.put("groupIds", childGroups);
						}
						parameters.put("deletedNotDefault", true);
					} else {
						parameters.put("groupId", Integer.parseInt(groupType));
					}
				}
				else if ("trash".equalsIgnoreCase(groupType)
						|| "all".equalsIgnoreCase(groupType)) {
					if ("trash".equalsIgnoreCase(groupType)) {
						parameters.put("deleted", true);
					} else if ("all".equalsIgnoreCase(groupType)) {
						parameters.put("deletedNotDefault", true);
					}
					int groupId = getProgramGroupForUser(condObj.getUserRootGroup());

					if (groupId != -1) {
						List<Long> childGroups = getChildGroupIdList(groupId, true); 
						if (childGroups != null) {
							childGroups.add(Long.valueOf(groupId));
							parameters.put("groupIds", childGroups);
						}
					}
				} else if ("default".equalsIgnoreCase(groupType)) {
					int groupId = getProgramGroupForUser(condObj.getUserRootGroup());

					if (groupId != -1) {
						parameters.put("groupId", groupId);
					}
				}
			} else {
				parameters.put("notDefaultGroup", true);
			}
		}

		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
		if (StringUtils.hasLength(sort) && StringUtils.hasLength(dir)) {
			parameters.put("sort", sort.toUpperCase());
			parameters.put("dir", dir.toUpperCase());
		}
		
		List<ScheduleAdminEntity> schedules = getMapper().getScheduleAdminInfo(parameters);
		
		return schedules;
	}
	
	/**
	 * Resolves an organization name to its program group id. -1 stands for no match, and the list
	 * queries test for it.
	 */
	public int getProgramGroupForUser(String strOrg, SqlSession session) throws SQLException 
	{

		ScheduleAdminDaoMapper mapper = session != null ? getMapper(session) : getMapper();
		Long group = mapper.getProgramGroupForUser(strOrg);

		return group != null ? group.intValue() : -1;

	}
	
	public int getProgramGroupForUser(String strOrg) throws SQLException {
		return getProgramGroupForUser(strOrg, null);
	}
	
 	/**
 	 * Collects child group ids depth-first. Example: group 1 with children 2 and 3, where 2 has
 	 * child 4, gives [2, 4, 3]. Each recursive call gets a new session, and every call closes the
 	 * session it received in finally. A whole branch is therefore open at once. An exception is
 	 * rolled back and swallowed, so the result can be partial.
 	 */
 	private List<Long> getChildGroupIdListRecur(int groupId, boolean recursive, SqlSession session) throws SQLException {
		ScheduleAdminDaoMapper mapper = getMapper(session);
		
		List<Long> result = new ArrayList<Long>();
		try{
			// 999999 is passed as the second argument on every level of the walk.
			List<Long> groupIds = mapper.getChildGroupIdList(groupId, 999999);
			
			if (CollectionUtils.isNotEmpty(groupIds)) {
				for(int i=0; i<groupIds.size(); i++) {
					if (recursive) {
						result.add(groupIds.get(i));
						List<Long> temp = getChildGroupIdListRecur(groupIds.get(i).intValue(), recursive, openNewSession(false));
						if (CollectionUtils.isNotEmpty(temp)) {
							result.addAll(temp);
						}
					} else {
						result.add(groupIds.get(i));
					}
				}
			}
			session.commit();
		}catch(Exception e)
		{
			session.rollback();
		}
		finally
		{
			if (session != null) {
				session.close();
			}
		}
		return result;
	}
	
	/**
	 * Always starts with a fresh session, so the tree walk never joins a caller's transaction.
	 */
	public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
		return getChildGroupIdListRecur(group_id, recursive, openNewSession(false));
	}
	
	/**
	 * Returns null when the program has no group; callers that unbox it must handle that.
	 */
	public Long getProgramGroupById(String programId, SqlSession session) throws SQLException 
	{
		if(session != null)
		{
			return getMapper(session).getGroupId(programId);
		}
		else
		{
			return getMapper().getGroupId(programId);
		}
	}
	
	public Long getProgramGroupById(String programId) throws SQLException 
	{
		return getProgramGroupById(programId, null);
	}
	
	/**
	 * Walks up P_GROUP_ID until it reaches 0 and returns that group's GROUP_NAME, reusing the same
	 * session on every level. Example: group 9 with parent 4, and 4 with parent 0 named "ORG",
	 * returns "ORG".
	 */
	public String getProgramGroupRoot(int groupId, SqlSession session) throws SQLException {

		ScheduleAdminDaoMapper mapper = session != null ? getMapper(session) : getMapper();
		Map<String, Object> values = mapper.getProgramGroupRoot(groupId);
		
		int newGroupParentId = ((Long) values.get("P_GROUP_ID")).intValue();
		if (newGroupParentId != 0) {
			return getProgramGroupRoot(newGroupParentId, session);
		} else {
			return (String) values.get("GROUP_NAME");
		}
	}	
	
	public String getProgramGroupRoot(int groupId) throws SQLException {
		return getProgramGroupRoot(groupId, null);
	}
	
	/**
	 * The same upward walk over device groups, always through the sessionless mapper.
	 */
	public String getDeviceGroupRoot(int groupId) throws SQLException 
	{
		Map<String, Object> result = getMapper().getDeviceGroupRoot(groupId);
	   
	    int newGroupParentId = ((Long)result.get("P_GROUP_ID")).intValue();
	    
	    if (newGroupParentId != 0) 
	    {
	      return getDeviceGroupRoot(newGroupParentId);
	    } else {
	    	return (String) result.get("GROUP_NAME");
	    }
	}
	
	public String getProgramIdByDeviceGroupId(long deviceGroupId) throws SQLException
	{
		return getMapper().getProgramIdByDeviceGroupId(deviceGroupId);		
	}
	
	/**
	 * Tries the update up to five times, sleeping 1 ms after each failure, and the fifth
	 * SQLException is rethrown. Trace: retry counts down from 5 to 1 across failures, and a
	 * failure at 1 throws. A success sets retry to 0, which ends the loop with the mapper's
	 * result.
	 */
	public boolean updateProgramPublishStatus(String programId, String publishStatus) throws SQLException
	{
		boolean result = false;
		int retry = 5;
		
	    do
	    {
	    	try 
			{
	    		result = getMapper().updateProgramPublishStatus(programId, publishStatus);
	    		retry = 0;
			} 
			catch (SQLException e) 
			{
				if (retry == 1)
	    			throw e;
	    			
				try 
	    		{
	    			// The count drops before the sleep, so an interrupted sleep still uses up an
	    			// attempt.
	    			retry--;
	    			Thread.sleep( 1);
	    		} 
	    		catch (InterruptedException e1) 
	    		{
	    			logger.error(e1.getMessage(), e1);
	    		}				
			}
	    } while (retry > 0);				
		
	    return result;
	}
	
	/**
	 * Errors are logged, not thrown, so callers cannot see a failure. An SQLException from the
	 * first delete means the AD-schedule delete never runs.
	 */
	public void deleteContentFromSchedule(String contentId)
	{
		try 
		{
			getMapper().deleteContentFromSchedule(contentId);	
			getMapper().deleteContentFromAdSchedule(contentId);
		} 
		catch (SQLException e) 
		{
			logger.error("", e);
		}		
	}
	
	/**
	 * Log-and-continue like deleteContentFromSchedule; a failed delete is not reported to the
	 * caller.
	 */
	public void deleteContentFromScheduleReserved(String contentId)
	{
		try 
		{
			getMapper().deleteContentFromScheduleReserved(contentId);	
		} 
		catch (SQLException e) 
		{
			logger.error("", e);
		}		
	}
	
	public void deleteContentFromScheduleTemp(String contentId)
	{
		try 
		{
			getMapper().deleteContentFromScheduleTemp(contentId);	
		} 
		catch (SQLException e) 
		{
			logger.error("", e);
		}		
	}	
	
	public String getUseSyncByDeviceGroupId(long deviceGroupId) throws SQLException 
	{
		return getMapper().getUseSyncByDeviceGroupId(deviceGroupId);
	}
	
	/**
	 * A single mapper query, unlike getChildGroupIdList, which walks the tree one query per group.
	 */
	public List<Long> getAllChildGroupIdList(long groupId) throws SQLException
	{
		return getMapper().getAllChildGroupIdList(groupId);
	}
	
	/**
	 * Returns raw maps exactly as the mapper produces them; no keys are added or checked here.
	 */
	public List<Map> getDeviceCountBySchedule() throws SQLException
	{
		return getMapper().getDeviceCountBySchedule();
	}
	
	public List<Map> getContentCountBySchedule() throws SQLException
	{
		return getMapper().getContentCountBySchedule();
	}
}
