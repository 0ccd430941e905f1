/*
 * Contract for reading the notices visible to a user, one sorted page at a time, plus their total
 * count.
 */
package com.samsung.magicinfo.openapi.custom.domain.etc;

import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;

import java.util.List;

public interface EtcIF {
	public List<NoticeEntity> getPagedNoticeListData(String userId, int startPos, int pageSize, String sortDir) throws Exception;

	public int getNoticeListTotalRecord(String userId) throws Exception;
}
