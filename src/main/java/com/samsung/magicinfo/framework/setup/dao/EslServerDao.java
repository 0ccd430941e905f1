/*
 * DAO for per-org ESL server settings, with reads, an enable flag and an insert-or-update save. No
 * method catches anything, so runtime failures from the mapper reach the caller.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.ESLServerEntity;

import java.util.List;

import org.apache.logging.log4j.Logger;

public class EslServerDao extends SqlSessionBaseDao<EslServerDaoMapper> {
	private final static Logger LOGGER = LoggingManagerV2.getLogger(EslServerDao.class);
	public List<ESLServerEntity> getESLServerInfo(long orgId){
		List<ESLServerEntity> eslServer = getMapper().getESLServerInfo(orgId);		
		return eslServer;
	}
	
	/**
	 * Acts as an upsert: it reads the org's current rows, inserts when the list is empty, and
	 * otherwise updates. The read and the write are separate calls, not one transaction.
	 */
	public void updateESLServer(ESLServerEntity eslServer, long orgId){
		List<ESLServerEntity> eslServerList = getMapper().getESLServerInfo(orgId);
		if(eslServerList.size() == 0 || eslServerList == null){
			getMapper().insertESLServer(eslServer, orgId);			
		}
		else {
			getMapper().updateESLServer(eslServer, orgId);
		}
	}
	
	public void EnableESLServer(boolean enable, long orgId){
		getMapper().EnableESLServer(enable, orgId);
	}
	/**
	 * Returns the mapper's Boolean unchanged, so it can be null when the statement yields nothing.
	 */
	public Boolean getEnableEslServerByOrgId(long orgId){
		return getMapper().getEnableEslServerByOrgId(orgId);
	}
}
