/*
 * Reads device fault and device records through the MyBatis mapper and returns each row as a raw
 * Map. The AS engineer lookup is kept only so that calling it fails.
 */
package com.samsung.magicinfo.protocol.util.mail.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;

import java.util.List;
import java.util.Map;

/**
 * MagicINFO Mybatis DAO Class.
 */
public class MailConfigurationDAO extends SqlSessionBaseDao<MailConfigurationDAOMapper> {

	/**
	 * The sequence is parsed before querying, so a non-numeric or null string throws
	 * NumberFormatException and no query runs.
	 */
	public Map getFaultInfo(String sFaultSeq) throws Exception {
		Integer faultSeq = Integer.parseInt(sFaultSeq);
		Map result = this.getMapper().getDeviceFaultInfo(faultSeq);		
		return result;
	}
	
	/**
	 *  FAULT_LIST_USERS_MATCH가 존재 하지 않는 테이블 이므로 삭제한다.
	 */
	@Deprecated
	public List getASEngineerByFaultListId(String faultListId) throws Exception {
		throw new UnsupportedOperationException("MailConfigurationDAO#getASEngineerByFaultListId is not supported anymore: The table FAULT_LIST_USERS_MATCH does not exists");
	}
	
	public Map getDeviceInfo(String deviceSN) throws Exception {
		Map result = this.getMapper().getDeviceInfo(deviceSN);		
		return result;
	}
}
