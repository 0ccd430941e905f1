/*
 * MyBatis mapper for ESL server settings keyed by org id. None of its methods declares
 * SQLException, so errors surface unchecked.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.ESLServerEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EslServerDaoMapper {
	public List<ESLServerEntity> getESLServerInfo(@Param(value = "orgId") long orgId);
	public void insertESLServer(@Param(value = "eslServer") ESLServerEntity eslServer, @Param(value = "orgId") long orgId);
	public void updateESLServer(@Param(value = "eslServer") ESLServerEntity eslServer, @Param(value = "orgId") long orgId);
	/**
	 * Binds the flag as "enable" together with the org id.
	 */
	public void EnableESLServer(@Param(value = "enable") boolean enable, @Param(value = "orgId") long orgId);
	public Boolean getEnableEslServerByOrgId(@Param(value = "orgId") long orgId);
}
