package com.samsung.magicinfo.openapi.custom.domain.notice;

import com.samsung.magicinfo.framework.notice.dao.NoticeDao;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.service.notice.NoticeListService;

import java.sql.SQLException;
import java.util.List;

public class NoticeImpl implements NoticeIF {
	
	/**
	 * Each instance gets its own NoticeDao, created in the constructor.
	 */
	private NoticeDao notice_list_dao = null;
	/**
	 * Private, so instances can only be made through getInstance.
	 */
	private NoticeImpl(){
		notice_list_dao = new NoticeDao();
	}
	
	/**
	 * Returns a new object on every call rather than a shared one.
	 */
	static public NoticeIF getInstance(){
		return new NoticeImpl();
	}
	
	/**
	 * Get Paged notice List
	 * @param org_code
	 * @param startPos
	 * @param pageSize
	 * @return List<NoticeEntity>
	 * @throws SQLException
	 */
	@Override
	public List<NoticeEntity> getPagedNoticeList(String org_code, int startPos, int pageSize) throws SQLException{
		// A new NoticeListService is created on every call, and nothing is cached between calls.
		NoticeListService noticeListService = new NoticeListService(); 
		List<NoticeEntity> noticeList =  noticeListService.getPagedNoticeList(org_code, startPos, pageSize);
		
		return noticeList;
	}
	
	/**
	 * Get Notice Total Count
	 * @param org_code
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int getNoticeTotalCount(String org_code) throws SQLException{
		NoticeListService noticeListService = new NoticeListService(); 
		// Counts are taken for the same organization code that the paged list uses.
		int noticeListCount =  noticeListService.getNoticeTotalCount(org_code);
		
		return noticeListCount;
	}
	
	/**
	 * Get Notice Detail
	 * @param noticeID
	 * @return NoticeEntity
	 */
	@Override
	public NoticeEntity getNoticeInfo(String noticeID){
		NoticeListService noticeListService = new NoticeListService(); 
		// Whatever the service returns is passed through unchanged, with no null check here.
		NoticeEntity obj =  noticeListService.getNoticeInfo(noticeID);
		
		return obj;
	}
}
