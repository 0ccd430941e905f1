package com.samsung.magicinfo.openapi.custom.domain.notice;

import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;

import java.util.List;

/**
 * Read-only access to notices, scoped by organization code.
 */
public interface NoticeIF {
	
	/**
	 * Get Paged notice List
	 * @param org_code
	 * @param startPos
	 * @param pageSize
	 * @return List<NoticeEntity>
	 * @throws Exception
	 */
	public List<NoticeEntity> getPagedNoticeList(String org_code, int startPos, int pageSize) throws Exception;
	
	/**
	 * Get Notice Total Count
	 * @param org_code
	 * @return int
	 * @throws Exception
	 */
	public int getNoticeTotalCount(String org_code) throws Exception;
	
	/**
	 * Get Notice Detail
	 * @param noticeID
	 * @return NoticeEntity
	 * @throws Exception
	 */
	public NoticeEntity getNoticeInfo(String noticeID) throws Exception;
}
