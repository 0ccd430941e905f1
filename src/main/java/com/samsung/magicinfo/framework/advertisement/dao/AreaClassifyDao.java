/*
 * Looks up device groups for vending through a MyBatis mapper and keeps the old area
 * classification calls, which all throw UnsupportedOperationException. getVendingDeviceGroupList
 * is the only method that reaches the database: it gets the mapper from getMapper(), inherited
 * from SqlSessionBaseDao, and calls its single query. On any exception it logs the error and
 * returns null. A caller can therefore tell a failed query (null) from a query that found nothing,
 * which MyBatis returns as an empty list.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaClassifyEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;

import java.sql.Connection;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * The type parameter ties getMapper() to AreaClassifyDaoMapper, so the mapper's method names are
 * the only queries this class can run.
 */
public class AreaClassifyDao extends SqlSessionBaseDao<AreaClassifyDaoMapper> {
	/**
	 * This logger is the only one in these DAOs that gets written to, and only by the vending
	 * group lookup.
	 */
	Logger logger = LoggingManagerV2.getLogger(AreaClassifyDao.class);

	public AreaClassifyDao() {}

	/**
	 * The Connection is not kept; the vending query gets its session through the inherited base
	 * class, not through this argument.
	 */
	public AreaClassifyDao(Connection con) {}
	
	/**
	 * 전체 지역정보 가져오기
	 */
	@Deprecated
	public List<Object> getAreaList()
	{
		// Like every area classification call here, this throws at once, so callers get neither a
		// list nor null.
		throw new UnsupportedOperationException("The AreaClassifyDao#getAreaList method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
	/**
	 * 1,2,3 지역정보(distinct) 가져오기
	 */
	@Deprecated
	public List<Object> getClass1AreaList()
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass1AreaList method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
	
	@Deprecated
	public List<Object> getClass2AreaList()
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass2AreaList method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
	
	@Deprecated
	public List<Object> getClass3AreaList() 
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass3AreaList method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
	@Deprecated
	public List<Object> getClass2AreaListByClass1(String class_1_name)
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass2AreaListByClass1 method is not supported anymore. The table MI_AD_AREA_CLASSIFY_REFERENCE does not exists.");
	}
	@Deprecated
	public List<Object> getClass3AreaListByClass2(String class_2_name)
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass3AreaListByClass2 method is not supported anymore. The table MI_AD_AREA_CLASSIFY_REFERENCE does not exists.");
	}
	
	/**
	 * The three count getters return Object in their signatures, but none of them returns at all,
	 * so a caller's cast to a number type is never reached.
	 */
	@Deprecated
	public Object getClass1AreaNumber()
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass1AreaNumber method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
	
	@Deprecated
	public Object getClass2AreaNumber()
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass2AreaNumber method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}

	@Deprecated
	public Object getClass3AreaNumber()
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass3AreaNumber method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
	
	/**
	 * 지역분류 관리 > 전체 지역 리스트 가져오기
	 */
	@Deprecated
	public List<AreaClassifyEntity> getNations()
	{
		// The nation and class list getters take progressively more ids (nation, then class 1,
		// then class 2), but each throws before reading any of them.
		throw new UnsupportedOperationException("The AreaClassifyDao#getNations method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
	
	/**
	 * 지역분류 관리 > 1권역 리스트 가져오기
	 */
	@Deprecated
	public List<AreaClassifyEntity> getClass1AreaLists(String nation_id)
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass1AreaLists method is not supported anymore. The table MI_AD_AREA_CLASSIFY_REFERENCE does not exists.");
	}
	
	/**
	 * 지역분류 관리 > 2권역 리스트 가져오기
	 */
	@Deprecated
	public List<AreaClassifyEntity> getClass2AreaLists(String nation_id, String class_1_id)
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass2AreaLists method is not supported anymore. The table MI_AD_AREA_CLASSIFY_REFERENCE does not exists.");
	}
	
	/**
	 * 지역분류 관리 > 3권역 리스트 가져오기
	 */
	@Deprecated
	public List<AreaClassifyEntity> getClass3AreaLists(String nation_id, String class_1_id, String class_2_id)
	{
		throw new UnsupportedOperationException("The AreaClassifyDao#getClass3AreaLists method is not supported anymore. The table MI_AD_AREA_CLASSIFY_REFERENCE does not exists.");
	}
	
	/**
	 * 권역세분화관리에서 권역세분화 그룹 추가
	 */
	@Deprecated
	public boolean insertInotAreaClassifyLists(AreaClassifyEntity data)
	{
		// The insert would report success as a boolean, but it throws instead, so nothing is added
		// and false is never returned either.
		throw new UnsupportedOperationException("The AreaClassifyDao#insertInotAreaClassifyLists method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
	
	/**
	 * Returns the device groups from the mapper's query, or null when the query throws; callers
	 * must check for null before iterating.
	 */
	public List<DeviceGroup> getVendingDeviceGroupList() {
		try {
			// MyBatis binds this call to the mapped statement whose id matches the interface
			// method name, so renaming either side breaks the lookup at runtime.
			return getMapper().getVendingDeviceGroupList();
		} catch (Exception e) {
			// Catching Exception also swallows unchecked errors from the mapper, such as a missing
			// mapped statement; they show up only in this log entry with an empty message.
			logger.error("", e);
			// Null, not an empty list, marks failure, so an empty result still means the query ran
			// and found no groups.
			return null;
		}
	}
	
	@Deprecated
	public List<DeviceGroup> getUndefinedVendingDeviceGroupList() {
		// Unlike the method above, this variant throws, so switching a caller between the two
		// changes its failure from a null return to an exception.
		throw new UnsupportedOperationException("The AreaClassifyDao#getUndefinedVendingDeviceGroupList method is not supported anymore. The table MI_AD_AREA_CLASSIFY_INFO does not exists.");
	}
}
