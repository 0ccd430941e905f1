/*
 * Records and queries notification history: every call goes straight to one static
 * NotificationHistoryDao, and getPagedList pairs a total count with one page of rows. getInstance
 * builds the shared instance and the DAO lazily, and it is the only way to obtain an instance
 * because the constructor is private.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.setup.dao.NotificationHistoryDao;
import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class NotificationHistoryInfoImpl implements NotificationHistoryInfo{

	/**
	 * Because this field is static, every instance shares the DAO, and it stays null until
	 * getInstance first runs.
	 */
	private static NotificationHistoryDao dao = null;
	private static NotificationHistoryInfoImpl info = null;
	
	/**
	 * Private NotificationHistoryInfoImpl Constructor
	 */
	private NotificationHistoryInfoImpl(){}
	
	
	public static NotificationHistoryInfoImpl getInstance() {
		if (info == null) {
			info = new NotificationHistoryInfoImpl();
		}
		if (dao == null) {
			dao = new NotificationHistoryDao();
		}
		return info;
	}
		
	/**
	 * 이력 생성(개별)
	 */
	@Override
	public boolean addHistory(NotificationHistoryEntity hist,
			String[] attachedFileName, Map<String, String> receiver) throws SQLException {
		
		// Any DAO failure leaves as SQLException; otherwise the result is always true.
		dao.addHistory(hist, attachedFileName, receiver);
		
		return true;
	}

	/**
	 * 이력리스트 멀티조회용
	 */
	@Override
	public PagedListInfo getPagedList(int startNum, int skipOnPage, Map searchMap, String orgName) throws Exception {
		List resultList = null;
		int totCount = 0;
		
		// The count and the page come from two separate queries on the same search map, so a row
		// written between them can make the total differ from the page.
		totCount = dao.getCount(searchMap);
		// startNum is 1-based while the DAO takes an offset: startNum 1 gives offset 0, and
		// startNum 21 with skipOnPage 20 gives offset 20, which is the second page.
		resultList = dao.getPagedNotificationHistoryList(searchMap, startNum-1, skipOnPage);
		
		return new PagedListInfo<>(resultList, totCount);			
	}

	/**
	 * 이력에 연결파일 존재 시 파일경로 반환(개별)
	 */
	@Override
	public List<String> getAttachedFileFullPath(Long hisId) throws SQLException {
		
		return dao.getAttachedFileFullPath(hisId);
	}

	/**
	 * 특정 시간 이전의 이력 삭제
	 */
	@Override
	public int deleteHistory(Timestamp ExpirationDate) throws SQLException {
		
		return dao.deleteHistory(ExpirationDate);
	}
	
	/**
	 * 이력 관련 불필요 파일 완전 삭제(개별)
	 */
	@Override
	public int deleteGarbageFiles() throws SQLException {
		
		return dao.deleteGarbageFiles();
	}

	/**
	 * 알람 이력에 해당하는 사용자 목록
	 */
	@Override
	public List<Map<String, Object>> getReceiverList(Long hisId) throws SQLException {
		
		return dao.getReceiverList(hisId);
	}

	/**
	 * 알람 이력에 해당하는 사용자 id 목록
	 */
	@Override
	public List<String> getReceiverIDList(Long hisId) throws SQLException {
		
		return dao.getReceiverIDList(hisId);
	}

	/**
	 * 유저가 받은 알람 이력 목록
	 */
	@Override
	public List<NotificationHistoryEntity> getAllNotificationHistoryList(String organizationName) throws SQLException {
		
		return dao.getAllNotificationHistoryList(organizationName);
	}
	
	/**
	 * 알람 이력 ID에 해당하는 파일명 목록(size > 0  일 시 파일 있음)
	 */
	@Override
	public List<String> getAttachedFileNames(Long hisId)  throws SQLException{
		return dao.getAttachedFileNames(hisId);
	}
	
	@Override
	public NotificationHistoryEntity getNotificationHistoryInfo(Long hisId) throws SQLException{
		return dao.getNotificationHistoryInfo(hisId);		
	}
}
