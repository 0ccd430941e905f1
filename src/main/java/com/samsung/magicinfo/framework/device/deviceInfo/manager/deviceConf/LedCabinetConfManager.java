/*
 * Declares the operations on LED cabinets, which are addressed by parent device id and optionally
 * by cabinet group id, cabinet id and block id. Extending DBListExecuter adds a paged-list entry
 * point alongside the typed paged query declared here. The methods split into lookups, counts,
 * power-off and configuration writers, and bulk add and delete.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface LedCabinetConfManager  extends DBListExecuter {

	/**
	 * Returns a single cabinet identified by the three-part key of parent device, group and
	 * cabinet.
	 */
	LedCabinet getLedCabinet(String parentDeviceId, Long cabinetGroupId, Long cabinetId) throws SQLException;
	List<LedCabinet> getLedCabinetList(String parentDeviceId, List<String> filter) throws SQLException;
	List<LedCabinet> getLedCabinetList(String parentDeviceId, List<String> filter, Long block_id) throws SQLException;
	List<LedCabinet> getLedCabinetList(String parentDeviceId) throws SQLException;
	List<LedCabinet> getLedCabinetList(String parentDeviceId, Long cabinetGroupId) throws SQLException;
	List<Long> getLedCabinetGroupIds(String parentDeviceId) throws SQLException;
	List<LedCabinet> getLedCabinetGroupLayoutInfo(String parentDeviceId) throws SQLException;
	int getLedCabinetCount(String parentDeviceId) throws SQLException;
	int getLedCabinetCount(String parentDeviceId, Long cabinetGroupId) throws SQLException;
	/**
	 * The two overloads differ in scope: a whole group, or one cabinet within it when cabinetId is
	 * given.
	 */
	boolean setLedCabinetPowerOff(String parentDeviceId, Long cabinetGroupId) throws SQLException;
	boolean setLedCabinetPowerOff(String parentDeviceId, Long cabinetGroupId, Long cabinetId) throws SQLException;
	boolean setLedCabinetConf(LedCabinet ledCabinet) throws SQLException;
	boolean addLedCabinet(List<LedCabinet> ledCabinets) throws SQLException;
	boolean addLedCabinet(LedCabinet ledCabinet) throws SQLException;
	boolean deleteLedCabinets(String parentDeviceId) throws SQLException;
	List<LedCabinet> getLedCabinetPagedList(int startPos, int pageSize, Map map) throws SQLException;
	int getCabinetBlockListCount(Map condition) throws SQLException;
	/**
	 * Stores group-level layout data: resolution text and an X/Y position for the group.
	 */
	boolean setLedCabinetGroupInfo(String parentDeviceId,  Long cabinetGroupId, String groupResolution, Long positionX, Long positionY) throws SQLException;
	
	int getErrorLedCabinetCntByGroupId(String parentDeviceId, Long cabinetGroupId) throws SQLException;
	int getLedCabinetCountByGroup(String parentDeviceId, Long cabinetGroupId) throws SQLException;
}
