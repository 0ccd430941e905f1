package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.RemoteJobLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Saved remote job log search contract. It extends DBListExecuter, so getPagedList is the entry
 * point used for paged listing. listName chooses "getRecentList", "getMyList" or "getSharedList".
 */
public interface RemoteJobLogSearchInfo extends DBListExecuter {
	/** Remote Job Log 조회 저장 */
	public long addRemoteJobLogSearch( RemoteJobLogSearch p ) throws SQLException;

	/** Remote Job Log 조회결과 단건 조회 */
	public RemoteJobLogSearch getRemoteJobLogSearchBySearchId( Long searchId ) throws SQLException;
	
	/** Remote Job Log 조회 결과 수정 */
	public long setRemoteJobLogSearch( Long searchId, boolean isShared, boolean isSaved ) throws SQLException;
	
	/** Remote Job Log 조회 결과 삭제 */
	public int deleteRemoteJobLogSearch( Long searchId ) throws SQLException;
	
	/** 존재 여부 조회 */
	public int getExistSearchBySearchId( long searchId ) throws SQLException;
	
	/** 최근 검색 개수 얻기 */
	public int getCountRecentRemoteJobLogSearchList( Map condition ) throws SQLException;
	
	/** 최근 검색 목록 */
	public List<RemoteJobLogSearch> getRecentRemoteJobLogSearchList( Map condition );
	
	/** My 검색 개수 */
	public int getCountMyUserSearchList( Map condition ) throws SQLException;
	
	/** My 검색 목록 */
	public List<RemoteJobLogSearch> getMyUserSearchList( Map parameters, int startPos, int pageSize );
	
	/** 공유 검색 개수 얻기 */
	public int getCountSharedRemoteJobLogSearchList( Map condition ) throws SQLException;
	
	/** 공유 검색 목록 */
	public List<RemoteJobLogSearch> getSharedRemoteJobLogSearchList( Map condition, int startPos, int pageSize );
	
	/** 전체/최근/My/공유 검색 목록 */
	public PagedListInfo getPagedList( int startPos, int pageSize, Map parameters, String listName ) throws Exception;
}
