/*
 * Implements DeviceNocInfo by forwarding most reads and writes to a DeviceNocDao, adding logic
 * only where group ids arrive as comma-separated strings. Turning NOC support on for groups writes
 * the flag first. It then collects every device in those groups through DeviceInfo and, after a
 * fixed pause, hands the ids to DeviceNocManager for creation. Turning support off clears the flag
 * first and then asks DeviceNocManager to delete the same devices. Device lists fetched by id get
 * their group_name replaced with a readable group path.
 */
package com.samsung.magicinfo.framework.device.noc.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.noc.dao.DeviceNocDao;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceBasic;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceGeneral;
import com.samsung.magicinfo.framework.device.noc.entity.NocHistory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceNocInfoImpl implements DeviceNocInfo {
	Logger logger = LoggingManagerV2.getLogger(DeviceNocInfoImpl.class); 
	/**
	 * Lazily created shared instance, guarded by the synchronized getInstance(); session-bound
	 * instances from getInstance(SqlSession) are never stored here.
	 */
	private static DeviceNocInfoImpl instance = null;

	/**
	 * get the shared DeviceNocInfo instance.
	 * 
	 * @return DeviceNocInfo
	 */
	public synchronized static DeviceNocInfo getInstance() {
		if (instance == null) {
			// The shared instance passes a null session to DeviceNocDao.
			instance = new DeviceNocInfoImpl(null);
		}
		return instance;
	}
	
	public static DeviceNocInfo getInstance(SqlSession session) {
		// Returns a new, unshared instance on every call, whose DAO is built from the caller's
		// session.
		return new DeviceNocInfoImpl(session);
	}

	private DeviceNocDao dao = null;

	private DeviceNocInfoImpl(SqlSession session) {
		if (dao == null) {
			dao = new DeviceNocDao(session);
		}
	}
	
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		return null;
	}

	@Override
	public DeviceBasic getDeviceInfo(String deviceId) throws SQLException {
		return dao.getDeviceInfo(deviceId);
	}
	
	@Override
	public List<DeviceBasic> getDeviceInfoList(int pageSize, int startPos) throws SQLException {
		return dao.getDeviceInfoList(pageSize, startPos);
	}
	
	@Override
	public int getDeviceCount() throws SQLException {
		return dao.getDeviceCount();
	}

	@Override
	public List<String> getDeviceIdList(Integer pageSize, Integer startPos) throws SQLException {
		return dao.getDeviceIdList(pageSize, startPos);
	}

	@Override
	public List<DeviceGeneral> getDeviceInfoListByDeviceId(String[] gIdList) throws SQLException {
		List<DeviceGeneral> deviceList =  dao.getDeviceInfoListByDeviceId(gIdList);
		if(deviceList != null && deviceList.size() > 0){
			for (int i = 0; i < deviceList.size(); i++) {
				DeviceGeneral device = deviceList.get(i);
				// Throws if group_id is null, since intValue() is called on it. The path is walked
				// from index 1, so its first entry never appears in the text; e.g. entries X:1,
				// A:5, B:9 give "A:5/B:9".
				List<DeviceGroup> groups = DeviceUtils.getGroupNamePath(device.getGroup_id().intValue());
				String groupStr = "";
				for (int k = 1; k < groups.size(); k++) {
					DeviceGroup groupDevice = groups.get(k);
					if(groupStr.length() > 0)
						groupStr += "/";
					groupStr += groupDevice.getGroup_name() + ":" + groupDevice.getGroup_id();
				}
				// Overwrites the DAO's group_name with that path; a path of one entry or none
				// leaves it as an empty string.
				deviceList.get(i).setGroup_name(groupStr);
			}
		}
		return deviceList;
	}

	@Override
	public List<DeviceBasic> getDeviceBasicListByUpdateTime(int startPos, int pageSize) throws SQLException {
		return dao.getDeviceBasicListByUpdateTime(startPos, pageSize);
	}

	@Override
	public List<Map> getDeviceGroupListForNOC() throws SQLException {
		return dao.getDeviceGroupListForNOC();
	}
	
	@Override
	public int updateNocUpdateOnGroupToFalse() throws SQLException {
		return dao.updateNocUpdateOnGroupToFalse();
	}

	@Override
	public int updateNocUpdateOnGroup(String groupIds, Boolean val) throws SQLException {
		int result = 0;
		// split drops trailing empty strings, so "3,7," yields ["3","7"]. Each remaining entry
		// must parse as a long; a value with spaces such as " 7" throws NumberFormatException.
		String[] nocGroupArr = groupIds.split(",");
		if(nocGroupArr != null && nocGroupArr.length > 0) {
			Long[] lGroupIdList = new Long[nocGroupArr.length];
			int index= 0;
			for (String groupId : nocGroupArr) {
				if(!groupId.isEmpty()) {
					lGroupIdList[index] = Long.parseLong(groupId);
					index++;
				}
			}
			// Returns the DAO's count of updated rows, which the one-argument overload uses to
			// decide whether to register devices.
			result = dao.updateNocUpdateOnGroup(lGroupIdList, val);
		}
		return result;
	}

	@Override
	public int updateNocUpdateOnGroup(String groupIds) throws SQLException {
		
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

		int result = 0;
		String[] nocGroupArr = groupIds.split(",");
		if(nocGroupArr != null && nocGroupArr.length > 0) {
			Long[] lGroupIdList = new Long[nocGroupArr.length];
			int index= 0;
			for (String groupId : nocGroupArr) {
				if(!groupId.isEmpty()) {
					lGroupIdList[index] = Long.parseLong(groupId);
					index++;
				}
			}
			result = dao.updateNocUpdateOnGroup(lGroupIdList, true);
			// Device registration runs only when the flag update touched at least one row; a
			// result of 0 returns 0 with no NOC call.
			if(result > 0) {
				List<String> deviceIdList = new ArrayList<String>();
				List<Map<String, String>> allDeviceList = new ArrayList<Map<String, String>>();
				
				for(int i = 0 ; i < nocGroupArr.length ; i ++) {
					// Integer.valueOf parses each entry again; an empty entry is skipped here as
					// in the flag update.
					if(!nocGroupArr[i].isEmpty())
						allDeviceList.addAll(deviceInfo.getDeviceIdListByGroup(Integer.valueOf(nocGroupArr[i])));
				}
				
				for(int i = 0 ; i < allDeviceList.size() ; i ++) {
					// Each row from getDeviceIdListByGroup carries the id under key "device_id".
					// Devices from several groups are appended in group order, and duplicates are
					// not removed.
					deviceIdList.add(allDeviceList.get(i).get("device_id"));
				}
				DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
				
				// wait 10 seconds before creating the group's devices on the NOC side
				try{
					Thread.sleep(10000);
				}catch(InterruptedException e){
					logger.error("",e);
				}
				
				// The Boolean result is ignored; the method still returns the flag-update row
				// count.
				nocService.thingworxCreateDevice(deviceIdList);
			}
		}
		return result;
	}
	
	@Override
	public List<String> getDeviceKeepaliveChanged() throws SQLException {
		return dao.getDeviceKeepaliveChanged();
	}
	
	@Override
	public Boolean isNocSupportGroup(Long groupId) throws SQLException {
		return dao.isNocSupportGroup(groupId);
	}
	
	@Override
	public Boolean addNocEventHistory(NocHistory noc) throws SQLException {
		return dao.addNocEventHistory(noc);
	}

	@Override
	public int deleteDeviceByGroup(String groupIds){
		try{
			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
			// The flag is cleared before the device list is read, so the groups' NOC flags are off
			// even if the later lookup or delete fails.
			updateNocUpdateOnGroup(groupIds,false);
			
			String[] nocGroupArr = groupIds.split(",");

			List<String> deviceIdList = new ArrayList<String>();
			List<Map<String, String>> allDeviceList = new ArrayList<Map<String, String>>();
			for(int i = 0 ; i < nocGroupArr.length ; i ++) {
				if(!nocGroupArr[i].isEmpty())
					allDeviceList.addAll(deviceInfo.getDeviceIdListByGroup(Integer.valueOf(nocGroupArr[i])));
			}
			for(int i = 0 ; i < allDeviceList.size() ; i ++) {
				deviceIdList.add(allDeviceList.get(i).get("device_id"));
			}
			DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
			
			if(deviceIdList != null && deviceIdList.size() > 0){
				// Ids are sent as one comma-joined string, e.g. ["d1","d2"] becomes "d1,d2"; with
				// no devices, no delete call is made.
				String deviceIds = StringUtils.join(deviceIdList,',');
				nocService.thingworxDeleteDevice(deviceIds);
			}
		}catch(Exception e){}
		return 0;
	}

	@Override
	public Boolean isNocSupportGroupByDeviceId(String deviceId) throws SQLException{
		return dao.isNocSupportGroupByDeviceId(deviceId);
	}
}
