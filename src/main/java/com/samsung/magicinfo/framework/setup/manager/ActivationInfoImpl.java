/*
 * Implements the activation-code store by passing each call to an ActivationDao. Only paged
 * listing and code generation add logic of their own. Each getInstance call builds a fresh
 * instance with its own DAO, so callers share no state. New codes are random seven-digit strings,
 * checked against the store through isNewActivationCode before they are returned.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.dao.ActivationDao;
import com.samsung.magicinfo.framework.setup.entity.ActivationEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.logging.log4j.Logger;

public class ActivationInfoImpl implements ActivationInfo
{
	private ActivationDao dao = null;
	Logger logger = LoggingManagerV2.getLogger(ActivationInfoImpl.class);
	private ActivationInfoImpl()
	{
		dao = new ActivationDao();
	}
	
	/**
	 * Returns a new object on every call rather than a cached one; the constructor is private, so
	 * this is the only way to obtain an instance.
	 */
	public static ActivationInfo getInstance()
	{
		return new ActivationInfoImpl();
	}
	
	public int addActivationInfo(ActivationEntity acEntity) throws SQLException, ConfigException
	{
		return dao.addActivationInfo(acEntity);
	}
	
	public int updateExipredDate(String targetActivationCode, Timestamp expiredDate) throws SQLException, ConfigException
	{
		return dao.updateExipredDate(targetActivationCode, expiredDate);
	}
	
	public int deleteActivationInfo(String targetActivationCode) throws SQLException, ConfigException
	{
		return dao.deleteActivationInfo(targetActivationCode);
	}
	
	public int restoreActivationInfo(String targetActivationCode) throws SQLException, ConfigException
	{
		return dao.restoreActivationInfo(targetActivationCode);
	}

	public int removeActivationInfo(String targetActivationCode) throws SQLException
	{
		return dao.removeActivationInfo(targetActivationCode);
	}
	
	/**
	 * Uses the DAO's removeActivationInfo overload that takes the Long organization id.
	 */
	public int removeActivationInfoByOrganId(Long organId) throws SQLException
	{
		return dao.removeActivationInfo(organId);
	}

	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception
	{
		int totCount = 0;
		List retList = null;
		// Only the section "getActivationList" fills the result; any other name yields a
		// PagedListInfo with a null list and a count of 0. The section must not be null, because
		// equals is called on it.
		if(section.equals("getActivationList"))
		{
			totCount = dao.getActivationListCnt(condition);
			retList = dao.getActivationListPage(condition, startPos, pageSize);
		}
		
		return new PagedListInfo(retList, totCount);
	}
	
	public ActivationEntity getActivationInfo(String targetActivationCode) throws Exception
	{
		return dao.getActivationInfo(targetActivationCode);
	}
	
	public List<ActivationEntity> getActivationListbyOrganId(Long organId) throws Exception
	{
		return dao.getActivationListbyOrganId(organId);
	}
	
	public boolean isNewActivationCode(String activationCode) throws Exception
	{
		return dao.isNewActivationCode(activationCode);
	}
	
	public String genNewActivationCode() throws Exception
	{
		Random randomGenerator = new SecureRandom();
		int genActivationCodeNumber = 0;
		String genActivationCode = null;
		
		// draw 7-digit codes until one is not yet in use
		do
		{
			// nextInt(10000000) gives 0 to 9999999, and %07d left-pads with zeros, so 42 becomes
			// "0000042" and every code is exactly seven digits.
			genActivationCodeNumber = randomGenerator.nextInt(10000000);
			
			genActivationCode = String.format("%07d", genActivationCodeNumber);
		} while( this.isNewActivationCode(genActivationCode) == false);
		
		return genActivationCode;
	}
}
