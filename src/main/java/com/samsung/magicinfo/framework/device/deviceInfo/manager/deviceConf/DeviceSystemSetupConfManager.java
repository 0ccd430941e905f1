/*
 * Declares the operations on devices' system setup records: single and bulk reads and writes, time
 * zone lists keyed by a version string, device tag links, and lookups of the edge and download
 * servers mapped to a device. It also inherits paged listing from DBListExecuter. The methods
 * taking a Boolean cache flag choose between write paths in the implementation.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.entity.DownloadServerEntity;

public interface DeviceSystemSetupConfManager extends DBListExecuter {

	DeviceSystemSetupConf getDeviceSystemSetupConf(String deviceId) throws SQLException;
	
	boolean setDeviceSystemSetupConf(DeviceSystemSetupConf info) throws SQLException;
	
	/**
	 * The three time zone list readers take the same version string, and the implementation serves
	 * each from a different DAO query.
	 */
	List<Map> getTimeZoneMapList(String timeZoneVersion) throws SQLException;
	
	List<Map> getTimeZoneMapList2(String timeZoneVersion) throws SQLException;
	
	boolean isExistTimeZoneIndex(String index) throws SQLException;
	
	List<DeviceSystemSetupConf> getDeviceSystemSetupConfFilterList(SelectCondition condition) throws SQLException, ConfigException;
	
	List<DeviceSystemSetupConf> getListDeviceSystemSetupConf(List<String> deviceIds) throws SQLException;
	
	/**
	 * Reports whether a time zone list is already stored for the version.
	 */
	boolean isExistTimeZoneMapList(String timeZoneVersion) throws SQLException;
	
	/**
	 * Stores a new time zone map, given as key-to-value strings, under the version.
	 */
	boolean setNewTimeZoneList(String timeZoneVersion, HashMap<String, String> timeZoneMapList) throws SQLException;
	
	/**
	 * 장치의 태그정보를 리스트에서 제거한다.
	 */
	int deleteDeviceTag(String deviceId, int tagId) throws SQLException;
	
	/**
	 * Remove all of a device's plain tags or all of its variable tags; both return the DAO's int
	 * result.
	 */
	int deleteDeviceTagAll(String deviceId) throws SQLException;
	int deleteDeviceVarTagAll(String deviceId) throws SQLException;
	
	/**
	 * 장치의 태그정보를 리스트에 추가한다.
	 */
	boolean setDeviceTag(String deviceId, Long tagId) throws SQLException;
	/**
	 * Also records the tag condition id with the link.
	 */
	boolean setDeviceTag(String deviceId, Long tagId, Long tagConditionId) throws SQLException;
	
	/**
	 * 장치의 태그 리스트를 조회한다.
	 */
	List<Map> getDeviceTag(String deviceId) throws SQLException;
	/**
	 * isVarTag selects variable tags instead of plain tags; the one-argument form asks for plain
	 * tags.
	 */
	List<Map> getDeviceTag(String deviceId, Boolean isVarTag) throws SQLException;
	
	/**
	 * 장치의 태그 아이디를 문자열 값으로 리턴.
	 */
	String getTagIdListString(String deviceId);
	
	/**
	 * 장치의 태그명을 문자열 값으로 리턴.
	 */
	String getTagValueListString(String deviceId);
	String getTagValueListString(String deviceId, Boolean isVarTag);
	
	/**
	 * 장치의 Edge Server 리스트 정보를 리턴.
	 */
	List<EdgeServer> getEdgeServerMappingList(String deviceId);
	
	/**
	 * 장치의 Download Server 리스트 정보를 리턴.
	 */
	List<DownloadServerEntity> getDnServerMappingList(String deviceId);
	
	List<Map> getNewTimeZoneMapList(String timeZoneVersion) throws SQLException;
	
	public DeviceSystemSetupConf getDeviceSystemSetupConf(String deviceId, Boolean cache) throws SQLException;
	public boolean setDeviceSystemSetupConf(DeviceSystemSetupConf info, Boolean cache) throws SQLException;	
	/**
	 * Passed straight to the DAO's setDeviceSystemSetupConfWithEmpty, with no cache flag.
	 */
	public boolean setDeviceSystemSetupConfWithEmpty(DeviceSystemSetupConf info) throws SQLException;	
}
