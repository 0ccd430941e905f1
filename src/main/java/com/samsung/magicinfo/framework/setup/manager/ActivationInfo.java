/*
 * Declares the activation-code store: adding codes, changing a code's expiry, deleting and
 * restoring codes, and separate remove methods by code or by organization. It also covers paged
 * and per-organization listing, single lookup, and generating codes that are not yet taken. It
 * extends DBListExecuter, so paged listing goes through getPagedList with a section name.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.setup.entity.ActivationEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public interface ActivationInfo extends DBListExecuter
{
	public int addActivationInfo(ActivationEntity acEntity) throws SQLException, ConfigException;
	public int updateExipredDate(String targetActivationCode, Timestamp expiredDate) throws SQLException, ConfigException;
	public int deleteActivationInfo(String targetActivationCode) throws SQLException, ConfigException;
	public int restoreActivationInfo(String targetActivationCode) throws SQLException, ConfigException;
	public int removeActivationInfo(String targetActivationCode) throws SQLException;
	public int removeActivationInfoByOrganId(Long organId) throws SQLException;
	
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception;
	
	public ActivationEntity getActivationInfo(String targetActivationCode) throws Exception;
	
	/**
	 * Reports whether the code is still unused; genNewActivationCode in the implementation repeats
	 * its draw until this returns true.
	 */
	public boolean isNewActivationCode(String activationCode) throws Exception;
	public String genNewActivationCode() throws Exception;
	public List<ActivationEntity> getActivationListbyOrganId(Long organId) throws Exception;
}
