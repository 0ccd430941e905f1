/*
 * Passes per-organization ESL server settings calls straight to one static EslServerDao, which
 * getInstance creates along with the shared instance.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.magicinfo.framework.setup.dao.EslServerDao;
import com.samsung.magicinfo.framework.setup.entity.ESLServerEntity;

import java.util.List;

public class EslServerInfoImpl implements EslServerInfo{

	private static volatile EslServerInfoImpl info = null;
	private static EslServerDao dao = null;
	
	public static EslServerInfoImpl getInstance() {
		if (info == null) {
			info = new EslServerInfoImpl();
		}
		if (dao == null) {
			dao = new EslServerDao();
		}
		return info;
	}
	
	/**
	 * This constructor is package-private, so an instance built directly in this package still
	 * needs getInstance to have run once, because only getInstance sets the shared DAO.
	 */
	EslServerInfoImpl(){}
	
	@Override
	public ESLServerEntity getESLServerInfo(long orgId) {
		ESLServerEntity result = null;
		List<ESLServerEntity> servers = dao.getESLServerInfo(orgId);
		// A null or empty result gives null, and when there are several rows only the first is
		// returned.
		if((servers != null) && (servers.size() > 0)) {
			result = servers.get(0);
		}
		return result;
	}

	@Override
	public void updateESLServer(ESLServerEntity obj, long orgId) {
		dao.updateESLServer(obj, orgId);
	}

	@Override
	public void EnableESLServer(boolean blnEnable, long orgId) {
		dao.EnableESLServer(blnEnable, orgId);
	}

	@Override
	public Boolean getEnableEslServerByOrgId(long orgId) {
		return dao.getEnableEslServerByOrgId(orgId);
	}

}
