package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServerLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Saved server log search contract. getPagedList, inherited through DBListExecuter, dispatches on
 * listName: "getRecentList", "getMyList" or "getSharedList".
 */
public interface ServerLogSearchInfo extends DBListExecuter {
	/** Server Log 조회 저장 */
	public long addServerLogSearch( ServerLogSearch p ) throws SQLException;

	/** Server Log 조회결과 단건 조회 */
	public ServerLogSearch getServerLogSearchBySearchId( Long searchId ) throws SQLException;
	
	/** Server Log 조회 결과 수정 */
	public long setServerLogSearch( Long searchId, boolean isShared, boolean isSaved ) throws SQLException;
	
	/** Server Log 조회 결과 삭제 */
	public int deleteServerLogSearch( Long searchId ) throws SQLException;

	/** 존재 여부 조회 */
	public int getExistSearchBySearchId( long searchId ) throws SQLException;
	
	/** 최근 검색 개수 얻기 */
	public int getCountRecentServerLogSearchList( Map condition ) throws SQLException;
	
	/** 최근 검색 목록 */
	public List<ServerLogSearch> getRecentServerLogSearchList( Map condition );
	
	/** My 검색 개수 */
	public int getCountMyUserSearchList( Map condition ) throws SQLException;
	
	/** My 검색 목록 */
	public List<ServerLogSearch> getMyUserSearchList( Map parameters, int startPos, int pageSize );
	
	/** 공유 검색 개수 얻기 */
	public int getCountSharedServerLogSearchList( Map condition ) throws SQLException;
	
	/** 공유 검색 목록 */
	public List<ServerLogSearch> getSharedServerLogSearchList( Map condition, int startPos, int pageSize );
	
	/** 전체/최근/My/공유 검색 목록 */
	public PagedListInfo getPagedList( int startPos, int pageSize, Map parameters, String listName ) throws Exception;
}
