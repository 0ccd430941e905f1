/*
 * Groups the old area statistics calls: outline, age, sex and time tables, their share tables, the
 * matching insert and update calls, and the code lists for area type, ad type, time, sex and age.
 * Every method throws UnsupportedOperationException, and each message names a table. Because the
 * getters throw, a read-then-update sequence on any of these tables fails at the read, before the
 * update is reached. No method uses the logger or any other field.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.AreaOutlineEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaAgeInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaAgeShareInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaSexInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaTimeInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaTimeShareInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaAdTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaTypeEntity;

import java.sql.Connection;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AreaInfoDao {
	Logger logger = LoggingManagerV2.getLogger(AreaInfoDao.class);

	public AreaInfoDao() {}

	/**
	 * The Connection is not stored, so instances made either way behave identically.
	 */
	public AreaInfoDao(Connection con) {}

	/**
	 * [02_1. 권역/연령/성별/시간대 통계 현황] 기본정보 데이터 가져오기
	 */
	@Deprecated
	public AreaOutlineEntity getAreaOutlineInfo(String area_id)
	{
		// The outline getter returns a single entity in its signature but never returns, so a null
		// check on its result is never reached.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaOutlineInfo method is not supported anymore. The table MI_AD_AREA_INFO does not exists.");
	}
	
	/**
	 * [02_1. 권역/연령/성별/시간대 통계 현황] 연령 데이터 가져오기
	 */
	@Deprecated
	public List<AreaAgeInfoEntity> getAreaAgeInfo(String user_id, String area_id)
	{
		// Throws whether or not a user id is given, so choosing between the two overloads changes
		// nothing for the caller.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaAgeInfo method is not supported anymore. The table MI_AD_AREA_AGE_INFO does not exists.");
	}
	
	/**
	 * [02_1. 권역/연령/성별/시간대 통계 현황] 연령 데이터 가져오기
	 */
	@Deprecated
	public List<AreaAgeInfoEntity> getAreaAgeInfo(String area_id)
	{
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaAgeInfo method is not supported anymore. The table MI_AD_AREA_INFO does not exists.");
	}
	
	/**
	 * [02_1. 권역/연령/성별/시간대 통계 현황] 연령 점유율 데이터 가져오기
	 */
	@Deprecated
	public List<AreaAgeShareInfoEntity> getAreaAgeStatusInfo(String area_id)
	{
		// The age share getter throws before using the area id; its message names the age status
		// table.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaAgeInfo method is not supported anymore. The table MI_AD_AREA_AGE_STATUS does not exists.");
	}   
	
	/**
	 * [02_1. 권역/연령/성별/시간대 통계 현황] 성별 데이터 가져옴
	 */
	@Deprecated
	public List<AreaSexInfoEntity> getAreaSexInfo(String area_id) 
	{
		// Sex and time distribution getters each throw for any area id, so no chart data comes
		// from this class.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaSexInfo method is not supported anymore. The table MI_AD_AREA_SEX_INFO does not exists.");
	}
	
	/**
	 * [02_1. 권역/연령/성별/시간대 통계 현황] 시간대 데이터 가져옴
	 */
	@Deprecated
	public List<AreaTimeInfoEntity> getAreaTimeInfo(String area_id) 
	{
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaTimeInfo method is not supported anymore. The table MI_AD_AREA_TIME_INFO does not exists.");
	}
	
	/**
	 * [02_1. 권역/연령/성별/시간대 통계 현황] 시간대 점유율 데이터 가져옴
	 */
	@Deprecated
	public List<AreaTimeShareInfoEntity> getAreaTimeStatusInfo(String area_id) 
	{
		// The time share getter throws like the age share one, so both share tables are unreadable
		// through this class.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaTimeStatusInfo method is not supported anymore. The table MI_AD_AREA_TIME_SHARE_INFO does not exists.");
	}
	
	/**
	 * [02_1. 권역/연령/성별/시간대 통계 현황] Main data 업데이트
	 */
	@Deprecated
	public boolean updateAreaInfo(AreaOutlineEntity data) 
	{
		// The update reports success as a boolean, but callers receive only the exception and
		// never a false value to retry on.
		throw new UnsupportedOperationException("The AreaInfoDao#updateAreaInfo method is not supported anymore. The table updateAreaInfo does not exists.");
	}
	
	@Deprecated
	public boolean insertAreaInfo(AreaOutlineEntity data) 
	{
		// Insert and update for the main area record both throw, so neither an upsert (insert on
		// miss, update on hit) nor a plain insert can be completed through this class.
		throw new UnsupportedOperationException("The AreaInfoDao#insertAreaInfo method is not supported anymore. The table MI_AD_AREA_INFO does not exists.");
	}
	
	/**
	 * [02_2. 권역/연령/성별/시간대 통계 현황] 연령표 데이터 업데이트
	 */
	@Deprecated
	public boolean updateAreaAgeInfo(String area_id, AreaAgeInfoEntity data) 
	{
		// The area id and entity are never read, so passing null for either still produces the
		// same exception.
		throw new UnsupportedOperationException("The AreaInfoDao#updateAreaAgeInfo method is not supported anymore. The table MI_AD_AREA_AGE_INFO does not exists.");
	}
	
	/**
	 * [02_2. 권역/연령/성별/시간대 통계 현황] 연령 점유율 데이터 추가
	 */
	@Deprecated
	public boolean insertAreaAgeShareInfo(AreaAgeShareInfoEntity data) 
	{
		// Every share-table insert and update throws, so a caller that inserts then updates stops
		// at the insert.
		throw new UnsupportedOperationException("The AreaInfoDao#insertAreaAgeShareInfo method is not supported anymore. The table MI_AD_AREA_AGE_STATUS does not exists.");
	}
	
	/**
	 * [02_2. 권역/연령/성별/시간대 통계 현황] 연령 점유율 데이터 업데이트
	 */
	@Deprecated
	public boolean updateAreaAgeShareInfo(String area_id, AreaAgeShareInfoEntity data) 
	{
		throw new UnsupportedOperationException("The AreaInfoDao#updateAreaAgeShareInfo method is not supported anymore. The table MI_AD_AREA_AGE_STATUS does not exists.");
	}
	
	/**
	 * [02_2. 권역/연령/성별/시간대 통계 현황] 성별분포표 데이터 추가
	 */
	@Deprecated
	public boolean insertAreaSexInfo(AreaSexInfoEntity data) 
	{
		// The sex table has both insert and update calls, and both throw regardless of the entity
		// passed.
		throw new UnsupportedOperationException("The AreaInfoDao#insertAreaSexInfo method is not supported anymore. The table MI_AD_AREA_SEX_INFO does not exists.");
	}
	
	/**
	 * [02_2. 권역/연령/성별/시간대 통계 현황] 성별분포표 데이터 업데이트
	 */
	@Deprecated
	public boolean updateAreaSexInfo(String area_id, AreaSexInfoEntity data) 
	{
		throw new UnsupportedOperationException("The AreaInfoDao#updateAreaSexInfo method is not supported anymore. The table MI_AD_AREA_SEX_INFO does not exists.");
	}
	
	/**
	 * [02_2. 권역/연령/성별/시간대 통계 현황] 시간분포표 데이터 업데이트
	 */
	@Deprecated
	public boolean updateAreaTimeInfo(String area_id, AreaTimeInfoEntity data) 
	{
		// The time table has only an update here, and it throws before the entity is read.
		throw new UnsupportedOperationException("The AreaInfoDao#updateAreaTimeInfo method is not supported anymore. The table MI_AD_AREA_TIME_INFO does not exists.");
	}
	
	/**
	 * [02_2. 권역/연령/성별/시간대 통계 현황] 시간분포 점유율 데이터 추가
	 */
	@Deprecated
	public boolean insertAreaTimeShareInfo(AreaTimeShareInfoEntity data) 
	{
		// The time share insert throws, so the following update is never reached in an
		// insert-then-update flow.
		throw new UnsupportedOperationException("The AreaInfoDao#insertAreaTimeShareInfo method is not supported anymore. The table MI_AD_AREA_TIME_SHARE_INFO does not exists.");
	}
	
	/**
	 * [02_2. 권역/연령/성별/시간대 통계 현황] 시간분포 점유율 데이터 업데이트
	 */
	@Deprecated
	public boolean updateAreaTimeShareInfo(String area_id, AreaTimeShareInfoEntity data) 
	{
		throw new UnsupportedOperationException("The AreaInfoDao#updateAreaTimeShareInfo method is not supported anymore. The table MI_AD_AREA_TIME_SHARE_INFO does not exists.");
	}
	
	/**
	 * 권역 대분류 리스트 가져오기
	 */
	@Deprecated
	public List<Object> getAreaTypeList()
	{
		// The code-list getters come in pairs, an untyped List<Object> and a typed entity list;
		// both members of each pair throw, so switching to the typed variant does not help.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaTypeList method is not supported anymore. The table MI_AD_AREA_TYPE_ID_INFO does not exists.");
	}
	
	/**
	 * 권역 대분류 리스트 가져오기
	 */
	@Deprecated
	public List<AreaTypeEntity> getAreaTypeListData()
	{
		// The typed area type list throws just like the untyped one above.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaTypeListData method is not supported anymore. The table MI_AD_AREA_TYPE_ID_INFO does not exists.");
	}
	
	/**
	 * 광고 유형 리스트 가져오기
	 */
	@Deprecated
	public List<Object> getAreaAdTypeList()
	{
		// The ad type lists, untyped and typed, both throw for every call.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaAdTypeList method is not supported anymore. The table MI_AD_AREA_AD_TYPE_ID_INFO does not exists.");
	}
	
	/**
	 * 광고 유형 리스트 가져오기
	 */
	@Deprecated
	public List<AreaAdTypeEntity> getAreaAdTypeListData()
	{
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaAdTypeListData method is not supported anymore. The table MI_AD_AREA_AD_TYPE_ID_INFO does not exists.");
	}
	
	/**
	 * 시간분류 리스트 가져오기
	 */
	@Deprecated
	public List<Object> getAreaTimeList()
	{
		// Time, sex and age classification lists take no arguments and throw on every call, so
		// dropdowns built from them get no entries.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaAdTypeListData method is not supported anymore. The table MI_AD_AREA_AD_TYPE_ID_INFO does not exists.");
	}
	
	/**
	 * 성별분류 리스트 가져오기
	 */
	@Deprecated
	public List<Object> getAreaSexList()
	{
		// The sex classification list throws its own exception with a message naming a table.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaSexList method is not supported anymore. The table MI_AD_AREA_SEX_TYPE_ID_INFO does not exists.");
	}
	
	/**
	 * 연령분류 리스트 가져오기
	 */
	@Deprecated
	public List<Object> getAreaAgeList()
	{
		// The age classification list ends the class the same way: it throws instead of returning
		// a list.
		throw new UnsupportedOperationException("The AreaInfoDao#getAreaAgeList method is not supported anymore. The table MI_AD_AREA_AGE_TYPE_ID_INFO does not exists.");
	}
}
