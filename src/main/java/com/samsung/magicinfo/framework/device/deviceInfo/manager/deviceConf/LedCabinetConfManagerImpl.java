/*
 * Implements the LED cabinet manager as a lazily created, process-wide singleton that forwards
 * nearly every call to one LedCabinetConfDao. Most methods pass their arguments straight through,
 * and some fill in a default such as group id 0 or a null cabinet id. The manager's own logic
 * lives in two places. setLedCabinetConf chooses between inserting and updating a cabinet after
 * first looking it up with its block id. getPagedList routes by a section name.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.LedCabinetConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class LedCabinetConfManagerImpl implements LedCabinetConfManager {
	Logger logger = LoggingManagerV2.getLogger(LedCabinetConfManagerImpl.class);
		
	static LedCabinetConfManager instance;
	private LedCabinetConfDao dao = null;
	
	private LedCabinetConfManagerImpl() {
		dao = new LedCabinetConfDao();
	}
	
	/**
	 * Synchronized so concurrent first calls cannot create two instances; later calls return the
	 * same object and its DAO.
	 */
	public static synchronized LedCabinetConfManager getInstance(){
		if ( instance == null ) instance = new LedCabinetConfManagerImpl();
		return instance;
	}
	
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		
        PagedListInfo pagedListInfo = null;
        
        // Only the section "getLedCabinetList" is served. Any other name returns null, and a null
        // section throws NullPointerException.
        if(section.equals("getLedCabinetList")){
        	pagedListInfo = dao.getLedCabinetList(startPos, pageSize, condition);
        }
        return pagedListInfo;
	}

	@Override
	public List<LedCabinet> getLedCabinetList(String parentDeviceId, List<String> filter) throws SQLException {
		return dao.getLedCabinetList(parentDeviceId, filter);
	}
	
	@Override
	public List<LedCabinet> getLedCabinetList(String parentDeviceId, List<String> filter, Long block_id) throws SQLException {
		return dao.getLedCabinetList(parentDeviceId, filter, block_id);
	}

	@Override
	public List<LedCabinet> getLedCabinetList(String parentDeviceId) throws SQLException {
		// Delegates to the group-id overload with 0 in place of a group id.
		return dao.getLedCabinetList(parentDeviceId, Long.valueOf(0));
	}
	
	@Override
	public List<LedCabinet> getLedCabinetList(String parentDeviceId, Long cabinetGroupId) throws SQLException {
		return dao.getLedCabinetList(parentDeviceId, cabinetGroupId);
	}
	
	@Override
	public List<Long> getLedCabinetGroupIds(String parentDeviceId) throws SQLException {
		return dao.getLedCabinetGroupIds(parentDeviceId);
	}
	
	@Override
	public List<LedCabinet> getLedCabinetGroupLayoutInfo(String parentDeviceId) throws SQLException {
		return dao.getLedCabinetGroupLayoutInfo(parentDeviceId);
	}

	@Override
	public boolean setLedCabinetPowerOff(String parentDeviceId, Long cabinetGroupId) throws SQLException {
		// Makes the same DAO call as the three-argument overload, with the cabinet id left null.
		return dao.setLedCabinetPowerOff(parentDeviceId, cabinetGroupId, null);
	}
	
	@Override
	public boolean setLedCabinetPowerOff(String parentDeviceId, Long cabinetGroupId, Long cabinetId) throws SQLException {
		return dao.setLedCabinetPowerOff(parentDeviceId, cabinetGroupId, cabinetId);
	}

	@Override
	public boolean setLedCabinetConf(LedCabinet info) throws SQLException {
		boolean result = false;
		LedCabinet current = null;
		try {
			// Looks up the current row by all four key parts, including the block id. Any
			// exception is caught below and treated as no row found.
			current = dao.getLedCabinetWithBlock(info.getParent_device_id(), info.getCabinet_group_id(), info.getCabinet_id(), info.getBlock_id());
		}
		catch(Exception e) {
			current = null;
			// lookup failed: remove the stored cabinet entry only when it will be added again
			if ((info.getCabinet_id() != null && info.getCabinet_id() > 0) && (info.getCabinet_group_id() != null && info.getCabinet_group_id() > 0) && (info.getBlock_id() != null && info.getBlock_id() >= 0)) {
				dao.deleteLedCabinetWithBlock(info.getParent_device_id(), info.getCabinet_group_id(), info.getCabinet_id(), info.getBlock_id());
			}
		}
		
		// Inserts only when no row was found and the key is complete: cabinet and group ids above
		// 0 and a block id of 0 or more; otherwise it updates. For example, cabinet 3, group 1,
		// block 0 with no stored row is added. The same cabinet with block -1 or a null group goes
		// to setLedCabinet even when nothing is stored.
		if ( current == null && (info.getCabinet_id() != null && info.getCabinet_id() > 0) && (info.getCabinet_group_id() != null && info.getCabinet_group_id() > 0) && (info.getBlock_id() != null && info.getBlock_id() >= 0)) {
			result = dao.addLedCabinet(info);
		}
		else {
			result = dao.setLedCabinet(info);
		}
		return result;
	}

	@Override
	public boolean addLedCabinet(List<LedCabinet> ledCabinets) throws SQLException {
		// The list form goes to the DAO's batch insert rather than looping over the single-cabinet
		// add.
		return dao.addLedCabinetList(ledCabinets);
	}

	@Override
	public boolean addLedCabinet(LedCabinet ledCabinet) throws SQLException {
		return dao.addLedCabinet(ledCabinet);
	}

	@Override
	public boolean deleteLedCabinets(String parentDeviceId) throws SQLException {
		return dao.deleteLedCabinets(parentDeviceId);
	}

	@Override
	public int getLedCabinetCount(String parentDeviceId) throws SQLException {
		// Counts every cabinet of the parent device; the overload below narrows the count to one
		// group.
		return dao.getLedCabinetListCount(parentDeviceId);
	}
	
	@Override
	public int getLedCabinetCount(String parentDeviceId, Long groupId) throws SQLException {
		return dao.getLedCabinetListCount(parentDeviceId, groupId);
	}
	
	@Override
	public List<LedCabinet> getLedCabinetPagedList(int startPos, int pageSize, Map map) throws SQLException {
		return dao.getLedCabinetPagedList(startPos, pageSize, map);
	}
	
	@Override
	public int getCabinetBlockListCount(Map condition) throws SQLException {
		return dao.getCabinetBlockListCount(condition);
	}

	@Override
	public LedCabinet getLedCabinet(String parent_device_id, Long cabinet_group_id, Long cabinet_id)
			throws SQLException {
		return dao.getLedCabinet(parent_device_id, cabinet_group_id, cabinet_id);
	}
	
	@Override
	public boolean setLedCabinetGroupInfo(String parentDeviceId, Long cabinetGroupId, String groupResolution, Long positionX, Long positionY) throws SQLException {
		return dao.setLedCabinetGroupInfo(parentDeviceId, cabinetGroupId, groupResolution, positionX, positionY);
	}
	
	@Override
	public int getErrorLedCabinetCntByGroupId(String parentDeviceId, Long cabinetGroupId) throws SQLException {
		return dao.getErrorLedCabinetCntByGroupId(parentDeviceId, cabinetGroupId);
	}
	
	@Override
	public int getLedCabinetCountByGroup(String parentDeviceId, Long cabinetGroupId) throws SQLException {
		return dao.getLedCabinetCountByGroup(parentDeviceId, cabinetGroupId);
	}

}
