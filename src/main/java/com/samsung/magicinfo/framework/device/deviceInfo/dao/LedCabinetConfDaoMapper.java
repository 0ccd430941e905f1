/*
 * Declares the MyBatis statements behind LedCabinetConfDao, keyed by parentDeviceId,
 * cabinetGroupId and where needed cabinetId and blockId. MyBatis binds each method to the
 * statement of the same id and exposes each argument under its @Param key, not its Java name.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LedCabinetConfDaoMapper {

	/**
	 * Single-row lookup that returns null when nothing matches; LedCabinetConfDao calls it with
	 * cabinetId 0 to test whether a group's record exists.
	 */
	LedCabinet      getLedCabinet(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id, @Param("cabinetId") Long cabinet_id ) throws java.sql.SQLException;
	LedCabinet		getLedCabinetWithBlock(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id, @Param("cabinetId") Long cabinet_id, @Param("blockId") Long block_id) throws java.sql.SQLException;

	/**
	 * The entity is bound as ledCabinet here but as info in setLedCabinet, so each statement must
	 * use its own key.
	 */
	boolean         addLedCabinet(@Param("ledCabinet")LedCabinet ledCabinet) throws java.sql.SQLException;
	boolean         setLedCabinetPowerOff(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id, @Param("cabinetId") Long cabinet_id) throws java.sql.SQLException;
	boolean		    setLedCabinet(@Param("info") LedCabinet ledCabinet) throws java.sql.SQLException;

	int             getLedCabinetListCount(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id) throws java.sql.SQLException;
	/**
	 * The Java names page_num and page_count are bound as startPos and pageSize;
	 * LedCabinetConfDao's two-argument getLedCabinetList passes -1 for both.
	 */
	List<LedCabinet>      getLedCabinetList(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id, @Param("dir") String order_dir, @Param("src") String src_name, @Param("sort") String sort_name, @Param("startPos") int page_num, @Param("pageSize") int page_count) throws java.sql.SQLException;
    int         getCabinetBlockListCount(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id) throws java.sql.SQLException;
	List<Long> 		  getLedCabinetGroupIds(@Param("parentDeviceId") String parent_device_id) throws java.sql.SQLException;
	List<LedCabinet> getLedCabinetGroupLayoutInfo(@Param("parentDeviceId") String parent_device_id) throws java.sql.SQLException;
	
	/**
	 * Narrows a parent device's cabinets to the given child id list, with an extra block id in the
	 * second form.
	 */
	List<LedCabinet>      getLedCabinetListByIdList(@Param("parentDeviceId") String parent_device_id, @Param("childIds") List<String> child_ids) throws java.sql.SQLException;
	List<LedCabinet>      getLedCabinetListByIdListByBlockId(@Param("parentDeviceId") String parent_device_id, @Param("childIds") List<String> child_ids, @Param("blockId") Long block_id) throws java.sql.SQLException;

	boolean			deleteLedCabinets(@Param("parentDeviceId") String parentDeviceId) throws java.sql.SQLException;
	boolean         deleteLedCabinet(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id,@Param("cabinetId") Long cabinet_id) throws java.sql.SQLException;
	boolean         deleteLedCabinetWithBlock(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id,@Param("cabinetId") Long cabinet_id, @Param("blockId") Long block_id) throws java.sql.SQLException;

	/**
	 * Insert and update forms share one parameter list; LedCabinetConfDao chooses between them by
	 * looking up cabinet 0 of the group first.
	 */
	boolean         addLedCabinetGroupInfo(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id,@Param("groupResolution") String group_resolution,@Param("positionX") Long position_x, @Param("positionY") Long position_y) throws java.sql.SQLException;
	boolean         setLedCabinetGroupInfo(@Param("parentDeviceId") String parent_device_id, @Param("cabinetGroupId") Long cabinet_group_id,@Param("groupResolution") String group_resolution,@Param("positionX") Long position_x, @Param("positionY") Long position_y) throws java.sql.SQLException;
	
	/**
	 * These two counts bind the group as groupId, not cabinetGroupId as the other methods do.
	 */
	int				getErrorLedCabinetCntByGroupId(@Param("parentDeviceId") String parent_device_id, @Param("groupId") Long group_id) throws java.sql.SQLException;
	int				getLedCabinetCountByGroup(@Param("parentDeviceId") String parent_device_id, @Param("groupId") Long group_id) throws java.sql.SQLException;
}
