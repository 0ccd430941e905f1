package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.magicinfo.framework.setup.entity.ESLServerEntity;

/**
 * Per-organization access to ESL server settings; every call is keyed by orgId.
 */
public interface EslServerInfo {
    /**
     * @param orgId organization id
     * @return ESLServerEntity of the organization
     */
	public abstract ESLServerEntity getESLServerInfo(long orgId);
	
    /**
     * @param obj ESL server settings
     * @param orgId organization id
     */
	public abstract void updateESLServer(ESLServerEntity obj, long orgId);
	
	/**
	 * Sets the enabled flag for one organization; read it back through getEnableEslServerByOrgId.
	 */
	void EnableESLServer(boolean blnEnable, long orgId);

	/**
	 * Boxed Boolean, so the result may be null as well as true or false.
	 */
	public abstract Boolean getEnableEslServerByOrgId(long orgId);
}
