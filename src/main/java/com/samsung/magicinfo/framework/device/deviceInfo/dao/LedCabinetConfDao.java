/*
 * Wraps LedCabinetConfDaoMapper for LED cabinets that belong to a parent device and are grouped by
 * cabinet group id and, in some lookups, block id. Most methods pass their arguments straight to
 * the mapper. A few add logic: a batch insert that loops over single inserts, readers that pull
 * their filters out of a condition map, and a group-info writer that inserts or updates depending
 * on whether the group's cabinet-0 row exists.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class LedCabinetConfDao extends SqlSessionBaseDao<LedCabinetConfDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(LedCabinetConfDao.class);
	
	public LedCabinetConfDao() {
		super();
	}

	public LedCabinet getLedCabinet(String parent_device_id, Long cabinet_group_id, Long cabinet_id ) throws SQLException {
		return getMapper().getLedCabinet(parent_device_id, cabinet_group_id, cabinet_id);
	} 

	public LedCabinet getLedCabinetWithBlock(String parent_device_id, Long cabinet_group_id, Long cabinet_id, Long block_id ) throws SQLException {
		return getMapper().getLedCabinetWithBlock(parent_device_id, cabinet_group_id, cabinet_id, block_id);
	}
	
	public List<LedCabinet> getLedCabinetList(String parentDeviceId, Long cabinet_group_id) throws SQLException{
		// Asks for the whole group in ascending order with empty search text, no sort column and
		// -1 for both start position and page size.
		return getMapper().getLedCabinetList(parentDeviceId, cabinet_group_id, "asc", "", null, -1, -1);
	}

	public List<LedCabinet> getLedCabinetList(String parentDeviceId, List<String> device_id_list) throws SQLException{
		return getMapper().getLedCabinetListByIdList(parentDeviceId, device_id_list);
	}

	public List<LedCabinet> getLedCabinetList(String parentDeviceId, List<String> device_id_list, Long block_id) throws SQLException{
		return getMapper().getLedCabinetListByIdListByBlockId(parentDeviceId, device_id_list, block_id);
	}

	public List<Long> getLedCabinetGroupIds(String parentDeviceId) throws SQLException {
		return getMapper().getLedCabinetGroupIds(parentDeviceId);
	}

	/**
	 * 다중베젤 group layout 구성을 위한 cabinet info 조회
	 */
	public List<LedCabinet> getLedCabinetGroupLayoutInfo(String parentDeviceId) throws SQLException {
		return getMapper().getLedCabinetGroupLayoutInfo(parentDeviceId);
	}

	public int getLedCabinetListCount(String parentDeviceId) throws SQLException {
		// Passes a null group id, the same value the paged reader below uses for its total.
		return getMapper().getLedCabinetListCount(parentDeviceId, null);
	}

	public int getLedCabinetListCount(String parentDeviceId, Long cabinet_group_id) throws SQLException {
		return getMapper().getLedCabinetListCount(parentDeviceId, cabinet_group_id);
	}

	public boolean addLedCabinet(LedCabinet ledCabinet) throws SQLException {
		boolean ret = getMapper().addLedCabinet(ledCabinet);
		return ret;
	}	

	/**
	 * Returns true for a null or empty list. Every entity is inserted even after one insert
	 * returns false, and the result is the AND of all of them, e.g. true, false, true gives false;
	 * a thrown SQLException stops the loop with earlier rows already sent.
	 */
	public boolean addLedCabinetList(List<LedCabinet> ledCabinetList) throws SQLException{
		boolean ret = true;
		if(ledCabinetList == null || ledCabinetList.size() <= 0 )
			return ret;

		for(LedCabinet entity : ledCabinetList) {
			boolean inner_ret = getMapper().addLedCabinet(entity);
			ret &= inner_ret;			
		}	
		return ret;
	}

	public boolean setLedCabinetPowerOff(String parent_device_id, Long cabinet_group_id, Long cabinet_id) throws SQLException {
		return getMapper().setLedCabinetPowerOff(parent_device_id, cabinet_group_id, cabinet_id);
	}

	public boolean setLedCabinet(LedCabinet ledCabinet) throws SQLException {
		return getMapper().setLedCabinet(ledCabinet);
	}	

	public boolean deleteLedCabinets(String parentDeviceId) throws SQLException {
		return getMapper().deleteLedCabinets(parentDeviceId);		
	}

	public boolean deleteLedCabinet(String parentDeviceId, Long cabinet_group_id, Long cabinetId) throws SQLException {
		return getMapper().deleteLedCabinet(parentDeviceId, cabinet_group_id, cabinetId);		
	}

	public boolean deleteLedCabinetWithBlock(String parentDeviceId, Long cabinet_group_id, Long cabinetId, Long blockId) throws SQLException {
	    return getMapper().deleteLedCabinetWithBlock(parentDeviceId, cabinet_group_id, cabinetId,blockId);
	}
	
	public PagedListInfo getLedCabinetList(int start_pos, int page_size, Map map_condition) throws SQLException {
		// The map must hold a SelectCondition under "condition"; a missing entry makes condition
		// null and the next line throws NullPointerException.
		SelectCondition condition = (SelectCondition) map_condition.get("condition");
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		String dir = condition.getOrder_dir();
		// Null search text becomes "" and anything else is upper-cased, e.g. "cab" becomes "CAB",
		// before it reaches the mapper.
		String src = condition.getSrc_name() != null ? condition.getSrc_name().toUpperCase() : "";
		List<LedCabinet> result = getMapper().getLedCabinetList(device_id, null, dir, src, sort, DaoTools.offsetStartPost(start_pos), page_size);
		// The total is a separate count by device id with a null group, and is wrapped with the
		// page in a PagedListInfo.
		int size = getMapper().getLedCabinetListCount(device_id, null);
		return new PagedListInfo<>(result, size);
	}

	public List<LedCabinet> getLedCabinetPagedList(int start_pos, int page_size, Map map_condition) throws SQLException {
		// Filters come as loose map entries: device_id, sort_name and order_dir must be Strings
		// and groupId a Long or null, otherwise the casts throw ClassCastException; search text is
		// always empty and no total is computed.
		String device_id = (String) map_condition.get("device_id");
		String sort = (String) map_condition.get("sort_name");
		String dir = (String) map_condition.get("order_dir");
		Long groupId = (Long) map_condition.get("groupId");
		String src = "";
		List<LedCabinet> result = getMapper().getLedCabinetList(device_id, groupId, dir, src, sort, DaoTools.offsetStartPost(start_pos), page_size);
		return result;
	}

	/**
	 * Reads the same device_id and groupId keys as getLedCabinetPagedList, so one map can serve
	 * both the page and its block count.
	 */
	public int getCabinetBlockListCount(Map map_condition) throws SQLException {
		String device_id = (String) map_condition.get("device_id");
		Long groupId = (Long) map_condition.get("groupId");
		int result = getMapper().getCabinetBlockListCount(device_id, groupId);
		return result;
	}
	
	/**
	 * 다중베젤 cabinet group info 설정
	 */
	public boolean setLedCabinetGroupInfo(String parent_device_id, Long cabinet_group_id, String group_resolution, Long position_x, Long position_y) throws SQLException{
		// A cabinet row with id 0 in the group serves as the group's record: when the lookup with
		// 0L returns null the group info is inserted, otherwise the existing row is updated. The
		// check and the write are two separate calls.
		if ( getMapper().getLedCabinet(parent_device_id, cabinet_group_id, 0L) == null ) {
			return getMapper().addLedCabinetGroupInfo(parent_device_id, cabinet_group_id, group_resolution, position_x, position_y);				
		} else {
			return getMapper().setLedCabinetGroupInfo(parent_device_id, cabinet_group_id, group_resolution, position_x, position_y);				
		}		
	}

	/**
	 * 다중베젤 group error cabinet count 조회
	 */
	public int getErrorLedCabinetCntByGroupId(String parent_device_id, Long cabinet_group_id) throws SQLException {
		return getMapper().getErrorLedCabinetCntByGroupId(parent_device_id, cabinet_group_id);
	}
	
	/**
	 * 다중베젤 group cabinet count 조회
	 */
	public int getLedCabinetCountByGroup(String parent_device_id, Long cabinet_group_id) throws SQLException {
		return getMapper().getLedCabinetCountByGroup(parent_device_id, cabinet_group_id);
	}
	

}
