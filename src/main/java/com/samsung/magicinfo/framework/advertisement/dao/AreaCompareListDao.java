/*
 * Holds the old per-user area comparison list calls: reading saved and unsaved lists, counting and
 * checking areas before adding one, inserting, and deleting single areas or whole saved lists.
 * Every method throws UnsupportedOperationException with a message naming the comparison list
 * table, so none returns. A check-then-insert flow, such as checkWhetherAreaAlreadyExist followed
 * by insertMyCompareAreaList, fails at its first step.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.area.CompareAreaListEntity;

import java.sql.Connection;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AreaCompareListDao 
{
	Logger logger = LoggingManagerV2.getLogger(AreaCompareListDao.class);

	public AreaCompareListDao() {}

	/**
	 * The Connection is discarded, so this constructor and the empty one give the same object.
	 */
	public AreaCompareListDao(Connection con) {}
	
	/**
	 * [01. 권역비교 리스트] 리스트 가져오기 
	 */
	@Deprecated
	public List<CompareAreaListEntity> getMyAreaCompareList(String user_id) 
	{
		// Throws for any user id, so callers never get an empty list to display.
		throw new UnsupportedOperationException("The AreaCompareListDao#getMyAreaCompareList method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
	/**
	 * [01. 권역비교 리스트] 해당 권역 리스트 가져오기 
	 */
	@Deprecated
	public List<CompareAreaListEntity> getCompareAreaList(String user_id, int compare_id) 
	{
		throw new UnsupportedOperationException("The AreaCompareListDao#getMyAreaCompareList method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
	
	/**
	 * [01. 권역비교 리스트] 권역비교 리스트 추가시 권역존재 여부 확인
	 */
	@Deprecated
	public int getExistingAreaNumber(String user_id)
	{
		// The count that would be used when adding an area is never returned, so code comparing it
		// against a limit never runs.
		throw new UnsupportedOperationException("The AreaCompareListDao#getExistingAreaNumber method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
	
	/**
	 * [01. 권역비교 리스트] 권역비교 리스트 추가시 권역존재 여부 확인
	 */
	@Deprecated
	public boolean checkWhetherAreaAlreadyExist(String user_id, String area_id)
	{
		// Never returns false, so a caller cannot fall through to the insert on the assumption
		// that the area is new.
		throw new UnsupportedOperationException("The AreaCompareListDao#checkWhetherAreaAlreadyExist method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
	
	/**
	 * [01. 권역비교 리스트] 권역비교 리스트에 추가
	 */
	@Deprecated
	public int insertMyCompareAreaList(String user_id, String area_id)
	{
		// Throws before inserting; a repeated call with the same user and area also throws, rather
		// than reporting a duplicate.
		throw new UnsupportedOperationException("The AreaCompareListDao#insertMyCompareAreaList method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
	/**
	 * [01. 권역비교 리스트] 저장되지 않은 비교 리스트 갖고옴
	 */
	@Deprecated
	public List<CompareAreaListEntity> getUnSavedAreaCompareList(String user_id)
	{
		// Unsaved comparison entries cannot be listed, so the delete below has no ids from this
		// class to act on.
		throw new UnsupportedOperationException("The AreaCompareListDao#getUnSavedAreaCompareList method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
	/**
	 * [01. 권역비교 리스트] 저장되지 않은 비교 리스트 삭제시
	 */
	@Deprecated
	public int deleteCompareArea(String user_id, String area_id)
	{
		// Removing one area by user and area id throws, so the int count is never seen.
		throw new UnsupportedOperationException("The AreaCompareListDao#deleteCompareArea method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
	
	/**
	 * [01. 권역비교 리스트] 저장된 비교 리스트 삭제시
	 */
	@Deprecated
	public int deleteCompareAreaList(String user_id, int compare_id)
	{
		// Removing a saved list by compare id throws too, so both delete paths end the same way
		// whatever ids are passed.
		throw new UnsupportedOperationException("The AreaCompareListDao#deleteCompareAreaList method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
}
