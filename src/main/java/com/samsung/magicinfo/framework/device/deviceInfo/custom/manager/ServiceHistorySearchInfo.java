package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServiceHistorySearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Saved service history search contract. Through DBListExecuter, getPagedList serves paged lists
 * selected by listName: "getRecentList", "getMyList" or "getSharedList".
 */
public interface ServiceHistorySearchInfo extends DBListExecuter {
	/** Server Service History 조회 저장 */
	public long addServiceHistorySearch( ServiceHistorySearch p ) throws SQLException;

	/** Server Service History 조회결과 단건 조회 */
	public ServiceHistorySearch getServiceHistorySearchBySearchId( Long searchId ) throws SQLException;

	/** Server Service History 조회 결과 수정 */
	public long setServiceHistorySearch( Long searchId, boolean isShared, boolean isSaved ) throws SQLException;
	
	/** Server Service History 조회 결과 삭제 */
	public int deleteServiceHistorySearch( Long searchId ) throws SQLException;
	
	/** 존재 여부 조회 */
	public int getExistSearchBySearchId( long searchId ) throws SQLException;
	
	/** 최근 검색 개수 얻기 */
	public int getCountRecentServiceHistorySearchList( Map condition ) throws SQLException;
	
	/** 최근 검색 목록 */
	public List<ServiceHistorySearch> getRecentServiceHistorySearchList( Map condition );
	
	/** My 검색 개수 */
	public int getCountMyUserSearchList( Map condition ) throws SQLException;
	
	/** My 검색 목록 */
	public List<ServiceHistorySearch> getMyUserSearchList( Map parameters, int startPos, int pageSize );
	
	/** 공유 검색 개수 얻기 */
	public int getCountSharedServiceHistorySearchList( Map condition ) throws SQLException;
	
	/** 공유 검색 목록 */
	public List<ServiceHistorySearch> getSharedServiceHistorySearchList( Map condition, int startPos, int pageSize );
	
	/** 전체/최근/My/공유 검색 목록 */
	public PagedListInfo getPagedList( int startPos, int pageSize, Map parameters, String listName ) throws Exception;
}
