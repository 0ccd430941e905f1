/*
 * Implements the device system setup operations, mostly by handing each call to a
 * DeviceSystemSetupConfDao. Tag names come from TagInfoImpl, and edge servers come from a service
 * bean fetched through BeanUtils. Many methods branch on daoType: 0 uses dao, and any other value
 * uses liteDao or returns false, 0, null or an empty string. Both constructors set daoType to 0,
 * and each getInstance call builds a new manager. The two tag string builders turn the DAO's tag
 * rows into comma-separated text and swallow any exception, returning what they built so far.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceSystemSetupConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeService;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeServiceImpl;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.entity.DownloadServerEntity;
import org.apache.logging.log4j.Logger;

public class DeviceSystemSetupConfManagerImpl implements DeviceSystemSetupConfManager {
	Logger logger = LoggingManagerV2.getLogger(DeviceSystemSetupConfManagerImpl.class);

	/**
	 * The tag setters, deleteDeviceTagAll, deleteDeviceVarTagAll, the single-record reads and
	 * writes and the cache methods use dao directly without checking this.
	 */
	private int daoType = 0; // 0 : Premium, 1 : Lite
	private DeviceSystemSetupConfDao dao = null;
	private DeviceSystemSetupConfDao liteDao = null;

	private DeviceSystemSetupConfManagerImpl() {
		daoType = 0;
		dao = new DeviceSystemSetupConfDao();
	}

	public static DeviceSystemSetupConfManagerImpl getInstance() {
		return new DeviceSystemSetupConfManagerImpl();
	}

	/**
	 * productType must not be null, since equals is called on it; PREMIUM and every other value
	 * lead to the same setup.
	 */
	private DeviceSystemSetupConfManagerImpl(String productType) {
		if (productType.equals("PREMIUM")) {
			dao = new DeviceSystemSetupConfDao(); 
			daoType = 0;
		} else {
			dao = new DeviceSystemSetupConfDao();
			daoType = 0;
		}
	}

	public static DeviceSystemSetupConfManagerImpl getInstance(String productType) {
		return new DeviceSystemSetupConfManagerImpl(productType);
	}

	/** 장치의 DeviceSystemSetupConf 정보를 리턴. */
	@Override
	public DeviceSystemSetupConf getDeviceSystemSetupConf(String device_id) throws SQLException {
		 return dao.getDeviceSystemSetupConf(device_id);
	}

	@Override
	public List<DeviceSystemSetupConf> getListDeviceSystemSetupConf(List<String> deviceids) throws SQLException {
		return dao.getListDeviceSystemSetupConf(deviceids);
	}

	@Override
	public boolean setDeviceSystemSetupConf(DeviceSystemSetupConf info) throws SQLException {
		// Writes with the DAO flag true; setDeviceSystemSetupConf(info, true) also ends here.
		return dao.setDeviceSystemSetupConf(info, true);
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		PagedListInfo pagedListInfo = null;
		// Only getDeviceSystemSetupConfList is served; other section names return null.
		if (section.equals("getDeviceSystemSetupConfList")) {
			if (daoType == 0) {
				pagedListInfo = dao.getDeviceSystemSetupConfList(startPos, pageSize, condition);
			} else { // Lite
				pagedListInfo = liteDao.getDeviceSystemSetupConfList(startPos, pageSize, condition);
			}
		}
		return pagedListInfo;
	}
	
	@Override
	public List<Map> getTimeZoneMapList(String time_zone_version) throws SQLException {
		if (daoType == 0) {
			return dao.getTimeZoneMapList(time_zone_version);
		} else { // Lite
			return liteDao.getTimeZoneMapList(time_zone_version);
		}
	}
	
	@Override
	public List<Map> getNewTimeZoneMapList(String time_zone_version) throws SQLException {
		if (daoType == 0) {
			// With daoType 0 this uses the DAO's new time zone query; other values fall back to
			// liteDao's getTimeZoneMapList, as getTimeZoneMapList2 also does.
			return dao.getNewTimeZoneMapList(time_zone_version);
		} else { // Lite
			return liteDao.getTimeZoneMapList(time_zone_version);
		}
	}

	@Override
	public List<Map> getTimeZoneMapList2(String time_zone_version)
			throws SQLException {
		if (daoType == 0) {
			return dao.getTimeZoneMapList2(time_zone_version);
		} else { // Lite
			return liteDao.getTimeZoneMapList(time_zone_version);
		}
	}

	@Override
	public boolean isExistTimeZoneIndex(String index) throws SQLException {
		if (daoType == 0) {
			return dao.isExistTimeZoneIndex(index);
		} else { // Lite
			return false;
		}
	}
	
	@Override
	public List<DeviceSystemSetupConf> getDeviceSystemSetupConfFilterList(SelectCondition condition) throws SQLException, ConfigException {
		if (daoType == 0) {
			return dao.getDeviceSystemSetupConfFilterList(condition);
		} else { // Lite
			return liteDao.getDeviceSystemSetupConfFilterList(condition);
		}
	}
	
	@Override
	public boolean isExistTimeZoneMapList(String time_zone_version) throws SQLException {
		if (daoType == 0) {
			return dao.isExistTimeZoneMapList(time_zone_version);
		} else { // Lite
			return false;
		}
	}
	
	@Override
	public boolean setNewTimeZoneList(String time_zone_version, HashMap<String, String> timeZoneMapList) throws SQLException {
		if (daoType == 0) {
			return dao.setNewTimeZoneList(time_zone_version, timeZoneMapList);
		} else { // Lite
			return false;
		}
	}
	
	//// Device Tag
	
	/**
	 * 장치의 태그정보를 리스트에서 제거한다.
	 */
	@Override
	public int deleteDeviceTag(String deviceId, int tagId) throws SQLException {
		if (daoType == 0) {
			return dao.deleteDeviceTag(deviceId, tagId);
		} else { // Lite
			return 0;
		}
	}
	
	@Override
	public int deleteDeviceTagAll(String deviceId) throws SQLException {
		// Has no daoType check and hands the DAO tag id 0 instead of a specific tag.
		return dao.deleteDeviceTag(deviceId, 0);
	}
	
	@Override
	public int deleteDeviceVarTagAll(String deviceId) throws SQLException {
		return dao.deleteDeviceVarTag(deviceId, 0);
	}
	
	/**
	 * 장치의 태그정보를 리스트에 추가한다.
	 */
	@Override
	public boolean setDeviceTag(String deviceId, Long tagId) throws SQLException {
		return dao.setDeviceTag(deviceId, tagId);
	}
	
	@Override
	public boolean setDeviceTag(String deviceId, Long tagId, Long tagConditionId) throws SQLException {
		return dao.setDeviceTag(deviceId, tagId, tagConditionId);
	}
	
	/**
	 * 장치의 태그 리스트를 조회한다.
	 */
	@Override
	public List<Map> getDeviceTag(String deviceId) throws SQLException {
		// Asks for plain tags by passing isVarTag false.
		return dao.getDeviceTag(deviceId, false);
	}
	
	@Override
	public List<Map> getDeviceTag(String deviceId, Boolean isVarTag) throws SQLException {
		return dao.getDeviceTag(deviceId, isVarTag);
	}
	
	/**
	 * 장치의 태그 아이디를 문자열 값으로 리턴.
	 */
	@Override
	public String getTagIdListString(String deviceId) {
		// Stays empty unless daoType is 0, so callers get an empty string, never null.
		StringBuffer result = new StringBuffer();
		if (daoType == 0) {
			try {
				List<Map> tmp = dao.getDeviceTag(deviceId, false);
				// Joins tag_id values with commas; for example, rows with ids 3 and 7 give 3,7. A
				// row without tag_id throws inside the try, and the string built so far is
				// returned.
				for  (int k=0; k<tmp.size(); k++) {
					if (k>0) result.append(","); 
					result.append(tmp.get(k).get("tag_id").toString());
				}
			} catch (Exception e) {}
			
		}
		return result.toString();
	}
	
	/**
	 * 장치의 태그명을 문자열 값으로 리턴.
	 */
	@Override
	public String getTagValueListString(String deviceId) {
		return getTagValueListString(deviceId, false);
	}
	
	@Override
	public String getTagValueListString(String deviceId, Boolean isVarTag) {
		// Stays empty unless daoType is 0, so callers get an empty string, never null.
		StringBuffer result = new StringBuffer();
		if (daoType == 0) {
			TagInfo tagDao = TagInfoImpl.getInstance();
			try {
				List<Map> tmp = dao.getDeviceTag(deviceId, isVarTag);
				for  (int k=0; k<tmp.size(); k++) {
					// The comma is added before the tag lookup, so a tag id with no TagEntity
					// leaves an empty slot. For example, ids 3, 9 and 7, where 9 has no entity,
					// give name3,,name7.
					if (k>0) result.append(","); 
					// tag_id is read as text and parsed, so a non-numeric value throws and ends
					// the loop with the partial result.
					int tagId = Integer.parseInt(tmp.get(k).get("tag_id").toString());
					TagEntity tagEntity = tagDao.getTag(tagId);
					if (tagEntity != null)
						result.append(tagEntity.getTag_name());
				}
			} catch (Exception e) {}
			
		}
		return result.toString();
	}
	
	/**
	 * 장치의 Edge Server 리스트 정보를 리턴.
	 */
	@Override
	public List<EdgeServer> getEdgeServerMappingList(String deviceId) {
		if (daoType == 0) {
			try {
				// The edge service is fetched by bean name on each call. A failed lookup or query
				// is logged and yields null, the same result as the non-zero daoType branch.
				V2EdgeService v2EdgeService = (V2EdgeServiceImpl)BeanUtils.getBean("V2EdgeServiceImpl");
				return v2EdgeService.getMappedEdgeServer(deviceId);
			} catch (Exception e) {
				logger.error(e.getMessage());
				return null;				
			}
		} else { // Lite
			return null;
		}
	}
	
	/**
	 * 장치의 Download Server 리스트 정보를 리턴.
	 */
	@Override
	public List<DownloadServerEntity> getDnServerMappingList(String deviceId) {
		if (daoType == 0) {
			return dao.getDnServerMappingList(deviceId);
		} else { // Lite
			return null;
		}
	}
	
	////////////// START - CACHE ///////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	public DeviceSystemSetupConf getDeviceSystemSetupConf(String device_id, Boolean cache) throws SQLException {
		// Passes the cache flag straight to the DAO's read.
		return dao.getDeviceSystemSetupConf(device_id, cache);
	}
	
	@Override
	public boolean setDeviceSystemSetupConf(DeviceSystemSetupConf info, Boolean cache) throws SQLException {
		// cache must not be null, since it is unboxed. True reuses the regular write and false
		// goes to setDeviceSystemSetupConfData; neither path counts rows or inserts.
		if (cache) {
			return setDeviceSystemSetupConf(info);
		} else {
			return dao.setDeviceSystemSetupConfData(info);
		}
	}
	
	@Override
	public boolean setDeviceSystemSetupConfWithEmpty(DeviceSystemSetupConf info) throws SQLException {
		return dao.setDeviceSystemSetupConfWithEmpty(info);
	}
	
	////////////// END - CACHE /////////////////////////////////////////////////////////////////////////////////////////
}
