/*
 * Declares the data-access operations behind NOC device tracking: paged device reads, per-group
 * NOC flags, ids of devices whose keepalive changed, and NOC event history. DeviceNocInfoImpl
 * implements it, mostly by forwarding to DeviceNocDao.
 */
package com.samsung.magicinfo.framework.device.noc.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceBasic;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceGeneral;
import com.samsung.magicinfo.framework.device.noc.entity.NocHistory;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceNocInfo extends DBListExecuter {
	public DeviceBasic getDeviceInfo(String deviceId) throws SQLException;
	public List<DeviceBasic> getDeviceInfoList(int pageSize, int startPos) throws SQLException;
	public int getDeviceCount() throws SQLException;
	public List<String> getDeviceIdList(Integer pageSize, Integer startPos) throws SQLException;
	public List<DeviceGeneral> getDeviceInfoListByDeviceId(String[] gIdList) throws SQLException;
	public List<DeviceBasic> getDeviceBasicListByUpdateTime(int pageSize, int startPos) throws SQLException;	
	
	public List<Map> getDeviceGroupListForNOC() throws SQLException;
	public int updateNocUpdateOnGroupToFalse() throws SQLException;
	/**
	 * groupIds is a comma-separated list of numeric group ids. This form turns the flag on and
	 * then registers the groups' devices; the two-argument form only writes the given value.
	 */
	public int updateNocUpdateOnGroup(String groupIds) throws SQLException;
	public int updateNocUpdateOnGroup(String groupIds, Boolean val) throws SQLException;
	
	public List<String> getDeviceKeepaliveChanged() throws SQLException;
	public Boolean isNocSupportGroup(Long groupId) throws SQLException;
	public Boolean addNocEventHistory(NocHistory noc) throws SQLException;
	/**
	 * Takes the same comma-separated id string and declares no checked exception; the
	 * implementation returns 0 whatever happens.
	 */
	public int deleteDeviceByGroup(String groupIds);
	
	public Boolean isNocSupportGroupByDeviceId(String deviceId) throws SQLException;
}
