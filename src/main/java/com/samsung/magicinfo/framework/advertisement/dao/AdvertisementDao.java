/*
 * Groups the old advertisement screens' data calls: area comparison lists, their detail rows,
 * saving a comparison, listing schedules and approving or rejecting a schedule. Every method
 * throws UnsupportedOperationException whose message names the table the call refers to, so none
 * of them reads or writes data. No field is used by any method, so instances are interchangeable.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.AreaInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoEntity;

import java.sql.Connection;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AdvertisementDao {
	Logger logger = LoggingManagerV2.getLogger(AdvertisementDao.class);

	public AdvertisementDao() {}

	/**
	 * The Connection argument is not stored, so the object behaves exactly like one made with the
	 * no-argument constructor.
	 */
	public AdvertisementDao(Connection con) {}
	
	/**
	 * [01. 메뉴 종류] 권역비교 서비스 리스트 
	 */
	@Deprecated
	public List<Object> getCompareAreaList(String user_id) {
		// Nothing is returned, not even an empty list, so a caller that loops over the result
		// never reaches its loop.
		throw new UnsupportedOperationException("The AdvertisementDao#getCompareAreaList method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}

	/**
	 * [01. 권역비교 리스트] 조회권역 세부구조 리스트
	 */
	@Deprecated
	public List<Object> getCompareAreaDetailList(String user_id, int compare_id) {
		throw new UnsupportedOperationException("The AdvertisementDao#getCompareAreaDetailList method is not supported anymore. The table MI_AD_AREA_COMPARE_DETAIL_LIST does not exists.");
	}
	
	/**
	 * [01. 권역비교 리스트] 조회권역 세부구조 리스트
	 */
	@Deprecated
	public List<AreaInfoEntity> getCompareAreaDetailInfo(String user_id, int compare_id) {
		// The detail-info getters return typed AreaInfoEntity lists in their signatures, but
		// neither returns, whatever the user id or compare id.
		throw new UnsupportedOperationException("The AdvertisementDao#getCompareAreaDetailInfo method is not supported anymore. The table MI_AD_AREA_INFO does not exists.");
	}

	/**
	 * [01. 권역비교 리스트] 조회권역 세부구조 리스트
	 */
	@Deprecated
	public List<AreaInfoEntity> getCompareAreaTempDetailInfo(String user_id) {
		throw new UnsupportedOperationException("The AdvertisementDao#getCompareAreaTempDetailInfo method is not supported anymore. The table MI_AD_AREA_INFO does not exists.");
	}	
	
	/**
	 * [01. 권역비교 서비스]권역비교 내용 저장
	 */
	@Deprecated
	public int saveCompareList(String user_id, String title, String area_name) {
		// The save call would report an int count, but it throws before any of the three strings
		// is read, so null or empty titles make no difference.
		throw new UnsupportedOperationException("The AdvertisementDao#saveCompareList method is not supported anymore. The table MI_AD_AREA_COMPARE_LIST does not exists.");
	}
	
	/**
	 * [03. 스케쥴 리스트] 스케쥴 리스트 가져오기
	 */
	@Deprecated
	public List<ScheduleInfoEntity> getScheduleListInfo(String user_id_x) {
		throw new UnsupportedOperationException("The AdvertisementDao#getScheduleListInfo method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}
	
	@Deprecated
	public boolean setScheduleStatusApproved(String schedule_id) {
		// The status setters declare a boolean result, but callers never get true or false from
		// either one; they only see the exception, so no approval or rejection is recorded.
		throw new UnsupportedOperationException("The AdvertisementDao#setScheduleStatusApproved method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}
	
	@Deprecated
	public boolean setScheduleStatusRejected(String schedule_id, String rejected_reason) {
		throw new UnsupportedOperationException("The AdvertisementDao#setScheduleStatusApproved method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}
}
